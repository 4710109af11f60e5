/*
 * Checks DeviceUtils against the launched game. The device and ast ids stay the same across calls,
 * and the device id is stored in UserDefaultUtil. Network state and name follow the active network
 * set through the ConnectivityManager shadow, and device info and vibration are read back through
 * shadows. The type-name and int-to-IP helpers map fixed values. Each test starts the game first
 * because these static calls take no context.
 */
package com.belverix.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Vibrator;
import android.telephony.TelephonyManager;

import com.belverix.GameTest;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.Map;

public class DeviceUtilsTest extends GameTest {
    @Before
    public void setUp() {
        startGame();
    }

    /**
     * The last flag sets connectedness, so false leaves a wifi network present but not connected.
     */
    private void network(int type, int subtype, boolean connected) {
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, type, subtype, true, connected));
    }

    @Test
    public void deviceIdsNetworkInfoAndVibrate() {
        String deviceId = DeviceUtils.getDeviceId();
        assertEquals(deviceId, DeviceUtils.getDeviceId());
        // The id is also stored under DEVICE_ID_KEY.
        assertEquals(deviceId, UserDefaultUtil.getString(DeviceUtils.DEVICE_ID_KEY, null, activity));
        String astId = DeviceUtils.getAstId();
        assertEquals(astId, DeviceUtils.getAstId());

        network(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE, true);
        assertEquals(DeviceUtils.NETWORK_MOBILE, DeviceUtils.getNetWorkState());
        // On mobile the name comes from the subtype, and LTE gives "4G LTE". On wifi the name is
        // the SSID, which must already be lowercase.
        assertEquals("4G LTE", DeviceUtils.getNetworkName());
        network(ConnectivityManager.TYPE_WIFI, 0, true);
        assertEquals(DeviceUtils.NETWORK_WIFI, DeviceUtils.getNetWorkState());
        assertEquals(DeviceUtils.getDeviceSSID(), DeviceUtils.getNetworkName());
        assertEquals(DeviceUtils.getDeviceSSID().toLowerCase(), DeviceUtils.getDeviceSSID());
        assertTrue(DeviceUtils.getIPAddress(activity).matches("\\d+\\.\\d+\\.\\d+\\.\\d+"));
        network(ConnectivityManager.TYPE_WIFI, 0, false);
        // Without a connection the state is NONE and the IP text is empty.
        assertEquals(DeviceUtils.NETWORK_NONE, DeviceUtils.getNetWorkState());
        assertEquals("", DeviceUtils.getIPAddress(activity));

        Map<String, String> info = DeviceUtils.getDeviceInfo();
        // These come from the test build's version name and code and Robolectric's SDK level; RAM
        // is whole gigabytes with G and no leading zero.
        assertEquals("1.0.0", info.get("appVersion"));
        assertEquals("1", info.get("appBuildVersion"));
        assertEquals("35", info.get("appSDKLevel"));
        assertTrue(info.get("maxRamSize").matches("[1-9]\\d*G"));

        DeviceUtils.vibrate(2);
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        // vibrate takes seconds: 2 becomes 2000 ms.
        assertEquals(2000, shadowOf(vibrator).getMilliseconds());
    }

    @Test
    public void aTelephonyIdRefusedDespiteThePermissionFallsBackToAKeptRandomId() {
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // The permission is granted but TelephonyManager still refuses; an id must come back
        // anyway and be stored.
        shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).setReadPhoneStatePermission(false);
        String deviceId = DeviceUtils.getDeviceId();
        assertNotNull(deviceId);
        assertEquals(deviceId, UserDefaultUtil.getString(DeviceUtils.DEVICE_ID_KEY, null, activity));
    }

    @Test
    public void networkTypeNamesAndIpText() {
        // Unknown types and types the mapping lacks, such as NR, give "unkonw", spelt as the code
        // returns it.
        assertEquals("unkonw", DeviceUtils.getNetworkTypeName(TelephonyManager.NETWORK_TYPE_UNKNOWN));
        assertEquals("EDGE", DeviceUtils.getNetworkTypeName(TelephonyManager.NETWORK_TYPE_EDGE));
        assertEquals("3G", DeviceUtils.getNetworkTypeName(TelephonyManager.NETWORK_TYPE_EVDO_B));
        assertEquals("unkonw", DeviceUtils.getNetworkTypeName(TelephonyManager.NETWORK_TYPE_NR));
        assertEquals("127.0.0.1", DeviceUtils.intIP2StringIP(0x0100007F));
        assertEquals("10.1.2.200", DeviceUtils.intIP2StringIP(0xC802010A));
    }
}
