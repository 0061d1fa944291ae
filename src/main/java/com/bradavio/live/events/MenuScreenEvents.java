/*
 * Holds event names for opening the menu screen and for a successful logout.
 */
package com.bradavio.live.events;

public class MenuScreenEvents {
    public static final String screen_open="menu_screen_open";
    public static final String logout="logout_successfull";

}
