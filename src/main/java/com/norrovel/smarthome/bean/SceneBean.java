package com.norrovel.smarthome.bean;

import java.io.Serializable;

/**
 * A scene background choice (passed between screens as a Serializable extra). Its name and
 * picture, which only IndexFragment's unused sample scenes set, are not kept.
 */
public class SceneBean implements Serializable {

    private String url;
    private boolean sel;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setName(String name) {
    }

    public void setRes(int res) {
    }

    public boolean isSel() {
        return sel;
    }

    public void setSel(boolean sel) {
        this.sel = sel;
    }
}
