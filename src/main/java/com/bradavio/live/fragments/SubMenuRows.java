/*
 * Shared helpers for the sub-menu fragments. onClick wires a row only when the layout contains it.
 * add and replace put a screen into container_dashboard_new under a named back-stack entry, first
 * popping any entry with that name inclusively so that a repeated tap does not stack a second
 * copy. add keeps the current fragment underneath and animates; replace swaps it out without
 * animations.
 */
package com.bradavio.live.fragments;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bradavio.live.R;

/**
 * The menu's sub-menus open their screens the way the menu opens them: over
 * container_dashboard_new with the slide and fade animations, under a back-stack name that is
 * popped first so that repeated taps keep one copy.
 */
final class SubMenuRows {

    private SubMenuRows() {
    }

    static void onClick(View row, View.OnClickListener listener) {
        if (row != null) {
            row.setOnClickListener(listener);
        }
    }

    static void add(Fragment host, Fragment screen, String backStackName) {
        try {
            // If the host is no longer attached, getActivity returns null; the resulting exception
            // is caught and logged, and nothing opens.
            FragmentManager fragmentManager = host.getActivity().getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.setCustomAnimations(R.anim.slide_in_fragment, R.anim.fade_out_fragment, R.anim.fade_in_fragment, R.anim.slide_out_fragment);
            // The pop and the new transaction are queued and run in order, so the old entry is
            // gone before the new one is added.
            fragmentManager.popBackStack(backStackName, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            fragmentTransaction.addToBackStack(backStackName);
            fragmentTransaction.add(R.id.container_dashboard_new, screen);
            // commitAllowingStateLoss still lets a tap go through after the activity has saved its
            // state, but the change is then missing from that saved state.
            fragmentTransaction.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static void replace(Fragment host, Fragment screen, String backStackName) {
        try {
            FragmentManager fragmentManager = host.getActivity().getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentManager.popBackStack(backStackName, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            fragmentTransaction.addToBackStack(backStackName);
            fragmentTransaction.replace(R.id.container_dashboard_new, screen);
            fragmentTransaction.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
