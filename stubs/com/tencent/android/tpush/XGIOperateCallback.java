/* Stand-in for Tencent's push SDK (XG push), written from this project's calls; not the real SDK. */
package com.tencent.android.tpush;

/**
 * Answer of a push registration.
 */
public interface XGIOperateCallback {

    void onSuccess(Object data, int flag);

    void onFail(Object data, int errCode, String msg);
}
