/* Stand-in for Tencent's device-id (mid) library, written from this project's calls; not the real library. */
package com.tencent.mid.a;

/**
 * Owner of the h$1 and h$2 callbacks in src/main, which log through h.a(owner). Holds no
 * inner or anonymous class.
 */
public class h {

    private final MidLog log;

    public h() {
        this.log = new MidLog("MID");
    }

    public static MidLog a(h owner) {
        return owner.log;
    }
}
