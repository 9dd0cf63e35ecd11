package com.tuya.com.personal_setting.plug;

import android.widget.CompoundButton;

import com.tuya.smart.uispec.list.bean.IUIItemBean;

/** A row with a title, a subtitle and a switch; open follows the switch, which is kept once toggled. */
public class SwitchMultiTextBean implements IUIItemBean {
    private CharSequence text, subTitle;
    private boolean open;
    private CompoundButton mButton;

    public SwitchMultiTextBean(CharSequence text, CharSequence subTitle, boolean open) {
        this.text = text;
        this.subTitle = subTitle;
        this.open = open;
    }

    public CharSequence getText() { return text; }
    public CharSequence getSubTitle() { return subTitle; }
    public boolean isOpen() { return open; }
    public void setOpen(boolean open) { this.open = open; }
    public CompoundButton getmButton() { return mButton; }
    public void setmButton(CompoundButton button) { this.mButton = button; }
}
