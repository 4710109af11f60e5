/* Stand-in for Baidu's game SDK (channel sign-in and billing), written from this project's calls; not the real SDK. */
package com.baidu.gamesdk;

/**
 * Called when the player confirms leaving the game in the exit dialog.
 */
public interface OnGameExitListener {

    void onGameExit();
}
