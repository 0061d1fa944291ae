/*
 * Holds twelve readable screen names as String constants. Unlike the event-name classes in this
 * package, whose values are lowercase words joined by underscores, these use capitals and spaces,
 * as in "Signup OTP".
 */
package com.bradavio.live.events;

public class EventScreenType {
    public static final String userRegistration = "Registration";
    public static final String login = "Login";
    public static final String dashboard = "Dashboard";
    public static final String signup = "Signup";
    public static final String signupOTP = "Signup OTP";
    public static final String updatePassword = "Update Password";
    public static final String practiceTrivia = "Practice Trivia";
    public static final String liveGame = "Live Game";
    public static final String leaderboard = "Leaderboard";
    public static final String shop = "Shop";
    public static final String menu = "Menu";
    public static final String profile = "Profile";


}
