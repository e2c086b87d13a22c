/*
 * Answers questions about the device's SIM, connectivity and identity through TelephonyManager and
 * ConnectivityManager, and each method fetches its system service afresh from the given Context.
 * The boolean checks default to false. Several catch only NetworkException, so other runtime
 * errors, such as a null service, reach the caller. getDeviceId also keeps a fallback id in
 * private SharedPreferences.
 */
package com.mm.jj.applock.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.mm.jj.applock.AppLockManager;
import com.mm.jj.applock.data.AppItem;
import com.mm.jj.applock.data.PackageRecordStore;
import com.mm.jj.applock.screens.SSBR;
import com.mm.jj.applock.screens.SSDS;
import com.mm.jj.applock.screens.SSMS;
import com.mm.jj.applock.ui.ImageCarousel;
import com.mm.jj.applock.ui.SSA;

import java.lang.reflect.Field;

public final class NetworkUtil {

    public static boolean hasSimCard(Context cx) {
        boolean hasSimCard = false;
        try {
            TelephonyManager tm = (TelephonyManager)cx.getSystemService(SSDS.xorDecode("", 5));
            // Any state other than absent, including unknown or locked, counts as a SIM being
            // present.
            hasSimCard = tm.getSimState() != TelephonyManager.SIM_STATE_ABSENT;
        } catch (NetworkException e) {
        }
        return hasSimCard;
    }

    public static boolean isAnyNetworkConnected(Context cx) {
        boolean connected = false;
        try {
            ConnectivityManager con = (ConnectivityManager)cx.getSystemService(LogUtil
                    .decodeString(2, 1, ""));
            NetworkInfo mobNetInfo = con.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            NetworkInfo wifiNetInfo = con.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            // Wi-Fi is checked first, and mobile is consulted only if Wi-Fi is missing or
            // disconnected.
            return wifiNetInfo != null && wifiNetInfo.isConnected() ? true : mobNetInfo != null && mobNetInfo.isConnected();
        } catch (NetworkException e) {
        }
        return connected;
    }

    public static boolean isWifiConnected(Context cx) {
        ConnectivityManager connectivity = (ConnectivityManager)cx.getSystemService(AppLockManager
                .decodeString(2, 36, ""));
        if (connectivity != null) {
            NetworkInfo info = connectivity.getActiveNetworkInfo();
            // Only the active network is examined, so a connected Wi-Fi that is not the active
            // network returns false.
            if (info != null && info.getType() == ConnectivityManager.TYPE_WIFI) {
                return true;
            }
        }
        return false;
    }

    public static boolean isSpecialNetworkType(Context cx) {
        boolean isNetType = false;
        Field field = null;
        try {
            // This first lookup only checks that the named constant exists, and a missing field
            // ends the check with false.
            field = TelephonyManager.class.getField(LogUtil.decodeString(4, 122, ""));
        } catch (NoSuchFieldException ne) {
            return isNetType;
        }
        // getField throws rather than returning null, so in practice only an SDK level below
        // Honeycomb ends the check here.
        if (field == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            return isNetType;
        }
        String str = "";
        ConnectivityManager cm = (ConnectivityManager)cx.getSystemService(SSMS
                .decodeString(2, str));
        if (cm == null) {
            return isNetType;
        }
        NetworkInfo ni = cm.getActiveNetworkInfo();
        try {
            field = TelephonyManager.class.getField(LogUtil.decodeString(5, 56, str));
            if (ni == null || field == null) {
                return isNetType;
            } else {
                // Compares the active network's subtype with the static int read reflectively from
                // the second named field. A read failure leaves the result false.
                isNetType = ni.getSubtype() == field.getInt(TelephonyManager.class);
            }
        } catch (Exception e) {
        }
        return isNetType;
    }

    public static boolean isMobileNetwork(Context cx) {
        ConnectivityManager connectivity = (ConnectivityManager)cx.getSystemService(AppItem
                .decodeString("", 2, 20));
        if (connectivity != null) {
            NetworkInfo info = connectivity.getActiveNetworkInfo();
            // Mirror of isWifiConnected for the mobile network type.
            if (info != null && info.getType() == ConnectivityManager.TYPE_MOBILE) {
                return true;
            }
        }
        return false;
    }

    public static boolean isSlowNetwork(Context cx) {
        boolean isSlow = false;
        try {
            ConnectivityManager cm = (ConnectivityManager)cx.getSystemService(ImageCarousel
                    .decodeString("", 2, 27));
            NetworkInfo ni = cm.getActiveNetworkInfo();
            // EDGE, GPRS and CDMA subtypes count as slow. Every other subtype, or having no active
            // network, returns false.
            if (ni != null
                    && (ni.getSubtype() == TelephonyManager.NETWORK_TYPE_EDGE
                    || ni.getSubtype() == TelephonyManager.NETWORK_TYPE_GPRS || ni.getSubtype() == TelephonyManager.NETWORK_TYPE_CDMA)) {
                return true;
            }
        } catch (NetworkException e) {
            return isSlow;
        }
        return isSlow;
    }

    public static String getDeviceId(Context cx) {
        // Assumes the telephony service exists, since a null service throws before any fallback is
        // tried.
        String deviceId = ((TelephonyManager)cx.getSystemService(SSBR
                .decode(3, ""))).getDeviceId();
        // A null or blank telephony id falls back to a saved id. If there is none, a new id is
        // made from milliseconds since boot, so 123456 ms becomes "123456", and it is stored with
        // a synchronous commit.
        if (deviceId == null || deviceId.trim().equals("")) {
            SharedPreferences sp = cx.getSharedPreferences(SSA.decryptString("", 3), Context.MODE_PRIVATE);
            String savedId = sp.getString(SSDS.xorDecode("", 2), null);
            if (savedId == null || savedId.trim().equals("")) {
                deviceId = String.valueOf(android.os.SystemClock.elapsedRealtime());
                SharedPreferences.Editor editor = sp.edit();
                editor.putString(PackageRecordStore.decode("", 2, 44), deviceId);
                editor.commit();
            } else {
                deviceId = savedId;
            }
        }
        // The id is trimmed, so surrounding whitespace never reaches callers.
        return deviceId.trim();
    }

}
