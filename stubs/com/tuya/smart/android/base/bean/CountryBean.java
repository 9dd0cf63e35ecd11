// Stand-in for the vendor SDK's country bean: phone code and the country's English and Chinese names.
package com.tuya.smart.android.base.bean;

public class CountryBean {
    private final String code, english, chinese;

    public CountryBean(String code, String english, String chinese) {
        this.code = code;
        this.english = english;
        this.chinese = chinese;
    }

    public String getCode() { return code; }
    public String getEnglish() { return english; }
    public String getChinese() { return chinese; }
}
