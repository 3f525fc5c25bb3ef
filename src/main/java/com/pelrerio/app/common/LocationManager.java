/*
 * Singleton that holds the last known longitude and latitude from the Android location service.
 * init() must run before startLocation(), because startLocation does nothing while locationManager
 * is null. startLocation fills the values from each enabled provider's last fix and then
 * subscribes to updates. The listener writes new fixes into the same two fields that the getters
 * read, and the values stay 0 until a non-null fix arrives.
 */
package com.pelrerio.app.common;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.os.Looper;

import com.pelrerio.app.base.App;
import com.pelrerio.base_library.utils.permission.PermissionUtil;

/**
 * 定位：取系统定位服务的位置。没有定位权限时不定位，经纬度保持为0
 */
public class LocationManager {

    /**
     * Created eagerly, so getInstance never returns null.
     */
    private static LocationManager instance = new LocationManager();

    private android.location.LocationManager locationManager;
    private double longitude;
    private double latitude;

    private final LocationListener listener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            setLocation(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    private LocationManager() {
    }

    public static LocationManager getInstance() {
        return instance;
    }

    public void init() {
        locationManager = (android.location.LocationManager) App.get().getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * 先取已开启的定位方式最后的位置，再监听位置更新（主线程回调）
     */
    public void startLocation() {
        // Without fine-location permission nothing is asked for and both coordinates keep their
        // old values.
        if (locationManager == null || !PermissionUtil.checkPermission(Manifest.permission.ACCESS_FINE_LOCATION)) {
            return;
        }
        // getProviders(true) returns only enabled providers. Each one both sets a value and
        // subscribes, so with several providers the fix that arrives last wins.
        for (String provider : locationManager.getProviders(true)) {
            setLocation(locationManager.getLastKnownLocation(provider));
            // Updates come no more often than every 60 000 ms and 100 m apart, delivered on the
            // main thread.
            locationManager.requestLocationUpdates(provider, 60 * 1000, 100, listener, Looper.getMainLooper());
        }
    }

    private void setLocation(Location location) {
        // A null fix, such as a provider with no last known location, is ignored and the earlier
        // values are kept.
        if (location != null) {
            longitude = location.getLongitude();
            latitude = location.getLatitude();
        }
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }
}
