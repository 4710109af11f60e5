/*
 * Gives each lifecycle step an empty body. XhhdFuseSDK forwards the host activity's calls to the
 * single adapter set through setActivityCallback, so a subclass overrides only the steps it needs.
 */
package com.talvirio.gamesdk;

import android.content.Intent;

/**
 * The activity's lifecycle as XhhdFuseSDK hands it on; a channel overrides the steps it needs.
 */
public class ActivityCallbackAdapter {
    public void onCreate() {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onRestart() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void onBackPressed() {
    }

    public void onNewIntent(Intent intent) {
    }

    /**
     * The codes and intent arrive unchanged from XhhdFuseSDK.onActivityResult.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }
}
