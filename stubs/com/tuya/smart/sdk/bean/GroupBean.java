// Stand-in for the vendor SDK's device-group bean (only named as a list element type).
package com.tuya.smart.sdk.bean;

public class GroupBean {
}
