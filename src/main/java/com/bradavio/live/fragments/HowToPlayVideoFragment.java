package com.bradavio.live.fragments;

import android.content.Context;

import androidx.fragment.app.Fragment;

/**
 * The how-to-play video, opened from the dashboard and the menu. Its content comes with its own
 * issue.
 */
public class HowToPlayVideoFragment extends Fragment {

    private Context mContext;

    public HowToPlayVideoFragment() {
    }

    public HowToPlayVideoFragment(Context context) {
        mContext = context;
    }
}
