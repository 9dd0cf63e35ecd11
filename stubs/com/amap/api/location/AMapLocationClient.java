// Stand-in for the AMap location SDK's client. The SDK's fix comes from its maker's network service, which is out of reach here: this one takes the fix from Android's LocationManager and the city from Geocoder, and reports on the main thread.
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.List;
import java.util.Locale;

public class AMapLocationClient {

    private static final String TAG = "AMapLocationClient";
    private static final String[] PROVIDERS = {
            LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER, LocationManager.PASSIVE_PROVIDER};

    private final LocationManager locationManager;
    private final Geocoder geocoder;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    /** Counts starts and stops, so a fix from an earlier run is not reported after a stop. */
    private int run;

    /** Waits for one fix when no provider has a last known location. */
    private final LocationListener updateListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            locationManager.removeUpdates(this);
            report(location, run);
        }
    };

    public AMapLocationClient(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        geocoder = new Geocoder(app, Locale.getDefault());
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    /**
     * Reports the newest last known location of the GPS, network and passive providers; without
     * one, reports the first update any enabled provider gives. With no provider to ask, nothing is
     * reported, since there is no fix.
     */
    public void startLocation() {
        stopLocation();
        final int thisRun = ++run;
        if (locationManager == null) {
            Log.w(TAG, "no location service");
            return;
        }
        Location best = null;
        boolean waiting = false;
        for (String provider : PROVIDERS) {
            try {
                Location last = locationManager.getLastKnownLocation(provider);
                if (last != null && (best == null || last.getTime() > best.getTime())) best = last;
            } catch (RuntimeException e) {
                // A provider this device lacks, or a location permission not granted.
            }
        }
        if (best != null) {
            report(best, thisRun);
            return;
        }
        for (String provider : PROVIDERS) {
            try {
                if (locationManager.isProviderEnabled(provider)) {
                    locationManager.requestLocationUpdates(provider, 0, 0, updateListener, Looper.getMainLooper());
                    waiting = true;
                }
            } catch (RuntimeException e) {
                // As above.
            }
        }
        if (!waiting) Log.w(TAG, "no location provider is enabled or permitted: no fix to report");
    }

    public void stopLocation() {
        run++;
        if (locationManager != null) locationManager.removeUpdates(updateListener);
    }

    /** Stops and lets the listener go; the client is not used again. */
    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    /** Looks the city up off the main thread (Geocoder may ask the network), then reports on it. */
    private void report(final Location location, final int thisRun) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final AMapLocation fix = new AMapLocation(location, cityOf(location));
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (thisRun == run && listener != null) listener.onLocationChanged(fix);
                    }
                });
            }
        }, TAG).start();
    }

    @SuppressWarnings("deprecation")
    private String cityOf(Location location) {
        if (!Geocoder.isPresent()) return null;
        try {
            List<Address> addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (addresses == null || addresses.isEmpty()) return null;
            Address address = addresses.get(0);
            return address.getLocality() != null ? address.getLocality() : address.getAdminArea();
        } catch (Exception e) {
            Log.w(TAG, "city look-up failed: " + e);
            return null;
        }
    }
}
