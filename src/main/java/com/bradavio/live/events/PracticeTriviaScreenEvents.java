/*
 * Holds the event name used when the practice trivia screen opens.
 */
package com.bradavio.live.events;

public class PracticeTriviaScreenEvents {
    public static final String screen_open="practice_trivia_screen_open";
}
