/*
 * Shows the app package's "unity_splash" drawable as the view's background, scaled according to
 * mode. The constructor only looks up the resource id, and a missing resource (id 0) turns the
 * view into an empty one. Each onLayout decodes the source bitmap once, computes a target size for
 * the current mode and view size, and rebuilds the scaled bitmap only when that size changes.
 * releaseBitmaps frees both bitmaps, and a later layout decodes the source again.
 */
package com.belverix.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.Gravity;
import android.view.View;

public final class SplashView extends View {
    final int mode;
    final int resourceId;
    Bitmap scaledImg;
    Bitmap splashImg;

    public SplashView(Context ctx, int mode) {
        super(ctx);
        this.mode = mode;
        this.resourceId = getResources().getIdentifier("unity_splash", "drawable", getContext().getPackageName());
        // getIdentifier returns 0 when no such drawable exists, and onLayout checks the same
        // value, so nothing is ever decoded in that case.
        if (this.resourceId == 0) {
            return;
        }
        forceLayout();
    }

    /**
     * Nulls the fields after recycling so that onLayout sees null and decodes or scales afresh
     * instead of using a recycled bitmap.
     */
    public final void releaseBitmaps() {
        if (this.splashImg != null) {
            this.splashImg.recycle();
            this.splashImg = null;
        }
        if (this.scaledImg != null) {
            this.scaledImg.recycle();
            this.scaledImg = null;
        }
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        int sWidth;
        int sHeight;
        if (this.resourceId == 0) {
            return;
        }
        if (this.splashImg == null) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inScaled = false;
            this.splashImg = BitmapFactory.decodeResource(getResources(), this.resourceId, options);
        }
        int width = this.splashImg.getWidth();
        int height = this.splashImg.getHeight();
        int cWidth = getWidth();
        int cHeight = getHeight();
        // Returns before any scaling while the view has no size, which also avoids dividing by a
        // zero cHeight; the decoded source is kept for the next pass.
        if (cWidth == 0 || cHeight == 0) {
            return;
        }
        float imgAspectRatio = (float) width / height;
        float cAspectRatio = (float) cWidth / cHeight;
        // True when the view is relatively narrower than the image. Example: a 1000x500 image
        // (ratio 2) in an 800x800 view (ratio 1) gives true.
        boolean isViewW = cAspectRatio <= imgAspectRatio;
        switch (this.mode) {
            // Shrinks to fit without ever enlarging. With a 1000x500 image in an 800x300 view, the
            // width step gives 800x400 and the height check then gives 600x300.
            case 1:
                if (cWidth < width) {
                    sHeight = (int) (cWidth / imgAspectRatio);
                    sWidth = cWidth;
                } else {
                    sWidth = width;
                    sHeight = height;
                }
                if (cHeight < sHeight) {
                    sWidth = (int) (cHeight * imgAspectRatio);
                    sHeight = cHeight;
                    break;
                }
                break;
            case 2:
            case 3:
                // Mode 2 matches the tighter side so the whole image fits, and mode 3 matches the
                // other side so it covers the view. With the 1000x500 image in an 800x800 view,
                // mode 2 gives 800x400 and mode 3 gives 1600x800.
                if (isViewW ^ (this.mode == 3)) {
                    sWidth = cWidth;
                    sHeight = (int) (cWidth / imgAspectRatio);
                    break;
                } else {
                    sWidth = (int) (cHeight * imgAspectRatio);
                    sHeight = cHeight;
                    break;
                }
            case 4:
            default:
                sWidth = width;
                sHeight = height;
                break;
        }
        // Reuses the existing scaled bitmap when its size is unchanged; otherwise the old one is
        // recycled before it is replaced.
        if (this.scaledImg != null) {
            if (this.scaledImg.getWidth() == sWidth && this.scaledImg.getHeight() == sHeight) {
                return;
            }
            this.scaledImg.recycle();
            this.scaledImg = null;
        }
        this.scaledImg = Bitmap.createScaledBitmap(this.splashImg, sWidth, sHeight, true);
        // Multiplies the bitmap's density by the display scale factor, so a density of 160 on a
        // 2.0 display becomes 320.
        this.scaledImg.setDensity((int) (this.scaledImg.getDensity() * getResources().getDisplayMetrics().density));
        ColorDrawable background = new ColorDrawable();
        BitmapDrawable foreground = new BitmapDrawable(getResources(), this.scaledImg);
        // Centred, so any overflow in mode 3 is cut evenly on both sides.
        foreground.setGravity(Gravity.CENTER);
        setBackground(new LayerDrawable(new Drawable[]{background, foreground}));
    }
}
