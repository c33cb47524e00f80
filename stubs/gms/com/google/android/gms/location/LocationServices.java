/*
 * Stand-in for Google Play services' LocationServices: its FusedLocationApi hands on to
 * android.location.LocationManager's GPS provider.
 */
package com.google.android.gms.location;

public class LocationServices {
    public static final Object API = "LocationServices.API";

    public static final FusedLocationProviderApi FusedLocationApi = new FusedLocationProviderApi();
}
