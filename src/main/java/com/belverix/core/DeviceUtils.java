/*
 * Gathers device, network and app facts for the game and keeps two ids that persist across
 * launches in UserDefaultUtil storage. init must run first: it caches the activity,
 * TelephonyManager and PackageManager that most methods read. The network methods look at the
 * active NetworkInfo and branch on Wi-Fi versus mobile. getNetworkName turns mobile subtypes into
 * labels through getNetworkTypeName.
 */
package com.belverix.core;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Vibrator;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;

import java.io.BufferedReader;
import java.io.FileReader;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public final class DeviceUtils {

	/**
	 * Storage key under which getDeviceId keeps the first id it settles on.
	 */
	public static final String DEVICE_ID_KEY = "user.device.uuid";

	/**
	 * Storage key for getAstId's id, which is kept apart from the device id.
	 */
	public static final String AST_ID_KEY = "user.device.astid";

	public static final int REQUEST_READ_PHONE_STATE = 1;

	/**
	 * Codes returned by getNetWorkState; NETWORK_NONE also covers connected networks that are
	 * neither Wi-Fi nor mobile.
	 */
	public static final int NETWORK_NONE = -1;

	public static final int NETWORK_MOBILE = 0;

	public static final int NETWORK_WIFI = 1;

	private static TelephonyManager telephonyManager;

	private static PackageManager packageManager;

	private static Activity mainActivity;

	private DeviceUtils() {
	}

	public final static void init(Activity mainActivity) {
		DeviceUtils.mainActivity = mainActivity;
		telephonyManager = (TelephonyManager) mainActivity
				.getSystemService(Context.TELEPHONY_SERVICE);
		packageManager = mainActivity.getPackageManager();
	}

	/**
	 * Unlike getDeviceId, this never asks telephony: the first call stores a random UUID, and
	 * every later call returns it.
	 */
	public final static String getAstId() {
		String ast_id = UserDefaultUtil.getString(AST_ID_KEY, null,
				mainActivity);
		if (ast_id == null) {
			ast_id = UUID.randomUUID().toString();
			Log.i("unity", "ast_id:" + ast_id);
			UserDefaultUtil.setString(AST_ID_KEY, ast_id, mainActivity);
		} else {
			Log.i("unity", "store ast_id:" + ast_id);
		}
		return ast_id;
	}

	/**
	 * A stored id wins. Otherwise the telephony id is used only when READ_PHONE_STATE is granted
	 * and the system gives it, and a blank or null one is replaced by a random UUID.
	 */
	public final static String getDeviceId() {
		String device_id = UserDefaultUtil.getString(DEVICE_ID_KEY, null,
				mainActivity);
		if (device_id == null) {
			try {
				if (telephonyManager != null
						&& ContextCompat.checkSelfPermission(mainActivity,
						android.Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
					try {
						device_id = telephonyManager.getDeviceId();
					} catch (SecurityException e) {
						// Newer Android refuses the id even with the permission: fall back below.
						Log.w("unity", e);
					}
				}

				// A blank id counts as missing, e.g. "  " trims to "" and is replaced by a UUID.
				if (device_id == null || device_id.trim().equalsIgnoreCase("")) {
					device_id = UUID.randomUUID().toString();
				}
				Log.i("unity", "device_id:" + device_id);
				UserDefaultUtil.setString(DEVICE_ID_KEY, device_id, mainActivity);
			} catch (Exception e) {
				Log.w("unity", e);
			}
		} else {
			Log.i("unity", "store device_id:" + device_id);
		}
		return device_id;
	}

	/**
	 * Disconnected and connected-but-other types, such as ethernet, both give NETWORK_NONE.
	 */
	public final static int getNetWorkState() {
		Context context = mainActivity.getApplicationContext();
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
		if (activeNetInfo == null || !activeNetInfo.isConnected()) {
			return NETWORK_NONE;
		} else if (activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI) {
			return NETWORK_WIFI;
		} else if (activeNetInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
			return NETWORK_MOBILE;
		}
		return NETWORK_NONE;
	}

	/**
	 * Wi-Fi gives the lowercased SSID, and mobile gives a label from the subtype, e.g. LTE gives
	 * "4G LTE". Any missing service, no active network or another type falls back to the
	 * unknown-type label.
	 */
	public final static String getNetworkName() {
		Context context = mainActivity.getApplicationContext();
		if (context == null) {
			return getNetworkTypeName(TelephonyManager.NETWORK_TYPE_UNKNOWN);
		}
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivityManager == null) {
			return getNetworkTypeName(TelephonyManager.NETWORK_TYPE_UNKNOWN);
		}

		NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
		if (activeNetInfo == null) {
			return getNetworkTypeName(TelephonyManager.NETWORK_TYPE_UNKNOWN);
		}

		switch (activeNetInfo.getType()) {
		case ConnectivityManager.TYPE_WIFI:
			return getDeviceSSID();
		case ConnectivityManager.TYPE_MOBILE:
			int networkType = activeNetInfo.getSubtype();
			return getNetworkTypeName(networkType);
		default:
			return getNetworkTypeName(TelephonyManager.NETWORK_TYPE_UNKNOWN);
		}
	}

	/**
	 * Builds a fresh map of string values on each call; screenResolution is "width,height", e.g.
	 * "1080,2340".
	 */
	public final static Map<String, String> getDeviceInfo() {
		Map<String, String> devInfoMap = new HashMap<String, String>();
		PackageInfo versionCodeInfo = null;
		try {
			versionCodeInfo = packageManager.getPackageInfo(mainActivity
					.getApplicationContext().getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
		}
		devInfoMap.put("phoneName", Build.MANUFACTURER);
		devInfoMap.put("deviceName", Build.BRAND);
		devInfoMap.put("phoneModel", Build.MODEL);
		devInfoMap.put("phoneVersion", Build.VERSION.RELEASE);
		ActivityManager am = (ActivityManager) mainActivity
				.getSystemService(Context.ACTIVITY_SERVICE);
		ConfigurationInfo info = am.getDeviceConfigurationInfo();
		devInfoMap.put("opengles", info.getGlEsVersion());
		devInfoMap.put("maxRamSize", getMaxRamSize(mainActivity));
		DisplayMetrics metrics = new DisplayMetrics();
		// On API 17 and up, getRealMetrics counts the full display including system bars; older
		// releases only have getMetrics, which reports the app's usable area.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			mainActivity.getWindowManager().getDefaultDisplay()
					.getRealMetrics(metrics);
		} else {
			mainActivity.getWindowManager().getDefaultDisplay()
					.getMetrics(metrics);
		}
		devInfoMap.put("screenResolution", metrics.widthPixels + ","
				+ metrics.heightPixels);
		devInfoMap.put("appName",
				packageManager
						.getApplicationLabel(versionCodeInfo.applicationInfo)
						.toString());
		devInfoMap.put("appVersion", versionCodeInfo.versionName);
		devInfoMap.put("appBuildVersion",
				String.valueOf(versionCodeInfo.versionCode));
		devInfoMap.put("appSDKLevel", String.valueOf(Build.VERSION.SDK_INT));
		return devInfoMap;
	}

	/**
	 * Reads only the first line of /proc/meminfo and takes its second whitespace-separated field;
	 * any read or parse failure is logged and the result is "0G".
	 */
	public static String getMaxRamSize(Context context) {
		String memTotal = null;

		try {
			FileReader fileReader = new FileReader("/proc/meminfo");
			BufferedReader reader = new BufferedReader(
					fileReader, 8192);
			memTotal = reader.readLine().split("\\s+")[1];
			reader.close();
		} catch (Exception e) {
			Log.e("unity", "get ram size error", e);
		}

		// MemTotal is given in kB; round up to whole GB
		int initial_memory = 0;
		if (memTotal != null) {
			// Dividing by 1048576 turns kB into GB, e.g. "MemTotal: 3809832 kB" gives 3.63, which
			// ceil turns into "4G".
			float osMemory = Float.valueOf(memTotal) / 1048576;
			initial_memory = (int) Math.ceil(osMemory);
		}
		return initial_memory + "G";

	}

	@SuppressLint("DefaultLocale")
	public final static String getDeviceSSID() {
		if (mainActivity != null) {
			Context context = mainActivity.getApplicationContext();
			WifiManager wifiManager = (WifiManager) context
					.getSystemService(Context.WIFI_SERVICE);
			WifiInfo nInfo = wifiManager.getConnectionInfo();
			return nInfo.getSSID().toLowerCase();
		}
		return "";
	}

	/**
	 * Negative input is clamped to 0; seconds become milliseconds, e.g. 2 gives 2000.
	 */
	public static void vibrate(int seconds) {
		if (seconds < 0) {
			seconds = 0;
		}
		Vibrator vibrator = (Vibrator) mainActivity
				.getSystemService(Context.VIBRATOR_SERVICE);
		vibrator.vibrate(1000 * seconds);
	}

	/**
	 * Each entry is seconds, scaled to milliseconds, in the Vibrator's alternating wait/vibrate
	 * pattern. With isLoop, playback repeats from index 1; otherwise -1 plays the pattern once.
	 */
	public static void vibrate(int[] pattern, boolean isLoop) {
		int length = pattern.length;
		long[] res = new long[length];
		for (int i = 0; i < length; i++) {
			res[i] = pattern[i] * 1000;
		}
		Vibrator vibrator = (Vibrator) mainActivity
				.getSystemService(Context.VIBRATOR_SERVICE);
		vibrator.vibrate(res, isLoop ? 1 : -1);
	}

	public static String intIP2StringIP(int ip) {
		return (ip & 0xFF) + "." + ((ip >> 8) & 0xFF) + "."
				+ ((ip >> 16) & 0xFF) + "." + (ip >> 24 & 0xFF);
	}

	/**
	 * On mobile, returns the first non-loopback IPv4 address found on any interface. On Wi-Fi it
	 * uses the WifiInfo address. Any other or absent connection, or no match, gives "".
	 */
	public static String getIPAddress(Context context) {
		NetworkInfo info = ((ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE))
				.getActiveNetworkInfo();
		if (info != null && info.isConnected()) {
			if (info.getType() == ConnectivityManager.TYPE_MOBILE) {// 当前使用2G/3G/4G网络
				try {
					for (Enumeration<NetworkInterface> en = NetworkInterface
							.getNetworkInterfaces(); en.hasMoreElements();) {
						NetworkInterface intf = en.nextElement();
						for (Enumeration<InetAddress> enumIpAddr = intf
								.getInetAddresses(); enumIpAddr
								.hasMoreElements();) {
							InetAddress inetAddress = enumIpAddr.nextElement();
							if (!inetAddress.isLoopbackAddress()
									&& inetAddress instanceof Inet4Address) {
								return inetAddress.getHostAddress();
							}
						}
					}
				} catch (SocketException e) {
					e.printStackTrace();
				}

			} else if (info.getType() == ConnectivityManager.TYPE_WIFI) {// 当前使用无线网络
				WifiManager wifiManager = (WifiManager) context
						.getSystemService(Context.WIFI_SERVICE);
				WifiInfo wifiInfo = wifiManager.getConnectionInfo();
				String ipAddress = intIP2StringIP(wifiInfo.getIpAddress());// 得到IPV4地址
				return ipAddress;
			}
		}
		return "";
	}

	/**
	 * Several radio codes share the plain "3G" label, and any code not listed keeps the default
	 * label.
	 */
	public static String getNetworkTypeName(int networkType) {
		String networkTypeName = "unkonw";
		switch (networkType) {
		case TelephonyManager.NETWORK_TYPE_GPRS:
			networkTypeName = "GPRS"; // 中国移动/联通 2.5G
			break;

		case TelephonyManager.NETWORK_TYPE_EDGE:
			networkTypeName = "EDGE"; // 中国移动/联通 2.75G
			break;

		case TelephonyManager.NETWORK_TYPE_CDMA:
			networkTypeName = "3G";
			break;

		case TelephonyManager.NETWORK_TYPE_1xRTT:
			networkTypeName = "2G"; // 中国电信
			break;

		case TelephonyManager.NETWORK_TYPE_LTE:
			networkTypeName = "4G LTE";
			break;

		case TelephonyManager.NETWORK_TYPE_HSDPA:
			networkTypeName = "3.5G HSDPA";
			break;
		case TelephonyManager.NETWORK_TYPE_HSPA:
			networkTypeName = "3G";
			break;
		case TelephonyManager.NETWORK_TYPE_HSUPA:
			networkTypeName = "3.5G HSUPA";
			break;

		case TelephonyManager.NETWORK_TYPE_UMTS:
			networkTypeName = "3G";
			break;
		case TelephonyManager.NETWORK_TYPE_EVDO_A:
		case TelephonyManager.NETWORK_TYPE_EVDO_0:
		case TelephonyManager.NETWORK_TYPE_EVDO_B:
			networkTypeName = "3G"; // 3G
			break;
		case TelephonyManager.NETWORK_TYPE_IDEN:
			networkTypeName = "2G";
			break;
		case TelephonyManager.NETWORK_TYPE_EHRPD:
			networkTypeName = "3G HRPD";
			break;
		case TelephonyManager.NETWORK_TYPE_HSPAP:
			networkTypeName = "3G";
			break;
		}
		return networkTypeName;
	}
}
