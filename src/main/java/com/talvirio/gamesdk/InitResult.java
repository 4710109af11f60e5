package com.talvirio.gamesdk;

/**
 * An init result, as the SDK listener's onInitResult receives it.
 */
public class InitResult {
}
