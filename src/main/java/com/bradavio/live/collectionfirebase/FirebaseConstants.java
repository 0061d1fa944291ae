/*
 * Gathers string keys for use elsewhere; each constant's value is spelled exactly like its field
 * name.
 */
package com.bradavio.live.collectionfirebase;

public class FirebaseConstants {
    public final static String settings = "settings";
    public final static String Announcement = "Announcement";
    public final static String TheGame = "TheGame";
    public final static String ShowTiming = "ShowTiming";
    public final static String NewSignUp =  "NewSignUp";
}
