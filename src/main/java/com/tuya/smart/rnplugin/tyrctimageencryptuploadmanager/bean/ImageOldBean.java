package com.tuya.smart.rnplugin.tyrctimageencryptuploadmanager.bean;

/**
 * An image of an upload batch, as JS describes it: image names it (JS matches failures by it), fileId
 * is the history id the upload gives it.
 */
public class ImageOldBean {
    public String fileId;
    public String image;
    public String title;
    public long fileSize;
}
