/*
 * Contract for a screen that sends one value to a device: show methods pick and prefill the input
 * for a value type, and get methods read the entered text back.
 */
package com.norrovel.smarthome.android.demo.device;

import java.util.Set;

public interface IDpSendView {
    void showMessage(String smg);
    void showBitmapView(int cnt);
    void showValueView(int maxValue);
    void showEnumView(String defaultEnumValue, Set<String> range);
    void showBooleanView(Boolean defaultValue);
    void showStringView(String defaultStrValue);
    void showRawView(String defaultRawValue);
    void showFormatErrorTip();

    String getValue();
    String getBitmapValue();
    String getEnumValue();
    String getStrValue();
    String getRAWValue();
    
}
