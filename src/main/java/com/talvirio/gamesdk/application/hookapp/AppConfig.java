package com.talvirio.gamesdk.application.hookapp;

/**
 * Handed to a channel's application adapter; this channel adds no applications of its own.
 */
public class AppConfig {
}
