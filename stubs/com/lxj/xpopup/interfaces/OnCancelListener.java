// Stand-in for the XPopup 2.x library's cancel callback: told when a popup's cancel button is tapped.
package com.lxj.xpopup.interfaces;

public interface OnCancelListener {
    void onCancel();
}
