// Stand-in for the vendor home SDK's weather summary bean.
package com.tuya.smart.home.sdk.bean;

public class WeatherBean {
    private final String condition;
    private final String temp;
    private final String iconUrl;

    public WeatherBean(String condition, String temp, String iconUrl) {
        this.condition = condition;
        this.temp = temp;
        this.iconUrl = iconUrl;
    }

    public String getCondition() {
        return condition;
    }

    public String getTemp() {
        return temp;
    }

    public String getIconUrl() {
        return iconUrl;
    }
}
