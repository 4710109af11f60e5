/*
 * Lays out a SplashView at the given size and reads the splash bitmap from the background's second
 * layer, checking how each mode scales the 96 x 64 image.
 */
package com.belverix.core;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.LayerDrawable;

import com.belverix.GameTest;

import org.junit.Test;

/**
 * The unity_splash placeholder is 96 x 64 px.
 */
public class SplashViewTest extends GameTest {
    private String size(int mode, int width, int height) {
        SplashView view = new SplashView(activity, mode);
        view.layout(0, 0, width, height);
        Bitmap bitmap = ((BitmapDrawable) ((LayerDrawable) view.getBackground()).getDrawable(1)).getBitmap();
        return bitmap.getWidth() + "x" + bitmap.getHeight();
    }

    @Test
    public void modesScaleTheSplashAsTheirCommentsSay() {
        startGame();
        // Mode 1 keeps the natural size when it fits and shrinks to fit otherwise: width 48 gives
        // 48x32 and height 40 gives 60x40. Mode 2 fits the view keeping the ratio, mode 3 covers
        // it (300x400 scales by 6.25 to 600x400), and mode 4 keeps 96x64.
        assertEquals("96x64", size(1, 300, 400));
        assertEquals("48x32", size(1, 48, 400));
        assertEquals("60x40", size(1, 300, 40));
        assertEquals("300x200", size(2, 300, 400));
        assertEquals("150x100", size(2, 400, 100));
        assertEquals("600x400", size(3, 300, 400));
        assertEquals("96x64", size(4, 300, 400));
    }
}
