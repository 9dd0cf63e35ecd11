// Stand-in for the vendor uispec list's row operator: attaches a delegate's listeners to a bound holder.
package com.tuya.smart.uispec.list.operate;

public interface IOperator<VH> {
    void listenerBind(VH holder);
}
