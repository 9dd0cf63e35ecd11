// Stand-in for the vendor uispecs dialog footer (its buttons).
package com.tuya.smart.uispecs.component.dialog;

import android.app.AlertDialog;

public interface IFooterManager {
    /** Puts the footer's buttons on the dialog after it is shown. */
    void bind(AlertDialog dialog);
}
