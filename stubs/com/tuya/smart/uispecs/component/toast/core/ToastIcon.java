// Stand-in for the vendor uispecs toast's icons.
package com.tuya.smart.uispecs.component.toast.core;

public enum ToastIcon {
    ATTENTION, RIGHT
}
