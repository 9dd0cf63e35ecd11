// Stand-in for the AMap location SDK's fix: an Android Location with the city it lies in (null when unknown).
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {

    private final String city;

    AMapLocation(Location location, String city) {
        super(location);
        this.city = city;
    }

    public String getCity() {
        return city;
    }

    /** 0: a fix. The stand-in's client reports only the fixes it has, never a failed one. */
    public int getErrorCode() {
        return 0;
    }

    @Override
    public String toString() {
        return "AMapLocation[city=" + city + ", " + super.toString() + "]";
    }
}
