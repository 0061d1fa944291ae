package com.bradavio.live.fragments;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bradavio.live.R;

/**
 * The menu's sub-menus open their screens the way the menu opens them: over
 * container_dashboard_new with the slide and fade animations, under a back-stack name that is
 * popped first so that repeated taps keep one copy. A screen given by class name is made by the
 * activity's fragment factory; a name that does not resolve opens nothing.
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
        if (screen == null) return;
        try {
            FragmentManager fragmentManager = host.getActivity().getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.setCustomAnimations(R.anim.slide_in_fragment, R.anim.fade_out_fragment, R.anim.fade_in_fragment, R.anim.slide_out_fragment);
            fragmentManager.popBackStack(backStackName, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            fragmentTransaction.addToBackStack(backStackName);
            fragmentTransaction.add(R.id.container_dashboard_new, screen);
            fragmentTransaction.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static void replace(Fragment host, Fragment screen, String backStackName) {
        if (screen == null) return;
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

    /** The screen of the given class, with the given arguments, or null when it cannot be made. */
    static Fragment named(Fragment host, String className, Bundle arguments) {
        try {
            FragmentManager fragmentManager = host.getActivity().getSupportFragmentManager();
            Fragment screen = fragmentManager.getFragmentFactory()
                    .instantiate(host.requireContext().getClassLoader(), className);
            screen.setArguments(arguments);
            return screen;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
