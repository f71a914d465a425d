/*
 * Keeps one shared LocationListener for the whole process. It registers for network and GPS
 * updates when the app holds fine or coarse location permission, or runs below Android M, and
 * seeds its cached Location from each enabled provider's last known fix. getLocationManager
 * creates the instance once and re-runs initialization with the given context on each later call,
 * so permission or provider changes are picked up then. The cached Location and its string
 * coordinates change only during initialization or through the setters, because the listener
 * callbacks have empty bodies. stopLocationListener unregisters the updates.
 */
package com.obledor.android.core.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

public class LocationService implements LocationListener {

    private static final String logTag = LocationService.class.getSimpleName();
    private static LocationService instance = null;
    private LocationManager locationManager;
    /**
     * Provider states as read by the last initialization; the provider callbacks do not refresh
     * them.
     */
    private boolean gpsEnabled = false;
    // flag for network provider status
    private boolean networkEnabled = false;
    /**
     * Coordinates kept as decimal strings made by String.valueOf on a double, so 45.8 becomes
     * "45.8". They stay null until a fix or a setter supplies them.
     */
    private String longitude;
    private String latitude;
    private Location lastLocation;

    private LocationService(Context cntx) {
        initLocationService(cntx);
        LogUtils.e(logTag, "LocationService: ");
    }

    /**
     * Copies lastLocation into the string fields. With no location it leaves the previous strings
     * in place, so they can stay null.
     */
    private void updateCoordinates() {
        if (lastLocation != null) {
            longitude = String.valueOf(lastLocation.getLongitude());
            latitude = String.valueOf(lastLocation.getLatitude());
        }
    }

    /**
     * Returns the shared instance and re-runs initLocationService on every call after the first,
     * so each caller's context re-reads permission and provider state.
     */
    public static LocationService getLocationManager(Context context) {
        if (instance == null) {
            instance = new LocationService(context);
        } else {
            instance.initLocationService(context);
        }
        return instance;
    }

    public String getLatitude() {
        return latitude;
    }

    public Location getLocation() {
        return lastLocation;
    }

    public String getLongitude() {
        return longitude;
    }

    /**
     * Returns early, changing no field, when neither location permission is granted on M and
     * above, so earlier state remains. Otherwise it registers this listener on each enabled
     * provider with a 10000 ms and 10 m threshold. Any exception is logged and swallowed.
     */
    public void initLocationService(Context cntx) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                ContextCompat.checkSelfPermission(cntx, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(cntx, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        try {
            locationManager = (LocationManager) cntx.getSystemService(Context.LOCATION_SERVICE);
            if (locationManager != null) {
                // getting GPS status
                gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

                if (networkEnabled) {
                    locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 10000, 10, this);
                    if (locationManager != null) {
                        Location location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                        if (location != null)
                            lastLocation = location;
                        updateCoordinates();
                    }
                }

                // Runs after the network block, so a non-null GPS fix replaces the network fix,
                // while a null GPS fix keeps the network one.
                if (gpsEnabled) {
                    locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 10000, 10, this);
                    if (locationManager != null) {
                        Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                        if (location != null) {
                            lastLocation = location;
                        }
                        updateCoordinates();
                    }
                }

            }
        } catch (Exception e) {
            LogUtils.e(logTag, "Error creating location service: " + e.getMessage());
        }
    }

    @Override
    public void onLocationChanged(Location location) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLocation(Location location) {
        lastLocation = location;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    /**
     * Unregisters the provider requests; the cached location and coordinates stay readable.
     */
    public void stopLocationListener() {
        if (locationManager != null) {
            locationManager.removeUpdates(this);
        }
    }
}
