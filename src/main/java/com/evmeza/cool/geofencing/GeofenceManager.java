/*
 * Turns each house geofence into a LocationManager proximity alert that broadcasts an intent
 * carrying the house id. registerGeofences hands the work to the PermissionsController, and only
 * its onPermissionGranted callback runs addProximityAlerts. That method removes every alert listed
 * in mRegistered, then adds one alert per geofence and records its PendingIntent. After a granted
 * call, the alerts in force are exactly those of its list; a denied call leaves the earlier alerts
 * in place.
 */
package com.evmeza.cool.geofencing;

import android.Manifest;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Intent;
import android.location.LocationManager;

import com.evmeza.cool.data.logic.EvmezaGeofence;
import com.evmeza.cool.ui.common.PermissionListener;
import com.evmeza.cool.ui.common.controller.PermissionsController;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers a proximity alert with Android's LocationManager for each house geofence. Each new
 * registration replaces the geofences registered before it.
 */
public class GeofenceManager {

    private static final String GEOFENCE_ACTION = "com.evmeza.cool.geofencing.GEOFENCE";
    private static final String KEY_HOUSE_ID = "KEY_HOUSE_ID";

    private final Application mApplication;
    private final LocationManager mLocationManager;
    /**
     * PendingIntents of the alerts now in force, kept so the next call can remove them; touched
     * only inside synchronized addProximityAlerts.
     */
    private final List<PendingIntent> mRegistered = new ArrayList<>();

    public GeofenceManager(Application application) {
        mApplication = application;
        mLocationManager = (LocationManager) application.getSystemService(Application.LOCATION_SERVICE);
    }

    /**
     * Asks for the location permission through the controller first; without it, or without a
     * controller, nothing is registered.
     */
    public void registerGeofences(final List<EvmezaGeofence> geofences, PermissionsController permissionsController) {
        if (permissionsController == null) {
            return;
        }
        permissionsController.checkPermission(new PermissionListener() {
            @Override
            public void onPermissionGranted() {
                addProximityAlerts(geofences);
            }

            @Override
            public void onPermissionDenied() {
            }

            @Override
            public void onPermissionRationaleShouldBeShown() {
            }
        }, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @SuppressWarnings("MissingPermission")
    private synchronized void addProximityAlerts(List<EvmezaGeofence> geofences) {
        for (PendingIntent intent : mRegistered) {
            mLocationManager.removeProximityAlert(intent);
        }
        mRegistered.clear();
        for (EvmezaGeofence geofence : geofences) {
            Intent intent = new Intent(GEOFENCE_ACTION).setPackage(mApplication.getPackageName())
                    .putExtra(KEY_HOUSE_ID, geofence.getId());
            // The house id, cast to int, is the request code, so each house gets its own
            // PendingIntent; FLAG_UPDATE_CURRENT swaps in the new extras when an id comes back.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(mApplication, (int) geofence.getId(), intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
            // An expiration of -1 keeps the alert until it is removed.
            mLocationManager.addProximityAlert(geofence.getLatitude(), geofence.getLongitude(), geofence.getRadius(), -1, pendingIntent);
            mRegistered.add(pendingIntent);
        }
    }
}
