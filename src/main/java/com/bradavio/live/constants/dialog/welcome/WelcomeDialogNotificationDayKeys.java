/*
 * Key names for one notification day entry: id, title and description.
 */
package com.bradavio.live.constants.dialog.welcome;

public class WelcomeDialogNotificationDayKeys {
    public static final String id = "id";
    public static final String title = "title";
    public static final String description = "description";
}
