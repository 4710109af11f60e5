/*
 * Checks Util's dp conversions, status bar height and notch checks at xxhdpi, and that the
 * comprehensive query reports the notch height once insets carry a display cutout.
 */
package com.belverix.core;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Insets;
import android.graphics.Rect;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.WindowInsets;

import com.belverix.GameTest;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

@Config(qualifiers = "xxhdpi")
public class UtilTest extends GameTest {
    @Test
    public void sizesAndNotchChecks() {
        startGame();
        // At density 3, 10 dp is 30 px, and 31 px is 10.33 dp, which gives 10.
        assertEquals(30, Util.dip2px(activity, 10));
        assertEquals(10, Util.px2dip(activity, 31));
        int statusBar = Util.getStatusBarHeight(activity);
        // The status bar height equals the system dimen passed through Util.trans.
        assertEquals(Util.trans(activity, activity.getResources().getDimensionPixelOffset(
                activity.getResources().getIdentifier("status_bar_height", "dimen", "android"))), statusBar);

        // Without the notch feature the value is 5. OPPO with its heteromorphism feature gives 45,
        // and another maker with the same feature still gives 5.
        assertEquals(5, Util.SetAndroid8Compre(activity));
        ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", "OPPO");
        assertEquals(5, Util.SetAndroid8Compre(activity));
        shadowOf(activity.getPackageManager()).setSystemFeature("com.oppo.feature.screen.heteromorphism", true);
        assertEquals(45, Util.SetAndroid8Compre(activity));
        ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", "Xiaomi");
        assertEquals(5, Util.SetAndroid8Compre(activity));
    }

    @Test
    public void checkFullReportsTheNotchHeightOnInsets() {
        startGame();
        // Insets without a cutout make comprehensive answer 0. An 80 px top cutout makes it answer
        // the status bar height, not 80.
        activity.getWindow().getDecorView().dispatchApplyWindowInsets(new WindowInsets.Builder().build());
        assertEquals("0", ChannelManager.DispathMessagWithReturn("comprehensive", null));
        DisplayCutout cutout = new DisplayCutout(Insets.of(0, 80, 0, 0), null, new Rect(0, 0, 100, 80), null, null);
        activity.getWindow().getDecorView().dispatchApplyWindowInsets(
                new WindowInsets.Builder().setDisplayCutout(cutout).build());
        assertEquals(String.valueOf(Util.getStatusBarHeight(activity)),
                ChannelManager.DispathMessagWithReturn("comprehensive", null));
    }
}
