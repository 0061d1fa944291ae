package com.bradavio.live.fragments;

import android.content.Context;

import androidx.fragment.app.Fragment;

/**
 * The power-ups sub-menu of the menu, opened with the argument "allowed_purchases". Its content
 * comes with its own issue.
 */
public class PowerupsSubMenu extends Fragment {

    private Context mContext;

    public PowerupsSubMenu() {
    }

    public PowerupsSubMenu(Context context) {
        mContext = context;
    }
}
