package com.bradavio.live.fragments;

import androidx.fragment.app.Fragment;

/**
 * The tutorial page at the given address, opened from the menu. Its content comes with its own
 * issue.
 */
public class TutorialFragment extends Fragment {

    private String url;

    public TutorialFragment() {
    }

    public TutorialFragment(String url) {
        this.url = url;
    }
}
