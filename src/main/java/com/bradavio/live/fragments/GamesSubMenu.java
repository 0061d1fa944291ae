/*
 * Inflates the games sub-menu and wires three rows through SubMenuRows. The daily-challenge row
 * starts DailyChallengeActivity through openDailyChallenge. The web-games row hands a new
 * WebGamesFragment to SubMenuRows.add under the tag WEB_GAMES, and the back row defers to the
 * activity's back handling.
 */
package com.bradavio.live.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bradavio.live.DailyChallengeActivity;
import com.bradavio.live.MyApplication;
import com.bradavio.live.R;
import com.bradavio.live.cleanarchitecture.presentation.webgames.WebGamesFragment;

/**
 * The games sub-menu of the menu: the daily challenge (Khelo aur Jeeto, with the game's reward
 * and deduction, any category) and the web games, each opened as the dashboard opens it.
 */
public class GamesSubMenu extends Fragment {

    private Context mContext;

    /**
     * The fragment manager uses this no-argument constructor when it recreates the fragment.
     */
    public GamesSubMenu() {
    }

    public GamesSubMenu(Context context) {
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_games_sub_menu, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SubMenuRows.onClick(view.findViewById(R.id.ll_daily_challenge_submenu), v -> openDailyChallenge());
        SubMenuRows.onClick(view.findViewById(R.id.ll_web_games_submenu),
                v -> SubMenuRows.add(this, new WebGamesFragment(), "WEB_GAMES"));
        SubMenuRows.onClick(view.findViewById(R.id.rl_back_games), v -> getActivity().onBackPressed());
    }

    private void openDailyChallenge() {
        Intent intent = new Intent(getActivity(), DailyChallengeActivity.class);
        // Reward and deduction are read from MyApplication's static fields at tap time, so the
        // activity gets whatever values those fields hold at that moment.
        intent.putExtra("add_reward", MyApplication.dailychallenge_addition);
        intent.putExtra("deduct_reward", MyApplication.dailychallenge_deduction);
        // The category extra is always present, as an empty string, so the receiving activity
        // never finds it missing.
        intent.putExtra("category", "");
        startActivity(intent);
    }
}
