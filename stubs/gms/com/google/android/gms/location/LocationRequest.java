/*
 * Stand-in for Google Play services' LocationRequest: the update interval that
 * FusedLocationProviderApi asks LocationManager for. LocationManager's GPS provider takes no
 * fastest interval or priority, so those are accepted and not kept.
 */
package com.google.android.gms.location;

public class LocationRequest {
    public static final int PRIORITY_HIGH_ACCURACY = 100;

    private long interval;

    public LocationRequest setInterval(long millis) {
        interval = millis;
        return this;
    }

    public LocationRequest setFastestInterval(long millis) {
        return this;
    }

    public LocationRequest setPriority(int priority) {
        return this;
    }

    public long getInterval() {
        return interval;
    }
}
