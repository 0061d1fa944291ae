package com.bradavio.live.fragments;

import android.content.Context;

import androidx.fragment.app.Fragment;

/**
 * The finance sub-menu of the menu. Its content comes with its own issue.
 */
public class FinanceSubMenu extends Fragment {

    private Context mContext;

    public FinanceSubMenu() {
    }

    public FinanceSubMenu(Context context) {
        mContext = context;
    }
}
