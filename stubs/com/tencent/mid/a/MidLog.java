/* Stand-in for Tencent's device-id (mid) library's internal logger, written from this project's calls; not the real library. */
package com.tencent.mid.a;

import android.util.Log;

/**
 * Log sink returned by g.b() and h.a(h): b writes a debug line, f a warning, h an info line.
 */
public final class MidLog {

    private final String tag;

    MidLog(String tag) {
        this.tag = tag;
    }

    public void b(String msg) {
        Log.d(tag, msg);
    }

    public void f(String msg) {
        Log.w(tag, msg);
    }

    public void h(String msg) {
        Log.i(tag, msg);
    }
}
