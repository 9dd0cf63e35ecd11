// Stand-in for the vendor uispecs animated check box: a platform CheckBox with its own change listener.
package com.tuya.smart.uispecs.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

public class CheckBoxWithAnim extends CheckBox {
    public interface OnCheckedChangeListener {
        void onCheckedChanged(CheckBoxWithAnim view, boolean isChecked);
    }

    public CheckBoxWithAnim(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        super.setOnCheckedChangeListener(listener == null ? null : (b, checked) -> listener.onCheckedChanged(this, checked));
    }
}
