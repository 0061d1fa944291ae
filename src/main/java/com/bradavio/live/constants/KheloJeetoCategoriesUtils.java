/*
 * Quiz category display names kept as constants, so every caller uses the same spelling, capitals
 * and spacing.
 */
package com.bradavio.live.constants;

public class KheloJeetoCategoriesUtils {
    public static final String general_knowledge = "General Knowledge";
    public final static String pakistan_studies = "Pakistan Studies";
    public static final String geography_tourism = "Geography and Tourism";
    public static final String science_technology = "Science and Technology";
    public static final String literature = "Literature";
    public static final String religious = "Religious";
    public static final String sports = "Sports";
    public static final String advance_challenge = "Advance Challenge";
    /**
     * This value contains commas, so splitting a comma-separated list would break it into three
     * parts.
     */
    public static final String films_music_dramas = "Films, Music, Dramas";
    public static final String random = "Random";
}
