/*
 * Holds three string constants for a player's online, offline or away status.
 */
package com.bradavio.live;

public class OnlinePlayerStatus {
    public static final String ONLINE = "Online";
    public static final String OFFLINE = "Offline";
    public static final String AWAY = "Away";
}
