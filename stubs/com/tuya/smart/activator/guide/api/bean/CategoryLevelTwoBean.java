// Stand-in for the vendor guide module's second-level category: a group of products.
package com.tuya.smart.activator.guide.api.bean;

import java.util.List;

public class CategoryLevelTwoBean {
    private final String name;
    private final List<CategoryLevelThirdBean> items;

    public CategoryLevelTwoBean(String name, List<CategoryLevelThirdBean> items) {
        this.name = name;
        this.items = items;
    }

    public List<CategoryLevelThirdBean> getItems() {
        return items;
    }

    @Override
    public String toString() {
        return "CategoryLevelTwoBean{name=" + name + ", items=" + items + "}";
    }
}
