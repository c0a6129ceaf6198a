package com.lorsaren.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;

import unnamed.ErrorReporter;
import unnamed.PreferenceStore;
import unnamed.SessionStore;

/**
 * A bound service that follows the device's location through Android's LocationManager (GPS) once
 * updates are requested, and keeps the latest one in the session as "lat,long" (the E-KYC upload
 * sends it). The requesting-updates preference says whether it is following.
 */
public class LocationUpdatesService extends Service implements LocationListener {
    public static final String TAG = LocationUpdatesService.class.getSimpleName();
    private final IBinder binder = new LocationBinder();

    /**
     * Hands the service to the screen that bound it.
     */
    public class LocationBinder extends Binder {
        public LocationUpdatesService getService() {
            return LocationUpdatesService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /**
     * Records the last known location at once, then each new one. Needs the fine-location
     * permission; without it nothing is requested.
     */
    public void requestLocationUpdates() {
        LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        try {
            Location last = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (last != null) {
                onLocationChanged(last);
            }
            manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 10000, 0, this, Looper.getMainLooper());
            PreferenceStore.setRequestingLocationUpdates(this, true);
        } catch (SecurityException e) {
            ErrorReporter.getInstance().setTag(TAG);
            ErrorReporter.getInstance().recordException(e);
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        new SessionStore(this).setLatLong(location.getLatitude() + "," + location.getLongitude());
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

    @Override
    public void onDestroy() {
        ((LocationManager) getSystemService(Context.LOCATION_SERVICE)).removeUpdates(this);
        PreferenceStore.setRequestingLocationUpdates(this, false);
        super.onDestroy();
    }
}
