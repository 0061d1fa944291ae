/*
 * Renders a three-day streak strip. It inflates the streak layout into a given container and
 * labels the three days from a stored date-time. It then picks one visual state from the stored
 * streak count, the games played and the last game time, compared with the device clock and the
 * daily show hour. bindViews must run first, because checkStreak and the state helpers use the
 * view fields it assigns. Each state helper sets tick or cross icons, bar progress and the border
 * strokes of the three day boxes, and checkStreak applies at most one helper per call.
 */
package com.bradavio.live.screens;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradavio.live.MyApplication;
import com.bradavio.live.R;
import com.bradavio.live.utilities.CommonMethods;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class StreakLayout extends RelativeLayout {
    private Context context;

    /**
     * Root of the inflated streak layout; bindViews finds every day field below inside it.
     */
    private View streakView;

    private TextView tvActualDay1;
    private TextView tvActualDay2;
    private TextView tvActualDay3;
    private ProgressBar viewDay1;
    private RelativeLayout layoutDay1;
    private TextView tvDay1;
    private TextView timeDay1;
    private ImageView ivTickDay1;
    private ProgressBar viewDay2;
    private RelativeLayout layoutDay2;
    private TextView tvDay2;
    private TextView tvTimeDay2;
    private ImageView ivTickDay2;
    private RelativeLayout layoutDay3;
    private TextView tvRsDay3;
    private TextView tvDay3;


    public StreakLayout(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Day one won: a tick replaces the day-one date and time labels and the bar fills to 100. Days
     * one and two get the win border, and day three gets the neutral border. No colour filter is
     * set here, so the bar keeps whatever tint it already has.
     */
    private void showDayOneWon(){
        tvDay1.setVisibility(GONE);
        timeDay1.setVisibility(GONE);
        ivTickDay1.setImageResource(R.drawable.icon_tick_streak);
        ivTickDay1.setVisibility(VISIBLE);

        // Every border is 15 pixels wide. The casts require each day box background to be a
        // GradientDrawable; any other drawable throws a ClassCastException, which ends checkStreak
        // early.
        viewDay1.setProgress(100);
        ((GradientDrawable) layoutDay1.getBackground()).setStroke(15, Color.parseColor("#22CE80"));
        ((GradientDrawable) layoutDay2.getBackground()).setStroke(15, Color.parseColor("#22CE80"));
        ((GradientDrawable) layoutDay3.getBackground()).setStroke(15, Color.parseColor("#DEDEDE"));
    }
    /**
     * Day one lost: a cross replaces the day-one labels, and the bar is tinted with the loss
     * colour and filled only to 50. Day one alone gets the loss border, while days two and three
     * stay neutral.
     */
    private void showDayOneLost(){
        tvDay1.setVisibility(GONE);
        timeDay1.setVisibility(GONE);
        ivTickDay1.setImageResource(R.drawable.ic_cross_red);
        ivTickDay1.setVisibility(VISIBLE);

        viewDay1.getProgressDrawable().setColorFilter(Color.parseColor("#FF3A3A"), PorterDuff.Mode.SRC_IN);
        viewDay1.setProgress(50);
        ((GradientDrawable) layoutDay1.getBackground()).setStroke(15, Color.parseColor("#FF3A3A"));
        ((GradientDrawable) layoutDay2.getBackground()).setStroke(15, Color.parseColor("#DEDEDE"));
        ((GradientDrawable) layoutDay3.getBackground()).setStroke(15, Color.parseColor("#DEDEDE"));


    }
    /**
     * Both first days won: ticks on days one and two, both bars full, win borders on the first two
     * boxes and the neutral border on day three.
     */
    private void showDaysOneAndTwoWon(){
        tvDay1.setVisibility(GONE);
        timeDay1.setVisibility(GONE);
        tvDay2.setVisibility(GONE);
        tvTimeDay2.setVisibility(GONE);
        ivTickDay1.setImageResource(R.drawable.icon_tick_streak);
        ivTickDay1.setVisibility(VISIBLE);
        ivTickDay2.setImageResource(R.drawable.icon_tick_streak);
        ivTickDay2.setVisibility(VISIBLE);

        viewDay1.setProgress(100);
        viewDay2.setProgress(100);
        ((GradientDrawable) layoutDay1.getBackground()).setStroke(15, Color.parseColor("#22CE80"));
        ((GradientDrawable) layoutDay2.getBackground()).setStroke(15, Color.parseColor("#22CE80"));
        ((GradientDrawable) layoutDay3.getBackground()).setStroke(15, Color.parseColor("#DEDEDE"));

    }
    /**
     * Day one won and day two lost: a tick and a full bar for day one, and a cross and a half bar
     * for day two. Both bars get explicit tints, so an earlier loss tint on day one is replaced.
     */
    private void showDayOneWonDayTwoLost(){
        tvDay1.setVisibility(GONE);
        timeDay1.setVisibility(GONE);
        tvDay2.setVisibility(GONE);
        tvTimeDay2.setVisibility(GONE);
        ivTickDay1.setImageResource(R.drawable.icon_tick_streak);
        ivTickDay1.setVisibility(VISIBLE);
        ivTickDay2.setImageResource(R.drawable.ic_cross_red);
        ivTickDay2.setVisibility(VISIBLE);

        viewDay1.getProgressDrawable().setColorFilter(Color.parseColor("#22CE80"), PorterDuff.Mode.SRC_IN);
        viewDay2.getProgressDrawable().setColorFilter(Color.parseColor("#FF3A3A"), PorterDuff.Mode.SRC_IN);

        viewDay1.setProgress(100);
        viewDay2.setProgress(50);
        ((GradientDrawable) layoutDay1.getBackground()).setStroke(15, Color.parseColor("#22CE80"));
        ((GradientDrawable) layoutDay2.getBackground()).setStroke(15, Color.parseColor("#FF3A3A"));
        ((GradientDrawable) layoutDay3.getBackground()).setStroke(15, Color.parseColor("#DEDEDE"));
    }
    /**
     * Same as both first days won, except that day three's border uses #3787FF, a colour applied
     * only in this state.
     */
    private void showDaysOneAndTwoWonDayThreeNext(){
        tvDay1.setVisibility(GONE);
        timeDay1.setVisibility(GONE);
        tvDay2.setVisibility(GONE);
        tvTimeDay2.setVisibility(GONE);
        ivTickDay1.setImageResource(R.drawable.icon_tick_streak);
        ivTickDay1.setVisibility(VISIBLE);
        ivTickDay2.setImageResource(R.drawable.icon_tick_streak);
        ivTickDay2.setVisibility(VISIBLE);

        viewDay1.setProgress(100);
        viewDay2.setProgress(100);

        ((GradientDrawable) layoutDay1.getBackground()).setStroke(15, Color.parseColor("#22CE80"));
        ((GradientDrawable) layoutDay2.getBackground()).setStroke(15, Color.parseColor("#22CE80"));
        ((GradientDrawable) layoutDay3.getBackground()).setStroke(15, Color.parseColor("#3787FF"));
    }
    /**
     * Undecided state: restores the date and show-time labels of days one and two and greys the
     * bar backgrounds. Tick images are left as they are, and day one keeps the win border.
     */
    private void showPendingDays(){
        viewDay1.setBackgroundColor(getResources().getColor(R.color.grey_bar_step_progress));
        viewDay2.setBackgroundColor(getResources().getColor(R.color.grey_bar_step_progress));
        tvDay1.setVisibility(VISIBLE);
        timeDay1.setVisibility(VISIBLE);
        tvDay2.setVisibility(VISIBLE);
        tvTimeDay2.setVisibility(VISIBLE);

        ((GradientDrawable) layoutDay1.getBackground()).setStroke(15, Color.parseColor("#22CE80"));
        ((GradientDrawable) layoutDay2.getBackground()).setStroke(15, Color.parseColor("#DEDEDE"));
        ((GradientDrawable) layoutDay3.getBackground()).setStroke(15, Color.parseColor("#DEDEDE"));
    }

    /**
     * Must run before checkStreak, because it assigns every view field. Calling checkStreak first
     * throws a NullPointerException that its catch only prints.
     */
    public void bindViews(ViewGroup rlStreakScreen){
        LayoutInflater mInflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent so it can be attached below with explicit params: full width and
        // wrap-content height.
        streakView = mInflater.inflate(R.layout.streak_layout, null);

        tvActualDay1 = streakView.findViewById(R.id.tvActualDay1);
        tvActualDay2 = streakView.findViewById(R.id.tvActualDay2);


        tvActualDay3 = streakView.findViewById(R.id.tvActualDay3);

        viewDay1 = streakView.findViewById(R.id.viewDay1);
        layoutDay1 = streakView.findViewById(R.id.layoutDay1);
        tvDay1 = streakView.findViewById(R.id.tvDay1);
        timeDay1 = streakView.findViewById(R.id.timeDay1);
        ivTickDay1 = streakView.findViewById(R.id.ivTickDay1);
        viewDay2 = streakView.findViewById(R.id.viewDay2);
        layoutDay2 = streakView.findViewById(R.id.layoutDay2);
        tvDay2 = streakView.findViewById(R.id.tvDay2);
        tvTimeDay2 = streakView.findViewById(R.id.tvTimeDay2);
        ivTickDay2 = streakView.findViewById(R.id.ivTickDay2);
        layoutDay3 = streakView.findViewById(R.id.layoutDay3);
        tvRsDay3 = streakView.findViewById(R.id.tvRsDay3);
        tvDay3 = streakView.findViewById(R.id.tvDay3);
        RelativeLayout layoutInnerDay3 = streakView.findViewById(R.id.layoutInnerDay3);

        // Day three shows the streak amount and the currency from MyApplication. They are read
        // only here, so later changes show up only after another bind.
        tvDay3.setText(MyApplication.signupStreakGameAmount);
        tvRsDay3.setText(MyApplication.currency);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        streakView.setLayoutParams(layoutParams);
        rlStreakScreen.addView(streakView);
        // The container is made visible, and the state is computed straight away from the stored
        // values.
        rlStreakScreen.setVisibility(VISIBLE);
        checkStreak();
    }

    /**
     * Can be called again to refresh. It only changes the views that the chosen state touches, so
     * anything an earlier state set and this one does not touch stays as it was.
     */
    public void checkStreak(){
        try {
            int userGamePlayed = CommonMethods.getUserGamePlayed(context);
            int streak = CommonMethods.getStreak(context);
            String lastGamePlayed = CommonMethods.getLastGamePlayed(context);
            String currentDateAndTime = CommonMethods.getDateTime(context);

            // The first show_time entry is parsed as the show hour and compared below with
            // getHours() values from 0 to 23. A non-numeric entry throws a NumberFormatException,
            // which is caught at the end and leaves every label unset.
            int showTime = Integer.parseInt(MyApplication.show_time.get(0));
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);

            Calendar lastGamePlayedCalendar = java.util.Calendar.getInstance();
            Calendar currentDateCalendar = java.util.Calendar.getInstance();
            Calendar lastToLastGamePlayedCalendar = java.util.Calendar.getInstance();
            Calendar yesterdayCalendar = java.util.Calendar.getInstance();
            Calendar tomorrowDateCalendar = java.util.Calendar.getInstance();
            Calendar tomorrowToTomorrowDateCalendar = Calendar.getInstance();

            // Holds the device's current time, not a stored value; nowDate and nowYear are read
            // from it.
            lastGamePlayedCalendar.setTimeInMillis(java.lang.System.currentTimeMillis());
            // currentDateAndTime is a stored string in yyyy-MM-dd HH:mm:ss form. It anchors the
            // three day labels and can differ from the device clock.
            currentDateCalendar.setTime(df.parse(currentDateAndTime));
            tomorrowDateCalendar.setTime(df.parse(currentDateAndTime));
            tomorrowToTomorrowDateCalendar.setTime(df.parse(currentDateAndTime));
            // Holds the parsed last-played time, which is compared below by day-of-year and year.
            lastToLastGamePlayedCalendar.setTime(df.parse(lastGamePlayed));
            yesterdayCalendar.setTime(new Date(System.currentTimeMillis()));

            // Calendar.add rolls the year over, so the day before day 1 becomes the last day of
            // the previous year with its year adjusted. That is why every comparison below checks
            // the year as well.
            yesterdayCalendar.add(Calendar.DATE, -1);
            tomorrowDateCalendar.add(Calendar.DATE, 1);
            tomorrowToTomorrowDateCalendar.add(Calendar.DATE, 2);


            // No Locale is given, so the month abbreviation follows the device default locale,
            // unlike df, which uses English.
            DateFormat dfDay = new SimpleDateFormat("MMM");

            SimpleDateFormat sdf = new SimpleDateFormat("HH.mm");
            DateFormat dfTime = new SimpleDateFormat("h aa");

            // Example: showTime 20 gives "20.00", which is parsed with HH.mm and formatted with h
            // aa as 8 PM; showTime 9 gives 9 AM.
            timeDay1.setText(""+dfTime.format(sdf.parse(showTime+".00")));
            tvTimeDay2.setText(""+dfTime.format(sdf.parse(showTime+".00")));

            // Each label is the day of month, its suffix and the short month; for day 5 of March
            // this is 5, the suffix, a space and Mar. Days two and three repeat this for the
            // stored date plus one and plus two days.
            tvActualDay1.setText(currentDateCalendar.get(Calendar.DAY_OF_MONTH)+CommonMethods.getDayOfMonthSuffix(currentDateCalendar.get(Calendar.DAY_OF_MONTH))+" "+dfDay.format(currentDateCalendar.getTime()));
            tvActualDay2.setText(tomorrowDateCalendar.get(Calendar.DAY_OF_MONTH)+CommonMethods.getDayOfMonthSuffix(tomorrowDateCalendar.get(Calendar.DAY_OF_MONTH))+" "+dfDay.format(tomorrowDateCalendar.getTime()));
            tvActualDay3.setText(tomorrowToTomorrowDateCalendar.get(Calendar.DAY_OF_MONTH)+CommonMethods.getDayOfMonthSuffix(tomorrowToTomorrowDateCalendar.get(Calendar.DAY_OF_MONTH))+" "+dfDay.format(tomorrowToTomorrowDateCalendar.getTime()));

            int currentDate, yesterdayDate, lastToLastGamePlayedDate, nowDate,
                    currentYear, lastToLastGamePlayedYear, yesterdayYear, nowYear;
            currentYear = currentDateCalendar.get(Calendar.YEAR);
            yesterdayYear = yesterdayCalendar.get(Calendar.YEAR);
            currentDate = currentDateCalendar.get(Calendar.DAY_OF_YEAR);
            lastToLastGamePlayedYear = lastToLastGamePlayedCalendar.get(Calendar.YEAR);
            yesterdayDate = yesterdayCalendar.get(Calendar.DAY_OF_YEAR);
            lastToLastGamePlayedDate = lastToLastGamePlayedCalendar.get(Calendar.DAY_OF_YEAR);
            nowDate = lastGamePlayedCalendar.get(Calendar.DAY_OF_YEAR);
            nowYear = lastGamePlayedCalendar.get(Calendar.YEAR);
            // True when the stored date falls on the device's yesterday, matched by day-of-year
            // and year.
            boolean lastToLastGamePlayedFlag = false;
            if (currentDate == yesterdayDate){
                if (currentYear == yesterdayYear){
                    lastToLastGamePlayedFlag = true;
                }
            }

            // True when the last game was played on the device's yesterday.
            boolean yesterdayGamePlayedFlag = false;
            if (lastToLastGamePlayedDate == yesterdayDate && lastToLastGamePlayedYear == yesterdayYear) {
                yesterdayGamePlayedFlag = true;
            }

            boolean currentDateIsTodayFlag = false;
            if (currentDate == nowDate){
                if (currentYear == nowYear){
                    currentDateIsTodayFlag = true;
                }
            }

            // True when the last game was played on the device's current day. In the branches
            // below it is tested before the yesterday flag, so it wins when both hold.
            boolean currentGamePlayedFlag = false;
            if (lastToLastGamePlayedDate == nowDate && lastToLastGamePlayedYear == nowYear) {
                currentGamePlayedFlag = true;
            }
            // Only four (streak, games played) pairs are handled: (0,0), (1,1), (2,2) and (0,3).
            // Any other pair, or a handled pair whose inner conditions all fail, leaves the views
            // as inflated or as an earlier call set them.
            if (streak == 0 && userGamePlayed == 0){

                // This branch acts only when lastGamePlayed is the all-zero placeholder string.
                // Any other value with streak 0 and no games played changes nothing.
                if (lastGamePlayed.equals("0000-00-00 00:00:00")){
                    // Compares day-of-year only: stored day 120 against device day 121 is true,
                    // but stored day 365 against day 1 of the next year is false and takes the
                    // else branch.
                    if (currentDate < nowDate){
                        // The stored date is earlier. If its hour was before the show hour, day
                        // one counts as lost; otherwise the device's current hour decides between
                        // pending and lost.
                        if (currentDateCalendar.getTime().getHours() < showTime){
                            showDayOneLost();
                        } else {
                            if (lastGamePlayedCalendar.getTime().getHours() < showTime){
                                showPendingDays();
                            } else {
                                showDayOneLost();
                            }
                        }
                    } else {
                        // The stored day is the same or later: before the show hour on the device
                        // the days are pending, and from that hour on day one is shown as lost.
                        if (lastGamePlayedCalendar.getTime().getHours() < showTime){
                            showPendingDays();
                        } else {
                            showDayOneLost();
                        }
                    }
                }
            } else if (streak == 1 && userGamePlayed == 1){
                // Played today means day one won. Played yesterday means day one won only until
                // today's show hour, after which day two shows as lost.
                if (currentGamePlayedFlag){
                    showDayOneWon();
                } else if (yesterdayGamePlayedFlag){
                    if (lastGamePlayedCalendar.getTime().getHours() < showTime){
                        showDayOneWon();
                    } else {
                        showDayOneWonDayTwoLost();
                    }
                }

            } else if (streak == 2 && userGamePlayed == 2){
                // Same pattern one day later: played today, or yesterday before the show hour,
                // shows both days won, and yesterday after the show hour reuses the day-two-lost
                // state.
                if (currentGamePlayedFlag){
                    showDaysOneAndTwoWon();
                } else if (yesterdayGamePlayedFlag){
                    if (lastGamePlayedCalendar.getTime().getHours() < showTime){
                        showDaysOneAndTwoWon();
                    } else {
                        showDayOneWonDayTwoLost();
                    }
                }

            } else if (streak == 0 && userGamePlayed == 3){
                // Three games counted with the streak back at 0: only a game played today shows
                // the day-three state.
                if (currentGamePlayedFlag){
                    showDaysOneAndTwoWonDayThreeNext();
                }
            }
        } catch (Exception e){
            // Any parse, number, cast or null failure is printed and ends the method. Views set
            // before the failure stay changed, and possibly no state is applied.
            e.printStackTrace();
        }
    }
}
