package de.rentevex.libs.base.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetUtils {

    /**
     * Whether a network is connected; with allowMobile false a mobile data connection does not
     * count.
     */
    public static boolean hasConnectivity(Context context, boolean allowMobile) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // null means there is no active network; one still connecting counts as none.
        NetworkInfo info = cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return false;
        }
        // Only TYPE_MOBILE is excluded; every other network type counts even with allowMobile
        // false.
        return allowMobile || info.getType() != ConnectivityManager.TYPE_MOBILE;
    }
}
