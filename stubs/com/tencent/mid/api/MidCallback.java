/* Stand-in for Tencent's device-id (mid) library, written from this project's calls; not the real library. */
package com.tencent.mid.api;

/**
 * Answer of a device-id request.
 */
public interface MidCallback {

    void onSuccess(Object data);

    void onFail(int errCode, String msg);
}
