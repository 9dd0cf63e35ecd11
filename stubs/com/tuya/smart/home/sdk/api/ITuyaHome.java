// Stand-in for the vendor home SDK's interface of one home (HomeApi is the stand-in's).
package com.tuya.smart.home.sdk.api;

public interface ITuyaHome {
}
