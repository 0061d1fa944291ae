package com.bradavio.live.fragments;

import androidx.fragment.app.Fragment;

/**
 * The power-up shop, opened with the argument "allowed_purchases" (ArrayList of String). Its
 * content comes with its own issue.
 */
public class PowerUpFragment extends Fragment {

    private boolean fromGame;

    public PowerUpFragment() {
    }

    public PowerUpFragment(boolean fromGame) {
        this.fromGame = fromGame;
    }
}
