// Stand-in for the vendor uispecs dialog listener; true from a callback closes the dialog.
package com.tuya.smart.uispecs.component.dialog;

public interface BooleanConfirmAndCancelListener {
    boolean onConfirm(Object dialog);

    boolean onCancel(Object dialog);
}
