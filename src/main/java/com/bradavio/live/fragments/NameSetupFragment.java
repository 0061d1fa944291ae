package com.bradavio.live.fragments;

import androidx.fragment.app.Fragment;

/**
 * The profile step of sign-in: user name, password and photo.
 */
public class NameSetupFragment extends Fragment {
}
