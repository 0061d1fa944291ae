package com.bradavio.live;

import com.bradavio.live.utilities.Constants;

/**
 * The preference file that power-up counts are read from: the app's one store.
 */
public class UserPreferences {
    public static final String PREFS_NAME = Constants.QuizGameConfig;
}
