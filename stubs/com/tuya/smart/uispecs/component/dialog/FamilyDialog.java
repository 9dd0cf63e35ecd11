// Stand-in for the vendor uispecs dialog: a title-and-tip part and a footer, shown as an AlertDialog.
package com.tuya.smart.uispecs.component.dialog;

import android.app.Activity;
import android.app.AlertDialog;

public class FamilyDialog {
    private final Builder b;

    private FamilyDialog(Builder b) {
        this.b = b;
    }

    public void show(Activity activity) {
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(b.title.title).setMessage(b.title.tip).setCancelable(b.cancelable)
                .setPositiveButton(" ", null).setNegativeButton(" ", null).create();
        dialog.show();
        b.footer.bind(dialog);
    }

    public static class Builder {
        private TitleAndTipManager title;
        private IFooterManager footer;
        private boolean cancelable = true;

        public static Builder create() {
            return new Builder();
        }

        public Builder TitleBuild(TitleAndTipManager title) {
            this.title = title;
            return this;
        }

        public Builder FooterBuild(IFooterManager footer) {
            this.footer = footer;
            return this;
        }

        public Builder CancelBuild(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public FamilyDialog build() {
            return new FamilyDialog(this);
        }
    }
}
