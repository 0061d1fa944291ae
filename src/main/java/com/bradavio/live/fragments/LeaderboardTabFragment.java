package com.bradavio.live.fragments;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;

/**
 * A tab of the leaderboard. The parent leaderboard hands it the footer views and the other tabs'
 * buttons, which it disabled before the switch; the tab enables them again once shown. The tabs'
 * lists come with their own issue.
 */
public abstract class LeaderboardTabFragment extends Fragment {
    private TextView tvAmountLeaderboard;
    private TextView tvRankingNumberLeaderboard;
    private AppCompatButton btnAllTimeLeaderboard;
    private AppCompatButton btnThisWeekLeaderboard;
    private AppCompatButton btnLastGameLeaderboard;
    private AppCompatButton btnLuckyDrawLeaderboard;
    private RelativeLayout rlCurrentUser;
    private View divider;
    private TextView tvCurrentUserPlaceHolder;

    @Override
    public void onResume() {
        super.onResume();
        for (AppCompatButton button : new AppCompatButton[]{btnAllTimeLeaderboard, btnThisWeekLeaderboard,
                btnLastGameLeaderboard, btnLuckyDrawLeaderboard}) {
            if (button != null) button.setEnabled(true);
        }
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

    public void setBtnLuckyDrawLeaderboard(AppCompatButton btnLuckyDrawLeaderboard) {
        this.btnLuckyDrawLeaderboard = btnLuckyDrawLeaderboard;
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
