// Stand-in for the vendor uispec list's row-bean marker.
package com.tuya.smart.uispec.list.bean;

public interface IUIItemBean {
}
