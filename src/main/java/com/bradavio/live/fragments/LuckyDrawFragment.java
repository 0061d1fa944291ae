package com.bradavio.live.fragments;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;

/**
 * The lucky draw leaderboard tab. The parent leaderboard hands it the footer views and the other
 * tabs' buttons, which it disabled before the switch; this tab enables them again once shown. Its
 * list comes with its own issue.
 */
public class LuckyDrawFragment extends Fragment {
    private TextView tvAmountLeaderboard;
    private TextView tvRankingNumberLeaderboard;
    private AppCompatButton btnAllTimeLeaderboard;
    private AppCompatButton btnThisWeekLeaderboard;
    private AppCompatButton btnLastGameLeaderboard;
    private RelativeLayout rlCurrentUser;
    private View divider;
    private TextView tvCurrentUserPlaceHolder;

    @Override
    public void onResume() {
        super.onResume();
        if (btnAllTimeLeaderboard != null) btnAllTimeLeaderboard.setEnabled(true);
        if (btnThisWeekLeaderboard != null) btnThisWeekLeaderboard.setEnabled(true);
        if (btnLastGameLeaderboard != null) btnLastGameLeaderboard.setEnabled(true);
    }

    public void setTvAmountLeaderboard(TextView tvAmountLeaderboard) {
        this.tvAmountLeaderboard = tvAmountLeaderboard;
    }

    public void setTvRankingNumberLeaderboard(TextView tvRankingNumberLeaderboard) {
        this.tvRankingNumberLeaderboard = tvRankingNumberLeaderboard;
    }

    public void setBtnAllTimeLeaderboard(AppCompatButton btnAllTimeLeaderboard) {
        this.btnAllTimeLeaderboard = btnAllTimeLeaderboard;
    }

    public void setBtnThisWeekLeaderboard(AppCompatButton btnThisWeekLeaderboard) {
        this.btnThisWeekLeaderboard = btnThisWeekLeaderboard;
    }

    public void setBtnLastGameLeaderboard(AppCompatButton btnLastGameLeaderboard) {
        this.btnLastGameLeaderboard = btnLastGameLeaderboard;
    }

    public void setRlCurrentUser(RelativeLayout rlCurrentUser) {
        this.rlCurrentUser = rlCurrentUser;
    }

    public void setDivider(View divider) {
        this.divider = divider;
    }

    public void setTvCurrentUserPlaceHolder(TextView tvCurrentUserPlaceHolder) {
        this.tvCurrentUserPlaceHolder = tvCurrentUserPlaceHolder;
    }
}
