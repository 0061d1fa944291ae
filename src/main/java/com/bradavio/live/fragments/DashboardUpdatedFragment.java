/*
 * Builds a dashboard screen: it shows the balance and reward points, a countdown to the next show
 * time, a slider of daily shows and a grid of categories, and it wires taps that open the daily
 * challenge, a how-to-play video, a shop screen and a detail screen. The host passes data in
 * through the constructor and the setters (game fields, daily shows, streak data) before the view
 * exists, and onViewCreated reads it in a fixed order. After the view is built, checkIfNewUser
 * compares the registration day, the last game played and the show hour to pick at most one of
 * several once-only dialogs. It then shows either the streak layout or the streak reward grid, and
 * the grid path may add a reward popup. Flags and fragment references for the two screens it opens
 * are kept in fields so the host can read and reset them.
 */
package com.bradavio.live.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.WorkManager;

import com.asp.fliptimerviewlibrary.CountDownClock;
import com.smarteist.autoimageslider.SliderView;
import com.bradavio.live.DailyChallengeActivity;
import com.bradavio.live.DialogFactory;
import com.bradavio.live.MainActivity;
import com.bradavio.live.MyApplication;
import com.bradavio.live.R;
import com.bradavio.live.ShowDetailFragment;
import com.bradavio.live.adapters.DashboardSliderAdapter;
import com.bradavio.live.adapters.KheloAurJeetoCategoriesAdapter;
import com.bradavio.live.adapters.LuckyDrawPagerAdapter;
import com.bradavio.live.adapters.LuckyDrawTileAdapter;
import com.bradavio.live.adapters.MultipleStreakGridAdapter;
import com.bradavio.live.cleanarchitecture.domain.model.DailyShows;
import com.bradavio.live.cleanarchitecture.domain.model.StreakData;
import com.bradavio.live.collectionfirebase.domain.TheGameCollectionFields;
import com.bradavio.live.dialog.CongratulationStreakDialog;
import com.bradavio.live.dialog.CongratulationStreakLifeline;
import com.bradavio.live.dialog.OopsDialog;
import com.bradavio.live.dialog.WelcomeDialog;
import com.bradavio.live.dialog.WellPlayedDialog;
import com.bradavio.live.dialog.verify.VerifyAccountDialog;
import com.bradavio.live.dialog.verify.VerifyAccountOTPDialog;
import com.bradavio.live.firebase.model.LuckyDrawModel;
import com.bradavio.live.model.KheloAurJeetoCategoriesModel;
import com.bradavio.live.model.LuckyDrawTileModel;
import com.bradavio.live.model.dialog.welcome.BackgroundColor;
import com.bradavio.live.model.slider.SliderDashboardModel;
import com.bradavio.live.screens.StreakLayout;
import com.bradavio.live.screens.WarningAccountVerify;
import com.bradavio.live.singleton.MyCustomEvents;
import com.bradavio.live.utilities.CommonMethods;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Holds no state of its own beyond these fields; the data setters must run before onViewCreated
 * for their data to reach the screen.
 */
public class DashboardUpdatedFragment extends Fragment {

    private SliderView imageSlider;
    /**
     * View references bound in onCreateView; they are null until then, so any method reading them
     * must run after view creation.
     */
    private RelativeLayout rlImageDashboard, layoutWarningDashboardNew,rlCategoriesDashboard,rlDailyChallenge,rlHowToPlay,layoutStreakDashboard;
    private Button btnPlayNow,btnWatchNow;
    private RecyclerView rvLuckyDraw,gridMultipleStreak, gridKheloAurJeetoDashboard;
    private CountDownClock timerProgramCountdown;
    /**
     * Supplies the next show time, the daily challenge add and deduct values and the allowed
     * purchases; null when the no-argument constructor is used, in which case readers fail inside
     * their try blocks.
     */
    private TheGameCollectionFields theGameCollectionFields;
    private TextView tvValueProfile,tvRewardAmountMain;
    /**
     * Passed on to ShowDetailFragment by openReferralScreen; openPowerUp reads the purchase list
     * from theGameCollectionFields instead.
     */
    private ArrayList<String> allowed_purchases;
    private PowerUpFragment powerUpFragment;
    private Activity mActivity;
    private Context context;
    private ShowDetailFragment showDetailFragment;
    /**
     * Set true when the detail screen is opened here and read or reset by the host through the
     * public accessors below.
     */
    private boolean isPowerUpFragmentOpen = false;
    private boolean isShowDetailOpen = false;
    /**
     * One-shot gate for the streak reward popup: checkIfCongratulationPopupDisplayed clears it as
     * soon as it shows the popup, so each instance shows that popup at most once.
     */
    private boolean isPopCongratulations30DaysDisplayed = false;
    private LuckyDrawModel luckyDrawModel;
    private List<DailyShows> dailyShowsModel;
    /**
     * Reused across view creations; initKheloAurJeetoCategories clears it before refilling so
     * returning to this fragment does not duplicate tiles.
     */
    private List<KheloAurJeetoCategoriesModel> kheloAurJeetoCategoriesModelList = new ArrayList<>();
    /**
     * Streak reward table supplied through setStreakModel; the streak grid and the reward popup
     * both index into its parallel lists.
     */
    private StreakData mStreakMmodel;
    private LuckyDrawTileAdapter luckyDrawTileAdapter;
    private boolean adFlag = false;
    private DashboardSliderAdapter dashboardSliderAdapter;
    /**
     * Used both as the back-stack entry name for the detail screen and as the log tag.
     */
    private static final String BACK_STACK_ROOT_TAG = "DashboardJeetoFragment";
    private ImageView ivTopRight;

    public DashboardUpdatedFragment() {
    }

    /**
     * When the framework recreates the fragment it calls the no-argument constructor, so these
     * three values exist only on instances built through this constructor.
     */
    public DashboardUpdatedFragment(ArrayList<String> allowed_purchases, TheGameCollectionFields theGameCollectionFields, boolean isPopCongratulations30DaysDisplayed) {
        this.allowed_purchases = allowed_purchases;
        this.theGameCollectionFields = theGameCollectionFields;
        this.isPopCongratulations30DaysDisplayed = isPopCongratulations30DaysDisplayed;
    }
    /**
     * Captures the context and activity once, while the fragment is attached, and logs a
     * screen-open event each time an instance is created.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getContext();
        mActivity = getActivity();
        MyCustomEvents.getInstance().addEvent("dashboard_screen_open", "Dashboard");
    }
    /**
     * Only inflates and binds views; filling them is left to onViewCreated so every reference is
     * set before any init method touches it.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dashboard_updated_layout, container, false);
        imageSlider = view.findViewById(R.id.imageSlider);
        rlImageDashboard = view.findViewById(R.id.rlImageDashboard);
        tvValueProfile = view.findViewById(R.id.tvValueProfile);
        tvRewardAmountMain = view.findViewById(R.id.tvRewardAmountMain);
        rlDailyChallenge = view.findViewById(R.id.rlDailyChallenge);
        rlHowToPlay = view.findViewById(R.id.rlHowToPlay);
        btnPlayNow = view.findViewById(R.id.btnPlayNow);
        btnWatchNow = view.findViewById(R.id.btnWatchNow);
        layoutWarningDashboardNew = view.findViewById(R.id.layoutWarningDashboardNew);
        timerProgramCountdown = view.findViewById(R.id.timerProgramCountdown);
        layoutStreakDashboard = view.findViewById(R.id.layoutStreakDashboard);
        ivTopRight = view.findViewById(R.id.ivTopRight);
        gridMultipleStreak = view.findViewById(R.id.gridMultipleStreak);
        gridKheloAurJeetoDashboard = view.findViewById(R.id.gridKheloAurJeetoDashboard);
        rlCategoriesDashboard = view.findViewById(R.id.rlCategoriesDashboard);

        return view;
    }

    /**
     * Exposes the watch button to the host; returns null before onCreateView has run.
     */
    public Button getBtnWatchNow() {
        return btnWatchNow;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * The order matters: views must be bound before any init call, and checkIfNewUser runs after
     * the listeners so the streak layout and grid it fills already exist on screen.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initValues();
        initNextGameTimer();
        initImageSliderContent();
        initKheloAurJeetoCategories();
        initListeners();
        checkIfNewUser();
        adListners();
    }

    private void adListners() {
    }

    /**
     * Shows the sum of two stored balances with locale grouping, and reward points in a short form
     * from 10000 up; any failure leaves the text views as inflated.
     */
    private void initValues() {
        try {
            // Each balance is cast to int before adding, so fractions are dropped. For example,
            // 1200 and 300 give 1500, formatted as "1,500" under a locale that groups with commas.
            String valueProfile = "" + String.format("%,d",(int)CommonMethods.GetBalance(context) + (int)CommonMethods.GetNewBalance(context));
            tvValueProfile.setText("" + valueProfile);

            int rewardPoints = CommonMethods.getRewardPoints(context);
            // For example, 12345 points give 12.345, which "##.#" formats as "12.3" and then
            // "12.3K"; 9999 stays "9999".
            if (rewardPoints >= 10000) {
                tvRewardAmountMain.setText(new DecimalFormat("##.#").format(rewardPoints / 1000f) + "K");
            } else {
                tvRewardAmountMain.setText("" + rewardPoints);
            }
        } catch (Exception e) {
        }

    }

    /**
     * Builds exactly one tile: from the title, description and background entries of the lucky
     * draw map when it is present, otherwise from fixed default text with an empty background.
     */
    private void initLuckyDrawTile() {
        try {
            List<LuckyDrawTileModel> luckyDrawTileModelList = new ArrayList<>();
            if (luckyDrawModel != null && luckyDrawModel.getLuckydraw() != null) {
                // Each map value is cast to String; a value of another type throws
                // ClassCastException, which the catch block prints.
                luckyDrawTileModelList.add(new LuckyDrawTileModel((String) luckyDrawModel.getLuckydraw().get("title"), (String) luckyDrawModel.getLuckydraw().get("description"), (String) luckyDrawModel.getLuckydraw().get("background")));
            } else {
                luckyDrawTileModelList.add(new LuckyDrawTileModel("Qismat Azmayen;@ 10:00 PM Rozana", "Thousands of giveaways during live shows.", ""));
            }
            // The pager adapter uses the child fragment manager, so its pages belong to this
            // fragment rather than to the activity.
            LuckyDrawPagerAdapter adapter = new LuckyDrawPagerAdapter(getChildFragmentManager(), luckyDrawTileModelList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns the category names held in MyApplication into titled tiles with icons; with no
     * categories, or on any exception, the whole category section is hidden.
     */
    private void initKheloAurJeetoCategories() {
        try {
            kheloAurJeetoCategoriesModelList.clear();
            List<String> categories = MyApplication.khelo_jeeto_categories;
            if (categories != null && categories.size() > 0) {
                for (int i = 0; i < categories.size(); i++) {
                    KheloAurJeetoCategoriesModel model = new KheloAurJeetoCategoriesModel();
                    // Each name keeps its own title; only the icon depends on the match. The
                    // switch compares exact strings, so a name with different case or spacing gets
                    // the default icon.
                    switch (categories.get(i)) {
                        case "Advance Challenge":
                            model.setTitle(categories.get(i));
                            model.setResId(R.drawable.advance_challange);
                            break;
                        case "General Knowledge":
                            model.setTitle(categories.get(i));
                            model.setResId(R.drawable.general_knowledge);
                            break;
                        case "Films, Music, Dramas":
                            model.setTitle(categories.get(i));
                            model.setResId(R.drawable.film);
                            break;
                        case "Geography and Tourism":
                            model.setTitle(categories.get(i));
                            model.setResId(R.drawable.geography);
                            break;
                        case "Literature":
                            model.setTitle(categories.get(i));
                            model.setResId(R.drawable.literature);
                            break;
                        case "Pakistan Studies":
                            model.setTitle(categories.get(i));
                            model.setResId(R.drawable.pak_studies);
                            break;
                        case "Religious":
                            model.setTitle(categories.get(i));
                            model.setResId(R.drawable.religion);
                            break;
                        case "Science and Technology":
                            model.setTitle(categories.get(i));
                            model.setResId(R.drawable.science);
                            break;
                        case "Sports":
                            model.setTitle(categories.get(i));
                            model.setResId(R.drawable.sports);
                            break;
                        // Any category name not listed above still gets a tile, using the logo
                        // icon.
                        default:
                            model.setTitle(categories.get(i));
                            model.setResId(R.drawable.logo_jeeto);
                            break;
                    }
                    kheloAurJeetoCategoriesModelList.add(model);
                }

                KheloAurJeetoCategoriesAdapter kheloAurJeetoCategoriesAdapter = new KheloAurJeetoCategoriesAdapter(context, mActivity, kheloAurJeetoCategoriesModelList);
                // With horizontal orientation the span count of 2 means two rows that scroll
                // sideways. For example, 5 categories fill 3 columns, the last holding one tile.
                LinearLayoutManager kheloAurJeeto = new GridLayoutManager(context, 2, RecyclerView.HORIZONTAL, false);
                gridKheloAurJeetoDashboard.setLayoutManager(kheloAurJeeto);
                gridKheloAurJeetoDashboard.setAdapter(kheloAurJeetoCategoriesAdapter);
            }else{
                if(rlCategoriesDashboard!=null){
                    rlCategoriesDashboard.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            // Also hides the section so a half-built grid is not left visible.
            Log.d(BACK_STACK_ROOT_TAG, "initKheloAurJeetoCategories: " + e.getMessage());
            if(rlCategoriesDashboard!=null){
                rlCategoriesDashboard.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Maps each daily show to a slider model field by field and attaches the slider adapter; with
     * no shows set, the slider is left without an adapter.
     */
    private void initImageSliderContent() {
        try {
            List<SliderDashboardModel> sliderResponseModels = new ArrayList<>();
            Calendar calendar = Calendar.getInstance();

            // dailyShowsModel comes only from setDailyShowsModel, so it must be set before the
            // view is created for the slider to fill.
            if (dailyShowsModel != null && dailyShowsModel.size() > 0) {
                for (int i = 0; i < dailyShowsModel.size(); i++) {
                    sliderResponseModels.add(new SliderDashboardModel(dailyShowsModel.get(i).getCurrency(),
                            dailyShowsModel.get(i).getDay(),
                            dailyShowsModel.get(i).getNextday(),
                            dailyShowsModel.get(i).getPrice(),
                            dailyShowsModel.get(i).getBackground(),
                            dailyShowsModel.get(i).getTime(),
                            dailyShowsModel.get(i).getVideo(),
                            dailyShowsModel.get(i).isLandScape(),
                            dailyShowsModel.get(i).getTitle_price()));
                }
                dashboardSliderAdapter = new DashboardSliderAdapter(getContext(), sliderResponseModels);
                imageSlider.setSliderAdapter(dashboardSliderAdapter);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts the countdown to the next show time given as "HH:mm" in local time, rolling to
     * tomorrow once that time has passed today.
     */
    private void initNextGameTimer() {
        try {
            Calendar calendar = Calendar.getInstance();
            // A null field, a missing time or a value without a colon throws here or in the split
            // below, and the timer is then not started.
            String time = theGameCollectionFields.getNext_show_time();
            String[] parts = time.split(":");
            int hour = Integer.parseInt(parts[0]);
            int minute = Integer.parseInt(parts[1]);

            // Seconds and milliseconds keep the current values, so the target lands on the same
            // second as now. For example, now 21:30:45 and "22:00" target 22:00:45, giving 30
            // minutes.
            calendar.set(Calendar.HOUR_OF_DAY, hour);
            calendar.set(Calendar.MINUTE, minute);
            long calenderTime = calendar.getTimeInMillis();
            long cTime = System.currentTimeMillis();
            // For example, at 23:10 with "22:00" the target moves to 22:00 tomorrow, leaving about
            // 22 hours 50 minutes.
            if (cTime > calenderTime) {
                calendar.add(Calendar.DAY_OF_MONTH, 1);
                calenderTime = calendar.getTimeInMillis();
            }
            long remainingTime = calenderTime - cTime;
            timerProgramCountdown.startCountDown(remainingTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Two pairs of views share one action each: the daily challenge panel and play button, and the
     * how-to-play panel and watch button.
     */
    private void initListeners() {
        rlImageDashboard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPowerUp();
            }
        });
        ivTopRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openReferralScreen();
            }
        });

        rlDailyChallenge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDailyChallenge();
            }
        });

        rlHowToPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openHowToPlay();
            }
        });

        btnPlayNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDailyChallenge();
            }
        });

        btnWatchNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openHowToPlay();
            }
        });

    }

    /**
     * Dims both entry points, starts DailyChallengeActivity with the reward settings and an empty
     * category, then finishes the host activity.
     */
    private void openDailyChallenge() {
        try {
            // Dimming happens before the intent is built, so if reading the game fields throws,
            // the views stay dimmed and nothing opens.
            rlDailyChallenge.setAlpha(0.7f);
            btnPlayNow.setAlpha(0.7f);
            Intent intent = new Intent(context, DailyChallengeActivity.class);
            intent.putExtra("add_reward", theGameCollectionFields.getDailychallenge_addition());
            intent.putExtra("deduct_reward", theGameCollectionFields.getDailychallenge_deduction());
            intent.putExtra("category", "");
            startActivity(intent);
            // Finishing the host removes this dashboard with it, so it is not there on back from
            // the challenge.
            getActivity().finish();
        } catch (Exception e) {
            
        }
    }

    /**
     * Dims both entry points and asks the host to open the how-to-play video, only when the
     * context is exactly MainActivity.
     */
    private void openHowToPlay() {
        rlHowToPlay.setAlpha(0.7f);
        btnWatchNow.setAlpha(0.7f);
        // Compares the exact class name, so a subclass of MainActivity would not match and nothing
        // would open.
        if (context != null && context.getClass().getName().equals("com.bradavio.live.MainActivity")) {
            ((MainActivity) context).openHowToPlayVideoFragment(true);
        }
    }

    /**
     * Replaces the dashboard container with a new detail screen on the activity's back stack; this
     * method has no try block, so a failure here reaches the click handler.
     */
    private void openReferralScreen() {

        // A fresh instance is made on every tap and kept in showDetailFragment for the host to
        // fetch.
        showDetailFragment = new ShowDetailFragment(context, allowed_purchases);
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        isShowDetailOpen = true;
        // Flag 1 is FragmentManager.POP_BACK_STACK_INCLUSIVE: any earlier entry with this name and
        // all entries above it are popped first, so repeated taps do not pile up copies. The pop
        // is queued and runs before the transaction committed below.
        fragmentManager.popBackStack(BACK_STACK_ROOT_TAG, 1);
        fragmentTransaction.addToBackStack(BACK_STACK_ROOT_TAG);
        fragmentTransaction.replace(R.id.container_dashboard_new, showDetailFragment);
        fragmentTransaction.commit();

    }

    /**
     * Opens the shop screen in the dashboard container under its own back-stack name; any
     * exception, such as missing game fields, is swallowed and the open flag stays as it was.
     */
    private void openPowerUp() {
        try {
            powerUpFragment = new PowerUpFragment(false);
            Bundle bundle = new Bundle();
            // The list is cast to ArrayList for the bundle; another List type would throw
            // ClassCastException into the empty catch block.
            bundle.putStringArrayList("allowed_purchases", (ArrayList<String>) theGameCollectionFields.getAllowed_purchases());
                    powerUpFragment.setArguments(bundle);
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            // Same inclusive pop as in openReferralScreen, keyed by the shop back-stack name.
            fragmentManager.popBackStack("SHOP_BACK_STACK_ROOT", 1);
            fragmentTransaction.addToBackStack("SHOP_BACK_STACK_ROOT");
            fragmentTransaction.replace(R.id.container_dashboard_new, powerUpFragment);
            // Unlike commit, this does not throw if the activity has already saved its state; the
            // transaction may then be lost on restore.
            fragmentTransaction.commitAllowingStateLoss();
            isPowerUpFragmentOpen = true;
        } catch (Exception e) {
            
        }
    }

    // Chooses the welcome, well-played, oops or congratulation dialog from the registration day,
    // the last game played and the daily show hour.
    private void checkIfNewUser() {
        // Any exception in this method, such as an empty show_time list or an unparsable date, is
        // swallowed and the method ends early.
        try {
            int gamePlayed = CommonMethods.getUserGamePlayed(context);
            int streak = CommonMethods.getStreak(context);
            String lastGamePlayed = CommonMethods.getLastGamePlayed(context);
            String dateTime = CommonMethods.getDateTime(context);

            // Without a last-game or registration timestamp no dialog is chosen; control goes
            // straight to the streak reward grid.
            if (lastGamePlayed.isEmpty() || dateTime.isEmpty()) {
                checkStreakLifeline();
                return;
            }
            // The first show_time entry is taken as an hour of the day, 0 to 23, and compared with
            // Date.getHours below.
            int showTime = Integer.parseInt(MyApplication.show_time.get(0));

            // Both stored timestamps must be in "yyyy-MM-dd HH:mm:ss"; parsing uses the device
            // time zone.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);

            Calendar calendarCurrent = Calendar.getInstance();
            Calendar calendarDateTime = Calendar.getInstance();
            Calendar calendarDateTimeNextDay = Calendar.getInstance();
            Calendar calendarDateTimeNextDay2 = Calendar.getInstance();
            Calendar calendarDateTimeNextDay3 = Calendar.getInstance();
            Calendar calendarLastPlayed = Calendar.getInstance();
            Calendar calendarYesterday = Calendar.getInstance();

            // Each dialog below is shown only while its stored flag is false, and the flag is set
            // right after, so each appears at most once across launches.
            boolean isWelcomeDialogDisplayed = CommonMethods.isWelcomeDialogDisplayed(context);
            boolean isWellPlayedDialogDisplayed = CommonMethods.isWellPlayedDialogDisplayed(context);
            boolean isOopsDialogDisplayed = CommonMethods.isOopsDialogDisplayed(context);
            boolean isCongratulationDialogDisplayed = CommonMethods.isCongratulationDialogDisplayed(context);

            // Each of the next-day calendars starts as a copy of the registration time and is then
            // shifted forward a whole number of days.
            calendarCurrent.setTimeInMillis(System.currentTimeMillis());
            calendarDateTime.setTime(simpleDateFormat.parse(dateTime));
            calendarDateTimeNextDay.setTime(simpleDateFormat.parse(dateTime));
            calendarDateTimeNextDay2.setTime(simpleDateFormat.parse(dateTime));
            calendarDateTimeNextDay3.setTime(simpleDateFormat.parse(dateTime));
            calendarLastPlayed.setTime(simpleDateFormat.parse(lastGamePlayed));
            calendarYesterday.setTime(new Date(System.currentTimeMillis()));
            calendarYesterday.add(Calendar.DAY_OF_MONTH, -1);

            calendarDateTimeNextDay.add(Calendar.DAY_OF_MONTH, 1);
            calendarDateTimeNextDay2.add(Calendar.DAY_OF_MONTH, 2);
            calendarDateTimeNextDay3.add(Calendar.DAY_OF_MONTH, 3);

            boolean isDateTimeYesterday = false;
            if (calendarDateTime.get(Calendar.DAY_OF_YEAR) == calendarYesterday.get(Calendar.DAY_OF_YEAR)) {
                isDateTimeYesterday = true;
            }
            // Each next-day test asks whether registration plus N days falls on today's day of
            // year. For example, registered on day 69 and today day 70 makes NextDay true. The
            // year part compares the registration year with yesterday's year for NextDay, and the
            // shifted date's year with today's year for the later days.
            boolean isDateTimeNextDay = calendarDateTimeNextDay.get(Calendar.DAY_OF_YEAR) == calendarCurrent.get(Calendar.DAY_OF_YEAR) && calendarDateTime.get(Calendar.YEAR) == calendarYesterday.get(Calendar.YEAR);
            boolean isDateTimeNextDay2 = calendarDateTimeNextDay2.get(Calendar.DAY_OF_YEAR) == calendarCurrent.get(Calendar.DAY_OF_YEAR) && calendarDateTimeNextDay2.get(Calendar.YEAR) == calendarCurrent.get(Calendar.YEAR);
            boolean isDateTimeNextDay3 = calendarDateTimeNextDay3.get(Calendar.DAY_OF_YEAR) == calendarCurrent.get(Calendar.DAY_OF_YEAR) && calendarDateTimeNextDay3.get(Calendar.YEAR) == calendarCurrent.get(Calendar.YEAR);
            boolean isLastPlayedYesterday = calendarLastPlayed.get(Calendar.DAY_OF_YEAR) == calendarYesterday.get(Calendar.DAY_OF_YEAR) && calendarLastPlayed.get(Calendar.YEAR) == calendarYesterday.get(Calendar.YEAR);
            // Same-day tests compare both day of year and year, so the same date in another year
            // does not match.
            boolean isDateTimeToday = calendarDateTime.get(Calendar.DAY_OF_YEAR) == calendarCurrent.get(Calendar.DAY_OF_YEAR) && calendarDateTime.get(Calendar.YEAR) == calendarCurrent.get(Calendar.YEAR);
            boolean isLastPlayedToday = calendarLastPlayed.get(Calendar.DAY_OF_YEAR) == calendarCurrent.get(Calendar.DAY_OF_YEAR) && calendarLastPlayed.get(Calendar.YEAR) == calendarCurrent.get(Calendar.YEAR);

            // Registered today: the result depends on whether registration came before or after
            // the show hour, and on the current hour.
            if (isDateTimeToday) {
                // Registered at or after the show hour: the welcome dialog and the streak layout.
                // For example, with showTime 22, a 22:30 registration lands here.
                if (calendarDateTime.getTime().getHours() >= showTime) {
                    if (!isWelcomeDialogDisplayed) {
                        new WelcomeDialog(context, mActivity);
                        CommonMethods.setWelcomeDialogDisplayed(context, true);
                    }
                    displayStreak();
                } else if (calendarCurrent.getTime().getHours() >= showTime) {
                    // Registered before the show hour and now past it: no games, zero streak and
                    // the literal timestamp "0000-00-00 00:00:00" give the oops dialog; one game
                    // today with streak 1 gives well played.
                    if (gamePlayed == 0 && streak == 0 && lastGamePlayed.equals("0000-00-00 00:00:00")) {
                        if (!isOopsDialogDisplayed) {
                            new OopsDialog(context, mActivity);
                            CommonMethods.setOopsDialogDisplayed(context, true);
                        }
                        checkStreakLifeline();
                    } else if (gamePlayed == 1 && streak == 1 && isLastPlayedToday) {
                        if (!isWellPlayedDialogDisplayed) {
                            new WellPlayedDialog(context, mActivity);
                            CommonMethods.setWellPlayedDialogDisplayed(context, true);
                        }
                        displayStreak();
                    } else {
                        checkStreakLifeline();
                    }
                } else {
                    // Registered today and the show hour not yet reached: the welcome dialog and
                    // the streak layout.
                    if (!isWelcomeDialogDisplayed) {
                        new WelcomeDialog(context, mActivity);
                        CommonMethods.setWelcomeDialogDisplayed(context, true);
                    }
                    displayStreak();
                }
            } else {
                // Registered yesterday.
                if (isDateTimeNextDay) {
                    // Registered yesterday before the show hour.
                    if (calendarDateTime.getTime().getHours() < showTime) {
                        // Same no-play test as above: zero games, zero streak and the literal
                        // placeholder timestamp.
                        if (gamePlayed == 0 && streak == 0 && lastGamePlayed.equals("0000-00-00 00:00:00")) {
                            if (!isOopsDialogDisplayed) {
                                new OopsDialog(context, mActivity);
                                CommonMethods.setOopsDialogDisplayed(context, true);
                            }
                            checkStreakLifeline();
                        } else if (gamePlayed == 1 && streak == 1) {
                            // One game played yesterday: before today's show hour the streak is
                            // still shown as well played; at or after it the oops dialog appears
                            // and the grid is shown.
                            if (isLastPlayedYesterday) {
                                // For example, with showTime 22, a dashboard opened at 21:00 shows
                                // well played, while one opened at 22:05 shows oops.
                                if (calendarCurrent.getTime().getHours() < showTime) {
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
                        } else if (gamePlayed == 2 && streak == 2) {
                            // Two games with streak 2 count as well played only if the last game
                            // was today.
                            if (isLastPlayedToday) {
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
                        // Registered yesterday at or after the show hour: before today's show hour
                        // it still counts as the welcome period.
                        if (calendarCurrent.getTime().getHours() < showTime) {
                            if (!isWelcomeDialogDisplayed) {
                                new WelcomeDialog(context, mActivity);
                                CommonMethods.setWelcomeDialogDisplayed(context, true);
                            }
                            displayStreak();
                        } else {
                            // Past today's show hour: no games gives oops, and one game today with
                            // streak 1 gives well played; anything else goes to the grid.
                            if (gamePlayed == 0 && streak == 0 && lastGamePlayed.equals("0000-00-00 00:00:00")) {
                                if (!isOopsDialogDisplayed) {
                                    new OopsDialog(context, mActivity);
                                    CommonMethods.setOopsDialogDisplayed(context, true);
                                }
                                checkStreakLifeline();
                            } else if (gamePlayed == 1 && streak == 1) {
                                if (isLastPlayedToday) {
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
                } else {
                    // Registered two days ago.
                    if (isDateTimeNextDay2) {
                        // Registered before the show hour two days ago: a 2-game streak played
                        // yesterday, or 3 games with streak 0 played today.
                        if (calendarDateTime.getTime().getHours() < showTime) {
                            // Same before/after show-hour split as the one-game case, now with two
                            // games.
                            if (gamePlayed == 2 && streak == 2) {
                                if (isLastPlayedYesterday) {
                                    if (calendarCurrent.getTime().getHours() < showTime) {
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
                            } else if (gamePlayed == 3 && streak == 0) {
                                // Three games with the streak counter at 0 and a game today open
                                // the congratulation dialog, which is handed the streak layout;
                                // the grid is shown either way.
                                if (isLastPlayedToday) {
                                    if (!isCongratulationDialogDisplayed) {
                                        new CongratulationStreakDialog(context, mActivity).setLayoutStreakDashboard(layoutStreakDashboard);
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
                            // Registered two days ago at or after the show hour: one game
                            // yesterday, or two games today.
                            if (gamePlayed == 1 && streak == 1) {
                                if (isLastPlayedYesterday) {
                                    if (calendarCurrent.getTime().getHours() < showTime) {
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
                            } else if (gamePlayed == 2 && streak == 2) {
                                if (isLastPlayedToday) {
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
                    } else {
                        // Registered three days ago.
                        if (isDateTimeNextDay3) {
                            // Registered three days ago at or after the show hour: same rules as
                            // the two-day case for late registrations.
                            if (calendarDateTime.getTime().getHours() >= showTime) {
                                if (gamePlayed == 2 && streak == 2) {
                                    if (isLastPlayedYesterday) {
                                        if (calendarCurrent.getTime().getHours() < showTime) {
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
                                } else if (gamePlayed == 3 && streak == 0) {
                                    if (isLastPlayedToday) {
                                        if (!isCongratulationDialogDisplayed) {
                                            new CongratulationStreakDialog(context, mActivity).setLayoutStreakDashboard(layoutStreakDashboard);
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
                                // Registered three days ago before the show hour: only the
                                // congratulation dialog is possible, and only before today's show
                                // hour with three games, streak 0 and the last game yesterday.
                                if (calendarCurrent.getTime().getHours() < showTime) {
                                    if (gamePlayed == 3 && streak == 0 && isLastPlayedYesterday) {
                                        if (!isCongratulationDialogDisplayed) {
                                            new CongratulationStreakDialog(context, mActivity).setLayoutStreakDashboard(layoutStreakDashboard);
                                            CommonMethods.setCongratulationDialogDisplayed(context, true);
                                        }
                                        checkStreakLifeline();
                                    } else {
                                        checkStreakLifeline();
                                    }
                                } else {
                                    checkStreakLifeline();
                                }
                            }
                        } else {
                            // Any registration more than three days back, or a day not matched
                            // above, only gets the streak reward grid.
                            checkStreakLifeline();
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Shows the streak reward grid, scrolls it to the current streak when the streak is still
     * live, then checks for the reward popup.
     */
    private void checkStreakLifeline() {
        try {
            // Runs before the early returns, so every call cancels work tagged "notificationWork",
            // even when no grid is then shown.
            WorkManager.getInstance(context).cancelAllWorkByTag("notificationWork");
            int streak = CommonMethods.getStreak(context);
            String lastGamePlayed = CommonMethods.getLastGamePlayed(context);
            int gamePlayed = CommonMethods.getUserGamePlayed(context);
            // With no last-game timestamp there is nothing to place on the grid, so the grid and
            // popup are skipped.
            if (lastGamePlayed.isEmpty()) {
                return;
            }
            // The grid and the popup both index into the reward lists, so an absent or empty model
            // stops here.
            if (mStreakMmodel == null || mStreakMmodel.getRewardType().size() == 0) {
                return;
            }
            MultipleStreakGridAdapter adapter = new MultipleStreakGridAdapter(getContext(), mStreakMmodel);
            //Horizontal
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);

            // Span count 1 with horizontal orientation gives a single sideways row of streak
            // cells.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 1, RecyclerView.HORIZONTAL, false);
            gridMultipleStreak.setLayoutManager(gridLayoutManager);
            gridMultipleStreak.setAdapter(adapter);
            // The streak is read from storage and is not negative in normal use, so this usually
            // reaches the popup check.
            if (streak >= 0) {
                try {
                    Calendar calendarLastPlayed = Calendar.getInstance();
                    Calendar Current = Calendar.getInstance();
                    Calendar calendarYesterday = Calendar.getInstance();
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);

                    Current.setTimeInMillis(System.currentTimeMillis());
                    calendarLastPlayed.setTime(simpleDateFormat.parse(lastGamePlayed));
                    calendarYesterday.setTime(Current.getTime());
                    calendarYesterday.add(Calendar.DAY_OF_MONTH, -1);
                    boolean isLastPlayedYesterday = calendarLastPlayed.get(Calendar.DAY_OF_YEAR) == calendarYesterday.get(Calendar.DAY_OF_YEAR) && calendarLastPlayed.get(Calendar.YEAR) == calendarYesterday.get(Calendar.YEAR);
                    boolean isLastPlayedToday = (calendarLastPlayed.get(Calendar.DAY_OF_YEAR) == Current.get(Calendar.DAY_OF_YEAR)) && (calendarLastPlayed.get(Calendar.YEAR) == Current.get(Calendar.YEAR));
                    int showTime = Integer.parseInt(MyApplication.show_time.get(0));
                    // Scrolls only while the streak is still alive: the last game was yesterday
                    // and today's show hour has not come. For example, streak 2 scrolls to
                    // position 2, the third cell.
                    if (isLastPlayedYesterday && Current.getTime().getHours() < showTime) {
                        gridMultipleStreak.scrollToPosition(streak);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Called after the inner try, so a date parse failure above still lets the popup
                // check run.
                checkIfCongratulationPopupDisplayed();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds the streak widgets into the dashboard streak area and makes it visible; nothing here
     * fills the reward grid.
     */
    private void displayStreak() {
        StreakLayout streakLayout = new StreakLayout(context);
        streakLayout.bindViews(layoutStreakDashboard);
        layoutStreakDashboard.setVisibility(View.VISIBLE);
    }

    /**
     * Looks up the reward for the current streak day and, when the constructor gate is set and the
     * streak hits that reward's day count, shows the reward dialog once.
     */
    private void checkIfCongratulationPopupDisplayed() {
        try {
            int streak = CommonMethods.getStreak(context);
            String lastGamePlayed = CommonMethods.getLastGamePlayed(context);
            int gamePlayed = CommonMethods.getUserGamePlayed(context);
            int showTime = Integer.parseInt(MyApplication.show_time.get(0));

            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);

            Calendar calendarCurrent = Calendar.getInstance();
            Calendar calendarLastPlayed = Calendar.getInstance();
            Calendar calendarYesterday = Calendar.getInstance();

            // The index is streak minus one, with 0 kept as 0. For example, streak 3 reads entry
            // 2; an index past the end throws into the catch below and no popup is shown.
            boolean isCongRewardType = CommonMethods.isCongratulationStreakMultipleDialogDisplayed(context, mStreakMmodel.getRewardType().get(streak > 0 ? streak - 1 : streak));

            calendarCurrent.setTimeInMillis(System.currentTimeMillis());
            calendarLastPlayed.setTime(simpleDateFormat.parse(lastGamePlayed));
            calendarYesterday.setTime(calendarCurrent.getTime());
            calendarYesterday.add(Calendar.DAY_OF_MONTH, -1);

            boolean isLastPlayedYesterday = calendarLastPlayed.get(Calendar.DAY_OF_YEAR) == calendarYesterday.get(Calendar.DAY_OF_YEAR) && calendarLastPlayed.get(Calendar.YEAR) == calendarYesterday.get(Calendar.YEAR);
            boolean isLastPlayedToday = calendarLastPlayed.get(Calendar.DAY_OF_YEAR) == calendarCurrent.get(Calendar.DAY_OF_YEAR) && calendarLastPlayed.get(Calendar.YEAR) == calendarCurrent.get(Calendar.YEAR);

            BackgroundColor backgroundColor = new BackgroundColor(null);

            String reward = "";
            String value = "";
            Long duration = 0L;

            // After a finished run the streak counter is 0 but the last game is today with at
            // least 3 games; the last entry of each list is then used. For example, lists of 3
            // entries read index 2.
            if (streak == 0 && isLastPlayedToday && gamePlayed >= 3) {
                reward = mStreakMmodel.getRewardType().get(mStreakMmodel.getRewardType().size() - 1);
                value = mStreakMmodel.getRewardAmount().get(mStreakMmodel.getRewardAmount().size() - 1);
                duration = mStreakMmodel.getStreakDays().get(mStreakMmodel.getStreakDays().size() - 1);
            } else {
                // The three lists are read at the same index, so they must be the same length and
                // in the same day order.
                reward = mStreakMmodel.getRewardType().get((streak > 0) ? streak - 1 : streak);
                value = mStreakMmodel.getRewardAmount().get((streak > 0) ? streak - 1 : streak);
                duration = mStreakMmodel.getStreakDays().get((streak > 0) ? streak - 1 : streak);
            }

            // && binds tighter than ||: either the reward is non-empty and the streak equals the
            // day count, or the day count equals the number of rewards; both branches need the
            // gate. Long duration is unboxed for both comparisons. For example, streakDays [1, 2,
            // 3] and streak 2 give index 1 and duration 2, which matches.
            if (!reward.isEmpty() && streak == duration && isPopCongratulations30DaysDisplayed || (duration == mStreakMmodel.getRewardType().size() && isPopCongratulations30DaysDisplayed)) {
                // Cleared before building the dialog so a second call on this instance cannot show
                // it again.
                isPopCongratulations30DaysDisplayed = false;
                String imageUrl = "";
                String buttonText = "";
                String title = "";

                // Each reward type reads a fixed slot of the dialog factory's list: lifeline 0,
                // silver 1, gold 2, plustime 3, bundle 4, reward_points 5, gamepoint 6. A short
                // list throws into the catch, and an unknown type leaves every text empty.
                if (reward.equals("lifeline")) {
                    imageUrl = DialogFactory.getInstance().getCongratulationStreakMultipleModel().getCongratulationStreakLifelineModelList().get(0).getLogo();
                    buttonText = DialogFactory.getInstance().getCongratulationStreakMultipleModel().getCongratulationStreakLifelineModelList().get(0).getDescription_button();
                    title = "You've earned a <b>Lifeline</b> by playing today";
                    backgroundColor.setStart(DialogFactory.getInstance().getCongratulationStreakMultipleModel().getCongratulationStreakLifelineModelList().get(0).getBackgroundColor().getStart());
                    backgroundColor.setCenter(DialogFactory.getInstance().getCongratulationStreakMultipleModel().getCongratulationStreakLifelineModelList().get(0).getBackgroundColor().getCenter());
                    backgroundColor.setEnd(DialogFactory.getInstance().getCongratulationStreakMultipleModel().getCongratulationStreakLifelineModelList().get(0).getBackgroundColor().getEnd());
                } else if (reward.equals("silver")) {
                    imageUrl = DialogFactory.getInstance().getCongratulationStreakMultipleModel().getCongratulationStreakLifelineModelList().get(1).getLogo();
                    buttonText = DialogFactory.getInstance().getCongratulationStreakMultipleModel().getCongratulationStreakLifelineModelList().get(1).getDescription_button();
                    title = "You've earned a <b>Fifty Fifty</b> by playing today";
                    backgroundColor.setStart(DialogFactory.getInstance().getCongratulationStreakMultipleModel().getCongratulationStreakLifelineModelList().get(1).getBackgroundColor().getStart());
                    backgroundColor.setCenter(DialogFactory.getInstance().getCongratulationStreakMultipleModel().getCongratulationStreakLifelineModelList().get(1).getBackgroundColor().getCenter());
                    backgroundColor.setEnd(DialogFactory.getInstance().getCongratulationStreakMultipleModel().getCongratulationStreakLifelineModelList().get(1).getBackgroundColor().getEnd());
                } else if (reward.equals("gold")) {
                    imageUrl = DialogFactory.getInstance().getCongratulationStreakMultipleModel().getCongratulationStreakLifelineModelList().get(2).getLogo();
                    buttonText = DialogFactory.getInstance().getCongratulationStreakMultipleModel().getCongratulationStreakLifelineModelList().get(2).getDescription_button();
                    title = "You've earned a <b>Fifty Fifty Gold</b> by playing today";
                    backgroundColor.setStart(DialogFactory.getInstance().getCongratulationStreakMultipleModel().getCongratulationStreakLifelineModelList().get(2).getBackgroundColor().getStart());
                    backgroundColor.setCenter(DialogFactory.getInstance().getCongratulationStreakMultipleModel().getCongratulationStreakLifelineModelList().get(2).getBackgroundColor().getCenter());
                    backgroundColor.setEnd(DialogFactory.getInstance().getCongratulationStreakMultipleModel().getCongratulationStreakLifelineModelList().get(2).getBackgroundColor().getEnd());
                } else if (reward.equals("plustime")) {
                    imageUrl = DialogFactory.getInstance().getCongratulationStreakMultipleModel().getCongratulationStreakLifelineModelList().get(3).getLogo();
                    buttonText = DialogFactory.getInstance().getCongratulationStreakMultipleModel().getCongratulationStreakLifelineModelList().get(3).getDescription_button();
                    title = "You've earned a <b>Plustime</b> by playing today";
                    backgroundColor.setStart(DialogFactory.getInstance().getCongratulationStreakMultipleModel().getCongratulationStreakLifelineModelList().get(3).getBackgroundColor().getStart());
                    backgroundColor.setCenter(DialogFactory.getInstance().getCongratulationStreakMultipleModel().getCongratulationStreakLifelineModelList().get(3).getBackgroundColor().getCenter());
                    backgroundColor.setEnd(DialogFactory.getInstance().getCongratulationStreakMultipleModel().getCongratulationStreakLifelineModelList().get(3).getBackgroundColor().getEnd());
                } else if (reward.equals("bundle")) {
                    imageUrl = DialogFactory.getInstance().getCongratulationStreakMultipleModel().getCongratulationStreakLifelineModelList().get(4).getLogo();
                    buttonText = DialogFactory.getInstance().getCongratulationStreakMultipleModel().getCongratulationStreakLifelineModelList().get(4).getDescription_button();
                    title = "You've earned a <b>Bundle</b> by playing today";
                    backgroundColor.setStart(DialogFactory.getInstance().getCongratulationStreakMultipleModel().getCongratulationStreakLifelineModelList().get(4).getBackgroundColor().getStart());
                    backgroundColor.setCenter(DialogFactory.getInstance().getCongratulationStreakMultipleModel().getCongratulationStreakLifelineModelList().get(4).getBackgroundColor().getCenter());
                    backgroundColor.setEnd(DialogFactory.getInstance().getCongratulationStreakMultipleModel().getCongratulationStreakLifelineModelList().get(4).getBackgroundColor().getEnd());
                } else if (reward.equals("reward_points")) {
                    imageUrl = DialogFactory.getInstance().getCongratulationStreakMultipleModel().getCongratulationStreakLifelineModelList().get(5).getLogo();
                    buttonText = DialogFactory.getInstance().getCongratulationStreakMultipleModel().getCongratulationStreakLifelineModelList().get(5).getDescription_button();
                    // Only the two point rewards put the amount into the title; the HTML bold tags
                    // are in the text passed to the dialog.
                    title = "You've earned " + value + " <b>Reward Points</b> by playing today";
                    backgroundColor.setStart(DialogFactory.getInstance().getCongratulationStreakMultipleModel().getCongratulationStreakLifelineModelList().get(5).getBackgroundColor().getStart());
                    backgroundColor.setCenter(DialogFactory.getInstance().getCongratulationStreakMultipleModel().getCongratulationStreakLifelineModelList().get(5).getBackgroundColor().getCenter());
                    backgroundColor.setEnd(DialogFactory.getInstance().getCongratulationStreakMultipleModel().getCongratulationStreakLifelineModelList().get(5).getBackgroundColor().getEnd());
                } else if (reward.equals("gamepoint")) {
                    imageUrl = DialogFactory.getInstance().getCongratulationStreakMultipleModel().getCongratulationStreakLifelineModelList().get(6).getLogo();
                    buttonText = DialogFactory.getInstance().getCongratulationStreakMultipleModel().getCongratulationStreakLifelineModelList().get(6).getDescription_button();
                    title = "You've earned " + value + " <b>Game Points</b> by playing today";
                    backgroundColor.setStart(DialogFactory.getInstance().getCongratulationStreakMultipleModel().getCongratulationStreakLifelineModelList().get(6).getBackgroundColor().getStart());
                    backgroundColor.setCenter(DialogFactory.getInstance().getCongratulationStreakMultipleModel().getCongratulationStreakLifelineModelList().get(6).getBackgroundColor().getCenter());
                    backgroundColor.setEnd(DialogFactory.getInstance().getCongratulationStreakMultipleModel().getCongratulationStreakLifelineModelList().get(6).getBackgroundColor().getEnd());
                }

                // Shown even for an unrecognised reward type, then with empty image, button and
                // title and the colours left as constructed from null.
                new CongratulationStreakLifeline(context, getActivity(), imageUrl, buttonText, title, backgroundColor);
                // Records the dialog as shown for this reward type through CommonMethods.
                CommonMethods.setCongratulationStreakMultipleDialogDisplayed(context, true, reward);

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the last shop fragment opened here, or null if none was opened.
     */
    public PowerUpFragment getPowerUpFragment() {
        return powerUpFragment;
    }

    public ShowDetailFragment getShowDetailFragment() {
        return showDetailFragment;
    }

    /**
     * The open flags are set true by the open methods and are reset only by the host through the
     * setters below.
     */
    public boolean isPowerUpFragmentOpen() {
        return isPowerUpFragmentOpen;
    }

    public boolean isShowDetailOpen() {
        return isShowDetailOpen;
    }

    public void setPowerUpFragmentOpen(boolean powerUpFragmentOpen) {
        isPowerUpFragmentOpen = powerUpFragmentOpen;
    }

    public void setShowDetailOpen(boolean showDetailOpen) {
        isShowDetailOpen = showDetailOpen;
    }

    /**
     * Read only by initLuckyDrawTile; a null model there falls back to the default tile text.
     */
    public void setLuckyDrawModel(LuckyDrawModel luckyDrawModel) {
        this.luckyDrawModel = luckyDrawModel;
    }

    /**
     * Must be set before the view is created; setting it later does not refresh the slider already
     * on screen.
     */
    public void setDailyShowsModel(List<DailyShows> dailyShowsModel) {
        this.dailyShowsModel = dailyShowsModel;
    }

    /**
     * Replaces the list that openReferralScreen hands to the next detail screen it creates.
     */
    public void setAllowed_purchases(ArrayList<String> allowed_purchases) {
        this.allowed_purchases = allowed_purchases;
    }

    /**
     * Chains two dialogs: once the first reports an OTP was sent, the OTP dialog opens, and once
     * that reports the user verified, the warning banner is hidden.
     */
    private void displayVerifyDialog() {
        VerifyAccountDialog verifyAccountDialog = new VerifyAccountDialog(context, mActivity);
        verifyAccountDialog.displayDialog();
        // Observers use the activity as lifecycle owner, so they stay registered until the
        // activity is destroyed rather than when this view goes away.
        verifyAccountDialog.getIsOTPSent().observe(getActivity(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean o) {
                if (o) {
                    VerifyAccountOTPDialog verifyAccountOTPDialog = new VerifyAccountOTPDialog(context, mActivity);
                    verifyAccountOTPDialog.displayDialog();
                    // Each true from the first dialog creates a new OTP dialog with its own
                    // observer.
                    verifyAccountOTPDialog.getIsUserVerified().observe(getActivity(), new Observer<Boolean>() {
                        @Override
                        public void onChanged(Boolean o) {
                            if (o) {
                                // Only the banner is hidden; the stored verification status is not
                                // changed here.
                                layoutWarningDashboardNew.setVisibility(View.GONE);
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * For verification status 8 it shows the warning banner and, once at least 12 hours have
     * passed since the stored verify time, the verification dialog.
     */
    private void checkIfAccountisVerified() {
        if (CommonMethods.getVerificationStatus(context) == 8) {
            WarningAccountVerify warningAccountVerify = new WarningAccountVerify(context, mActivity, getActivity());
            warningAccountVerify.bindViews(layoutWarningDashboardNew, true);
            long time = CommonMethods.getVerifyAccountTime(context);
            long currentTime = System.currentTimeMillis();
            Calendar calendarTime = Calendar.getInstance();
            Calendar calendarCurrentTime = Calendar.getInstance();
            calendarTime.setTimeInMillis(time);
            calendarCurrentTime.setTimeInMillis(currentTime);
            // Adds 12 hours across day boundaries. For example, a stored time of 08:00 gives 20:00
            // the same day, and a check at 20:00 or later shows the dialog.
            calendarTime.add(Calendar.HOUR_OF_DAY, 12);
            // A stored time of 0 means no time was recorded, so no dialog is shown.
            if (time != 0 && (calendarCurrentTime.getTime().getTime() >= calendarTime.getTime().getTime())) {
                displayVerifyDialog();
            }
        }
    }

    /**
     * Must be set before onViewCreated for the streak grid and reward popup to appear; with no
     * model both are skipped.
     */
    public void setStreakModel(StreakData mStreakMmodel) {
        this.mStreakMmodel = mStreakMmodel;
    }

    /**
     * Exposes the how-to-play panel to the host; returns null before onCreateView has run.
     */
    public RelativeLayout getRlHowToPlay() {
        return rlHowToPlay;
    }

}
