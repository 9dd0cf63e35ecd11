// Stand-in for the vendor panel caller's step run before a device panel opens.
package com.tuya.smart.panelcaller.check;

public abstract class BaseClickDeal {
}
