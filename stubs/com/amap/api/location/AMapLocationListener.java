// Stand-in for the AMap location SDK's listener: receives the client's location fix.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
