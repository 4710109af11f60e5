/*
 * Gathers device identifiers and network details from system services and Build, reading them
 * fresh on every call. getPhoneGameVersion, getIMEI and getNetIp turn an unknown package, a
 * missing permission or an absent address into an empty string instead of throwing. getMAC and
 * getUDID return whatever the system gives.
 */
package com.talvirio.gamesdk.utils.phone;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * Device data that the update check posts.
 */
public class PhoneInfoUtil {
    public static String getMAC(Context context) {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        // Reads the address from the current Wi-Fi connection info; the value is whatever the
        // system reports.
        return wifiManager.getConnectionInfo().getMacAddress();
    }

    public static String getPhoneModel() {
        return Build.MODEL;
    }

    /**
     * The Android id.
     */
    public static String getUDID(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * The package's versionName, or "" when it can't be read.
     */
    public static String getPhoneGameVersion(Context context) {
        try {
            // Flag 0 asks only for basic package info; versionName is null if the manifest sets
            // none.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * The telephony id where READ_PHONE_STATE is granted and the system gives it, else "".
     */
    public static String getIMEI(Context context) {
        // Checked first, so the telephony call is skipped without the permission;
        // checkCallingOrSelfPermission also counts a grant held by an IPC caller.
        if (context.checkCallingOrSelfPermission(Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {
            return "";
        }
        try {
            // getDeviceId can still throw SecurityException where the system restricts it despite
            // the permission, and a null id also becomes "".
            String imei = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
            return imei == null ? "" : imei;
        } catch (SecurityException e) {
            return "";
        }
    }

    /**
     * The first non-loopback IPv4 address, or "" when there is none.
     */
    public static String getNetIp() {
        try {
            // Walks the interfaces and their addresses in the system's order and stops at the
            // first IPv4 address that isn't loopback. With Wi-Fi and mobile both up, the result
            // depends on that order.
            for (NetworkInterface intf : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(intf.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            // Any failure is printed and falls through to "". This includes a null interface list,
            // which makes Collections.list throw.
            e.printStackTrace();
        }
        return "";
    }
}
