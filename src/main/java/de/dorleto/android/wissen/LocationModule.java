package de.dorleto.android.wissen;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

import dagger.Module;

/**
 * Location module of the AOK-center and course graphs. It contributes no binding; the graphs
 * create it with its no-argument constructor. Their location searches read the device position
 * through lastKnownLocation.
 */
@Module
public class LocationModule {

    /**
     * The newest position any provider has reported, or null when none is known or the location
     * permission is not granted.
     */
    public static Location lastKnownLocation(Context context) {
        // Checked first because getLastKnownLocation throws SecurityException without the
        // permission. Only fine location is checked, so a coarse-only grant yields null.
        if (context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        // The passive provider switches on no location source. The fix can be old, and null when
        // none is cached.
        return ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);
    }
}
