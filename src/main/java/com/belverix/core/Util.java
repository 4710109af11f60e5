/*
 * Supplies pixel/dp conversions and notch-height detection, and checkFull reports the notch value
 * through ChannelManager.SetComprehensive. Below Android P, SetAndroid8Compre tests the ROM with
 * RomUtils and then probes vendor-specific notch APIs in a fixed order: Huawei, Xiaomi, Oppo,
 * Vivo. On P and later, checkFull instead sets the window's cutout mode and reports from an insets
 * listener on the decor view. Vendor probes go through reflection, and any failure is caught and
 * turned into false or {0, 0}.
 */
package com.belverix.core;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.Log;
import android.view.DisplayCutout;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;

import java.lang.reflect.Method;
import java.util.List;

public class Util {
    public static final int VIVO_FILLET = 8;
    public static final int VIVO_NOTCH = 32;

    /**
     * Halves the value, adds 5 and truncates, ignoring context. For example, 80 gives 45 and 0
     * gives 5.
     */
    public static int trans(Context context, float px) {
        return (int) ((px / 2.0f) + 5.0f);
    }

    /**
     * Adds 0.5 before truncating to round. At density 2.75, 10 dp gives 27.5, then 28.
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) ((scale * dpValue) + 0.5f);
    }

    /**
     * The inverse of dip2px: 100 px at density 2.75 gives about 36.36, which rounds to 36.
     */
    public static int px2dip(Context context, float pxValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) ((pxValue / scale) + 0.5f);
    }

    /**
     * Returns a plain 0 when the dimen is missing, without passing it through trans; otherwise,
     * for example, 96 px becomes 53.
     */
    public static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId <= 0) {
            return 0;
        }
        int offset = context.getResources().getDimensionPixelOffset(resourceId);
        return trans(context, offset);
    }

    /**
     * Keeps {0, 0} when the class or method is absent or the call throws; SetAndroid8Compre reads
     * index 1 of the result.
     */
    public static int[] getNotchSize(Context context) {
        int[] result = {0, 0};
        try {
            ClassLoader classLoader = context.getClassLoader();
            Class HwNotchSizeUtil = classLoader.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("getNotchSize", new Class[0]);
            result = (int[]) get.invoke(HwNotchSizeUtil, new Object[0]);
        } catch (ClassNotFoundException e) {
            Log.e("test", "getNotchSize ClassNotFoundException");
        } catch (NoSuchMethodException e) {
            Log.e("test", "getNotchSize NoSuchMethodException");
        } catch (Exception e) {
            Log.e("test", "getNotchSize Exception");
        } catch (Throwable th) {
        }
        return result;
    }

    public static int getNotHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("notch_height", "dimen", "android");
        if (resourceId > 0) {
            return context.getResources().getDimensionPixelSize(resourceId);
        }
        return 0;
    }

    /**
     * Reads the system property through reflection with a default of 0, and only the value 1
     * counts as a notch.
     */
    public static boolean hasNotchXiaomi(Context context) {
        try {
            ClassLoader classLoader = context.getClassLoader();
            Class SystemProperties = classLoader.loadClass("android.os.SystemProperties");
            Class[] paramTypes = {String.class, Integer.TYPE};
            Method getInt = SystemProperties.getMethod("getInt", paramTypes);
            Object[] params = {"ro.miui.notch", 0};
            int result = ((Integer) getInt.invoke(SystemProperties, params)).intValue();
            return result == 1;
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable th) {
        }
        return false;
    }

    public static boolean hasNotchHuawei(Context context) {
        try {
            ClassLoader classLoader = context.getClassLoader();
            Class HwNotchSizeUtil = classLoader.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("hasNotchInScreen", new Class[0]);
            return ((Boolean) get.invoke(HwNotchSizeUtil, new Object[0])).booleanValue();
        } catch (ClassNotFoundException e) {
            Log.e("test", "hasNotchInScreen ClassNotFoundException");
        } catch (NoSuchMethodException e) {
            Log.e("test", "hasNotchInScreen NoSuchMethodException");
        } catch (Exception e) {
            Log.e("test", "hasNotchInScreen Exception");
        } catch (Throwable th) {
        }
        return false;
    }

    /**
     * Passes VIVO_NOTCH as the feature code; any reflection failure yields false.
     */
    public static boolean hasNotchVivo(Context context) {
        try {
            ClassLoader cl = context.getClassLoader();
            Class ftFeature = cl.loadClass("android.util.FtFeature");
            Class[] params = {Integer.TYPE};
            Method method = ftFeature.getMethod("isFeatureSupport", params);
            Object[] arguments = {VIVO_NOTCH};
            return ((Boolean) method.invoke(ftFeature, arguments)).booleanValue();
        } catch (ClassNotFoundException e) {
            Log.e("Notch", "hasNotchAtVivo ClassNotFoundException");
        } catch (NoSuchMethodException e) {
            Log.e("Notch", "hasNotchAtVivo NoSuchMethodException");
        } catch (Exception e) {
            Log.e("Notch", "hasNotchAtVivo Exception");
        } catch (Throwable th) {
        }
        return false;
    }

    public static boolean hasNotchOppo(Context context) {
        return context.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
    }

    /**
     * The first matching branch wins, and each vendor probe runs only when RomUtils reports that
     * ROM. Every result passes through trans: no match gives 5, Oppo's 80 gives 45, and Vivo's 27
     * gives 18.
     */
    public static int SetAndroid8Compre(Context context) {
        int compre = 0;
        if (RomUtils.isHuawei() && hasNotchHuawei(context)) {
            compre = getNotchSize(context)[1];
        } else if (RomUtils.isXiaomi() && hasNotchXiaomi(context)) {
            compre = getNotHeight(context);
        } else if (RomUtils.isOppo() && hasNotchOppo(context)) {
            compre = 80;
        } else if (RomUtils.isVivo() && hasNotchVivo(context)) {
            compre = 27;
        }
        return trans(context, compre);
    }

    /**
     * Below Android P, the value is computed and reported once, immediately. From P on, it is
     * reported each time insets are dispatched to the decor view, and that reporting replaces any
     * apply-insets listener already set there.
     */
    public static void checkFull(Window window, final Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            ChannelManager.SetComprehensive(SetAndroid8Compre(context));
            return;
        }
        try {
            WindowManager.LayoutParams params = window.getAttributes();
            // Lets content extend into the cutout.
            params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            window.setAttributes(params);
        } catch (Exception e) {
            Log.e("activity", "not support layoutInDisplayCutoutMode!");
        }
        View view = window.getDecorView();
        view.setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
            @Override
            public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
                // Reports 0 when there is no cutout or it has no bounding rects; otherwise it
                // reports the trans-adjusted status bar height rather than the cutout's own size.
                DisplayCutout cutout = insets.getDisplayCutout();
                int compre = 0;
                if (cutout == null) {
                    Log.d("[android]", "cutout==null, is not notch screen");
                } else {
                    List<Rect> rects = cutout.getBoundingRects();
                    if (rects == null || rects.size() == 0) {
                        Log.d("[android]", "rects==null || rects.size()==0, is not notch screen");
                    } else {
                        Log.d("[android]", "rect size:" + rects.size());
                        Log.e("[android]", "cutout.getSafeInsetLeft():" + cutout.getSafeInsetLeft());
                        compre = Util.getStatusBarHeight(context);
                        Log.d("[android]", "getStatusBarHeight  " + compre);
                    }
                }
                ChannelManager.SetComprehensive(compre);
                return insets;
            }
        });
    }
}
