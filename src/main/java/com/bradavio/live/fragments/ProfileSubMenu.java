package com.bradavio.live.fragments;

import android.content.Context;

import androidx.fragment.app.Fragment;

/**
 * The profile sub-menu of the menu. Its content comes with its own issue.
 */
public class ProfileSubMenu extends Fragment {

    private Context mContext;

    public ProfileSubMenu() {
    }

    public ProfileSubMenu(Context context) {
        mContext = context;
    }
}
