package com.talvirio.gamesdk;

/**
 * A pay result, as the SDK listener's onPayResult receives it.
 */
public class XHHDPayResult {
}
