/*
 * Builds a three-step daily streak tracker and fills it from the saved play history. bindViews
 * inflates the lifeline streak layout into a container supplied by the caller, keeps references to
 * its child views in fields, and then calls updateStreakView. updateStreakView reads the stored
 * streak count and last-played time and compares them with today, yesterday and the daily show
 * hour. From these it computes the dates of the first step, the midpoint step and the final step,
 * writes them into the date captions, and calls one of four state methods, which set ticks,
 * markers, relative-day words and border colours. setRewardIcon picks the final-step image from
 * the reward type given to the constructor.
 */
package com.bradavio.live.screens;

import android.content.Context;
import android.graphics.Color;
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

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * The inflated streak tree is added to the container passed to bindViews and not to this view
 * itself, so this instance mainly holds the context, the streak settings and the view references.
 */
public class StreakLifelineLayout extends RelativeLayout {

    private Context context;
    private View rootView;

    /**
     * The reward key is matched in setRewardIcon, the amount replaces the final-step text, and the
     * length of the streak is in days; totalDays is unboxed in arithmetic, so a null value throws
     * inside updateStreakView's try block.
     */
    private String rewardType, streakAmount;
    private Long totalDays;

    /**
     * These captions sit above the three steps; the state methods fill them with "Aaj", "Kal" or
     * "Parson" and make them visible.
     */
    private TextView aajDay1, aajDay2, aajDay3;
    /**
     * Each date caption is written as day of month, a suffix from CommonMethods and a short month
     * name; streakProgress shows the streak as a percentage.
     */
    private TextView actualDay1Text, actualDay2Text, actualDay3Text;
    private ProgressBar streakProgress;

    /**
     * Step one has a bordered container, a label and show-time text that stay visible while it is
     * pending, and a tick image that is shown once it is reached.
     */
    private RelativeLayout day1Layout;
    private TextView day1Label, day1Time;
    private ImageView day1Tick;

    private RelativeLayout day2Layout;
    private TextView day2Label, day2Time;
    private ImageView day2Tick;

    /**
     * Step three has an outer bordered container, an inner container styled by setRewardIcon and
     * showThirdDayState, the amount and currency texts, and an icon that shows either the reward
     * image or a tick.
     */
    private RelativeLayout day3Layout;
    private RelativeLayout day3InnerLayout;
    private TextView day3Amount, day3Currency;
    private ImageView day3Icon;
    /**
     * The state methods make these markers visible to point at the current step; day3PrizeLayout
     * is hidden when step three becomes current.
     */
    private RelativeLayout day1YouLayout, day2YouLayout, day3YouLayout, day3PrizeLayout;


    /**
     * Only the settings are stored here, and every view field stays null until bindViews runs, so
     * bindViews is the required next call.
     */
    public StreakLifelineLayout(Context context, String rewardType, String streakAmount, Long totalDays) {
        super(context);
        this.context = context;
        this.rewardType = rewardType;
        this.streakAmount = streakAmount;
        this.totalDays = totalDays;
    }

    /**
     * Shows step one as reached: its label and time give way to a tick, and the step-two marker is
     * shown. Before the show hour, step two reads "Aaj" and step three reads "Kal"; from the show
     * hour on, step one reads "Aaj" and step two reads "Kal".
     */
    private void showFirstDayState() {
        day1Label.setVisibility(GONE);
        day1Time.setVisibility(GONE);
        day1Tick.setImageResource(R.drawable.icon_tick_streak);
        day1Tick.setVisibility(VISIBLE);

        // The first entry of MyApplication.show_time is parsed as the hour of the daily game. A
        // non-numeric value throws NumberFormatException, which reaches the catch in
        // updateStreakView, because every state method is called from inside its try block.
        int showHour = Integer.parseInt(MyApplication.show_time.get(0));

        Calendar calendar = Calendar.getInstance();
        day2YouLayout.setVisibility(VISIBLE);

        // Date.getHours gives the local hour from 0 to 23, so with a show hour of 20 this test is
        // true up to 19:59 and false from 20:00.
        if (calendar.getTime().getHours() < showHour) {
            aajDay2.setText("Aaj");
            aajDay3.setText("Kal");
            aajDay2.setVisibility(VISIBLE);
            aajDay3.setVisibility(VISIBLE);
        } else {
            aajDay1.setText("Aaj");
            aajDay2.setText("Kal");
            aajDay1.setVisibility(VISIBLE);
            aajDay2.setVisibility(VISIBLE);
        }

        // Each cast assumes the layout gives a GradientDrawable background, and any other drawable
        // type throws ClassCastException into updateStreakView's catch. The 15-pixel stroke takes
        // the first colour for steps up to the current one and the second colour for steps still
        // ahead.
        GradientDrawable gd_day1 = (GradientDrawable) day1Layout.getBackground();
        gd_day1.setStroke(15, Color.parseColor("#22CE80"));
        GradientDrawable gd_day2 = (GradientDrawable) day2Layout.getBackground();
        gd_day2.setStroke(15, Color.parseColor("#22CE80"));
        GradientDrawable gd_day3 = (GradientDrawable) day3Layout.getBackground();
        gd_day3.setStroke(15, Color.parseColor("#DEDEDE"));
    }

    /**
     * Shows steps one and two as reached and step three as current: both ticks appear, the
     * step-three marker is shown with the prize block hidden, and all three borders get the
     * reached colour. Before the show hour only step three gets "Aaj"; afterwards step two reads
     * "Aaj" and step three reads "Kal".
     */
    private void showSecondDayState() {
        day1Label.setVisibility(GONE);
        day1Time.setVisibility(GONE);
        day2Label.setVisibility(GONE);
        day2Time.setVisibility(GONE);

        day1Tick.setImageResource(R.drawable.icon_tick_streak);
        day1Tick.setVisibility(VISIBLE);
        day2Tick.setImageResource(R.drawable.icon_tick_streak);
        day2Tick.setVisibility(VISIBLE);

        day3YouLayout.setVisibility(VISIBLE);
        day3PrizeLayout.setVisibility(GONE);
        int showHour = Integer.parseInt(MyApplication.show_time.get(0));
        Calendar calendar = Calendar.getInstance();

        if (calendar.getTime().getHours() < showHour) {
            aajDay3.setText("Aaj");
            aajDay3.setVisibility(VISIBLE);

        } else {
            aajDay2.setText("Aaj");
            aajDay3.setText("Kal");
            aajDay3.setVisibility(VISIBLE);
            aajDay2.setVisibility(VISIBLE);
        }
        GradientDrawable gd_day1 = (GradientDrawable) day1Layout.getBackground();
        gd_day1.setStroke(15, Color.parseColor("#22CE80"));
        GradientDrawable gd_day2 = (GradientDrawable) day2Layout.getBackground();
        gd_day2.setStroke(15, Color.parseColor("#22CE80"));
        GradientDrawable gd_day3 = (GradientDrawable) day3Layout.getBackground();
        gd_day3.setStroke(15, Color.parseColor("#22CE80"));
    }

    /**
     * Shows the whole streak as finished, with ticks on all three steps. updateStreakView calls
     * setRewardIcon earlier, so the tick placed in day3Icon here replaces any reward image.
     */
    private void showThirdDayState() {
        day1Label.setVisibility(GONE);
        day1Time.setVisibility(GONE);
        day2Label.setVisibility(GONE);
        day2Time.setVisibility(GONE);
        day3Amount.setVisibility(GONE);
        day3Currency.setVisibility(GONE);

        day1Tick.setImageResource(R.drawable.icon_tick_streak);
        day1Tick.setVisibility(VISIBLE);
        day2Tick.setImageResource(R.drawable.icon_tick_streak);
        day2Tick.setVisibility(VISIBLE);

        day3Icon.setImageResource(R.drawable.icon_tick_streak);
        day3Icon.setVisibility(VISIBLE);

        GradientDrawable gd_day1 = (GradientDrawable) day1Layout.getBackground();
        gd_day1.setStroke(15, Color.parseColor("#22CE80"));
        GradientDrawable gd_day2 = (GradientDrawable) day2Layout.getBackground();
        gd_day2.setStroke(15, Color.parseColor("#22CE80"));
        // The inner step-three container loses both its stroke and its fill, as it does for image
        // rewards in setRewardIcon, so only the outer border drawn below remains visible.
        GradientDrawable gd_day3 = (GradientDrawable) day3InnerLayout.getBackground();
        gd_day3.setStroke(15, getResources().getColor(R.color.transparent));
        gd_day3.setColor(getResources().getColor(R.color.transparent));

        day3Amount.setVisibility(GONE);
        day3Currency.setVisibility(GONE);
        GradientDrawable gd_day4 = (GradientDrawable) day3Layout.getBackground();
        gd_day4.setStroke(15, Color.parseColor("#22CE80"));
    }

    /**
     * Shows no step as reached: the step-one marker is shown, and the labels and show times of
     * steps one and two become visible. Before the show hour steps one to three read "Aaj", "Kal"
     * and "Parson"; from the show hour on, only steps one and two get "Kal" and "Parson".
     */
    private void showPendingState() {
        int showHour = Integer.parseInt(MyApplication.show_time.get(0));
        Calendar calendar = Calendar.getInstance();
        day1YouLayout.setVisibility(VISIBLE);

        if (calendar.getTime().getHours() < showHour) {
            aajDay1.setText("Aaj");
            aajDay2.setText("Kal");
            aajDay3.setText("Parson");
            aajDay1.setVisibility(VISIBLE);
            aajDay2.setVisibility(VISIBLE);
            aajDay3.setVisibility(VISIBLE);
        } else {
            aajDay1.setText("Kal");
            aajDay2.setText("Parson");
            aajDay1.setVisibility(VISIBLE);
            aajDay2.setVisibility(VISIBLE);
        }
        day1Label.setVisibility(VISIBLE);
        day1Time.setVisibility(VISIBLE);

        day2Label.setVisibility(VISIBLE);
        day2Time.setVisibility(VISIBLE);

        // Resetting to 0 overrides the percentage that updateStreakView set earlier, so on every
        // path that ends here the bar shows empty.
        streakProgress.setProgress(0);

        GradientDrawable gd_day1 = (GradientDrawable) day1Layout.getBackground();
        gd_day1.setStroke(15, Color.parseColor("#22CE80"));
        GradientDrawable gd_day2 = (GradientDrawable) day2Layout.getBackground();
        gd_day2.setStroke(15, Color.parseColor("#DEDEDE"));
        GradientDrawable gd_day3 = (GradientDrawable) day3Layout.getBackground();
        gd_day3.setStroke(15, Color.parseColor("#DEDEDE"));
    }

    /**
     * Picks the final-step image from rewardType. A recognised type sets its drawable, clears the
     * inner background, hides the amount and currency, and shows the icon. Any other non-empty
     * type keeps the amount and currency visible and gives the inner background a fixed fill and
     * stroke instead. An empty type leaves the layout defaults, and a null type throws
     * NullPointerException into the local catch.
     */
    private void setRewardIcon() {

        try {
            if (rewardType.isEmpty()) {
                return;
            }
            if (rewardType.equals("lifeline")) {
                day3Icon.setImageResource(R.drawable.lifeline_streak);
            } else if (rewardType.equals("silver")) {
                day3Icon.setImageResource(R.drawable.fifty_blue);
            } else if (rewardType.equals("gold")) {
                day3Icon.setImageResource(R.drawable.fifty_gold);
            } else if (rewardType.equals("plustime")) {
                day3Icon.setImageResource(R.drawable.plustime_main);
            } else if (rewardType.equals("reward_points")) {
                day3Icon.setImageResource(R.drawable.reward_point);
            } else if (rewardType.equals("bundle")) {
                day3Icon.setImageResource(R.drawable.bundle_main);
            } else {
                GradientDrawable gd_day3 = (GradientDrawable) day3InnerLayout.getBackground();
                gd_day3.setColor(Color.parseColor("#3787FF"));
                gd_day3.setStroke(15, Color.parseColor("#3277E2"));
                return;
            }
            GradientDrawable gd_day3 = (GradientDrawable) day3InnerLayout.getBackground();
            gd_day3.setColor(getResources().getColor(R.color.transparent));
            gd_day3.setStroke(15, getResources().getColor(R.color.transparent));

            day3Amount.setVisibility(GONE);
            day3Currency.setVisibility(GONE);
            day3Icon.setVisibility(VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Works out where the player stands in the streak and fills the captions. It sets the reward
     * icon, the show-time labels, the midpoint label, the amount and the progress. It then
     * computes three dates: calendarTemp for step one, calendar2Kharsoda for the midpoint step and
     * calendar3Kharsoda for the final step. Last, it branches on the streak range and on whether
     * the last game was today or yesterday, writes the dates and calls one state method.
     */
    private void updateStreakView() {

        try {
            int streak = CommonMethods.getStreak(context);
            String lastGamePlayed = CommonMethods.getLastGamePlayed(context);
            // With no recorded last game the method stops before touching any view, so the layout
            // keeps the amount, currency and 33 progress that bindViews set.
            if (lastGamePlayed.isEmpty()) {
                return;
            }

            setRewardIcon();
            int showHour = Integer.parseInt(MyApplication.show_time.get(0));
            // The stored timestamp must match this pattern, or the ParseException below ends the
            // method in the catch.
            SimpleDateFormat SDFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);

            Calendar calendar = Calendar.getInstance();
            Calendar lastPlayedCalendar = Calendar.getInstance();
            Calendar calendarKal = Calendar.getInstance();
            Calendar calendar2Parsodu = Calendar.getInstance();
            Calendar calendar3Parsodu = Calendar.getInstance();
            Calendar calendarYesterday = Calendar.getInstance();
            Calendar calendarParson = Calendar.getInstance();
            Calendar calendarTemp = Calendar.getInstance();
            Calendar calendar2Kharsoda = Calendar.getInstance();
            Calendar calendar3Kharsoda = Calendar.getInstance();
            // calendarTemp and both Kharsoda calendars start at the current instant and are
            // shifted only in the branches that need it, so a caption built from an unshifted one
            // shows today's date.
            calendar.setTimeInMillis(System.currentTimeMillis());
            calendarTemp.setTime(calendar.getTime());
            calendar2Kharsoda.setTime(calendar.getTime());
            calendar3Kharsoda.setTime(calendar.getTime());
            calendarKal.setTime(calendar.getTime());
            calendar2Parsodu.setTime(calendar.getTime());
            calendar3Parsodu.setTime(calendar.getTime());

            lastPlayedCalendar.setTime(SDFormat.parse(lastGamePlayed));
            calendarYesterday.setTime(calendar.getTime());
            // Adding to DAY_OF_YEAR rolls over month and year boundaries, so yesterday on the
            // first of January falls in the previous year; the year comparison below depends on
            // this.
            calendarYesterday.add(Calendar.DAY_OF_YEAR, -1);
            calendarParson.add(Calendar.DAY_OF_YEAR, -2);
            calendarKal.add(Calendar.DAY_OF_YEAR, 1);
            calendar2Parsodu.add(Calendar.DAY_OF_YEAR, 2);
            calendar3Parsodu.add(Calendar.DAY_OF_YEAR, 3);
            // This formatter gives the short month name in the device's default locale and is used
            // after the day number in every date caption.
            SimpleDateFormat sdf = new SimpleDateFormat("MMM");

            boolean kal = false;
            boolean aaj = false;

            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH.mm");
            SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("h aa");
            // Turns the show hour into a clock label: a show hour of 20 builds "20.00", which the
            // "HH.mm" pattern parses as 20:00 and the "h aa" pattern formats as "8 PM"; the AM/PM
            // text follows the default locale.
            String showTime = showHour + ".00";
            day1Time.setText("" + simpleDateFormat1.format(simpleDateFormat.parse(showTime)));
            day2Time.setText("" + simpleDateFormat1.format(simpleDateFormat.parse(showTime)));

            // last game played yesterday
            if (lastPlayedCalendar.get(Calendar.DAY_OF_YEAR) == calendarYesterday.get(Calendar.DAY_OF_YEAR) && lastPlayedCalendar.get(Calendar.YEAR) == calendarYesterday.get(Calendar.YEAR)) {
                // Both the day of the year and the year must match, so a game on the same date one
                // year earlier does not count.
                kal = true;
            }
            // last game played today
            if (lastPlayedCalendar.get(Calendar.DAY_OF_YEAR) == calendar.get(Calendar.DAY_OF_YEAR) && lastPlayedCalendar.get(Calendar.YEAR) == calendar.get(Calendar.YEAR)) {
                aaj = true;
            }
            // The midpoint step number is rounded up: totalDays 3 gives ceil(4 / 2) = 2, totalDays
            // 4 gives ceil(5 / 2) = 3, and totalDays 5 also gives 3.
            int day1 = (int) Math.ceil((float) (totalDays + 1) / (float) 2);
            day2Label.setText("Day " + day1);

            // This replaces the amount that bindViews took from MyApplication.streakGameAmount
            // with the value passed to the constructor.
            day3Amount.setText("" + streakAmount);
            // Progress is measured over totalDays - 1 steps using long division: streak 1 of 3
            // days gives 100 / 2 = 50, and streak 2 gives 100. A totalDays of 1 makes the divisor
            // zero, and the ArithmeticException ends the method in the catch.
            int percentage = (int) ((streak * 100) / (totalDays - 1));
            streakProgress.setProgress(percentage);


            // Calendar.set on DAY_OF_YEAR is resolved leniently by the default Calendar, so a
            // result below 1 or past the end of the year moves into the adjacent year instead of
            // failing.
            if (streak > 0) {
                if (aaj) {
                    // When the last game was today, the streak began streak - 1 days ago, and the
                    // later steps fall streak days back plus their step number. With today as day
                    // 100, streak 2 and totalDays 3 (midpoint 2), step one is day 99, the midpoint
                    // is day 100 and the final step is day 101.
                    calendarTemp.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR) - streak + 1);
                    calendar2Kharsoda.set(Calendar.DAY_OF_YEAR, (calendar.get(Calendar.DAY_OF_YEAR) - streak + day1));
                    calendar3Kharsoda.set(Calendar.DAY_OF_YEAR, (calendar.get(Calendar.DAY_OF_YEAR) - streak + totalDays.intValue()));
                } else {
                    if (kal) {

                        // When the last game was yesterday and today's game has not started, the
                        // streak can still grow today, so every date is one day earlier than in
                        // the played-today case. With today as day 100, streak 1 and totalDays 3,
                        // the dates are days 99, 100 and 101.
                        if (calendar.getTime().getHours() < showHour) {
                            calendarTemp.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR) - streak);
                            calendar2Kharsoda.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR) - streak + day1 - 1);
                            calendar3Kharsoda.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR) - streak + totalDays.intValue() - 1);
                        } else {
                            // After the show hour the dates are counted as a fresh run starting
                            // tomorrow: the midpoint is today + day1 and the final step is today +
                            // totalDays, while calendarTemp stays at today.
                            calendar2Kharsoda.set(Calendar.DAY_OF_YEAR, (calendar2Kharsoda.get(Calendar.DAY_OF_YEAR) + day1));
                            calendar3Kharsoda.set(Calendar.DAY_OF_YEAR, (calendar3Kharsoda.get(Calendar.DAY_OF_YEAR) + totalDays.intValue()));
                        }

                    } else {
                        // With no game today or yesterday the count is treated as a restart.
                        // Before the show hour today is step one, giving the midpoint at today +
                        // day1 - 1 and the final step at today + totalDays - 1; after the show
                        // hour both move one day later.
                        if (calendar.getTime().getHours() < showHour) {
                            calendar2Kharsoda.set(Calendar.DAY_OF_YEAR, (calendar2Kharsoda.get(Calendar.DAY_OF_YEAR) + day1 - 1));
                            calendar3Kharsoda.set(Calendar.DAY_OF_YEAR, (calendar3Kharsoda.get(Calendar.DAY_OF_YEAR) + totalDays.intValue() - 1));
                        } else {
                            calendar2Kharsoda.set(Calendar.DAY_OF_YEAR, (calendar2Kharsoda.get(Calendar.DAY_OF_YEAR) + day1));
                            calendar3Kharsoda.set(Calendar.DAY_OF_YEAR, (calendar3Kharsoda.get(Calendar.DAY_OF_YEAR) + totalDays.intValue()));
                        }
                    }
                }
            } else {
                // A zero or negative streak uses the before-show-hour restart dates here, and the
                // streak == 0 branch below adds one day where step one falls tomorrow.
                calendar2Kharsoda.set(Calendar.DAY_OF_YEAR, (calendar2Kharsoda.get(Calendar.DAY_OF_YEAR) + day1 - 1));
                calendar3Kharsoda.set(Calendar.DAY_OF_YEAR, (calendar3Kharsoda.get(Calendar.DAY_OF_YEAR) + totalDays.intValue() - 1));
            }


            // A full streak stays shown as finished only if the last game was today, or was
            // yesterday while today's game has not started. Otherwise the display goes back to
            // step one pending, with step one set to today or tomorrow by the show hour.
            if (streak >= totalDays) {
                if (aaj || (kal && calendar.getTime().getHours() < showHour)) {

                    showThirdDayState();
                    actualDay1Text.setText(calendarTemp.get(Calendar.DAY_OF_MONTH) + CommonMethods.getDayOfMonthSuffix(calendarTemp.get(Calendar.DAY_OF_MONTH)) + " " + sdf.format(calendarTemp.getTime()));
                    actualDay2Text.setText(calendar2Kharsoda.get(Calendar.DAY_OF_MONTH) + CommonMethods.getDayOfMonthSuffix(calendar2Kharsoda.get(Calendar.DAY_OF_MONTH)) + " " + sdf.format(calendar2Kharsoda.getTime()));
                    actualDay3Text.setText(calendar3Kharsoda.get(Calendar.DAY_OF_MONTH) + CommonMethods.getDayOfMonthSuffix(calendar3Kharsoda.get(Calendar.DAY_OF_MONTH)) + " " + sdf.format(calendar3Kharsoda.getTime()));
                } else {
                    showPendingState();

                    if (calendar.getTime().getHours() < showHour) {

                        actualDay1Text.setText(calendar.get(Calendar.DAY_OF_MONTH) + CommonMethods.getDayOfMonthSuffix(calendar.get(Calendar.DAY_OF_MONTH)) + " " + sdf.format(calendar.getTime()));
                        actualDay2Text.setText(calendar2Kharsoda.get(Calendar.DAY_OF_MONTH) + CommonMethods.getDayOfMonthSuffix(calendar2Kharsoda.get(Calendar.DAY_OF_MONTH)) + " " + sdf.format(calendar2Kharsoda.getTime()));
                        actualDay3Text.setText(calendar3Kharsoda.get(Calendar.DAY_OF_MONTH) + CommonMethods.getDayOfMonthSuffix(calendar3Kharsoda.get(Calendar.DAY_OF_MONTH)) + " " + sdf.format(calendar3Kharsoda.getTime()));
                    } else {
                        actualDay1Text.setText(calendarKal.get(Calendar.DAY_OF_MONTH) + CommonMethods.getDayOfMonthSuffix(calendarKal.get(Calendar.DAY_OF_MONTH)) + " " + sdf.format(calendarKal.getTime()));

                        actualDay2Text.setText(calendar2Kharsoda.get(Calendar.DAY_OF_MONTH) + CommonMethods.getDayOfMonthSuffix(calendar2Kharsoda.get(Calendar.DAY_OF_MONTH)) + " " + sdf.format(calendar2Kharsoda.getTime()));

                        actualDay3Text.setText(calendar3Kharsoda.get(Calendar.DAY_OF_MONTH) + CommonMethods.getDayOfMonthSuffix(calendar3Kharsoda.get(Calendar.DAY_OF_MONTH)) + " " + sdf.format(calendar3Kharsoda.getTime()));
                    }

                }


            } else if (streak == 0) {
                // For a streak of zero, step one is tomorrow when a game was already played today
                // or the show hour has passed, so the midpoint and final dates also move forward
                // one day. With today as day 100, totalDays 3 and a game played today, the
                // captions show days 101, 102 and 103.
                if (aaj) {
                    calendar2Kharsoda.add(Calendar.DAY_OF_YEAR, 1);
                    calendar3Kharsoda.add(Calendar.DAY_OF_YEAR, 1);
                    actualDay1Text.setText(calendarKal.get(Calendar.DAY_OF_MONTH) + CommonMethods.getDayOfMonthSuffix(calendarKal.get(Calendar.DAY_OF_MONTH)) + " " + sdf.format(calendarKal.getTime()));
                    actualDay2Text.setText(calendar2Kharsoda.get(Calendar.DAY_OF_MONTH) + CommonMethods.getDayOfMonthSuffix(calendar2Kharsoda.get(Calendar.DAY_OF_MONTH)) + " " + sdf.format(calendar2Kharsoda.getTime()));
                    actualDay3Text.setText(calendar3Kharsoda.get(Calendar.DAY_OF_MONTH) + CommonMethods.getDayOfMonthSuffix(calendar3Kharsoda.get(Calendar.DAY_OF_MONTH)) + " " + sdf.format(calendar3Kharsoda.getTime()));
                } else if (kal) {
                    if (calendar.getTime().getHours() < showHour) {
                        actualDay1Text.setText(calendar.get(Calendar.DAY_OF_MONTH) + CommonMethods.getDayOfMonthSuffix(calendar.get(Calendar.DAY_OF_MONTH)) + " " + sdf.format(calendar.getTime()));
                        actualDay2Text.setText(calendar2Kharsoda.get(Calendar.DAY_OF_MONTH) + CommonMethods.getDayOfMonthSuffix(calendar2Kharsoda.get(Calendar.DAY_OF_MONTH)) + " " + sdf.format(calendar2Kharsoda.getTime()));
                        actualDay3Text.setText(calendar3Kharsoda.get(Calendar.DAY_OF_MONTH) + CommonMethods.getDayOfMonthSuffix(calendar3Kharsoda.get(Calendar.DAY_OF_MONTH)) + " " + sdf.format(calendar3Kharsoda.getTime()));
                    } else {
                        calendar2Kharsoda.add(Calendar.DAY_OF_YEAR, 1);
                        calendar3Kharsoda.add(Calendar.DAY_OF_YEAR, 1);
                        actualDay1Text.setText(calendarKal.get(Calendar.DAY_OF_MONTH) + CommonMethods.getDayOfMonthSuffix(calendarKal.get(Calendar.DAY_OF_MONTH)) + " " + sdf.format(calendarKal.getTime()));
                        actualDay2Text.setText(calendar2Kharsoda.get(Calendar.DAY_OF_MONTH) + CommonMethods.getDayOfMonthSuffix(calendar2Kharsoda.get(Calendar.DAY_OF_MONTH)) + " " + sdf.format(calendar2Kharsoda.getTime()));
                        actualDay3Text.setText(calendar3Kharsoda.get(Calendar.DAY_OF_MONTH) + CommonMethods.getDayOfMonthSuffix(calendar3Kharsoda.get(Calendar.DAY_OF_MONTH)) + " " + sdf.format(calendar3Kharsoda.getTime()));
                    }
                } else {
                    if (calendar.getTime().getHours() < showHour) {
                        actualDay1Text.setText(calendar.get(Calendar.DAY_OF_MONTH) + CommonMethods.getDayOfMonthSuffix(calendar.get(Calendar.DAY_OF_MONTH)) + " " + sdf.format(calendar.getTime()));
                        actualDay2Text.setText(calendar2Kharsoda.get(Calendar.DAY_OF_MONTH) + CommonMethods.getDayOfMonthSuffix(calendar2Kharsoda.get(Calendar.DAY_OF_MONTH)) + " " + sdf.format(calendar2Kharsoda.getTime()));
                        actualDay3Text.setText(calendar3Kharsoda.get(Calendar.DAY_OF_MONTH) + CommonMethods.getDayOfMonthSuffix(calendar3Kharsoda.get(Calendar.DAY_OF_MONTH)) + " " + sdf.format(calendar3Kharsoda.getTime()));
                    } else {
                        calendar2Kharsoda.add(Calendar.DAY_OF_YEAR, 1);
                        calendar3Kharsoda.add(Calendar.DAY_OF_YEAR, 1);
                        actualDay1Text.setText(calendarKal.get(Calendar.DAY_OF_MONTH) + CommonMethods.getDayOfMonthSuffix(calendarKal.get(Calendar.DAY_OF_MONTH)) + " " + sdf.format(calendarKal.getTime()));
                        actualDay2Text.setText(calendar2Kharsoda.get(Calendar.DAY_OF_MONTH) + CommonMethods.getDayOfMonthSuffix(calendar2Kharsoda.get(Calendar.DAY_OF_MONTH)) + " " + sdf.format(calendar2Kharsoda.getTime()));
                        actualDay3Text.setText(calendar3Kharsoda.get(Calendar.DAY_OF_MONTH) + CommonMethods.getDayOfMonthSuffix(calendar3Kharsoda.get(Calendar.DAY_OF_MONTH)) + " " + sdf.format(calendar3Kharsoda.getTime()));
                    }
                }
                // Every streak-zero sub-case ends in the pending state after its dates are
                // written.
                showPendingState();
            } else if (streak >= 1 && streak < day1) {

                if (aaj) {
                    actualDay1Text.setText(calendarTemp.get(Calendar.DAY_OF_MONTH) + CommonMethods.getDayOfMonthSuffix(calendarTemp.get(Calendar.DAY_OF_MONTH)) + " " + sdf.format(calendarTemp.getTime()));

                    actualDay2Text.setText(calendar2Kharsoda.get(Calendar.DAY_OF_MONTH) + CommonMethods.getDayOfMonthSuffix(calendar2Kharsoda.get(Calendar.DAY_OF_MONTH)) + " " + sdf.format(calendar2Kharsoda.getTime()));

                    actualDay3Text.setText(calendar3Kharsoda.get(Calendar.DAY_OF_MONTH) + CommonMethods.getDayOfMonthSuffix(calendar3Kharsoda.get(Calendar.DAY_OF_MONTH)) + " " + sdf.format(calendar3Kharsoda.getTime()));

                    showFirstDayState();

                } else if (kal) {

                    // Yesterday's game keeps the run alive only until the show hour; from then on
                    // the display falls back to pending with tomorrow as step one.
                    if (calendar.getTime().getHours() < showHour) {

                        actualDay1Text.setText(calendarTemp.get(Calendar.DAY_OF_MONTH) + CommonMethods.getDayOfMonthSuffix(calendarTemp.get(Calendar.DAY_OF_MONTH)) + " " + sdf.format(calendarTemp.getTime()));

                        actualDay2Text.setText(calendar2Kharsoda.get(Calendar.DAY_OF_MONTH) + CommonMethods.getDayOfMonthSuffix(calendar2Kharsoda.get(Calendar.DAY_OF_MONTH)) + " " + sdf.format(calendar2Kharsoda.getTime()));

                        actualDay3Text.setText(calendar3Kharsoda.get(Calendar.DAY_OF_MONTH) + CommonMethods.getDayOfMonthSuffix(calendar3Kharsoda.get(Calendar.DAY_OF_MONTH)) + " " + sdf.format(calendar3Kharsoda.getTime()));
                        showFirstDayState();
                    } else {
                        actualDay1Text.setText(calendarKal.get(Calendar.DAY_OF_MONTH) + CommonMethods.getDayOfMonthSuffix(calendarKal.get(Calendar.DAY_OF_MONTH)) + " " + sdf.format(calendarKal.getTime()));

                        actualDay2Text.setText(calendar2Kharsoda.get(Calendar.DAY_OF_MONTH) + CommonMethods.getDayOfMonthSuffix(calendar2Kharsoda.get(Calendar.DAY_OF_MONTH)) + " " + sdf.format(calendar2Kharsoda.getTime()));

                        actualDay3Text.setText(calendar3Kharsoda.get(Calendar.DAY_OF_MONTH) + CommonMethods.getDayOfMonthSuffix(calendar3Kharsoda.get(Calendar.DAY_OF_MONTH)) + " " + sdf.format(calendar3Kharsoda.getTime()));
                        showPendingState();
                    }

                } else {
                    // With the last game older than yesterday this range always ends pending, and
                    // step one is today before the show hour or tomorrow after it.
                    if (calendar.getTime().getHours() < showHour) {
                        actualDay1Text.setText(calendar.get(Calendar.DAY_OF_MONTH) + CommonMethods.getDayOfMonthSuffix(calendar.get(Calendar.DAY_OF_MONTH)) + " " + sdf.format(calendar.getTime()));

                        actualDay2Text.setText(calendar2Kharsoda.get(Calendar.DAY_OF_MONTH) + CommonMethods.getDayOfMonthSuffix(calendar2Kharsoda.get(Calendar.DAY_OF_MONTH)) + " " + sdf.format(calendar2Kharsoda.getTime()));

                        actualDay3Text.setText(calendar3Kharsoda.get(Calendar.DAY_OF_MONTH) + CommonMethods.getDayOfMonthSuffix(calendar3Kharsoda.get(Calendar.DAY_OF_MONTH)) + " " + sdf.format(calendar3Kharsoda.getTime()));
                    } else {

                        actualDay1Text.setText(calendarKal.get(Calendar.DAY_OF_MONTH) + CommonMethods.getDayOfMonthSuffix(calendarKal.get(Calendar.DAY_OF_MONTH)) + " " + sdf.format(calendarKal.getTime()));

                        actualDay2Text.setText(calendar2Kharsoda.get(Calendar.DAY_OF_MONTH) + CommonMethods.getDayOfMonthSuffix(calendar2Kharsoda.get(Calendar.DAY_OF_MONTH)) + " " + sdf.format(calendar2Kharsoda.getTime()));

                        actualDay3Text.setText(calendar3Kharsoda.get(Calendar.DAY_OF_MONTH) + CommonMethods.getDayOfMonthSuffix(calendar3Kharsoda.get(Calendar.DAY_OF_MONTH)) + " " + sdf.format(calendar3Kharsoda.getTime()));
                    }
                    showPendingState();
                }

            } else if (streak >= day1 && streak < totalDays) {
                if (aaj) {
                    actualDay1Text.setText(calendarTemp.get(Calendar.DAY_OF_MONTH) + CommonMethods.getDayOfMonthSuffix(calendarTemp.get(Calendar.DAY_OF_MONTH)) + " " + sdf.format(calendarTemp.getTime()));

                    actualDay2Text.setText(calendar2Kharsoda.get(Calendar.DAY_OF_MONTH) + CommonMethods.getDayOfMonthSuffix(calendar2Kharsoda.get(Calendar.DAY_OF_MONTH)) + " " + sdf.format(calendar2Kharsoda.getTime()));

                    actualDay3Text.setText(calendar3Kharsoda.get(Calendar.DAY_OF_MONTH) + CommonMethods.getDayOfMonthSuffix(calendar3Kharsoda.get(Calendar.DAY_OF_MONTH)) + " " + sdf.format(calendar3Kharsoda.getTime()));

                    showSecondDayState();
                } else if (kal) {
                    if (calendar.getTime().getHours() < showHour) {
                        actualDay1Text.setText(calendarTemp.get(Calendar.DAY_OF_MONTH) + CommonMethods.getDayOfMonthSuffix(calendarTemp.get(Calendar.DAY_OF_MONTH)) + " " + sdf.format(calendarTemp.getTime()));

                        actualDay2Text.setText(calendar2Kharsoda.get(Calendar.DAY_OF_MONTH) + CommonMethods.getDayOfMonthSuffix(calendar2Kharsoda.get(Calendar.DAY_OF_MONTH)) + " " + sdf.format(calendar2Kharsoda.getTime()));

                        actualDay3Text.setText(calendar3Kharsoda.get(Calendar.DAY_OF_MONTH) + CommonMethods.getDayOfMonthSuffix(calendar3Kharsoda.get(Calendar.DAY_OF_MONTH)) + " " + sdf.format(calendar3Kharsoda.getTime()));
                        showSecondDayState();
                    } else {

                        actualDay1Text.setText(calendarKal.get(Calendar.DAY_OF_MONTH) + CommonMethods.getDayOfMonthSuffix(calendarKal.get(Calendar.DAY_OF_MONTH)) + " " + sdf.format(calendarKal.getTime()));

                        actualDay2Text.setText(calendar2Kharsoda.get(Calendar.DAY_OF_MONTH) + CommonMethods.getDayOfMonthSuffix(calendar2Kharsoda.get(Calendar.DAY_OF_MONTH)) + " " + sdf.format(calendar2Kharsoda.getTime()));

                        actualDay3Text.setText(calendar3Kharsoda.get(Calendar.DAY_OF_MONTH) + CommonMethods.getDayOfMonthSuffix(calendar3Kharsoda.get(Calendar.DAY_OF_MONTH)) + " " + sdf.format(calendar3Kharsoda.getTime()));
                        showPendingState();
                    }
                } else {
                    if (calendar.getTime().getHours() < showHour) {
                        actualDay1Text.setText(calendar.get(Calendar.DAY_OF_MONTH) + CommonMethods.getDayOfMonthSuffix(calendar.get(Calendar.DAY_OF_MONTH)) + " " + sdf.format(calendar.getTime()));

                        actualDay2Text.setText(calendar2Kharsoda.get(Calendar.DAY_OF_MONTH) + CommonMethods.getDayOfMonthSuffix(calendar2Kharsoda.get(Calendar.DAY_OF_MONTH)) + " " + sdf.format(calendar2Kharsoda.getTime()));

                        actualDay3Text.setText(calendar3Kharsoda.get(Calendar.DAY_OF_MONTH) + CommonMethods.getDayOfMonthSuffix(calendar3Kharsoda.get(Calendar.DAY_OF_MONTH)) + " " + sdf.format(calendar3Kharsoda.getTime()));

                    } else {
                        actualDay1Text.setText(calendarKal.get(Calendar.DAY_OF_MONTH) + CommonMethods.getDayOfMonthSuffix(calendarKal.get(Calendar.DAY_OF_MONTH)) + " " + sdf.format(calendarKal.getTime()));

                        actualDay2Text.setText(calendar2Kharsoda.get(Calendar.DAY_OF_MONTH) + CommonMethods.getDayOfMonthSuffix(calendar2Kharsoda.get(Calendar.DAY_OF_MONTH)) + " " + sdf.format(calendar2Kharsoda.getTime()));

                        actualDay3Text.setText(calendar3Kharsoda.get(Calendar.DAY_OF_MONTH) + CommonMethods.getDayOfMonthSuffix(calendar3Kharsoda.get(Calendar.DAY_OF_MONTH)) + " " + sdf.format(calendar3Kharsoda.getTime()));
                    }
                    showPendingState();
                }

            } else {
                if (calendar.getTime().getHours() < showHour) {
                    actualDay1Text.setText(calendar.get(Calendar.DAY_OF_MONTH) + CommonMethods.getDayOfMonthSuffix(calendar.get(Calendar.DAY_OF_MONTH)) + " " + sdf.format(calendar.getTime()));

                    actualDay2Text.setText(calendar2Kharsoda.get(Calendar.DAY_OF_MONTH) + CommonMethods.getDayOfMonthSuffix(calendar2Kharsoda.get(Calendar.DAY_OF_MONTH)) + " " + sdf.format(calendar2Kharsoda.getTime()));

                    actualDay3Text.setText(calendar3Kharsoda.get(Calendar.DAY_OF_MONTH) + CommonMethods.getDayOfMonthSuffix(calendar3Kharsoda.get(Calendar.DAY_OF_MONTH)) + " " + sdf.format(calendar3Kharsoda.getTime()));
                } else {
                    actualDay1Text.setText(calendarKal.get(Calendar.DAY_OF_MONTH) + CommonMethods.getDayOfMonthSuffix(calendarKal.get(Calendar.DAY_OF_MONTH)) + " " + sdf.format(calendarKal.getTime()));

                    actualDay2Text.setText(calendar2Kharsoda.get(Calendar.DAY_OF_MONTH) + CommonMethods.getDayOfMonthSuffix(calendar2Kharsoda.get(Calendar.DAY_OF_MONTH)) + " " + sdf.format(calendar2Kharsoda.getTime()));

                    actualDay3Text.setText(calendar3Kharsoda.get(Calendar.DAY_OF_MONTH) + CommonMethods.getDayOfMonthSuffix(calendar3Kharsoda.get(Calendar.DAY_OF_MONTH)) + " " + sdf.format(calendar3Kharsoda.getTime()));
                }
                showPendingState();
            }
        } catch (Exception e) {
            // Any failure here, whether in parsing, a cast or the division, is printed and
            // swallowed, so the views keep whatever was set before it.
            e.printStackTrace();
        }
    }

    /**
     * Builds the view tree and must run before anything else reads the view fields. The layout is
     * inflated with no parent, so full-width, content-height LinearLayout params are set by hand
     * before the tree is appended to layLifelineStreak and that container is made visible. Calling
     * this again appends a second copy and points the fields at the new copy.
     */
    public void bindViews(ViewGroup layLifelineStreak) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = inflater.inflate(R.layout.lifeline_streak_layout, null);
        actualDay1Text = rootView.findViewById(R.id.tvActualDay1Lifeline);
        actualDay2Text = rootView.findViewById(R.id.tvActualDay2Lifeline);
        actualDay3Text = rootView.findViewById(R.id.tvActualDay3Lifeline);
        streakProgress = rootView.findViewById(R.id.progressStreakLifeline);
        day1Layout = rootView.findViewById(R.id.layoutDay1Lifeline);
        day1Label = rootView.findViewById(R.id.tvDay1Lifeline);
        day1Time = rootView.findViewById(R.id.timeDay1Lifeline);
        day1Tick = rootView.findViewById(R.id.ivTickDay1Lifeline);
        day2Layout = rootView.findViewById(R.id.layoutDay2Lifeline);
        day2Label = rootView.findViewById(R.id.tvDay2Lifeline);
        day2Time = rootView.findViewById(R.id.tvTimeDay2Lifeline);
        day2Tick = rootView.findViewById(R.id.ivTickDay2Lifeline);
        day3Layout = rootView.findViewById(R.id.layoutDay3Lifeline);
        day3InnerLayout = rootView.findViewById(R.id.layoutInnerDay3);
        day3Amount = rootView.findViewById(R.id.tvDay3);
        day3Currency = rootView.findViewById(R.id.tvRsDay3);
        day3Icon = rootView.findViewById(R.id.ivTickDay3Lifeline);
        day1YouLayout = rootView.findViewById(R.id.rlYouDay1);
        day2YouLayout = rootView.findViewById(R.id.rlYouDay2);
        day3YouLayout = rootView.findViewById(R.id.rlYouDay3);
        day3PrizeLayout = rootView.findViewById(R.id.rlPrizeDay3);
        aajDay1 = rootView.findViewById(R.id.tvAajDay1);
        aajDay2 = rootView.findViewById(R.id.tvAajDay2);
        aajDay3 = rootView.findViewById(R.id.tvAajDay3);

        // These initial values remain if updateStreakView stops early; when it runs through, the
        // amount is replaced by streakAmount and the progress by the computed percentage or 0.
        day3Amount.setText(MyApplication.streakGameAmount);
        day3Currency.setText(MyApplication.currency);
        streakProgress.setProgress(33);
        LinearLayout.LayoutParams params=new
                LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        rootView.setLayoutParams(params);
        layLifelineStreak.addView(rootView);
        layLifelineStreak.setVisibility(VISIBLE);
        updateStreakView();
    }
}
