package com.bradavio.live.fragments;

import androidx.fragment.app.Fragment;

/**
 * The coupon codes, a sub-screen of the menu. Its content comes with its own issue.
 */
public class CouponCodeFragment extends Fragment {
}
