/*
 * Shows one streak reward as a layout and, when the stored streak count equals this fragment's
 * streak day, opens a congratulation dialog for that reward. The three constructor values go into
 * the arguments Bundle, and onCreate copies them into fields. onViewCreated binds
 * StreakLifelineLayout into the inflated container and then runs the popup check. The check reads
 * the streak count, the last-played time and a per-type "already shown" flag through
 * CommonMethods. It picks the dialog's logo, button text and gradient from the DialogFactory model
 * list by reward type, then saves the flag so each type's popup appears once.
 */
package com.bradavio.live.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bradavio.live.DialogFactory;
import com.bradavio.live.MyApplication;
import com.bradavio.live.R;
import com.bradavio.live.dialog.CongratulationStreakLifeline;
import com.bradavio.live.model.dialog.welcome.BackgroundColor;
import com.bradavio.live.screens.StreakLifelineLayout;
import com.bradavio.live.utilities.CommonMethods;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Shows the streak reward layout for one reward type and, on the matching streak day, a
 * congratulation popup that is shown once per reward type. The three constructor values travel in
 * the fragment's arguments, so a fragment the system recreates reads them back in onCreate.
 */
public class StreakFragment extends Fragment {
    /**
     * Container from fragment_streak that StreakLifelineLayout binds into in onViewCreated.
     */
    private RelativeLayout layoutStreakAdapter;

    /**
     * Filled from the arguments in onCreate, not from the constructor, so they are also set when
     * the system recreates the fragment with the no-arg constructor.
     */
    private String mRewardType, mRewardAmount;
    /**
     * Boxed Long because it comes back from getSerializable; it is unboxed in the streak
     * comparison below.
     */
    private Long mStreakDays;
    private Context mContext;

    public StreakFragment() {
    }

    /**
     * The keys written here must match the keys read in onCreate; a Long goes in with
     * putSerializable and must be cast back to Long there.
     */
    public StreakFragment(String rewardType, String rewardAmountWon, Long streakDays) {
        Bundle arguments = new Bundle();
        arguments.putString("rewardType", rewardType);
        arguments.putString("rewardAmount", rewardAmountWon);
        arguments.putSerializable("streakDays", streakDays);
        setArguments(arguments);
    }

    /**
     * Builds the popup content from the reward type and shows it only when the stored streak
     * equals mStreakDays and this type's flag is unset. Any exception, such as a bad timestamp, a
     * null type or a list shorter than the index used, is caught and printed. In that case no
     * dialog appears and the flag stays unset, so the check runs again next time the view is
     * created.
     */
    private void checkIfCongratulationPopupDisplayed() {
        try {
            int streak = CommonMethods.getStreak(mContext);
            String lastGamePlayed = CommonMethods.getLastGamePlayed(mContext);
            CommonMethods.getUserGamePlayed(mContext);
            Integer.parseInt(MyApplication.show_time.get(0));

            // The pattern must match the stored last-played string, or parse throws ParseException
            // and the catch below skips the popup.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
            Calendar cal = Calendar.getInstance();
            Calendar calLastPlayed = Calendar.getInstance();
            Calendar yesterdayDateCal = Calendar.getInstance();
            BackgroundColor backgroundColor;

            // The flag is stored per reward type, so a "gold" popup and a "silver" popup are
            // tracked apart.
            boolean congratulationStreakMultipleDialogDisplayed =
                    CommonMethods.isCongratulationStreakMultipleDialogDisplayed(mContext, mRewardType);

            // Yesterday is today minus one day, and Calendar carries across year ends: a January 1
            // date gives December 31 of the year before.
            cal.setTimeInMillis(System.currentTimeMillis());
            calLastPlayed.setTime(sdf.parse(lastGamePlayed));
            yesterdayDateCal.setTime(cal.getTime());
            yesterdayDateCal.add(Calendar.DATE, -1);

            if (calLastPlayed.get(Calendar.DAY_OF_YEAR) == yesterdayDateCal.get(Calendar.DAY_OF_YEAR)) {
                int yearLast = calLastPlayed.get(Calendar.YEAR);
                int yearToday = yesterdayDateCal.get(Calendar.YEAR);
            }

            if (calLastPlayed.get(Calendar.DAY_OF_YEAR) == cal.get(Calendar.DAY_OF_YEAR)) {
                int yearLast = calLastPlayed.get(Calendar.YEAR);
                int yearToday = cal.get(Calendar.YEAR);
            }

            // Empty defaults stay in place if mRewardType matches none of the seven types below.
            String rewardLogo = "", rewardDescription = "", rewardText = "";

            // Only the start, center and end colours are set on this object, and only inside a
            // matching branch.
            backgroundColor = new BackgroundColor(null);

            // Each type maps to a fixed index in the model list: lifeline 0, silver 1, gold 2,
            // plustime 3, bundle 4, reward_points 5, gamepoint 6. A list with fewer entries throws
            // IndexOutOfBoundsException, which the catch absorbs.
            if (mRewardType.equals("lifeline")) {
                rewardLogo = DialogFactory.getInstance().getCongratulationStreakMultipleModel().getCongratulationStreakLifelineModelList().get(0).getLogo();
                rewardDescription = DialogFactory.getInstance().getCongratulationStreakMultipleModel().getCongratulationStreakLifelineModelList().get(0).getDescription_button();
                // The dialog text carries <b> tags around the reward name.
                rewardText = "You've earned a <b>Lifeline</b> by playing today";

                backgroundColor.setStart(DialogFactory.getInstance().getCongratulationStreakMultipleModel().getCongratulationStreakLifelineModelList().get(0).getBackgroundColor().getStart());
                backgroundColor.setCenter(DialogFactory.getInstance().getCongratulationStreakMultipleModel().getCongratulationStreakLifelineModelList().get(0).getBackgroundColor().getCenter());
                backgroundColor.setEnd(DialogFactory.getInstance().getCongratulationStreakMultipleModel().getCongratulationStreakLifelineModelList().get(0).getBackgroundColor().getEnd());
            } else if (mRewardType.equals("silver")) {
                rewardLogo = DialogFactory.getInstance().getCongratulationStreakMultipleModel().getCongratulationStreakLifelineModelList().get(1).getLogo();
                rewardDescription = DialogFactory.getInstance().getCongratulationStreakMultipleModel().getCongratulationStreakLifelineModelList().get(1).getDescription_button();
                rewardText = "You've earned a <b>Fifty Fifty</b> by playing today";

                backgroundColor.setStart(DialogFactory.getInstance().getCongratulationStreakMultipleModel().getCongratulationStreakLifelineModelList().get(1).getBackgroundColor().getStart());
                backgroundColor.setCenter(DialogFactory.getInstance().getCongratulationStreakMultipleModel().getCongratulationStreakLifelineModelList().get(1).getBackgroundColor().getCenter());
                backgroundColor.setEnd(DialogFactory.getInstance().getCongratulationStreakMultipleModel().getCongratulationStreakLifelineModelList().get(1).getBackgroundColor().getEnd());
            } else if (mRewardType.equals("gold")) {
                rewardLogo = DialogFactory.getInstance().getCongratulationStreakMultipleModel().getCongratulationStreakLifelineModelList().get(2).getLogo();
                rewardDescription = DialogFactory.getInstance().getCongratulationStreakMultipleModel().getCongratulationStreakLifelineModelList().get(2).getDescription_button();
                rewardText = "You've earned a <b>Fifty Fifty Gold</b> by playing today";

                backgroundColor.setStart(DialogFactory.getInstance().getCongratulationStreakMultipleModel().getCongratulationStreakLifelineModelList().get(2).getBackgroundColor().getStart());
                backgroundColor.setCenter(DialogFactory.getInstance().getCongratulationStreakMultipleModel().getCongratulationStreakLifelineModelList().get(2).getBackgroundColor().getCenter());
                backgroundColor.setEnd(DialogFactory.getInstance().getCongratulationStreakMultipleModel().getCongratulationStreakLifelineModelList().get(2).getBackgroundColor().getEnd());
            } else if (mRewardType.equals("plustime")) {
                rewardLogo = DialogFactory.getInstance().getCongratulationStreakMultipleModel().getCongratulationStreakLifelineModelList().get(3).getLogo();
                rewardDescription = DialogFactory.getInstance().getCongratulationStreakMultipleModel().getCongratulationStreakLifelineModelList().get(3).getDescription_button();
                rewardText = "You've earned a <b>Plustime</b> by playing today";

                backgroundColor.setStart(DialogFactory.getInstance().getCongratulationStreakMultipleModel().getCongratulationStreakLifelineModelList().get(3).getBackgroundColor().getStart());
                backgroundColor.setCenter(DialogFactory.getInstance().getCongratulationStreakMultipleModel().getCongratulationStreakLifelineModelList().get(3).getBackgroundColor().getCenter());
                backgroundColor.setEnd(DialogFactory.getInstance().getCongratulationStreakMultipleModel().getCongratulationStreakLifelineModelList().get(3).getBackgroundColor().getEnd());
            } else if (mRewardType.equals("bundle")) {
                rewardLogo = DialogFactory.getInstance().getCongratulationStreakMultipleModel().getCongratulationStreakLifelineModelList().get(4).getLogo();
                rewardDescription = DialogFactory.getInstance().getCongratulationStreakMultipleModel().getCongratulationStreakLifelineModelList().get(4).getDescription_button();
                rewardText = "You've earned a <b>Bundle</b> by playing today";

                backgroundColor.setStart(DialogFactory.getInstance().getCongratulationStreakMultipleModel().getCongratulationStreakLifelineModelList().get(4).getBackgroundColor().getStart());
                backgroundColor.setCenter(DialogFactory.getInstance().getCongratulationStreakMultipleModel().getCongratulationStreakLifelineModelList().get(4).getBackgroundColor().getCenter());
                backgroundColor.setEnd(DialogFactory.getInstance().getCongratulationStreakMultipleModel().getCongratulationStreakLifelineModelList().get(4).getBackgroundColor().getEnd());
            } else if (mRewardType.equals("reward_points")) {
                rewardLogo = DialogFactory.getInstance().getCongratulationStreakMultipleModel().getCongratulationStreakLifelineModelList().get(5).getLogo();
                rewardDescription = DialogFactory.getInstance().getCongratulationStreakMultipleModel().getCongratulationStreakLifelineModelList().get(5).getDescription_button();
                // The amount from the arguments is placed into the text as is, e.g. "50" gives
                // "You've earned 50 <b>Reward Points</b> by playing today".
                rewardText = "You've earned " + mRewardAmount + " <b>Reward Points</b> by playing today";

                backgroundColor.setStart(DialogFactory.getInstance().getCongratulationStreakMultipleModel().getCongratulationStreakLifelineModelList().get(5).getBackgroundColor().getStart());
                backgroundColor.setCenter(DialogFactory.getInstance().getCongratulationStreakMultipleModel().getCongratulationStreakLifelineModelList().get(5).getBackgroundColor().getCenter());
                backgroundColor.setEnd(DialogFactory.getInstance().getCongratulationStreakMultipleModel().getCongratulationStreakLifelineModelList().get(5).getBackgroundColor().getEnd());
            } else if (mRewardType.equals("gamepoint")) {
                rewardLogo = DialogFactory.getInstance().getCongratulationStreakMultipleModel().getCongratulationStreakLifelineModelList().get(6).getLogo();
                rewardDescription = DialogFactory.getInstance().getCongratulationStreakMultipleModel().getCongratulationStreakLifelineModelList().get(6).getDescription_button();
                rewardText = "You've earned " + mRewardAmount + " <b>Game Points</b> by playing today";

                backgroundColor.setStart(DialogFactory.getInstance().getCongratulationStreakMultipleModel().getCongratulationStreakLifelineModelList().get(6).getBackgroundColor().getStart());
                backgroundColor.setCenter(DialogFactory.getInstance().getCongratulationStreakMultipleModel().getCongratulationStreakLifelineModelList().get(6).getBackgroundColor().getCenter());
                backgroundColor.setEnd(DialogFactory.getInstance().getCongratulationStreakMultipleModel().getCongratulationStreakLifelineModelList().get(6).getBackgroundColor().getEnd());
            }

            // The int streak is widened and mStreakDays is unboxed to long before comparing, e.g.
            // streak 3 with mStreakDays 3L matches. A null mStreakDays throws NullPointerException
            // here and the catch skips the popup.
            if ((streak == mStreakDays) && !congratulationStreakMultipleDialogDisplayed) {
                // The instance is not kept; only the constructor call is made.
                new CongratulationStreakLifeline(mContext, getActivity(), rewardLogo, rewardDescription, rewardText, backgroundColor);
                // The flag is saved after the dialog is created, so a later call for the same type
                // with the same streak skips it.
                CommonMethods.setCongratulationStreakMultipleDialogDisplayed(mContext, true, mRewardType);
            }

        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getContext is non-null by onCreate because the fragment is already attached.
        mContext = getContext();
        // requireArguments throws IllegalStateException when no Bundle was set, as with the no-arg
        // constructor used on its own.
        mRewardType = requireArguments().getString("rewardType");
        mRewardAmount = requireArguments().getString("rewardAmount");
        mStreakDays = (Long) requireArguments().getSerializable("streakDays");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_streak, container, false);
        layoutStreakAdapter = view.findViewById(R.id.layoutStreakAdapter);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs here rather than in onCreateView because the layout is bound first and the popup
        // check follows it.
        new StreakLifelineLayout(getContext(),mRewardType,mRewardAmount,mStreakDays).bindViews(layoutStreakAdapter);
        checkIfCongratulationPopupDisplayed();
    }
}
