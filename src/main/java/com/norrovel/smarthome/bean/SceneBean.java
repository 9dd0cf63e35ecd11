/*
 * Holds one background choice: an image url, a name, a drawable resource and a selected flag, set
 * through setters, with getters only for url and the flag.
 */
package com.norrovel.smarthome.bean;

import java.io.Serializable;

/**
 * A scene background choice (passed between screens as a Serializable extra).
 */
public class SceneBean implements Serializable {

    private String url;
    private String name;
    private int res;
    private boolean sel;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRes(int res) {
        this.res = res;
    }

    public boolean isSel() {
        return sel;
    }

    public void setSel(boolean sel) {
        this.sel = sel;
    }
}
