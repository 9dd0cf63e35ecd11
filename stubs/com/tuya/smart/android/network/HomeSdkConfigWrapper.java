// Stand-in for the vendor network library's config wrapper (only the type is named).
package com.tuya.smart.android.network;

public class HomeSdkConfigWrapper {
}
