/*
 * Builds the dashboard screen. onCreate caches the context, activity and handlers, and
 * onCreateView inflates the layout and finds its views. onViewCreated then styles the points
 * button, logo, titles and challenge button from the announcement model, checks account
 * verification, picks a streak dialog from the stored play history, wires the click listeners and
 * fills the show list. Tapping a show tile or the points button replaces the dashboard container's
 * content with another fragment and raises a flag that the host reads and resets through the
 * getters and setters. Most methods touch views, so they need onCreateView to have run first.
 */
package com.bradavio.live;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.work.WorkManager;

import com.google.android.material.snackbar.Snackbar;
import com.squareup.picasso.Picasso;
import com.bradavio.live.adapters.ShowListAdapter;
import com.bradavio.live.collectionfirebase.domain.TheGameCollectionFields;
import com.bradavio.live.dialog.CongratulationStreakDialog;
import com.bradavio.live.dialog.OopsDialog;
import com.bradavio.live.dialog.WelcomeDialog;
import com.bradavio.live.dialog.WellPlayedDialog;
import com.bradavio.live.dialog.verify.VerifyAccountDialog;
import com.bradavio.live.dialog.verify.VerifyAccountOTPDialog;
import com.bradavio.live.firebase.model.StreakModel;
import com.bradavio.live.fragments.CashWithdrawlFragment;
import com.bradavio.live.fragments.RedeemPointsFragment;
import com.bradavio.live.model.AnnouncementModel;
import com.bradavio.live.model.ShowTileModel;
import com.bradavio.live.screens.StreakLayout;
import com.bradavio.live.screens.WarningAccountVerify;
import com.bradavio.live.utilities.CommonMethods;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Implements the show list's click callback, so onItemClick receives row taps once onViewCreated
 * registers this fragment with the adapter.
 */
public class DashboardJeetoFragment extends Fragment implements  ShowListAdapter.ItemClickListener {

    /**
     * Back stack name for the show detail screen. onItemClick pops any entry under this name,
     * inclusive, before pushing a new one, so repeated taps leave a single detail entry rather
     * than a growing stack.
     */
    private static final String BACK_STACK_ROOT_TAG = "DashboardJeetoFragment";
    /**
     * Builder and dialog for the 30 second wait message, both created fresh on each call to
     * startJoinOffThread.
     */
    private AlertDialog.Builder waitLobbyBuilder;
    private AlertDialog waitAlert;
    private CountDownTimer waitLobbyCountDownTimer;
    /**
     * Each of these three flags turns true when its fragment is opened from here. Only the public
     * setters clear them, so the host must reset them when it closes that screen.
     */
    private boolean isRedeemPointsFragment = false;
    private boolean isShowDetailOpen = false;
    private boolean isWithdrawlOpen = false;
    private CashWithdrawlFragment withdrawlFragment;

    private RecyclerView rvShowList;
    private TextView tvInviteDashboard, title1Jeeto, title2Jeeto;
    private Button rlGamePointsDashboard;
    private Button btnDailyChallengeJeeto;
    private ScrollView rootDashboardJeetoFragment;
    private ViewPager slider_view;
    private RelativeLayout layoutStreakDashboard, layoutStreakLifelineDashboard, layoutWarningDashboard;
    private ImageView ivLogoDashboardJeeto;
    /**
     * Rows shown by the adapter. onItemClick uses the tapped adapter position as an index into
     * this same list.
     */
    private List<ShowTileModel> showTileModelList;
    private ShowListAdapter showListAdapter;
    private AnnouncementModel announcementModel;
    /**
     * Cached in onCreate. setAnnouncementModel can later replace context with one supplied by the
     * caller.
     */
    private Activity mActivity;
    private Context context;
    /**
     * Reward points dialog. setRPValues builds it from rewardPointBuilder, or the host supplies it
     * through setAlert, and displayAlertDialog shows it.
     */
    private AlertDialog alert;
    private AlertDialog.Builder rewardPointBuilder;
    /**
     * Posts the three second auto-dismiss of alert. onStop removes the pending runnable.
     */
    private Handler rpHandler;
    private Runnable rpRunnable;
    /**
     * Supplied through setStreakModel. checkStreakLifeline reads it, and a null value leads to the
     * default view.
     */
    private StreakModel mStreakMmodel;
    private RedeemPointsFragment redeemPointsFragment;
    /**
     * While this is null, onItemClick ignores taps, because the detail screen is built with this
     * list.
     */
    private ArrayList<String> allowed_purchases;
    private ShowDetailFragment showDetailFragment;
    /**
     * Created in onCreate. onDestroy removes nextChallengeThread from it when that runnable is
     * set.
     */
    private Handler nextChallengeHandler;
    private Runnable nextChallengeThread;
    /**
     * Provides the add and deduct reward values passed to the daily challenge activity. If it is
     * null, the tap throws inside a try whose exception is discarded, so nothing opens.
     */
    private TheGameCollectionFields theGameCollectionFields;
    private DecimalFormat decimalFormat;

    /**
     * Keeps the caller's list and models by reference, so later changes to the list show in the
     * adapter and in onItemClick lookups.
     */
    public DashboardJeetoFragment(List<ShowTileModel> showTileModelList, AnnouncementModel announcementModel, ArrayList<String> allowed_purchases,
                                  TheGameCollectionFields theGameCollectionFields) {
        try {
            this.showTileModelList = showTileModelList;
            this.announcementModel = announcementModel;
            this.allowed_purchases = allowed_purchases;
            this.theGameCollectionFields = theGameCollectionFields;
        } catch (Exception e) {

        }
    }

    /**
     * Leaves the list, announcement, purchases and game fields null until setters run. setValues
     * then skips styling and onItemClick ignores taps.
     */
    public DashboardJeetoFragment() {
    }

    /**
     * Runs only when the stored verification status equals 8. It binds the warning banner into
     * layoutWarningDashboard and shows the verify dialog once at least 12 hours have passed since
     * the stored display time.
     */
    private void checkIfAccountisVerified() {
        if (CommonMethods.getVerificationStatus(context) == 8) {
            WarningAccountVerify warningAccountVerify = new WarningAccountVerify(context, mActivity, getActivity());
            warningAccountVerify.bindViews(layoutWarningDashboard, true);

            long displayTime = CommonMethods.getVerifyAccountTime(context);
            long currentTime = System.currentTimeMillis();

            Calendar calendarDisplayTime = Calendar.getInstance();
            Calendar calendarCurrentTime = Calendar.getInstance();
            calendarDisplayTime.setTimeInMillis(displayTime);
            calendarCurrentTime.setTimeInMillis(currentTime);
            // Calendar.add carries into the next day, so a display time of 22:00 gives a threshold
            // of 10:00 the following day. Current times from 10:00 onward then trigger the dialog.
            calendarDisplayTime.add(Calendar.HOUR_OF_DAY, 12);

            // A stored time of zero means no display time was recorded, so the dialog is never
            // shown in that case.
            if (displayTime != 0) {
                if (calendarCurrentTime.getTime().getTime() >= calendarDisplayTime.getTime().getTime()) {
                    displayVerifyDialog();
                }
            }
        }
    }

    /**
     * Reads the games-played count, streak value, last game time and start time from stored
     * preferences. It places the start date relative to today: the same day, or one, two or three
     * days earlier. It also compares hours against the first show hour. From these it picks the
     * dialog to show, each guarded by its own stored displayed flag, and then calls displayStreak
     * or checkStreakLifeline. If parsing fails or show_time is empty, the exception is swallowed
     * and neither of the two is called.
     */
    private void checkIfNewUser() {
        try {
            int isGamePlayed = CommonMethods.getUserGamePlayed(context);
            int streakValue = CommonMethods.getStreak(context);
            String lastGameTime = CommonMethods.getLastGamePlayed(context);
            String startTime = CommonMethods.getDateTime(context);
            // If either stored timestamp is empty, no date arithmetic happens and control goes
            // straight to checkStreakLifeline.
            if (!lastGameTime.isEmpty() && !startTime.isEmpty()) {
                // First entry of show_time, read as an hour of the day. All hour checks below
                // compare getHours(), which is 0 to 23 in local time, against it. For example,
                // with 20, times from 00:00 to 19:59 count as before the show.
                int startHour = Integer.parseInt(MyApplication.show_time.get(0));
                // Locale.ENGLISH keeps the fixed numeric pattern independent of device locale. A
                // string that does not match throws ParseException, which the outer catch absorbs.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);

                Calendar currentTimeCalendar = Calendar.getInstance();
                Calendar startTimeCalendar = Calendar.getInstance();
                // Calendar.add changes the instance it is called on, so each offset of one, two or
                // three days needs its own copy of the start time.
                Calendar startTimeCalendar2 = Calendar.getInstance();
                Calendar startTimeCalendar3 = Calendar.getInstance();
                Calendar startTimeCalendar4 = Calendar.getInstance();
                Calendar lastGameTimeCalendar = Calendar.getInstance();
                Calendar yesterdayTime = Calendar.getInstance();

                boolean isDialogDisplayed = CommonMethods.isWelcomeDialogDisplayed(context);
                boolean isWellPlayedDialogDisplayed = CommonMethods.isWellPlayedDialogDisplayed(context);
                boolean isOopsDialogDisplayed = CommonMethods.isOopsDialogDisplayed(context);
                boolean isCongratuationDialogDisplayed = CommonMethods.isCongratulationDialogDisplayed(context);

                currentTimeCalendar.setTimeInMillis(System.currentTimeMillis());
                startTimeCalendar.setTime(sdf.parse(startTime));
                startTimeCalendar2.setTime(sdf.parse(startTime));
                startTimeCalendar3.setTime(sdf.parse(startTime));
                startTimeCalendar4.setTime(sdf.parse(startTime));
                lastGameTimeCalendar.setTime(sdf.parse(lastGameTime));
                // Subtracting one day of year also rolls the year back. On the first day of a year
                // this gives the last day of the previous year, which is why every match below
                // checks YEAR as well as DAY_OF_YEAR.
                yesterdayTime.setTime(new Date(System.currentTimeMillis()));
                yesterdayTime.add(Calendar.DAY_OF_YEAR, -1);

                startTimeCalendar2.add(Calendar.DAY_OF_YEAR, 1);
                startTimeCalendar3.add(Calendar.DAY_OF_YEAR, 2);
                startTimeCalendar4.add(Calendar.DAY_OF_YEAR, 3);

                boolean isTomorrow = false;
                // True when the start date was yesterday. For example, with a start on 31 December
                // and today 1 January, start plus one day has day-of-year 1, matching today, and
                // the start year equals yesterday's year.
                if (startTimeCalendar2.get(Calendar.DAY_OF_YEAR) == currentTimeCalendar.get(Calendar.DAY_OF_YEAR) && startTimeCalendar.get(Calendar.YEAR) == yesterdayTime.get(Calendar.YEAR)) {
                    isTomorrow = true;
                }

                boolean isDayAfterTomorrow = false;
                // Same test with a two day shift, comparing the shifted date's year with today's
                // year.
                if (startTimeCalendar3.get(Calendar.DAY_OF_YEAR) == currentTimeCalendar.get(Calendar.DAY_OF_YEAR) && startTimeCalendar3.get(Calendar.YEAR) == currentTimeCalendar.get(Calendar.YEAR)) {
                    isDayAfterTomorrow = true;
                }

                boolean isThirdDayAfterTomorrow = false;
                if (startTimeCalendar4.get(Calendar.DAY_OF_YEAR) == currentTimeCalendar.get(Calendar.DAY_OF_YEAR) && startTimeCalendar4.get(Calendar.YEAR) == currentTimeCalendar.get(Calendar.YEAR)) {
                    isThirdDayAfterTomorrow = true;
                }


                // True when the last game was played on yesterday's calendar date, whatever the
                // time of day.
                boolean isLastGameLastDay = false;
                if (lastGameTimeCalendar.get(Calendar.DAY_OF_YEAR) == yesterdayTime.get(Calendar.DAY_OF_YEAR)
                        && lastGameTimeCalendar.get(Calendar.YEAR) == yesterdayTime.get(Calendar.YEAR)) {
                    isLastGameLastDay = true;
                }
                boolean isTodayStartTime = false;
                if (startTimeCalendar.get(Calendar.DAY_OF_YEAR) == currentTimeCalendar.get(Calendar.DAY_OF_YEAR)
                        && startTimeCalendar.get(Calendar.YEAR) == currentTimeCalendar.get(Calendar.YEAR)) {
                    isTodayStartTime = true;
                }

                boolean isTodayLastGameTime = false;
                if (lastGameTimeCalendar.get(Calendar.DAY_OF_YEAR) == currentTimeCalendar.get(Calendar.DAY_OF_YEAR)
                        && lastGameTimeCalendar.get(Calendar.YEAR) == currentTimeCalendar.get(Calendar.YEAR)) {
                    isTodayLastGameTime = true;
                }

                // Only the first matching case in this chain runs: same-day start, then one, two
                // or three days later. A start date outside all four falls through to
                // checkStreakLifeline at the end.
                if (isTodayStartTime) {
                    // The start was recorded before the show hour on the same day. While the
                    // current hour is still before it, the user only gets the welcome dialog and
                    // the streak. After it, the outcome depends on whether a game was played.
                    if (startTimeCalendar.getTime().getHours() < startHour) {
                        if (currentTimeCalendar.getTime().getHours() < startHour) {
                            // The stored flag is read once at the top and set right after the
                            // dialog object is created, so later runs skip this dialog.
                            if (!isDialogDisplayed) {
                                new WelcomeDialog(context, mActivity);
                                CommonMethods.setWelcomeDialogDisplayed(context, true);
                            }
                            displayStreak();
                        } else {
                            // Matches a profile with no games, a zero streak and the fixed zero
                            // timestamp as last game time, which is the never-played state.
                            if (isGamePlayed == 0 && streakValue == 0 && lastGameTime.equals("0000-00-00 00:00:00")) {
                                if (!isOopsDialogDisplayed) {
                                    new OopsDialog(context, mActivity);
                                    CommonMethods.setOopsDialogDisplayed(context, true);
                                }
                                checkStreakLifeline();
                            } else if (isGamePlayed == 1 && streakValue == 1 && isTodayLastGameTime) {
                                if (!isWellPlayedDialogDisplayed) {
                                    new WellPlayedDialog(context, mActivity);
                                    CommonMethods.setWellPlayedDialogDisplayed(context, true);
                                }
                                displayStreak();
                            } else {
                                checkStreakLifeline();
                            }
                        }
                    } else {
                        // The start was recorded at or after the show hour, so today's show still
                        // counts as the first one. The welcome dialog and streak appear whatever
                        // the current hour is.
                        if (!isDialogDisplayed) {
                            new WelcomeDialog(context, mActivity);
                            CommonMethods.setWelcomeDialogDisplayed(context, true);
                        }
                        displayStreak();
                    }
                } else if (isTomorrow) {
                    if (startTimeCalendar.getTime().getHours() < startHour) {
                        if (isGamePlayed == 0 && streakValue == 0 && lastGameTime.equals("0000-00-00 00:00:00")) {
                            if (!isOopsDialogDisplayed) {
                                new OopsDialog(context, mActivity);
                                CommonMethods.setOopsDialogDisplayed(context, true);
                            }
                            checkStreakLifeline();
                        } else if (isGamePlayed == 1 && streakValue == 1) {
                            // One game played yesterday. Before today's show hour the streak still
                            // holds and well played appears. Once the hour is reached without a
                            // new game, oops appears. For example, with startHour 20, 19:30 gives
                            // well played and 20:05 gives oops.
                            if (isLastGameLastDay) {
                                if (currentTimeCalendar.getTime().getHours() < startHour) {
                                    if (!isWellPlayedDialogDisplayed) {
                                        new WellPlayedDialog(context, mActivity);
                                        CommonMethods.setWellPlayedDialogDisplayed(context, true);
                                    }
                                    displayStreak();
                                } else {
                                    if (!isOopsDialogDisplayed) {
                                        new OopsDialog(context, mActivity);
                                        CommonMethods.setOopsDialogDisplayed(context, true);
                                    }
                                    checkStreakLifeline();
                                }
                            } else {
                                checkStreakLifeline();
                            }
                        } else if (isGamePlayed == 2 && streakValue == 2) {
                            if (isTodayLastGameTime) {
                                if (!isWellPlayedDialogDisplayed) {
                                    new WellPlayedDialog(context, mActivity);
                                    CommonMethods.setWellPlayedDialogDisplayed(context, true);
                                }
                                displayStreak();
                            } else {
                                checkStreakLifeline();
                            }
                        } else {
                            checkStreakLifeline();
                        }
                    } else {
                        // A start after yesterday's show hour means yesterday's show was missed,
                        // so the rules match a same-day start: welcome before the hour, and a
                        // check of play counts after it.
                        if (currentTimeCalendar.getTime().getHours() < startHour) {
                            if (!isDialogDisplayed) {
                                new WelcomeDialog(context, mActivity);
                                CommonMethods.setWelcomeDialogDisplayed(context, true);
                            }
                            displayStreak();
                        } else {
                            if (isGamePlayed == 0 && streakValue == 0 && lastGameTime.equals("0000-00-00 00:00:00")) {
                                if (!isOopsDialogDisplayed) {
                                    new OopsDialog(context, mActivity);
                                    CommonMethods.setOopsDialogDisplayed(context, true);
                                }
                                checkStreakLifeline();
                            } else if (isGamePlayed == 1 && streakValue == 1) {
                                if (isTodayLastGameTime) {
                                    if (!isWellPlayedDialogDisplayed) {
                                        new WellPlayedDialog(context, mActivity);
                                        CommonMethods.setWellPlayedDialogDisplayed(context, true);
                                    }
                                    displayStreak();
                                } else {
                                    checkStreakLifeline();
                                }
                            } else {
                                checkStreakLifeline();
                            }
                        }
                    }
                } else if (isDayAfterTomorrow) {
                    if (startTimeCalendar.getTime().getHours() < startHour) {
                        if (isGamePlayed == 2 && streakValue == 2) {
                            if (isLastGameLastDay) {
                                if (currentTimeCalendar.getTime().getHours() < startHour) {
                                    if (!isWellPlayedDialogDisplayed) {
                                        new WellPlayedDialog(context, mActivity);
                                        CommonMethods.setWellPlayedDialogDisplayed(context, true);
                                    }
                                    displayStreak();
                                } else {
                                    if (!isOopsDialogDisplayed) {
                                        new OopsDialog(context, mActivity);
                                        CommonMethods.setOopsDialogDisplayed(context, true);
                                    }
                                    checkStreakLifeline();
                                }
                            } else {
                                checkStreakLifeline();
                            }
                        } else if (isGamePlayed == 3 && streakValue == 0) {
                            if (isTodayLastGameTime) {
                                if (!isCongratuationDialogDisplayed) {
                                    // The dialog receives both streak containers, so it can work
                                    // on the dashboard's streak views itself.
                                    CongratulationStreakDialog congratulationStreakDialog = new CongratulationStreakDialog(context, mActivity);
                                    congratulationStreakDialog.setLayoutStreakDashboard(layoutStreakDashboard);
                                    congratulationStreakDialog.setLayoutStreakLifelineDashboard(layoutStreakLifelineDashboard);
                                    CommonMethods.setCongratulationDialogDisplayed(context, true);
                                }
                                checkStreakLifeline();
                            } else {
                                checkStreakLifeline();
                            }
                        } else {
                            checkStreakLifeline();
                        }
                    } else {
                        // A start after the show hour two days ago means the first show was
                        // yesterday, so one game played yesterday is judged like a one day streak.
                        if (isGamePlayed == 1 && streakValue == 1) {
                            if (isLastGameLastDay) {
                                if (currentTimeCalendar.getTime().getHours() < startHour) {
                                    if (!isWellPlayedDialogDisplayed) {
                                        new WellPlayedDialog(context, mActivity);
                                        CommonMethods.setWellPlayedDialogDisplayed(context, true);
                                    }
                                    displayStreak();
                                } else {
                                    if (!isOopsDialogDisplayed) {
                                        new OopsDialog(context, mActivity);
                                        CommonMethods.setOopsDialogDisplayed(context, true);
                                    }
                                    checkStreakLifeline();
                                }
                            } else {
                                checkStreakLifeline();
                            }
                        } else if (isGamePlayed == 2 && streakValue == 2) {
                            if (isTodayLastGameTime) {
                                if (!isWellPlayedDialogDisplayed) {
                                    new WellPlayedDialog(context, mActivity);
                                    CommonMethods.setWellPlayedDialogDisplayed(context, true);
                                }
                                displayStreak();
                            } else {
                                checkStreakLifeline();
                            }
                        } else {
                            checkStreakLifeline();
                        }
                    }
                } else if (isThirdDayAfterTomorrow) {
                    // On this day a start at or after the show hour is handled first, with the two
                    // game and three game rules. A start before the hour goes to the else branch.
                    if (startTimeCalendar.getTime().getHours() >= startHour) {
                        if (isGamePlayed == 2 && streakValue == 2) {
                            if (isLastGameLastDay) {
                                if (currentTimeCalendar.getTime().getHours() < startHour) {
                                    if (!isWellPlayedDialogDisplayed) {
                                        new WellPlayedDialog(context, mActivity);
                                        CommonMethods.setWellPlayedDialogDisplayed(context, true);
                                    }
                                    displayStreak();
                                } else {
                                    if (!isOopsDialogDisplayed) {
                                        new OopsDialog(context, mActivity);
                                        CommonMethods.setOopsDialogDisplayed(context, true);
                                    }
                                    checkStreakLifeline();
                                }
                            } else {
                                checkStreakLifeline();
                            }
                        } else if (isGamePlayed == 3 && streakValue == 0) {
                            if (isTodayLastGameTime) {
                                if (!isCongratuationDialogDisplayed) {
                                    CongratulationStreakDialog congratulationStreakDialog = new CongratulationStreakDialog(context, mActivity);
                                    congratulationStreakDialog.setLayoutStreakDashboard(layoutStreakDashboard);
                                    congratulationStreakDialog.setLayoutStreakLifelineDashboard(layoutStreakLifelineDashboard);
                                    CommonMethods.setCongratulationDialogDisplayed(context, true);
                                }
                                checkStreakLifeline();
                            } else {
                                checkStreakLifeline();
                            }
                        } else {
                            checkStreakLifeline();
                        }
                    } else {
                        // A start before the show hour three days ago. Only before today's show
                        // hour can a three game run played yesterday still earn the congratulation
                        // dialog. Every other path here ends in the lifeline check.
                        if (currentTimeCalendar.getTime().getHours() < startHour) {
                            if (isGamePlayed == 3 && streakValue == 0) {
                                if (isLastGameLastDay) {
                                    if (!isCongratuationDialogDisplayed) {
                                        CongratulationStreakDialog congratulationStreakDialog = new CongratulationStreakDialog(context, mActivity);
                                        congratulationStreakDialog.setLayoutStreakDashboard(layoutStreakDashboard);
                                        congratulationStreakDialog.setLayoutStreakLifelineDashboard(layoutStreakLifelineDashboard);
                                        CommonMethods.setCongratulationDialogDisplayed(context, true);
                                    }
                                    checkStreakLifeline();
                                } else {
                                    checkStreakLifeline();
                                }
                            } else {
                                checkStreakLifeline();
                            }
                        } else {
                            checkStreakLifeline();
                        }
                    }
                } else {
                    checkStreakLifeline();
                }
            } else {
                checkStreakLifeline();
            }
        } catch (Exception e) {

        }
    }

    /**
     * Clears notification work, then renders the default titles and logo. That is skipped only
     * when a last-game time is stored and the streak model set through setStreakModel has at least
     * one reward type; in that case the views stay as they are. Exceptions are printed, not
     * rethrown.
     */
    private void checkStreakLifeline() {
        try {
            // Runs before the branch, so all work tagged this way is cancelled on every call,
            // whichever view results.
            WorkManager.getInstance(context).cancelAllWorkByTag("notificationWork");

            CommonMethods.getStreak(context);
            String lastTime = CommonMethods.getLastGamePlayed(context);
            CommonMethods.getUserGamePlayed(context);

            if (!lastTime.isEmpty() && mStreakMmodel != null && mStreakMmodel.getRewardType().size() != 0) {
            } else {
                renderDefaultView();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * alert must already be built by setRPValues or supplied through setAlert. The dialog shows
     * only while the activity is alive, and a dismissal is scheduled 3000 ms later on rpHandler.
     * Each call replaces rpRunnable, and onStop removes the one stored last.
     */
    private void displayAlertDialog() {
        if (getActivity() != null && !getActivity().isFinishing()) {
            alert.show();
        }

        rpRunnable = new Runnable() {
            @Override
            public void run() {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    alert.dismiss();
                }
            }
        };

        rpHandler.postDelayed(rpRunnable, 3000);
    }

    /**
     * Anchored to the root scroll view, so it needs the view created by onCreateView.
     */
    private void displayMessage(String msg) {
        Snackbar.make(rootDashboardJeetoFragment, msg, Snackbar.LENGTH_LONG).show();
    }

    /**
     * Chains two dialogs through LiveData observed with the activity as lifecycle owner. Once the
     * first reports an OTP was sent, the OTP dialog opens. Once that one reports the user is
     * verified, the warning banner is hidden. False values change nothing.
     */
    private void displayVerifyDialog() {
        VerifyAccountDialog verifyAccountDialog = new VerifyAccountDialog(context, mActivity);
        verifyAccountDialog.displayDialog();
        verifyAccountDialog.getIsOTPSent().observe(getActivity(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isSent) {
                if (isSent) {
                    VerifyAccountOTPDialog verifyAccountOTPDialog = new VerifyAccountOTPDialog(context, mActivity);
                    verifyAccountOTPDialog.displayDialog();
                    verifyAccountOTPDialog.getIsUserVerified().observe(getActivity(), new Observer<Boolean>() {
                        @Override
                        public void onChanged(Boolean isVerified) {
                            if (isVerified) {
                                layoutWarningDashboard.setVisibility(View.GONE);
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * The invite text opens the share chooser, and the points button opens the cash withdrawal
     * screen.
     */
    private void initListeners() {
        tvInviteDashboard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendInvite();
            }
        });

        rlGamePointsDashboard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCashWithdrawl();
            }
        });
    }

    /**
     * Creates a new withdrawal fragment on each tap and swaps it into the dashboard container. If
     * getActivity() returns null, the exception is caught and printed, and isWithdrawlOpen keeps
     * its old value.
     */
    private void openCashWithdrawl() {
        try {
            withdrawlFragment = new CashWithdrawlFragment();
            FragmentManager fragMgr = getActivity().getSupportFragmentManager();
            FragmentTransaction tx = fragMgr.beginTransaction();

            // The named entry is popped inclusive before being pushed again, so tapping twice
            // leaves a single withdrawal entry on the back stack.
            fragMgr.popBackStack("WITHDRAWL_BACK_STACK_ROOT", FragmentManager.POP_BACK_STACK_INCLUSIVE);
            tx.addToBackStack("WITHDRAWL_BACK_STACK_ROOT");
            tx.replace(R.id.container_dashboard_new, withdrawlFragment);
            tx.commit();
            isWithdrawlOpen = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same pattern as the withdrawal screen, but with its own back stack name and flag, so the two
     * screens do not pop each other's entries.
     */
    private void openRedeemPointsFragment() {
        try {
            redeemPointsFragment = new RedeemPointsFragment();
            FragmentManager fragMgr = getActivity().getSupportFragmentManager();
            FragmentTransaction tx = fragMgr.beginTransaction();

            fragMgr.popBackStack("REDEEM_POINTS_BACK_STACK_ROOT", FragmentManager.POP_BACK_STACK_INCLUSIVE);
            tx.addToBackStack("REDEEM_POINTS_BACK_STACK_ROOT");
            tx.replace(R.id.container_dashboard_new, redeemPointsFragment);
            tx.commit();
            isRedeemPointsFragment = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Makes both titles and the logo visible. Their text, fonts and image come from setValues.
     */
    private void renderDefaultView() {
        title1Jeeto.setVisibility(View.VISIBLE);
        title2Jeeto.setVisibility(View.VISIBLE);
        ivLogoDashboardJeeto.setVisibility(View.VISIBLE);
    }

    /**
     * Shares a plain-text invite that includes the stored user name as the referral code.
     * createChooser asks the user to pick the target app on each share.
     */
    private void sendInvite() {
        String msgText = "Hey, I’m playing Pakistan’s First Live Mobile Game Show. Use my referral code '" + CommonMethods.getUserName(context) + "' to register and win REAL CASH PRIZES. Download the app from https://www.app.example/";

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, msgText);
        intent.setType("text/plain");
        startActivity(Intent.createChooser(intent, "Share"));
    }

    /**
     * Builds the dialog without showing it; displayAlertDialog does that. rewardPointBuilder only
     * exists after setValues has run.
     */
    private void setRPValues(String earnedRp) {
        rewardPointBuilder.setMessage(earnedRp);
        alert = rewardPointBuilder.create();
    }

    /**
     * Recreates the reward dialog builder, refreshes the points button, then applies the
     * announcement's styling when a model is present: logo size and image, the two title fonts,
     * colors and sizes, and the challenge button's look and label. Runs from onViewCreated and
     * again from setAnnouncementModel, so the views must already exist.
     */
    private void setValues() {
        rewardPointBuilder = new AlertDialog.Builder(context);

        setBalanceUpdate();

        if (announcementModel != null) {
            if (!announcementModel.getIvLogoDimension().isEmpty()) {
                String dim = announcementModel.getIvLogoDimension();
                // The dimension is read as width x height in pixels. For example, 300x120 gives
                // width 300 and height 120.
                String[] separated = dim.split("x");
                int width = Integer.parseInt(separated[0]);
                int height = Integer.parseInt(separated[1]);
                // Changing the layout params in place has no effect until requestLayout asks for a
                // new measure pass.
                ivLogoDashboardJeeto.getLayoutParams().height = height;
                ivLogoDashboardJeeto.getLayoutParams().width = width;
                ivLogoDashboardJeeto.requestLayout();
            }

            if (!announcementModel.getIvLogo().isEmpty()) {
                // Picasso loads the image in the background and sets it on the view when ready.
                Picasso.get().load(announcementModel.getIvLogo()).into(ivLogoDashboardJeeto);
            }

            // Loads the typeface from assets/fonts/ plus the family name. The font type strings
            // bold, bold_italic and italic select a style; any other value gives normal.
            title1Jeeto.setTypeface(Typeface.createFromAsset(getActivity().getAssets(),
                    "fonts/" + announcementModel.getTitle1FontFamily()),
                    announcementModel.getTitle1FontType().equals("bold") ? Typeface.BOLD : announcementModel.getTitle1FontType().equals("bold_italic") ? Typeface.BOLD_ITALIC : announcementModel.getTitle1FontType().equals("italic") ? Typeface.ITALIC : Typeface.NORMAL);

            // Colors are stored without the hash sign. For example, FF0000 becomes #FF0000, which
            // is red.
            title1Jeeto.setTextColor(Color.parseColor("#" + announcementModel.getTitle1TextColor()));
            title1Jeeto.setTextSize(announcementModel.getTitle1TextSize());
            if (!announcementModel.getTitle1().isEmpty()) {
                title1Jeeto.setText(announcementModel.getTitle1());
            }

            title2Jeeto.setTypeface(Typeface.createFromAsset(getActivity().getAssets(),
                    "fonts/" + announcementModel.getTitle2FontFamily()),
                    announcementModel.getTitle2FontType().equals("bold") ? Typeface.BOLD : announcementModel.getTitle2FontType().equals("bold_italic") ? Typeface.BOLD_ITALIC : announcementModel.getTitle2FontType().equals("italic") ? Typeface.ITALIC : Typeface.NORMAL);

            title2Jeeto.setTextColor(Color.parseColor("#" + announcementModel.getTitle2TextColor()));
            title2Jeeto.setTextSize(announcementModel.getTitle2TextSize());
            if (!announcementModel.getTitle2().isEmpty()) {
                title2Jeeto.setText(announcementModel.getTitle2());
            }

            btnDailyChallengeJeeto.setTextSize(announcementModel.getButtonTextSize());
            btnDailyChallengeJeeto.setTypeface(Typeface.createFromAsset(getActivity().getAssets(),
                    "fonts/" + announcementModel.getButtonTextFontFamily()),
                    announcementModel.getButtonTextFontType().equals("bold") ? Typeface.BOLD : announcementModel.getButtonTextFontType().equals("bold_italic") ? Typeface.BOLD_ITALIC : announcementModel.getButtonTextFontType().equals("italic") ? Typeface.ITALIC : Typeface.NORMAL);
            // A rounded shape with a 60 pixel corner radius, filled with the announcement's button
            // color, replaces the button's background.
            GradientDrawable shape = new GradientDrawable();
            shape.setColor(Color.parseColor("#" + announcementModel.getButtonColor()));
            shape.setCornerRadius(60);
            btnDailyChallengeJeeto.setBackground(shape);

            btnDailyChallengeJeeto.setText(announcementModel.getButtonText());
            btnDailyChallengeJeeto.setTextColor(Color.parseColor("#" + announcementModel.getButtonTextColor()));

            // With both titles empty, the two title views get fixed default words instead of
            // staying blank.
            if (announcementModel.getTitle1().isEmpty() && announcementModel.getTitle2().isEmpty()) {
                title1Jeeto.setText("Daily");
                title2Jeeto.setText("Challenge");
            }
        }
    }

    /**
     * Public so the host can show the streak strip too. StreakLayout fills the container, which
     * then becomes visible.
     */
    public void displayStreak() {
        StreakLayout streakLayout = new StreakLayout(context);
        streakLayout.bindViews(layoutStreakDashboard);
        layoutStreakDashboard.setVisibility(View.VISIBLE);
    }

    public AlertDialog getAlert() {
        return alert;
    }

    public ArrayList<String> getAllowed_purchases() {
        return allowed_purchases;
    }

    public Button getBtnDailyChallengeJeeto() {
        return btnDailyChallengeJeeto;
    }

    public RedeemPointsFragment getRedeemPointsFragment() {
        return redeemPointsFragment;
    }

    public ShowDetailFragment getShowDetailFragment() {
        return showDetailFragment;
    }

    public AlertDialog getWaitAlert() {
        return waitAlert;
    }

    public CashWithdrawlFragment getWithdrawlFragment() {
        return withdrawlFragment;
    }

    /**
     * These flags read true from the moment the matching screen opens until the host clears them
     * through the setters.
     */
    public boolean isRedeemPointsFragment() {
        return isRedeemPointsFragment;
    }

    public boolean isShowDetailOpen() {
        return isShowDetailOpen;
    }

    public boolean isWithdrawlOpen() {
        return isWithdrawlOpen;
    }

    /**
     * context and mActivity are captured here, before any view exists. new Handler() binds to the
     * looper of the calling thread, which is the main thread for lifecycle callbacks.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getContext();
        mActivity = getActivity();
        rpHandler = new Handler();
        nextChallengeHandler = new Handler();
        decimalFormat = new DecimalFormat("##.#");
    }

    /**
     * Inflates the layout without attaching it and looks up every view later methods use. No view
     * is styled or given data here.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dashboard_jeeto, container, false);

        rvShowList = view.findViewById(R.id.rvShowList);
        tvInviteDashboard = view.findViewById(R.id.tvInviteDashboard);
        rlGamePointsDashboard = view.findViewById(R.id.rlGamePointsDashboard);
        rootDashboardJeetoFragment = view.findViewById(R.id.rootDashboardJeetoFragment);
        slider_view = view.findViewById(R.id.slider_view);
        layoutStreakDashboard = view.findViewById(R.id.layoutStreakDashboard);
        layoutStreakLifelineDashboard = view.findViewById(R.id.layoutStreakLifelineDashboard);
        layoutWarningDashboard = view.findViewById(R.id.layoutWarningDashboard);
        ivLogoDashboardJeeto = view.findViewById(R.id.ivLogoDashboardJeeto);
        // Spins the points button one full turn around its Y axis over 1000 ms each time the view
        // is created.
        rlGamePointsDashboard.animate().setDuration(1000).rotationY(360).start();
        title1Jeeto = view.findViewById(R.id.title1Jeeto);
        title2Jeeto = view.findViewById(R.id.title2Jeeto);
        btnDailyChallengeJeeto = view.findViewById(R.id.btnDailyChallengeJeeto);

        return view;
    }

    /**
     * Removes any pending next-challenge callback so it cannot run after the fragment is
     * destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (nextChallengeThread != null) {
            nextChallengeHandler.removeCallbacks(nextChallengeThread);
        }
    }

    /**
     * position indexes showTileModelList directly. isShowDetailOpen is raised before the
     * transaction commits, and the detail entry goes under BACK_STACK_ROOT_TAG.
     */
    @Override
    public void onItemClick(View view, int position) {
        if (allowed_purchases != null) {
            showDetailFragment = new ShowDetailFragment(context, showTileModelList.get(position), allowed_purchases);
            FragmentManager fragMgr = getActivity().getSupportFragmentManager();
            FragmentTransaction ft = fragMgr.beginTransaction();
            isShowDetailOpen = true;

            fragMgr.popBackStack(BACK_STACK_ROOT_TAG, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            ft.addToBackStack(BACK_STACK_ROOT_TAG);
            ft.replace(R.id.container_dashboard_new, showDetailFragment);
            ft.commit();
        }
    }

    /**
     * Cancels only the pending three second dismissal. A reward dialog already on screen is left
     * open.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (rpRunnable != null) {
            rpHandler.removeCallbacks(rpRunnable);
        }

    }

    /**
     * The order of calls matters. setValues must come first because it creates rewardPointBuilder
     * and styles the views. The verification and streak checks then write into the warning and
     * streak containers. The list adapter comes last, and registering this fragment as its
     * listener lets onItemClick receive taps.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setValues();
        checkIfAccountisVerified();
        checkIfNewUser();
        initListeners();
        setBtnDailyChallengeLobbyListener();
        rvShowList.setLayoutManager(new LinearLayoutManager(getActivity()));
        showListAdapter = new ShowListAdapter(getActivity(), showTileModelList);
        rvShowList.setAdapter(showListAdapter);
        showListAdapter.setClickListener(this);
    }

    private void oldCode() {
    }

    public void setAlert(AlertDialog alert) {
        this.alert = alert;
    }

    public void setAllowed_purchases(ArrayList<String> allowed_purchases) {
        this.allowed_purchases = allowed_purchases;
    }

    /**
     * Replaces the model and context, then reapplies all styling right away. It must only be
     * called once the view exists.
     */
    public void setAnnouncementModel(AnnouncementModel announcementModel, Context context) {
        this.announcementModel = announcementModel;
        this.context = context;

        setValues();
    }

    /**
     * Shows the sum of the two stored balances, each cast to int before adding, under a label on
     * two lines. %,d groups digits using the default locale; for example, 1200 and 300 give 1,500
     * where commas are the separator. The label comes from the announcement when it is non-empty,
     * or from the default text otherwise.
     */
    public void setBalanceUpdate() {
        try {
            int userTotalGp = (int) CommonMethods.GetBalance(context) + (int) CommonMethods.GetNewBalance(context);

            String getRP = String.format("%,d", userTotalGp);
            String gamePointText;

            if (announcementModel != null && announcementModel.getGame_point_text() != null && !announcementModel.getGame_point_text().isEmpty()) {
                gamePointText = announcementModel.getGame_point_text();
            } else {
                gamePointText = "Game Points";
            }


            String setTvGamePointBalance = gamePointText + "\n" + getRP;
            SpannableString spannableString = new SpannableString(setTvGamePointBalance);
            // The first span colors the label, from index 0 up to the label's length, stopping
            // just before the newline.
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.black)), 0, gamePointText.length(), 0);

            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.BLACK);
            // With the label "Game Points" (11 characters) and a total of 12345, this span runs
            // from index 12 to 18, just after the newline.
            spannableString.setSpan(foregroundColorSpan, gamePointText.length() + 1, gamePointText.length() + 1 + getRP.length(), 0);

            rlGamePointsDashboard.setText(spannableString, TextView.BufferType.SPANNABLE);
            // Clears the button's default background so only the colored text shows.
            rlGamePointsDashboard.setBackgroundColor(getResources().getColor(R.color.transparent));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts the daily challenge activity with the add and deduct reward values and an empty
     * category, then finishes the host activity. Any exception, such as from null game fields, is
     * discarded and the screen stays as it is.
     */
    public void setBtnDailyChallengeLobbyListener() {
        btnDailyChallengeJeeto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent mIntent = new Intent(context, DailyChallengeActivity.class);
                    mIntent.putExtra("add_reward", theGameCollectionFields.getDailychallenge_addition());
                    mIntent.putExtra("deduct_reward", theGameCollectionFields.getDailychallenge_deduction());
                    mIntent.putExtra("category", "");
                    startActivity(mIntent);
                    // Runs only after startActivity returns without an exception, so the host
                    // activity closes only once the challenge activity has been started.
                    getActivity().finish();
                } catch (Exception e) {

                }
            }
        });
    }

    public void setRedeemPointsFragment(boolean redeemPointsFragment) {
        isRedeemPointsFragment = redeemPointsFragment;
    }

    public void setShowDetailOpen(boolean showDetailOpen) {
        isShowDetailOpen = showDetailOpen;
    }

    /**
     * checkStreakLifeline reads this model, so it must be set before onViewCreated to affect the
     * first streak check.
     */
    public void setStreakModel(StreakModel mStreakMmodel) {
        this.mStreakMmodel = mStreakMmodel;
    }

    public void setWithdrawlFragment(CashWithdrawlFragment withdrawlFragment) {
        this.withdrawlFragment = withdrawlFragment;
    }

    public void setWithdrawlOpen(boolean withdrawlOpen) {
        isWithdrawlOpen = withdrawlOpen;
    }

    /**
     * Shows a dialog that cannot be cancelled and counts down from 30 seconds. Each time it is
     * shown, a new 30 second timer starts, updating the message every second and dismissing the
     * dialog at the end if it is still showing. The dialog is shown only while the activity is
     * alive.
     */
    public void startJoinOffThread() {
        waitLobbyBuilder = new AlertDialog.Builder(context);
        waitLobbyBuilder.setMessage("The Game will Start in 30s");
        waitAlert = waitLobbyBuilder.create();
        // Back presses and outside taps do not close it. In this class, only the timer's onFinish
        // dismisses it.
        waitAlert.setCancelable(false);

        waitAlert.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(final DialogInterface dialog) {
                new CountDownTimer(30000, 1000) {

                    @Override
                    public void onFinish() {
                        if (((AlertDialog) dialog).isShowing()) {
                            ((AlertDialog) dialog).setMessage("The Game will Start in 0s");
                            dialog.dismiss();
                        }
                    }

                    @Override
                    public void onTick(long millisUntilFinished) {
                        // The cast applies before the division, and the result truncates. For
                        // example, 29,998 ms left shows 29s, and the first tick, near 30000 ms,
                        // shows 30s.
                        int timeLeft = (int) millisUntilFinished / 1000;
                        ((AlertDialog) dialog).setMessage("The Game will Start in " + timeLeft + "s");
                    }
                }.start();
            }
        });

        if (getActivity() != null && !getActivity().isFinishing()) {
            waitAlert.show();
        }
    }

    /**
     * Calls getRewardPoints with the cached context and prints any exception it throws.
     */
    public void updateUserRewardPoints() {
        try {
            CommonMethods.getRewardPoints(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
