// Stand-in for the vendor guide module's top-level device category.
package com.tuya.smart.activator.guide.api.bean;

public class CategoryLevelOneBean {
    private final String code, name;

    public CategoryLevelOneBean(String code, String name) {
        this.code = code;
        this.name = name;
    }

    @Override
    public String toString() {
        return "CategoryLevelOneBean{code=" + code + ", name=" + name + "}";
    }
}
