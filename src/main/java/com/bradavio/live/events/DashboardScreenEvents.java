/*
 * Holds the event name used when the dashboard screen opens.
 */
package com.bradavio.live.events;

public class DashboardScreenEvents {
    public static final String screen_open="dashboard_screen_open";
}
