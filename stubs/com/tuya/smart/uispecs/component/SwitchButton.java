// Stand-in for the vendor uispecs switch: the served kyleduo SwitchButton, which has the same
// setCheckedImmediately, does the work.
package com.tuya.smart.uispecs.component;

import android.content.Context;
import android.util.AttributeSet;

public class SwitchButton extends com.kyleduo.switchbutton.SwitchButton {
    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
