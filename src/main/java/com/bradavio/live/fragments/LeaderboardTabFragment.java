/*
 * Subclasses only name the board document; everything else is shared. onCreateView sets up an
 * empty list adapter, and onViewCreated picks the reward type from the arguments and starts one
 * Firestore read. The read's callback fills the adapter, then updates the footer through
 * showCurrentUser. The footer views and tab buttons belong to the parent, which passes them in
 * through the setters; any left unset are skipped by null checks.
 */
package com.bradavio.live.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bradavio.live.R;
import com.bradavio.live.adapters.WinnerListRecyclerAdapter;
import com.bradavio.live.domain.BradavioUserWinner;
import com.bradavio.live.utilities.CommonMethods;
import com.bradavio.live.utilities.Constants;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A tab of the leaderboard. The parent leaderboard hands it the footer views and the other tabs'
 * buttons, which it disabled before the switch; the tab enables them again once shown.
 * The tab lists the winners of its board in rank order from the Firestore document
 * leaderboard/{tab}, under the field named by the FRAGMENT_SOURCE argument ("liveGame" without
 * one): a list of {username, prize}. Reward-point boards (any other source) show their prizes as
 * "RP". The footer shows the signed-in user's rank and prize, and is hidden when the user is not
 * on the board.
 */
public abstract class LeaderboardTabFragment extends Fragment {
    /**
     * Created fresh with each view, so a recreated view starts from an empty list until its own
     * read completes.
     */
    private WinnerListRecyclerAdapter winnerListRecyclerAdapter;
    private TextView tvAmountLeaderboard;
    private TextView tvRankingNumberLeaderboard;
    private AppCompatButton btnAllTimeLeaderboard;
    private AppCompatButton btnThisWeekLeaderboard;
    private AppCompatButton btnLastGameLeaderboard;
    private AppCompatButton btnLuckyDrawLeaderboard;
    private RelativeLayout rlCurrentUser;
    private View divider;
    private TextView tvCurrentUserPlaceHolder;

    /** The board's document in the leaderboard collection. */
    protected abstract String getBoardName();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_leaderboard_tab, container, false);
        RecyclerView rvLeaderboard = view.findViewById(R.id.rvLeaderboard);
        winnerListRecyclerAdapter = new WinnerListRecyclerAdapter(new ArrayList<>());
        rvLeaderboard.setLayoutManager(new LinearLayoutManager(getContext()));
        rvLeaderboard.setAdapter(winnerListRecyclerAdapter);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A missing argument and a missing key both fall back to "liveGame". Any other value
        // selects the field of the same name in the board document, e.g. source "x" reads field
        // "x".
        String source = getArguments() == null ? "liveGame" : getArguments().getString(Constants.FRAGMENT_SOURCE, "liveGame");
        // Only liveGame shows bare amounts; every other source gets "RP". showCurrentUser later
        // reads this setting back from the adapter.
        winnerListRecyclerAdapter.setRewardType(source.equals("liveGame") ? "" : "RP");
        FirebaseFirestore.getInstance().collection("leaderboard").document(getBoardName()).get()
                .addOnCompleteListener(task -> {
                    // The read may end after the fragment is detached. With no context the result
                    // is dropped, because showCurrentUser calls requireContext.
                    if (getContext() == null) return;
                    List<BradavioUserWinner> winners = new ArrayList<>();
                    DocumentSnapshot document = task.isSuccessful() ? task.getResult() : null;
                    // A failed read, a missing document or a missing field leaves rows null, so
                    // the list shows empty and the footer is hidden.
                    Object rows = document != null && document.exists() ? document.get(source) : null;
                    if (rows instanceof List) {
                        for (Object row : (List<?>) rows) {
                            // Rows that are not maps are skipped. A non-number prize becomes 0 and
                            // a missing username becomes an empty string, so one bad row does not
                            // stop the rest. intValue truncates a fractional prize, e.g. 12.9
                            // shows as 12.
                            if (!(row instanceof Map)) continue;
                            Object username = ((Map<?, ?>) row).get("username");
                            Object prize = ((Map<?, ?>) row).get("prize");
                            winners.add(new BradavioUserWinner(prize instanceof Number ? ((Number) prize).intValue() : 0,
                                    username == null ? "" : username.toString()));
                        }
                    }
                    // Nothing is sorted: list position is the rank, so the document has to store
                    // rows best first.
                    winnerListRecyclerAdapter.addItems(winners);
                    winnerListRecyclerAdapter.notifyDataSetChanged();
                    showCurrentUser(winners);
                });
    }

    private void showCurrentUser(List<BradavioUserWinner> winners) {
        String userName = CommonMethods.getUserName(requireContext());
        // Rank is the 1-based position of the first row whose username equals the stored user name
        // exactly, and 0 means not found. The loop stops at the first match, so a duplicate name
        // further down is ignored. An empty stored name never matches, not even rows whose
        // username was missing and became empty.
        int rank = 0;
        for (int i = 0; i < winners.size() && rank == 0; i++) {
            if (!userName.isEmpty() && winners.get(i).getUsername().equals(userName)) rank = i + 1;
        }
        int visibility = rank > 0 ? View.VISIBLE : View.GONE;
        if (rlCurrentUser != null) rlCurrentUser.setVisibility(visibility);
        if (divider != null) divider.setVisibility(visibility);
        // When the user is not on the board, the rank and prize views keep their previous text;
        // only the containers are hidden.
        if (rank == 0) return;
        if (tvRankingNumberLeaderboard != null) tvRankingNumberLeaderboard.setText(String.valueOf(rank));
        if (tvAmountLeaderboard != null) {
            // For example, an RP board with prize 250 shows "RP 250", while the live-game board
            // shows "250".
            tvAmountLeaderboard.setText((winnerListRecyclerAdapter.getRewardType().equals("RP") ? "RP " : "")
                    + winners.get(rank - 1).getWinningPrize());
        }
        if (tvCurrentUserPlaceHolder != null) {
            // The placeholder is the first two characters upper-cased, e.g. "sam" gives "SA"; a
            // one-character name is used whole.
            tvCurrentUserPlaceHolder.setText((userName.length() > 1 ? userName.substring(0, 2) : userName).toUpperCase());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        for (AppCompatButton button : new AppCompatButton[]{btnAllTimeLeaderboard, btnThisWeekLeaderboard,
                btnLastGameLeaderboard, btnLuckyDrawLeaderboard}) {
            // Runs on every resume, so buttons the parent disabled during a tab switch become
            // usable once this tab is in front. The null checks allow a parent that set only some
            // of the buttons.
            if (button != null) button.setEnabled(true);
        }
    }

    /**
     * The footer setters have to be called before the read completes for the footer to be filled.
     * A view set later is not updated until the next load.
     */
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
