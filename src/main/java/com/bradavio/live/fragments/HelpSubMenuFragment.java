package com.bradavio.live.fragments;

import android.content.Context;

import androidx.fragment.app.Fragment;

/**
 * The help sub-menu of the menu. Its content comes with its own issue.
 */
public class HelpSubMenuFragment extends Fragment {

    private Context mContext;

    public HelpSubMenuFragment() {
    }

    public HelpSubMenuFragment(Context context) {
        mContext = context;
    }
}
