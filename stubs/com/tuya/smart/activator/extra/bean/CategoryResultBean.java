// Stand-in for the vendor pairing kit's device-category answer.
package com.tuya.smart.activator.extra.bean;

import java.util.List;

public class CategoryResultBean {
    private final List<String> categories;

    public CategoryResultBean(List<String> categories) {
        this.categories = categories;
    }

    @Override
    public String toString() {
        return "CategoryResultBean{categories=" + categories + "}";
    }
}
