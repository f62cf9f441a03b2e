/*
 * Shared helpers for showing Toasty messages, checking network connectivity and finding a local IP
 * address. isConnectingToInternet reports failure itself by showing an error toast through toast.
 */
package com.welrovex.stockmanagement.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.widget.Toast;

import com.welrovex.stockmanagement.R;

import es.dmoral.toasty.Toasty;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;

public class Util {
    public static final int TOASTY_ERROR = 0;
    public static final int TOASTY_SUCCESS = 1;
    public static final int TOASTY_NORMAL = 2;

    public static void toast(Context context, String msg, int status) {

        // A status that matches none of the three constants matches no case, so nothing is shown.
        switch (status) {

            case TOASTY_ERROR:
                Toasty.error(context, msg, Toast.LENGTH_SHORT, true).show();
                break;

            case TOASTY_SUCCESS:
                Toasty.success(context, msg, Toast.LENGTH_SHORT, true).show();
                break;

            case TOASTY_NORMAL:
                // Unlike the other two cases, no duration or icon flag is passed here.
                Toasty.normal(context, msg).show();
                break;
        }
    }

    /**
     * Returns true when the active network is connected; otherwise it shows the no_internet error
     * toast and returns false.
     */
    public static boolean isConnectingToInternet(Context ctx) {
        ConnectivityManager connectivity = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            // From Android Q onward, the active network's capabilities are checked; a cellular,
            // Wi-Fi or Ethernet transport counts as connected.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                NetworkCapabilities capabilities = connectivity.getNetworkCapabilities(connectivity.getActiveNetwork());
                // When there is no active network, capabilities is null, so control falls through
                // to the toast and false.
                if (capabilities != null) {
                    if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                        return true;
                    } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                        return true;
                    }
                    return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET);
                }
            } else {
                // On older releases, NetworkInfo.isConnected is used, and any exception is treated
                // as not connected.
                try {
                    NetworkInfo activeNetworkInfo = connectivity.getActiveNetworkInfo();
                    if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                        return true;
                    }
                } catch (Exception ignored) {
                }
            }
        }
        Util.toast(ctx, ctx.getString(R.string.no_internet), Util.TOASTY_ERROR);
        return false;
    }


    /**
     * Returns the first non-loopback address of the requested family, in upper case, scanning
     * interfaces in enumeration order. If none is found or an exception occurs, it returns an
     * empty string.
     */
    public static String getIPAddress(boolean useIPv4) {
        try {
            List<NetworkInterface> interfaces =
                    Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface networkInterface : interfaces) {
                List<InetAddress> inetAddresses =
                        Collections.list(networkInterface.getInetAddresses());
                for (InetAddress inetAddress : inetAddresses)
                    if (!inetAddress.isLoopbackAddress()) {
                        String sAddr = inetAddress.getHostAddress().toUpperCase();
                        // An address counts as IPv4 when its text contains no colon.
                        boolean isIPv4 = sAddr.indexOf(':') < 0;
                        if (useIPv4) {
                            if (isIPv4) return sAddr;
                        } else {
                            if (!isIPv4) {
                                // strip the IPv6 zone suffix
                                int delim = sAddr.indexOf('%');
                                // Example: "FE80::1%WLAN0" has its "%" at index 7, so "FE80::1" is
                                // returned.
                                return delim < 0 ? sAddr : sAddr.substring(0, delim);
                            }
                        }
                    }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return "";
    }
}
