/*
 * Callback pair for the init request: success gets the stored reply, failure a message.
 */
package com.talvirio.gamesdk.inter;

import com.talvirio.gamesdk.bean.InitalizeBean;

/**
 * Told when the SDK server's init reply has been stored, or why none was.
 */
public interface IInitalizeInter {
    void onSuccess(InitalizeBean bean);

    void onFailed(String msg);
}
