// Stand-in for the XPopup 2.x library's per-popup options, as far as the app's popups and XPopup.Builder use them.
package com.lxj.xpopup.core;

public class PopupInfo {
    /** Confirm buttons and taps outside the content dismiss the popup. */
    public boolean autoDismiss = true;
    /** The soft keyboard opens for the focused text field when the popup shows. */
    public boolean autoOpenSoftInput;
    /** The content is at most this many pixels tall; 0 sets no limit. */
    public int maxHeight;
}
