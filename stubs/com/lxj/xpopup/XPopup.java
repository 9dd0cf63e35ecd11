// Stand-in for the XPopup 2.x library's entry point: XPopup.Builder with the options the app sets and asCustom.
package com.lxj.xpopup;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;

public class XPopup {

    private XPopup() {
    }

    public static class Builder {
        private final PopupInfo info = new PopupInfo();

        public Builder(Context context) {
        }

        /** The stand-in's popups never drag, so there is nothing to switch. */
        public Builder enableDrag(boolean enable) {
            return this;
        }

        public Builder autoOpenSoftInput(boolean open) {
            info.autoOpenSoftInput = open;
            return this;
        }

        public Builder maxHeight(int maxHeight) {
            info.maxHeight = maxHeight;
            return this;
        }

        /**
         * The popup is laid over the activity's content view, which the window already shrinks
         * above the keyboard, so the content moves up without more work here.
         */
        public Builder moveUpToKeyboard(boolean move) {
            return this;
        }

        /** Hands the options to the popup and returns it, not yet shown. */
        public BasePopupView asCustom(BasePopupView popupView) {
            popupView.popupInfo = info;
            return popupView;
        }
    }
}
