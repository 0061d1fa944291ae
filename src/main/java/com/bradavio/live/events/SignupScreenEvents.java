/*
 * Holds the single event name for a successful signup.
 */
package com.bradavio.live.events;

public class SignupScreenEvents {
    public static final String signup_successfull="signup_successfull";
}
