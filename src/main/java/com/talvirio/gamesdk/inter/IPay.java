/*
 * A pay plugin answers isSupportMethod before XianyuPay passes it an order.
 */
package com.talvirio.gamesdk.inter;

import com.talvirio.gamesdk.bean.XHHDPayParams;

/**
 * A channel's pay plugin.
 */
public interface IPay {
    boolean isSupportMethod(String method);

    void pay(XHHDPayParams params);
}
