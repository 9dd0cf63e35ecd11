package com.tuya.smart.homepage.view.bean;

/**
 * One device tile of the home page.
 */
public class HomeItemUIBean {
    private final String id;
    private final String name;
    private final String category;
    private final boolean shared;

    public HomeItemUIBean(String id, String name, String category, boolean shared) {
        this.id = id;
        this.name = name;
        this.category = category;
        this.shared = shared;
    }

    /** The device kind; "sp" is a camera. */
    public String getCategory() {
        return category;
    }

    /** Shared with the user by another home, not the home's own. */
    public boolean isShared() {
        return shared;
    }

    @Override
    public String toString() {
        return name + " (" + category + ", " + id + ")";
    }
}
