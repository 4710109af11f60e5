/*
 * Receives the outcome of a payment: the paid parameters on success, a message on failure, or the
 * exception that was caught.
 */
package com.talvirio.gamesdk.verify.interfaces;

import com.talvirio.gamesdk.bean.XHHDPayParams;

/**
 * The game's listener for pay outcomes.
 */
public interface IPayStateByGone {
    void getPayResultBySuc(XHHDPayParams params);

    void getPayResultByFailed(Object msg);

    void getPayResultByErrCatch(Exception e);
}
