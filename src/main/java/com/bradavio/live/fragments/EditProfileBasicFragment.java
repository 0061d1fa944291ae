package com.bradavio.live.fragments;

import androidx.fragment.app.Fragment;

/**
 * The profile screen, opened from the dashboard's avatar with the argument "fb_message". Its
 * content comes with its own issue.
 */
public class EditProfileBasicFragment extends Fragment {
}
