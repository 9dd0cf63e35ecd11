// Stand-in for the vendor uispec list's click support: its operator binds nothing.
package com.tuya.smart.uispec.list.plug.text.clickable;

import com.tuya.smart.uispec.list.operate.IOperator;
import com.tuya.smart.uispec.list.plug.text.OnTextItemClickListener;

public class Clickable implements IClickAble {
    @Override
    public void setOnTextItemClickListener(OnTextItemClickListener listener) {
    }

    @Override
    public IOperator<?> generateOperator() {
        return holder -> { };
    }
}
