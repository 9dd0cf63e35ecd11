// Stand-in for the XPopup 2.x library's confirm callback: told when a popup's confirm button is tapped.
package com.lxj.xpopup.interfaces;

public interface OnConfirmListener {
    void onConfirm();
}
