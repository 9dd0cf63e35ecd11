package com.tuya.smart.homepage.view.bean;

/**
 * One room tab of the home page (the presenter takes the tabs but reads nothing of them).
 */
public class RoomUIBean {
}
