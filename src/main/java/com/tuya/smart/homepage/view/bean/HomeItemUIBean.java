package com.tuya.smart.homepage.view.bean;

/**
 * One device tile of the home page.
 */
public class HomeItemUIBean {
    private final String category;

    public HomeItemUIBean(String category) {
        this.category = category;
    }

    /** The device kind; "sp" is a camera. */
    public String getCategory() {
        return category;
    }

    /** Shared with the user by another home: never, the page lists the home's own devices. */
    public boolean isShared() {
        return false;
    }
}
