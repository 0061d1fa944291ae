/*
 * Holds the event name used when the profile screen opens.
 */
package com.bradavio.live.events;

public class ProfileScreenEvents {
    public static final String screen_open="profile_screen_open";
}
