package com.bradavio.live.fragments;

import android.content.Context;

import androidx.fragment.app.Fragment;

/**
 * The games sub-menu of the menu. Its content comes with its own issue.
 */
public class GamesSubMenu extends Fragment {

    private Context mContext;

    public GamesSubMenu() {
    }

    public GamesSubMenu(Context context) {
        mContext = context;
    }
}
