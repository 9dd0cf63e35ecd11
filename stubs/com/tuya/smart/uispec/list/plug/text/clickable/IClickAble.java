// Stand-in for the vendor uispec list's click support of a delegate.
package com.tuya.smart.uispec.list.plug.text.clickable;

import com.tuya.smart.uispec.list.operate.IOperator;
import com.tuya.smart.uispec.list.plug.text.OnTextItemClickListener;

public interface IClickAble {
    void setOnTextItemClickListener(OnTextItemClickListener listener);

    IOperator<?> generateOperator();
}
