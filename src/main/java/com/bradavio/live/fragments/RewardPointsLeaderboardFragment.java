/*
 * Hosts a leaderboard screen with four tab buttons (all time, this week, last game, lucky draw);
 * each tab swaps a new child fragment into the container_leaderboard view through the child
 * fragment manager. onCreateView binds the views, and onViewCreated reads the source argument,
 * loads the username, wires the listeners and then opens the all-time tab. Each child fragment is
 * handed this screen's shared views: the amount and rank labels, the current-user row, the
 * divider, the placeholder label and the other three tab buttons. Before every swap, all four
 * buttons are disabled, and the header styling is switched between a drawable background with
 * white text and a cleared background with black text.
 */
package com.bradavio.live.fragments;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.bradavio.live.Localization.LanguageFactory;
import com.bradavio.live.R;
import com.bradavio.live.singleton.MyCustomEvents;
import com.bradavio.live.utilities.CommonMethods;
import com.bradavio.live.utilities.Constants;

import java.text.SimpleDateFormat;

public class RewardPointsLeaderboardFragment extends Fragment {

    /**
     * Converts a Base64 string into a Bitmap, or returns null. Any exception, such as malformed
     * Base64 input or a null string, is caught and gives null. BitmapFactory.decodeByteArray also
     * returns null without throwing when the decoded bytes are not a recognised image.
     */
    private Bitmap StringToBitMap(String encodedString) {
        try {
            byte[] encodeByte = Base64.decode(encodedString, Base64.DEFAULT);
            Bitmap bitmap = BitmapFactory.decodeByteArray(encodeByte, 0, encodeByte.length);
            return bitmap;
        } catch (Exception e) {
            e.getMessage();
            return null;
        }
    }

    /**
     * Value of the Constants.FRAGMENT_SOURCE argument. It is passed on to the leaderboard children
     * and also picks the header text. It is only assigned in onViewCreated, and only when
     * arguments exist.
     */
    private String fragmentSource;

    private AppCompatButton btnAllTimeLeaderboard;
    private AppCompatButton btnThisWeekLeaderboard;
    private AppCompatButton btnLastGameLeaderboard;
    private AppCompatButton btnLuckyDrawLeaderboard;
    private TextView tvAmountLeaderboard;
    private TextView tvUsernamaeLeaderboard;

    /**
     * Result of StringToBitMap on the lobby image string. It is null when decoding fails.
     */
    private Bitmap leaderboardFooterBitmap;

    private TextView tvRankingNumberLeaderboard;

    private TextView tvHeaderLeaderBoard;
    private RelativeLayout rlCurrentUser;
    private View divider;
    private RelativeLayout rootLeaderboard;
    private RelativeLayout rlHeaderLeaderboard;

    /**
     * These fields hold the most recently created child for each tab. Every open call replaces the
     * field with a fresh instance and does not reuse the old one.
     */
    private AllTimeLeaderboardFragment allTimeLeaderboardFragment;
    private LastGameLeaderboardFragment lastGameLeaderboardFragment;
    private ThisWeekLeaderboardFragment thisWeekLeaderboardFragment;
    private ImageView ivBackBtn;

    private LuckyDrawFragment luckyDrawFragment;
    private boolean adFlag = false;

    private TextView tvCurrentUserPlaceHolder;
    private LinearLayout llTabs;

    private SimpleDateFormat dateFormat;

    private boolean adInterstitialFlag = false;
    private Boolean adShownFlag = true;
    private boolean adRewardedFlag = false;

    @Override
    public void onCreate(@Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 'T' and 'Z' are quoted, so both are written as literal letters. The Z is not a zone
        // offset, and the formatter uses the device's default time zone.
        dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        // Records a screen-open event through the shared MyCustomEvents singleton each time the
        // fragment is created, not each time its view is rebuilt.
        MyCustomEvents.getInstance().addEvent("leaderboard_screen_open", "Leaderboard");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment framework attaches the returned
        // view to the container itself.
        View view = inflater.inflate(R.layout.fragment_reward_points_leaderboard, container, false);

        btnAllTimeLeaderboard = view.findViewById(R.id.btnAllTimeLeaderboard);
        btnThisWeekLeaderboard = view.findViewById(R.id.btnThisWeekLeaderboard);
        btnLastGameLeaderboard = view.findViewById(R.id.btnLastGameLeaderboard);
        btnLuckyDrawLeaderboard = view.findViewById(R.id.btnLuckyDrawLeaderboard);

        tvAmountLeaderboard = view.findViewById(R.id.tvAmountLeaderboard);
        tvUsernamaeLeaderboard = view.findViewById(R.id.tvUsernamaeLeaderboard);
        tvRankingNumberLeaderboard = view.findViewById(R.id.tvRankingNumberLeaderboard);
        tvHeaderLeaderBoard = view.findViewById(R.id.tvHeaderLeaderBoard);
        rootLeaderboard = view.findViewById(R.id.rootLeaderboard);
        // rlHeaderLeaderboard is the header row whose background the open methods swap.
        // rootLeaderboard is the view that setBackgroundColor paints.
        rlHeaderLeaderboard = view.findViewById(R.id.rl_header);
        rlCurrentUser = view.findViewById(R.id.rl_current_user);
        divider = view.findViewById(R.id.divider);
        ivBackBtn = view.findViewById(R.id.iv_back_btn_leaderbaord);
        tvCurrentUserPlaceHolder = view.findViewById(R.id.tvCurrentUserPlaceHolder);
        llTabs = view.findViewById(R.id.ll_tabs);

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Reads the arguments before initializeListeners runs, because initializeListeners calls
        // equals on fragmentSource. The arguments must carry FRAGMENT_SOURCE for that call to have
        // a value. A missing key within an existing bundle falls back to an empty string.
        Bundle bundle = getArguments();
        if (bundle != null) {
            fragmentSource = bundle.getString(Constants.FRAGMENT_SOURCE, "");
        }
        // initializeVariables runs before loadImage, because loadImage checks
        // leaderboardFooterBitmap, which initializeVariables decodes.
        initializeVariables();
        loadImage();
        initializeListeners();
        adListners();

        // The all-time tab is the default, which matches the button that initializeListeners
        // disables at start.
        openAllTimeLeaderboardFragment(fragmentSource);
    }

    private void adListners() {
    }

    private void getLastGameLeaderboardFragmentUpperLimit() {}

    /**
     * Sets the header title and installs the click handlers for the tabs and the back button. Each
     * tab handler gives the clicked button the blue text and selected shape, resets the other
     * three to white text and the unselected shape, and then opens the matching child.
     */
    private void initializeListeners() {
        // Only the exact value "rewardPoints" gets the fixed title "Reward Points (All)". Any
        // other source, including an empty string, is shown as the header text unchanged.
        if (fragmentSource.equals("rewardPoints")) {
            tvHeaderLeaderBoard.setText("Reward Points " + "(" + "All" + ")");
        } else {
            tvHeaderLeaderBoard.setText(fragmentSource);
        }

        // The all-time tab starts disabled, so it cannot be tapped again while it is the tab just
        // opened from onViewCreated.
        btnAllTimeLeaderboard.setEnabled(false);

        btnAllTimeLeaderboard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnAllTimeLeaderboard.setTextColor(getResources().getColor(R.color.blue_bradavio));
                btnThisWeekLeaderboard.setTextColor(getResources().getColor(R.color.exo_white));
                btnLastGameLeaderboard.setTextColor(getResources().getColor(R.color.exo_white));
                btnLuckyDrawLeaderboard.setTextColor(getResources().getColor(R.color.exo_white));

                btnAllTimeLeaderboard.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_header_leaderboard_buttons_selected));
                btnThisWeekLeaderboard.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_header_leaderboard_buttons_unselected));
                btnLastGameLeaderboard.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_header_leaderboard_buttons_unselected));
                btnLuckyDrawLeaderboard.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_header_leaderboard_buttons_unselected));
                // The current fragmentSource is passed again, so each new child gets the same
                // source as the first one.
                openAllTimeLeaderboardFragment(fragmentSource);
            }
        });

        btnThisWeekLeaderboard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnAllTimeLeaderboard.setTextColor(getResources().getColor(R.color.exo_white));
                btnThisWeekLeaderboard.setTextColor(getResources().getColor(R.color.blue_bradavio));
                btnLastGameLeaderboard.setTextColor(getResources().getColor(R.color.exo_white));
                btnLuckyDrawLeaderboard.setTextColor(getResources().getColor(R.color.exo_white));

                btnAllTimeLeaderboard.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_header_leaderboard_buttons_unselected));
                btnThisWeekLeaderboard.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_header_leaderboard_buttons_selected));
                btnLastGameLeaderboard.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_header_leaderboard_buttons_unselected));
                btnLuckyDrawLeaderboard.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_header_leaderboard_buttons_unselected));
                openThisWeekLeaderboardFragment(fragmentSource);
            }
        });

        btnLastGameLeaderboard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnAllTimeLeaderboard.setTextColor(getResources().getColor(R.color.exo_white));
                btnThisWeekLeaderboard.setTextColor(getResources().getColor(R.color.exo_white));
                btnLuckyDrawLeaderboard.setTextColor(getResources().getColor(R.color.exo_white));
                btnLastGameLeaderboard.setTextColor(getResources().getColor(R.color.blue_bradavio));

                btnAllTimeLeaderboard.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_header_leaderboard_buttons_unselected));
                btnThisWeekLeaderboard.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_header_leaderboard_buttons_unselected));
                btnLuckyDrawLeaderboard.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_header_leaderboard_buttons_unselected));
                btnLastGameLeaderboard.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_header_leaderboard_buttons_selected));
                openLastGameLeaderboardFragment(fragmentSource);
            }
        });

        btnLuckyDrawLeaderboard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnAllTimeLeaderboard.setTextColor(getResources().getColor(R.color.exo_white));
                btnThisWeekLeaderboard.setTextColor(getResources().getColor(R.color.exo_white));
                btnLastGameLeaderboard.setTextColor(getResources().getColor(R.color.exo_white));
                btnLuckyDrawLeaderboard.setTextColor(getResources().getColor(R.color.blue_bradavio));

                btnAllTimeLeaderboard.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_header_leaderboard_buttons_unselected));
                btnThisWeekLeaderboard.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_header_leaderboard_buttons_unselected));
                btnLastGameLeaderboard.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_header_leaderboard_buttons_unselected));
                btnLuckyDrawLeaderboard.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_header_leaderboard_buttons_selected));

                // Unlike the other three tabs, lucky draw takes no source argument.
                openLuckyDrawFragment();
            }
        });

        // Delegates to the host activity's back handling. Any exception is swallowed, for example
        // when getActivity() returns null because the fragment is already detached.
        ivBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    getActivity().onBackPressed();
                } catch (Exception e) {
                }
            }
        });
    }

    private void initializeVariables() {
        // CommonMethods supplies the encoded lobby image string. If decoding fails, the field
        // stays null rather than throwing.
        leaderboardFooterBitmap = StringToBitMap(CommonMethods.getBitmapImageonLobby(getActivity()));
    }

    private void loadImage() {
        CommonMethods.getUserName(getActivity()).toUpperCase();
        // The stored username is shown in upper case.
        tvUsernamaeLeaderboard.setText(CommonMethods.getUserName(getActivity()).toUpperCase());
        // Marking the TextView selected is what lets a marquee-ellipsized TextView scroll. Whether
        // it scrolls depends on the layout's ellipsize setting.
        tvUsernamaeLeaderboard.setSelected(true);

        if (leaderboardFooterBitmap != null && !leaderboardFooterBitmap.equals("")) { }
    }

    /**
     * Styles the header for the all-time tab: the leaderboard_header1 background, white title and
     * white back-arrow tint. It then disables every tab and replaces the container's child with a
     * new AllTimeLeaderboardFragment.
     */
    private void openAllTimeLeaderboardFragment(String fragmentSource) {
        rlHeaderLeaderboard.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.leaderboard_header1));
        tvHeaderLeaderBoard.setTextColor(Color.WHITE);
        ivBackBtn.setImageTintList(ContextCompat.getColorStateList(getContext(), R.color.exo_white));
        try {
            // All four buttons are disabled before the swap, including the ones the child
            // receives. Because the tab click handlers only reset colours, these calls are the
            // only place here where the tab buttons are disabled.
            btnAllTimeLeaderboard.setEnabled(false);
            btnThisWeekLeaderboard.setEnabled(false);
            btnLastGameLeaderboard.setEnabled(false);
            btnLuckyDrawLeaderboard.setEnabled(false);

            Bundle bundle = new Bundle();
            bundle.putString(Constants.FRAGMENT_SOURCE, fragmentSource);

            allTimeLeaderboardFragment = new AllTimeLeaderboardFragment();
            // The child gets the amount and rank labels, the current-user row, the divider and the
            // placeholder label. It also gets the three buttons other than its own tab, so it
            // works directly on this fragment's views instead of its own layout.
            allTimeLeaderboardFragment.setTvAmountLeaderboard(tvAmountLeaderboard);
            allTimeLeaderboardFragment.setTvRankingNumberLeaderboard(tvRankingNumberLeaderboard);
            allTimeLeaderboardFragment.setBtnThisWeekLeaderboard(btnThisWeekLeaderboard);
            allTimeLeaderboardFragment.setBtnLuckyDrawLeaderboard(btnLuckyDrawLeaderboard);
            allTimeLeaderboardFragment.setBtnLastGameLeaderboard(btnLastGameLeaderboard);
            allTimeLeaderboardFragment.setRlCurrentUser(rlCurrentUser);
            allTimeLeaderboardFragment.setDivider(divider);
            allTimeLeaderboardFragment.setTvCurrentUserPlaceHolder(tvCurrentUserPlaceHolder);

            // Arguments carry only FRAGMENT_SOURCE, under the same key this fragment read from its
            // own arguments.
            allTimeLeaderboardFragment.setArguments(bundle);
            FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
            // replace removes whatever child currently sits in container_leaderboard before adding
            // the new one, so only one leaderboard child is attached at a time.
            fragmentTransaction.replace(R.id.container_leaderboard, allTimeLeaderboardFragment);
            // commitAllowingStateLoss lets the swap run even after the host has saved its instance
            // state. The swap is then not preserved if the activity is recreated from that saved
            // state.
            fragmentTransaction.commitAllowingStateLoss();

        } catch (Exception e) {
        }
    }

    /**
     * Uses the same white-on-drawable header styling as the all-time tab and attaches a
     * ThisWeekLeaderboardFragment. That child receives the all-time, last-game and lucky-draw
     * buttons.
     */
    private void openThisWeekLeaderboardFragment(String fragmentSource) {
        rlHeaderLeaderboard.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.leaderboard_header1));
        tvHeaderLeaderBoard.setTextColor(Color.WHITE);
        ivBackBtn.setImageTintList(ContextCompat.getColorStateList(getContext(), R.color.exo_white));
        try {
            btnAllTimeLeaderboard.setEnabled(false);
            btnThisWeekLeaderboard.setEnabled(false);
            btnLastGameLeaderboard.setEnabled(false);
            btnLuckyDrawLeaderboard.setEnabled(false);

            Bundle bundle = new Bundle();
            bundle.putString(Constants.FRAGMENT_SOURCE, fragmentSource);

            thisWeekLeaderboardFragment = new ThisWeekLeaderboardFragment();
            thisWeekLeaderboardFragment.setTvAmountLeaderboard(tvAmountLeaderboard);
            thisWeekLeaderboardFragment.setTvRankingNumberLeaderboard(tvRankingNumberLeaderboard);
            thisWeekLeaderboardFragment.setBtnAllTimeLeaderboard(btnAllTimeLeaderboard);
            thisWeekLeaderboardFragment.setBtnLastGameLeaderboard(btnLastGameLeaderboard);
            thisWeekLeaderboardFragment.setBtnLuckyDrawLeaderboard(btnLuckyDrawLeaderboard);
            thisWeekLeaderboardFragment.setRlCurrentUser(rlCurrentUser);
            thisWeekLeaderboardFragment.setDivider(divider);
            thisWeekLeaderboardFragment.setTvCurrentUserPlaceHolder(tvCurrentUserPlaceHolder);

            thisWeekLeaderboardFragment.setArguments(bundle);
            FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.container_leaderboard, thisWeekLeaderboardFragment);
            fragmentTransaction.commitAllowingStateLoss();

        } catch (Exception e) {
        }
    }

    /**
     * The last-game tab clears the header background and switches the title and back-arrow tint to
     * black. It then attaches a LastGameLeaderboardFragment, which receives the other three tab
     * buttons.
     */
    private void openLastGameLeaderboardFragment(String fragmentSource) {
        rlHeaderLeaderboard.setBackground(null);
        tvHeaderLeaderBoard.setTextColor(Color.BLACK);
        ivBackBtn.setImageTintList(ContextCompat.getColorStateList(getContext(), R.color.black));
        try {
            btnAllTimeLeaderboard.setEnabled(false);
            btnThisWeekLeaderboard.setEnabled(false);
            btnLastGameLeaderboard.setEnabled(false);
            btnLuckyDrawLeaderboard.setEnabled(false);

            Bundle bundle = new Bundle();
            bundle.putString(Constants.FRAGMENT_SOURCE, fragmentSource);

            lastGameLeaderboardFragment = new LastGameLeaderboardFragment();
            lastGameLeaderboardFragment.setTvAmountLeaderboard(tvAmountLeaderboard);
            lastGameLeaderboardFragment.setTvRankingNumberLeaderboard(tvRankingNumberLeaderboard);
            lastGameLeaderboardFragment.setBtnAllTimeLeaderboard(btnAllTimeLeaderboard);
            lastGameLeaderboardFragment.setBtnThisWeekLeaderboard(btnThisWeekLeaderboard);
            lastGameLeaderboardFragment.setBtnLuckyDrawLeaderboard(btnLuckyDrawLeaderboard);
            lastGameLeaderboardFragment.setRlCurrentUser(rlCurrentUser);
            lastGameLeaderboardFragment.setDivider(divider);
            lastGameLeaderboardFragment.setTvCurrentUserPlaceHolder(tvCurrentUserPlaceHolder);

            lastGameLeaderboardFragment.setArguments(bundle);
            FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.container_leaderboard, lastGameLeaderboardFragment);
            fragmentTransaction.commitAllowingStateLoss();

        } catch (Exception e) {
        }
    }

    /**
     * Shares the black-on-clear header styling of the last-game tab. It attaches a
     * LuckyDrawFragment without any arguments bundle, so that child never receives
     * FRAGMENT_SOURCE.
     */
    private void openLuckyDrawFragment() {
        rlHeaderLeaderboard.setBackground(null);
        tvHeaderLeaderBoard.setTextColor(Color.BLACK);
        ivBackBtn.setImageTintList(ContextCompat.getColorStateList(getContext(), R.color.black));
        try {
            btnAllTimeLeaderboard.setEnabled(false);
            btnThisWeekLeaderboard.setEnabled(false);
            btnLastGameLeaderboard.setEnabled(false);
            btnLuckyDrawLeaderboard.setEnabled(false);

            // LuckyDrawFragment is wired with the same shared views as the leaderboard children,
            // minus its own button.
            luckyDrawFragment = new LuckyDrawFragment();
            luckyDrawFragment.setTvAmountLeaderboard(tvAmountLeaderboard);
            luckyDrawFragment.setTvRankingNumberLeaderboard(tvRankingNumberLeaderboard);
            luckyDrawFragment.setBtnAllTimeLeaderboard(btnAllTimeLeaderboard);
            luckyDrawFragment.setBtnThisWeekLeaderboard(btnThisWeekLeaderboard);
            luckyDrawFragment.setBtnLastGameLeaderboard(btnLastGameLeaderboard);
            luckyDrawFragment.setRlCurrentUser(rlCurrentUser);
            luckyDrawFragment.setDivider(divider);
            luckyDrawFragment.setTvCurrentUserPlaceHolder(tvCurrentUserPlaceHolder);

            FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.container_leaderboard, luckyDrawFragment);
            fragmentTransaction.commitAllowingStateLoss();

        } catch (Exception e) {
            // This is the only open method that prints the caught exception instead of discarding
            // it.
            e.printStackTrace();
        }
    }

    /**
     * Builds a three-stop top-to-bottom gradient from the start, center and end colour strings of
     * the localized leaderboard model. Color.parseColor accepts forms such as "#RRGGBB" or
     * "#AARRGGBB" and throws IllegalArgumentException on anything else.
     */
    private void setBackgroundColor() {
        int[] colors = new int[]{
                Color.parseColor(LanguageFactory.getInstance().getLeaderBoardModel().getBackground_main_color().getStart()),
                Color.parseColor(LanguageFactory.getInstance().getLeaderBoardModel().getBackground_main_color().getCenter()),
                Color.parseColor(LanguageFactory.getInstance().getLeaderBoardModel().getBackground_main_color().getEnd()),
        };
        // The colours are spread evenly down the root view: start at the top, center at
        // mid-height, end at the bottom.
        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
        rootLeaderboard.setBackgroundDrawable(gradientDrawable);
    }

    /**
     * Applies localized texts from LanguageFactory to the header and to the all-time, this-week
     * and last-game buttons. The lucky-draw button keeps its existing text. It then applies the
     * gradient background.
     */
    private void leaderBoardLocaleData() {
        try {

            // Setting the header here replaces whatever title initializeListeners chose from
            // fragmentSource, if this runs afterwards.
            tvHeaderLeaderBoard.setText(LanguageFactory.getInstance().getLeaderBoardModel().getTvHeaderLeaderBoard());
            btnAllTimeLeaderboard.setText(LanguageFactory.getInstance().getLeaderBoardModel().getBtnAllTimeLeaderboard());
            btnThisWeekLeaderboard.setText(LanguageFactory.getInstance().getLeaderBoardModel().getBtnThisWeekLeaderboard());
            btnLastGameLeaderboard.setText(LanguageFactory.getInstance().getLeaderBoardModel().getBtnLastGameLeaderboard());
            // setBackgroundColor runs inside this try, so a bad colour string or missing model
            // data is caught and printed here. Texts set before the failure stay applied.
            setBackgroundColor();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
