package com.tuya.smart.scene.base.bean;

/**
 * A guide banner of the scene page (the stand-in cloud sends none).
 */
public class BannerLeadBean {
}
