/*
 * Holds the event name used when the live game screen opens.
 */
package com.bradavio.live.events;

public class LiveGameScreenEvents {
    public static final String screen_open="live_game_screen_open";
}
