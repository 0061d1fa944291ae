/*
 * Holds login screen event names for opening the screen, entering the phone or password, tapping
 * forgot password, and a successful login.
 */
package com.bradavio.live.events;

public class LoginScreenEvents {
    public static final String screen_open="login_screen_open";
    public static final String phone_enter="login_phone_entered";
    public static final String password_enter="login_password_entered";
    public static final String forgot_password="login_forgot_password";
    public static final String login_successfull="login_successfull";
}
