package com.evmeza.cool.domain;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.content.ContextCompat;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The phone's position, through Android's LocationManager. Without the location permission there
 * is none.
 */
public class LocationDelegate {

    private static final long REQUEST_TIMEOUT_SECONDS = 10;

    private final Application mApplication;
    private final LocationManager mLocationManager;
    private Location mLocation;

    public LocationDelegate(Application application) {
        mApplication = application;
        mLocationManager = (LocationManager) application.getSystemService(Application.LOCATION_SERVICE);
    }

    /**
     * The newest position known: the last one requested, or else the newest one the enabled
     * providers remember. Null when there is none.
     */
    public synchronized Location getLocation() {
        if (!hasPermission()) {
            return null;
        }
        Location best = mLocation;
        for (String provider : mLocationManager.getProviders(true)) {
            Location last = mLocationManager.getLastKnownLocation(provider);
            if (last != null && (best == null || last.getTime() > best.getTime())) {
                best = last;
            }
        }
        return best;
    }

    /**
     * Asks the best enabled provider for one new position. When wait is true it blocks, for a few
     * seconds at most, until the position comes; it must then not be called on the main thread.
     */
    public void requestLocation(boolean wait) {
        if (!hasPermission()) {
            return;
        }
        String provider = mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;
        if (!mLocationManager.isProviderEnabled(provider)) {
            return;
        }
        final CountDownLatch received = new CountDownLatch(1);
        final LocationListener listener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                synchronized (LocationDelegate.this) {
                    mLocation = location;
                }
                received.countDown();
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
        mLocationManager.requestSingleUpdate(provider, listener, Looper.getMainLooper());
        if (wait) {
            try {
                if (!received.await(REQUEST_TIMEOUT_SECONDS, TimeUnit.SECONDS)) {
                    mLocationManager.removeUpdates(listener);
                }
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    private boolean hasPermission() {
        return ContextCompat.checkSelfPermission(mApplication, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(mApplication, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }
}
