package com.bradavio.live.fragments;

import androidx.fragment.app.Fragment;

/**
 * The send-a-question form, opened from the contact sub-menu. Its content comes with its own issue.
 */
public class SendBradavioFragment extends Fragment {
}
