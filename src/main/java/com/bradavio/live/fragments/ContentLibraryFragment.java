package com.bradavio.live.fragments;

import androidx.fragment.app.Fragment;

/**
 * The content library, a sub-screen of the menu. Its content comes with its own issue.
 */
public class ContentLibraryFragment extends Fragment {
}
