/* Stand-in for Baidu's game SDK (channel sign-in and billing), written from this project's calls; not the real SDK. */
package com.baidu.gamesdk;

/**
 * Answer of an SDK call: a result code (0 means success), a text, and optional extra data.
 */
public interface IResponse<T> {

    void onResponse(int resultCode, String resultDesc, T extraData);
}
