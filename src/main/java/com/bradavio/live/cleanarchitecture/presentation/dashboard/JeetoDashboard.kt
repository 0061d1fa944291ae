/*
 * Builds the main game dashboard and decides which streak and onboarding dialogs to show on it.
 * Callers pass data through the constructor and setters before the view exists. onCreateView binds
 * every view into fields, and onViewCreated then fills the profile and balance, starts the
 * countdown to the next show, builds the daily-shows slider and category grid, wires the taps, and
 * last runs the streak flow. That flow goes checkIfNewUser → checkStreakLifeline →
 * checkIfCongratulationPopupDisplayed, and it reads counters, dates and shown-once flags through
 * CommonMethods, so each onboarding dialog shows only while its stored flag is unset. Taps start
 * an activity, show a dialog, call into MainActivity, or put a fragment into
 * R.id.container_dashboard_new under a back-stack name that is popped first.
 */
package com.bradavio.live.cleanarchitecture.presentation.dashboard

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.work.WorkManager
import com.asp.fliptimerviewlibrary.CountDownClock
import com.bumptech.glide.Glide
import com.bradavio.live.DailyChallengeActivity
import com.bradavio.live.DialogFactory
import com.bradavio.live.MainActivity
import com.bradavio.live.MyApplication
import com.bradavio.live.R
import com.bradavio.live.ShowDetailFragment
import com.bradavio.live.adapters.KheloAurJeetoCategoriesAdapter
import com.bradavio.live.adapters.LuckyDrawPagerAdapter
import com.bradavio.live.adapters.LuckyDrawTileAdapter
import com.bradavio.live.adapters.MultipleStreakGridAdapter
import com.bradavio.live.cleanarchitecture.common.model.DekhoJeetoDataModel
import com.bradavio.live.cleanarchitecture.domain.model.DailyShows
import com.bradavio.live.cleanarchitecture.domain.model.StreakData
import com.bradavio.live.cleanarchitecture.presentation.common.adapters.DailyShowsSliderAdapter
import com.bradavio.live.cleanarchitecture.presentation.jeetoYTvideos.JeetoYTvideosListFragment
import com.bradavio.live.cleanarchitecture.presentation.webgames.WebGamesFragment
import com.bradavio.live.collectionfirebase.domain.TheGameCollectionFields
import com.bradavio.live.dialog.CongratulationStreakDialog
import com.bradavio.live.dialog.CongratulationStreakLifeline
import com.bradavio.live.dialog.CongratulationsWebGamesDialog
import com.bradavio.live.dialog.OopsDialog
import com.bradavio.live.dialog.WelcomeDialog
import com.bradavio.live.dialog.WellPlayedDialog
import com.bradavio.live.dialog.verify.VerifyAccountDialog
import com.bradavio.live.dialog.verify.VerifyAccountOTPDialog
import com.bradavio.live.firebase.model.LuckyDrawModel
import com.bradavio.live.fragments.EditProfileBasicFragment
import com.bradavio.live.fragments.PowerUpFragment
import com.bradavio.live.model.KheloAurJeetoCategoriesModel
import com.bradavio.live.model.LuckyDrawTileModel
import com.bradavio.live.model.dialog.welcome.BackgroundColor
import com.bradavio.live.screens.StreakLayout
import com.bradavio.live.screens.WarningAccountVerify
import com.bradavio.live.singleton.MyCustomEvents
import com.bradavio.live.utilities.CommonMethods
import dagger.hilt.android.AndroidEntryPoint
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import com.bradavio.live.cleanarchitecture.presentation.dialogs.dekhojeeto.DekhoJeetoDialog

/**
 * Because every constructor parameter has a default, Kotlin also gives the class a no-argument
 * constructor, which the fragment framework uses when it recreates the fragment; after such a
 * recreation these three values are back at their defaults until set again.
 * theGameCollectionFields is dereferenced with !! by the timer, the daily challenge and the
 * power-up screen, and in each of them a null ends the work inside a catch.
 * isPopCongratulations30DaysDisplayed must be true for the streak reward popup to appear, and that
 * popup clears it.
 */
@AndroidEntryPoint
class JeetoDashboard(
    private var allowed_purchases: ArrayList<String>? = null,
    private var theGameCollectionFields: TheGameCollectionFields? = null,
    private var isPopCongratulations30DaysDisplayed: Boolean = false
) : Hilt_JeetoDashboard() {
    /**
     * Host for the account-verification warning that WarningAccountVerify binds into; it is hidden
     * once the OTP dialog reports the user as verified.
     */
    private var layoutWarningDashboardNew: RelativeLayout? = null
    /**
     * Flip clock that initNextGameTimer starts with the milliseconds left until the next show.
     */
    private var timerProgramCountdown: CountDownClock? = null
    /**
     * Container that StreakLayout binds into in displayStreak and that CongratulationStreakDialog
     * receives; displayStreak makes it visible.
     */
    private var layoutStreakDashboard: RelativeLayout? = null
    /**
     * Activity captured in onCreate and passed to most dialogs; other calls use the live activity
     * property or requireActivity instead.
     */
    private var mActivity: Activity? = null
    private var imageSlider: RecyclerView? = null
    /**
     * Public so it can be handed to DekhoJeetoDialog, which receives this same TextView through
     * setTvRewardPointsFromDashboard.
     */
    var tvRewardPoints: TextView? = null
    private var rlCategoriesDashboard: RelativeLayout? = null
    private var adFlag = false
    private var rlImageDashboard: RelativeLayout? = null
    /**
     * Set, together with isShowDetailOpen, when openReferralScreen replaces the container content
     * with a ShowDetailFragment.
     */
    var showDetailFragment: ShowDetailFragment? = null
    var isShowDetailOpen = false
    private var tvValueProfile: TextView? = null
    private var llDekhoJeeto: LinearLayout? = null
    private var llJeetoYTvideos: LinearLayout? = null
    private var rlDekhoJeeto: RelativeLayout? = null
    private var rlDailyChallenge: RelativeLayout? = null
    private var btnPlayNow: Button? = null
    var rlHowToPlay: RelativeLayout? = null
        private set
    var btnWatchNow: Button? = null
        private set
    private var gridKheloAurJeetoDashboard: RecyclerView? = null
    private var gridMultipleStreak: RecyclerView? = null
    private var llGamesMain: LinearLayout? = null
    /**
     * Must be assigned before the Dekho Jeeto tile is tapped: openDekhoJeetoDialog reads it
     * outside any try, so an unassigned value throws UninitializedPropertyAccessException.
     */
    lateinit var dekhoJeetoDataModel: DekhoJeetoDataModel
    private var ivUserProfilePic: ImageView? = null
    /**
     * Readable from outside but written only by openPowerUp, which also sets
     * isPowerUpFragmentOpen.
     */
    var powerUpFragment: PowerUpFragment? = null
        private set
    /**
     * lateinit because onCreateView always assigns it; initValues and initListeners touch it
     * without a null check, so they must run after onCreateView.
     */
    private lateinit var tvPlaceHolderUserNameDashboard: TextView
    var editProfileBasicFragment: EditProfileBasicFragment? = null

    /**
     * Both flags are set to true by the methods that open the power-up screen and the profile
     * screen; this class never sets them back to false.
     */
    var isPowerUpFragmentOpen = false
    var isOpenEditProfileFromDashboard = false

    /**
     * Starts as an empty list, so initImageSliderContent skips the slider unless
     * setDailyShowsModel provides entries first.
     */
    private var dailyShowsModel: List<DailyShows>? = emptyList()

    private var dashboardSliderAdapter: DailyShowsSliderAdapter? = null
    /**
     * Cleared and refilled on every initKheloAurJeetoCategories call, so a recreated view does not
     * double the tiles; the category adapter receives this same list object.
     */
    private val kheloAurJeetoCategoriesModelList = ArrayList<KheloAurJeetoCategoriesModel>()
    private var rvLuckyDraw: RecyclerView? = null
    private var tvRewardAmountMain: TextView? = null
    private var luckyDrawTileAdapter: LuckyDrawTileAdapter? = null
    private var luckyDrawModel: LuckyDrawModel? = null
    /**
     * Holds parallel lists rewardType, rewardAmount and streakDays, all read at the same index, so
     * every one of them needs at least as many entries as the streak can reach.
     */
    private var mStreakMmodel: StreakData? = null
    private var tvPlaceHolderUserName: TextView? = null
    /**
     * Both flags are set when the web-games or videos fragment is opened; this class only ever
     * sets them to true.
     */
    var isWebGameFragmentOpen = false
    var isJeetoVideosFragmentOpen = false

    var webGamesFragment: WebGamesFragment? = null
        private set

    var jeetoYTvideosListFragment: JeetoYTvideosListFragment? = null
    private var ivRewardPoints: ImageView? = null
    private var ivTopRight: ImageView? = null

    /**
     * Read only when the referral screen opens, so a value set any time before that tap takes
     * effect.
     */
    fun setAllowed_purchases(allowed_purchases: ArrayList<String>?) {
        this.allowed_purchases = allowed_purchases
    }

    /**
     * Read only by initImageSliderContent during onViewCreated; setting it after the view exists
     * does not refresh the slider.
     */
    fun setDailyShowsModel(dailyShowsModel: List<DailyShows>) {
        this.dailyShowsModel = dailyShowsModel
    }

    /**
     * Read by initLuckyDrawTile; a null model or a model without lucky-draw data falls back to
     * fixed banner text.
     */
    fun setLuckyDrawModel(luckyDrawModel: LuckyDrawModel?) {
        this.luckyDrawModel = luckyDrawModel
    }

    /**
     * Must be set before onViewCreated: checkStreakLifeline skips the streak grid when it is null
     * or its rewardType list is empty, and the congratulation check dereferences it.
     */
    fun setStreakModel(value: StreakData?) {
        mStreakMmodel = value
    }

    /**
     * Only verification status 8 gets the warning banner; any other value leaves the banner
     * unbound and skips the timed dialog. For status 8 the stored verify-account time is compared
     * with now plus a 12-hour grace period, and displayVerifyDialog runs once that period has
     * passed.
     */
    private fun checkIfAccountisVerified() {
        val verificationStatus = CommonMethods.getVerificationStatus(
            requireContext()
        )
        if (verificationStatus == 8) {
            WarningAccountVerify(context, mActivity, activity).bindViews(
                layoutWarningDashboardNew, true
            )

            // Get 12 hours in the future
            val accountVerifyTime = CommonMethods.getVerifyAccountTime(context)
            val currentTimeMillis = System.currentTimeMillis()
            val futureCalendar = Calendar.getInstance()
            val currentCalendar = Calendar.getInstance()
            futureCalendar.timeInMillis = accountVerifyTime
            currentCalendar.timeInMillis = currentTimeMillis
            // Calendar.add rolls into the next day when needed, so a stored 15:00 becomes 03:00 on
            // the following day.
            futureCalendar.add(Calendar.HOUR_OF_DAY, 12)
            // A stored time of 0 never triggers the dialog. Otherwise, with a stored time of
            // 08:00, the dialog appears from 20:00 that day onward and not at 19:59.
            if (accountVerifyTime != 0L && currentCalendar.time.time >= futureCalendar.time.time) {
                displayVerifyDialog()
            }
        }
    }

    /**
     * Picks the streak reward for the current streak and shows CongratulationStreakLifeline for it
     * at most once per reward name. The index is streak − 1 for a positive streak and 0 for a
     * streak of 0, so a streak of 4 reads entry 3 of each list. Every failure inside, whether a
     * null streak model, an unparsable date or an index past the end of a list, is printed and
     * nothing is shown.
     */
    private fun checkIfCongratulationPopupDisplayed() {
        try {
            val streak = CommonMethods.getStreak(requireContext())
            val lastPlayed = CommonMethods.getLastGamePlayed(context)
            val userGamePlayed = CommonMethods.getUserGamePlayed(context)
            val showHour = MyApplication.show_time[0].toInt()
            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
            var currentDate = Calendar.getInstance()
            var lastPlayedDateTime = Calendar.getInstance()
            val yesterday = Calendar.getInstance()
            var displaySmallCongratulationDialog = false
            // This lookup already dereferences mStreakMmodel, so a null model ends the method here
            // through the catch at the bottom.
            val presentInDaysFilter = CommonMethods.isCongratulationStreakMultipleDialogDisplayed(
                context,
                mStreakMmodel!!.rewardType[if (streak > 0) streak - 1 else streak]
            )
            //Check if currentDate and lastPlayedDate are equal.
            currentDate.timeInMillis = System.currentTimeMillis()
            // The stored last-played string must match yyyy-MM-dd HH:mm:ss; a ParseException skips
            // the rest of the method.
            lastPlayedDateTime.time = sdf.parse(lastPlayed)
            yesterday.time = currentDate.time
            yesterday.add(Calendar.DAY_OF_YEAR, -1)
            if (lastPlayedDateTime[Calendar.DAY_OF_YEAR] == yesterday[Calendar.DAY_OF_YEAR]) {
                val y1 = lastPlayedDateTime[Calendar.YEAR]
                val y2 = yesterday[Calendar.YEAR]
            }
            // Same day of year and same year means the last game was played today; only then can
            // the last-entry branch below be taken.
            if (lastPlayedDateTime[Calendar.DAY_OF_YEAR] == currentDate[Calendar.DAY_OF_YEAR]) {
                val y1 = lastPlayedDateTime[Calendar.YEAR]
                val y2 = currentDate[Calendar.YEAR]
                if (y1 == y2) {
                    displaySmallCongratulationDialog = true
                }
            }
            var reward_name = ""
            var reward_amount = ""
            var streakDays: Long = -1
            val backgroundColor = BackgroundColor(null)
            // A streak of 0 after at least three games played today reads the last entry of each
            // list; with seven-entry lists that is index 6, not index 0.
            if (streak == 0 && displaySmallCongratulationDialog && userGamePlayed >= 3) {
                reward_name =
                    mStreakMmodel!!.rewardType[mStreakMmodel!!.rewardType.size - 1]
                reward_amount =
                    mStreakMmodel!!.rewardAmount[mStreakMmodel!!.rewardAmount.size - 1]
                streakDays =
                    mStreakMmodel!!.streakDays[mStreakMmodel!!.streakDays.size - 1]
            } else {
                // Example: a streak of 3 reads rewardType[2], rewardAmount[2] and streakDays[2]; a
                // negative streak gives a negative index, which throws and is caught.
                reward_name =
                    mStreakMmodel!!.rewardType[if (streak > 0) streak - 1 else streak]
                reward_amount =
                    mStreakMmodel!!.rewardAmount[if (streak > 0) streak - 1 else streak]
                streakDays = mStreakMmodel!!.streakDays[if (streak > 0) streak - 1 else streak]
            }
            var logo = ""
            var descriptionButton = ""
            var message = ""
            // Shows the popup when the reward name is non-empty and the streak equals that entry's
            // streakDays, or when streakDays equals the number of reward entries. Both cases also
            // need isPopCongratulations30DaysDisplayed, and the reward name must not be recorded
            // as shown yet. Example: streak 3, streakDays[2] = 3, flag true, and reward "gold" not
            // recorded, so the popup shows.
            if (((!reward_name.equals("", ignoreCase = true) && (streak.toLong() == streakDays) && isPopCongratulations30DaysDisplayed)
                || (streakDays == mStreakMmodel!!.rewardType.size.toLong() && isPopCongratulations30DaysDisplayed))
                && !CommonMethods.isCongratulationStreakMultipleDialogDisplayed(context, reward_name)
            ) {
                // Clearing the flag here means a second call on the same instance cannot show
                // another popup until a caller sets the flag again.
                isPopCongratulations30DaysDisplayed = false
                // Each known reward name takes its logo, button text and gradient from a fixed
                // index of the DialogFactory list: lifeline 0, silver 1, gold 2, plustime 3,
                // bundle 4, reward_points 5, gamepoint 6. Any other name leaves logo, button text
                // and message as empty strings, and the dialog is still built.
                when (reward_name) {
                    "silver" -> {
                        logo =
                            DialogFactory.getInstance().congratulationStreakMultipleModel.congratulationStreakLifelineModelList[1].logo
                        descriptionButton =
                            DialogFactory.getInstance().congratulationStreakMultipleModel.congratulationStreakLifelineModelList[1].description_button
                        message = "You've earned a <b>Fifty Fifty</b> by playing today"
                        backgroundColor.start =
                            DialogFactory.getInstance().congratulationStreakMultipleModel.congratulationStreakLifelineModelList[1].backgroundColor.start
                        backgroundColor.center =
                            DialogFactory.getInstance().congratulationStreakMultipleModel.congratulationStreakLifelineModelList[1].backgroundColor.center
                        backgroundColor.end =
                            DialogFactory.getInstance().congratulationStreakMultipleModel.congratulationStreakLifelineModelList[1].backgroundColor.end
                    }
                    "gold" -> {
                        logo =
                            DialogFactory.getInstance().congratulationStreakMultipleModel.congratulationStreakLifelineModelList[2].logo
                        descriptionButton =
                            DialogFactory.getInstance().congratulationStreakMultipleModel.congratulationStreakLifelineModelList[2].description_button
                        message = "You've earned a <b>Fifty Fifty Gold</b> by playing today"
                        backgroundColor.start =
                            DialogFactory.getInstance().congratulationStreakMultipleModel.congratulationStreakLifelineModelList[2].backgroundColor.start
                        backgroundColor.center =
                            DialogFactory.getInstance().congratulationStreakMultipleModel.congratulationStreakLifelineModelList[2].backgroundColor.center
                        backgroundColor.end =
                            DialogFactory.getInstance().congratulationStreakMultipleModel.congratulationStreakLifelineModelList[2].backgroundColor.end
                    }
                    "lifeline" -> {
                        logo =
                            DialogFactory.getInstance().congratulationStreakMultipleModel.congratulationStreakLifelineModelList[0].logo
                        descriptionButton =
                            DialogFactory.getInstance().congratulationStreakMultipleModel.congratulationStreakLifelineModelList[0].description_button
                        message = "You've earned a <b>Lifeline</b> by playing today"
                        backgroundColor.start =
                            DialogFactory.getInstance().congratulationStreakMultipleModel.congratulationStreakLifelineModelList[0].backgroundColor.start
                        backgroundColor.center =
                            DialogFactory.getInstance().congratulationStreakMultipleModel.congratulationStreakLifelineModelList[0].backgroundColor.center
                        backgroundColor.end =
                            DialogFactory.getInstance().congratulationStreakMultipleModel.congratulationStreakLifelineModelList[0].backgroundColor.end
                    }
                    "plustime" -> {
                        logo =
                            DialogFactory.getInstance().congratulationStreakMultipleModel.congratulationStreakLifelineModelList[3].logo
                        descriptionButton =
                            DialogFactory.getInstance().congratulationStreakMultipleModel.congratulationStreakLifelineModelList[3].description_button
                        message = "You've earned a <b>Plustime</b> by playing today"
                        backgroundColor.start =
                            DialogFactory.getInstance().congratulationStreakMultipleModel.congratulationStreakLifelineModelList[3].backgroundColor.start
                        backgroundColor.center =
                            DialogFactory.getInstance().congratulationStreakMultipleModel.congratulationStreakLifelineModelList[3].backgroundColor.center
                        backgroundColor.end =
                            DialogFactory.getInstance().congratulationStreakMultipleModel.congratulationStreakLifelineModelList[3].backgroundColor.end
                    }
                    "bundle" -> {
                        logo =
                            DialogFactory.getInstance().congratulationStreakMultipleModel.congratulationStreakLifelineModelList[4].logo
                        descriptionButton =
                            DialogFactory.getInstance().congratulationStreakMultipleModel.congratulationStreakLifelineModelList[4].description_button
                        message = "You've earned a <b>Bundle</b> by playing today"
                        backgroundColor.start =
                            DialogFactory.getInstance().congratulationStreakMultipleModel.congratulationStreakLifelineModelList[4].backgroundColor.start
                        backgroundColor.center =
                            DialogFactory.getInstance().congratulationStreakMultipleModel.congratulationStreakLifelineModelList[4].backgroundColor.center
                        backgroundColor.end =
                            DialogFactory.getInstance().congratulationStreakMultipleModel.congratulationStreakLifelineModelList[4].backgroundColor.end
                    }
                    "reward_points" -> {
                        logo =
                            DialogFactory.getInstance().congratulationStreakMultipleModel.congratulationStreakLifelineModelList[5].logo
                        descriptionButton =
                            DialogFactory.getInstance().congratulationStreakMultipleModel.congratulationStreakLifelineModelList[5].description_button
                        // reward_amount is inserted exactly as stored, so its text formatting is
                        // whatever the streak model holds.
                        message = "You've earned " + reward_amount + " <b>Reward Points</b> by playing today"
                        backgroundColor.start =
                            DialogFactory.getInstance().congratulationStreakMultipleModel.congratulationStreakLifelineModelList[5].backgroundColor.start
                        backgroundColor.center =
                            DialogFactory.getInstance().congratulationStreakMultipleModel.congratulationStreakLifelineModelList[5].backgroundColor.center
                        backgroundColor.end =
                            DialogFactory.getInstance().congratulationStreakMultipleModel.congratulationStreakLifelineModelList[5].backgroundColor.end
                    }

                    "gamepoint" -> {
                        logo =
                            DialogFactory.getInstance().congratulationStreakMultipleModel.congratulationStreakLifelineModelList[6].logo
                        descriptionButton =
                            DialogFactory.getInstance().congratulationStreakMultipleModel.congratulationStreakLifelineModelList[6].description_button
                        message =
                            "You've earned " + reward_amount + " <b>Game Points</b> by playing today"
                        backgroundColor.start =
                            DialogFactory.getInstance().congratulationStreakMultipleModel.congratulationStreakLifelineModelList[6].backgroundColor.start
                        backgroundColor.center =
                            DialogFactory.getInstance().congratulationStreakMultipleModel.congratulationStreakLifelineModelList[6].backgroundColor.center
                        backgroundColor.end =
                            DialogFactory.getInstance().congratulationStreakMultipleModel.congratulationStreakLifelineModelList[6].backgroundColor.end
                    }
                }
                // The dialog is built from the values chosen above, and backgroundColor keeps null
                // for any colour part that no branch set.
                CongratulationStreakLifeline(
                    context,
                    activity,
                    logo,
                    descriptionButton,
                    message,
                    backgroundColor
                )
                // Recording the reward name makes the
                // isCongratulationStreakMultipleDialogDisplayed check above reject this reward on
                // every later call.
                CommonMethods.setCongratulationStreakMultipleDialogDisplayed(
                    context,
                    true,
                    reward_name
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Works out which day since joining it is, from day 1 (joined today) to day 4 (joined three
     * days ago). Within that day it splits on whether the join time and the current time are
     * before the show hour, and on the stored games-played, streak and last-played values. Each
     * branch either shows the streak layout or goes on to checkStreakLifeline, first showing at
     * most one of the Welcome, Oops, WellPlayed or Congratulation dialogs if its stored flag is
     * unset. The empty catch means any failure ends silently, and checkStreakLifeline is not
     * reached then.
     */
    private fun checkIfNewUser() {
        try {
            val userGamePlayed = CommonMethods.getUserGamePlayed(context)
            val streak = CommonMethods.getStreak(requireContext())
            val lastPlayed = CommonMethods.getLastGamePlayed(context)
            val joinDate = CommonMethods.getDateTime(context)
            // Both dates must be non-empty for the day checks; if either is empty, control drops
            // to the checkStreakLifeline call after the block, and a null value throws and ends
            // the method.
            if (lastPlayed!!.isNotEmpty()) {
                if (joinDate!!.isNotEmpty()) {
                    // First entry of MyApplication.show_time parsed as the show hour; a
                    // non-numeric value throws NumberFormatException and the whole method stops
                    // silently.
                    val showHour = MyApplication.show_time[0].toInt()
                    val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
                    var currentDate = Calendar.getInstance()
                    val joinDateTime1 = Calendar.getInstance()
                    val joinDateTime2 = Calendar.getInstance()
                    val joinDateTime3 = Calendar.getInstance()
                    val joinDateTime4 = Calendar.getInstance()
                    val lastPlayedDateTime = Calendar.getInstance()
                    val yesterday = Calendar.getInstance()
                    val isDisplayedWelcomeDialog = CommonMethods.isWelcomeDialogDisplayed(context)
                    val isDisplayedWellPlayedDialog =
                        CommonMethods.isWellPlayedDialogDisplayed(context)
                    val isDisplayedOopsDialog = CommonMethods.isOopsDialogDisplayed(context)
                    val isDisplayedCongratulationDialog =
                        CommonMethods.isCongratulationDialogDisplayed(context)
                    currentDate.timeInMillis = System.currentTimeMillis()
                    // Four copies of the join date are parsed because each later gets its own day
                    // offset and Calendar.add changes the instance in place.
                    joinDateTime1.time = sdf.parse(joinDate)

                    joinDateTime2.time = sdf.parse(joinDate)

                    joinDateTime3.time = sdf.parse(joinDate)
                    joinDateTime4.time = sdf.parse(joinDate)
                    lastPlayedDateTime.time = sdf.parse(lastPlayed)
                    yesterday.time = Date(System.currentTimeMillis())
                    yesterday.add(Calendar.DAY_OF_YEAR, -1)
                    // Shifted by 1, 2 and 3 days, these become day 2, day 3 and day 4; a join on
                    // day-of-year 100 makes day 2 equal to 101, and a join on the last day of a
                    // year rolls day 2 into the next year.
                    joinDateTime2.add(Calendar.DAY_OF_YEAR, 1)
                    joinDateTime3.add(Calendar.DAY_OF_YEAR, 2)
                    joinDateTime4.add(Calendar.DAY_OF_YEAR, 3)
                    if (joinDateTime1[Calendar.DAY_OF_YEAR] == yesterday[Calendar.DAY_OF_YEAR]) {
                        val y1 = joinDateTime1[Calendar.YEAR]
                        val y2 = yesterday[Calendar.YEAR]
                    }
                    // Day matches use day-of-year. The year part of these three checks compares
                    // the shifted date's year with the current year.
                    val isAvailableDay2 =
                        ((joinDateTime2[Calendar.DAY_OF_YEAR] == currentDate[Calendar.DAY_OF_YEAR]) && (joinDateTime2[Calendar.YEAR] == currentDate[Calendar.YEAR]))
                    val isAvailableDay3 =
                        ((joinDateTime3[Calendar.DAY_OF_YEAR] == currentDate[Calendar.DAY_OF_YEAR]) && (joinDateTime3[Calendar.YEAR] == currentDate[Calendar.YEAR]))
                    val isAvailableDay4 =
                        ((joinDateTime4[Calendar.DAY_OF_YEAR] == currentDate[Calendar.DAY_OF_YEAR]) && (joinDateTime4[Calendar.YEAR] == currentDate[Calendar.YEAR]))
                    // True only when the last game falls on the calendar day before today, with
                    // the year checked too.
                    val yesterdayLastPlayed =
                        ((lastPlayedDateTime[Calendar.DAY_OF_YEAR] == yesterday[Calendar.DAY_OF_YEAR])
                                && (lastPlayedDateTime[Calendar.YEAR] == yesterday[Calendar.YEAR]))
                    // True when the user joined on today's date, which is the day 1 case.
                    val currentSubscribedDate =
                        ((joinDateTime1[Calendar.DAY_OF_YEAR] == currentDate[Calendar.DAY_OF_YEAR])
                                && (joinDateTime1[Calendar.YEAR] == currentDate[Calendar.YEAR]))

                    // FOR TODAY
                    val todayLastPlayed =
                        ((lastPlayedDateTime[Calendar.DAY_OF_YEAR] == currentDate[Calendar.DAY_OF_YEAR])
                                && (lastPlayedDateTime[Calendar.YEAR] == currentDate[Calendar.YEAR]))
                    // The branches are tried in the order day 1, day 2, day 3, day 4; a user whose
                    // join date is none of these goes to the final else.
                    if (currentSubscribedDate) {
                        // The names say "greater", but each value is true when the hour is before
                        // the show hour. Date.hours is the local hour from 0 to 23; with a show
                        // hour of 22, a 14:10 join gives true and a current time of 23:05 gives
                        // false.
                        val isSubscribedTimeGreater = joinDateTime1.time.hours < showHour
                        val isTodayTimeGreater = currentDate.time.hours < showHour
                        // Joined before the show and the show not started yet: the welcome dialog
                        // once, then the streak layout.
                        if (isSubscribedTimeGreater) {
                            if (isTodayTimeGreater) {
                                //  DAY 1 VIEW ALL
                                if (!isDisplayedWelcomeDialog) {
                                    WelcomeDialog(context, mActivity)
                                    CommonMethods.setWelcomeDialogDisplayed(context, true)
                                }
                                displayStreak()
                                return
                            } else {
                                //  DAY 1 VIEW
                                if ((userGamePlayed == 0 && streak == 0 && lastPlayed == "0000-00-00 00:00:00")) {
                                    if (!isDisplayedOopsDialog) {
                                        OopsDialog(context, mActivity)
                                        CommonMethods.setOopsDialogDisplayed(context, true)
                                    }
                                    checkStreakLifeline()
                                    return
                                } else if ((userGamePlayed == 1 && streak == 1 && todayLastPlayed)) {
                                    if (!isDisplayedWellPlayedDialog) {
                                        WellPlayedDialog(context, mActivity)
                                        CommonMethods.setWellPlayedDialogDisplayed(context, true)
                                    }
                                    displayStreak()
                                    return
                                }
                            }
                        } else {
                            //  DAY 1 VIEW ALL
                            if (!isDisplayedWelcomeDialog) {
                                WelcomeDialog(context, mActivity)
                                CommonMethods.setWelcomeDialogDisplayed(context, true)
                            }
                            displayStreak()
                            return
                        }
                    }

                    // For Second Day
                    else if (isAvailableDay2) {
                        val isSubscribedTimeGreater = joinDateTime1.time.hours < showHour
                        val isTodayTimeGreater = currentDate.time.hours < showHour
                        if (isSubscribedTimeGreater) {
                            if ((userGamePlayed == 0 && streak == 0 && lastPlayed == "0000-00-00 00:00:00")) {
                                if (!isDisplayedOopsDialog) {
                                    OopsDialog(context, mActivity)
                                    CommonMethods.setOopsDialogDisplayed(context, true)
                                }
                                checkStreakLifeline()
                                return
                            } else if ((userGamePlayed == 1 && streak == 1)) {
                                // One game with streak 1 and played yesterday: before today's show
                                // hour this counts as well played, and after it the Oops dialog
                                // appears.
                                if (yesterdayLastPlayed) {
                                    if (isTodayTimeGreater) {
                                        //    DAY 2 TODAY TIME CURRENT
                                        if (!isDisplayedWellPlayedDialog) {
                                            WellPlayedDialog(context, mActivity)
                                            CommonMethods.setWellPlayedDialogDisplayed(
                                                context,
                                                true
                                            )
                                        }
                                        displayStreak()
                                        return
                                    } else {
                                        if (!isDisplayedOopsDialog) {
                                            OopsDialog(context, mActivity)
                                            CommonMethods.setOopsDialogDisplayed(context, true)
                                        }
                                        checkStreakLifeline()
                                        return
                                    }
                                } else {
                                    //   DAY 2 CHECK LIFELINE
                                    checkStreakLifeline()
                                    return
                                }
                            } else if ((userGamePlayed == 2 && streak == 2)) {
                                if (todayLastPlayed) {
                                    if (!isDisplayedWellPlayedDialog) {
                                        WellPlayedDialog(context, mActivity)
                                        CommonMethods.setWellPlayedDialogDisplayed(context, true)
                                    }
                                    displayStreak()
                                    return
                                } else {
                                    //   CHECK LIFELINE
                                    checkStreakLifeline()
                                    return
                                }
                            } else {
                                //   CHECK LIFELINE
                                checkStreakLifeline()
                                return
                            }
                        } else {
                            //     DAY 2 TIME CURRENT
                            if (isTodayTimeGreater) {
                                if (!isDisplayedWelcomeDialog) {
                                    WelcomeDialog(context, mActivity)
                                    CommonMethods.setWelcomeDialogDisplayed(context, true)
                                }
                                displayStreak()
                                return
                            } else if ((userGamePlayed == 0 && streak == 0 && lastPlayed == "0000-00-00 00:00:00")) {
                                if (!isDisplayedOopsDialog) {
                                    OopsDialog(context, mActivity)
                                    CommonMethods.setOopsDialogDisplayed(context, true)
                                }
                                checkStreakLifeline()
                                return
                            } else if ((userGamePlayed == 1 && streak == 1)) {
                                if (todayLastPlayed) {
                                    if (!isDisplayedWellPlayedDialog) {
                                        WellPlayedDialog(context, mActivity)
                                        CommonMethods.setWellPlayedDialogDisplayed(context, true)
                                    }
                                    displayStreak()
                                    return
                                } else {
                                    //    CHECK LIFELINE
                                    checkStreakLifeline()
                                    return
                                }
                            } else {
                                //    CHECK LIFELINE
                                checkStreakLifeline()
                                return
                            }
                        }
                    }

                    // FOR DAY 3
                    else if (isAvailableDay3) {
                        val isSubscribedTimeGreater = joinDateTime1.time.hours < showHour
                        val isTodayTimeGreater = currentDate.time.hours < showHour
                        if (isSubscribedTimeGreater) {
                            if ((userGamePlayed == 2 && streak == 2)) {
                                if (yesterdayLastPlayed) {
                                    if (isTodayTimeGreater) {
                                        //    DAY 3 TODAY GAME
                                        if (!isDisplayedWellPlayedDialog) {
                                            WellPlayedDialog(context, mActivity)
                                            CommonMethods.setWellPlayedDialogDisplayed(
                                                context,
                                                true
                                            )
                                        }
                                        displayStreak()
                                        return
                                    } else {
                                        if (!isDisplayedOopsDialog) {
                                            OopsDialog(context, mActivity)
                                            CommonMethods.setOopsDialogDisplayed(context, true)
                                        }
                                        checkStreakLifeline()
                                        return
                                    }
                                } else {
                                    //    DAY 3 CHECK LIFELINE
                                    checkStreakLifeline()
                                    return
                                }
                            } else if ((userGamePlayed == 3 && streak == 0)) {
                                if (todayLastPlayed) {
                                    if (!isDisplayedCongratulationDialog) {
                                        CongratulationStreakDialog(context, mActivity).setLayoutStreakDashboard(
                                            layoutStreakDashboard
                                        )
                                        CommonMethods.setCongratulationDialogDisplayed(
                                            context,
                                            true
                                        )
                                    }
                                    checkStreakLifeline()
                                    return
                                } else {
                                    // CHECK LIFELINE
                                    checkStreakLifeline()
                                    return
                                }
                            } else {
                                //     DAY 3 CHECK LIFELINE
                                checkStreakLifeline()
                                return
                            }
                        } else {
                            // For a join after the show hour, day 3 accepts one game and streak 1
                            // played yesterday, one step behind the before-show join case.
                            if ((userGamePlayed == 1 && streak == 1)) {
                                if (yesterdayLastPlayed) {
                                    if (isTodayTimeGreater) {
                                        if (!isDisplayedWellPlayedDialog) {
                                            WellPlayedDialog(context, mActivity)
                                            CommonMethods.setWellPlayedDialogDisplayed(
                                                context,
                                                true
                                            )
                                        }
                                        displayStreak()
                                        return
                                    } else {
                                        if (!isDisplayedOopsDialog) {
                                            OopsDialog(context, mActivity)
                                            CommonMethods.setOopsDialogDisplayed(context, true)
                                        }
                                        checkStreakLifeline()
                                        return
                                    }
                                } else {
                                    //     DAY 3 CHECK LIFELINE
                                    checkStreakLifeline()
                                    return
                                }
                            } else if ((userGamePlayed == 2 && streak == 2)) {
                                if (todayLastPlayed) {
                                    if (!isDisplayedWellPlayedDialog) {
                                        WellPlayedDialog(context, mActivity)
                                        CommonMethods.setWellPlayedDialogDisplayed(context, true)
                                    }
                                    displayStreak()
                                    return
                                } else {
                                    //   CHECK LIFELINE
                                    checkStreakLifeline()
                                    return
                                }
                            } else {
                                //   CHECK LIFELINE
                                checkStreakLifeline()
                                return
                            }
                        }
                    }

                    // FOR DAY 4
                    else if (isAvailableDay4) {
                        val isSubscribedTimeGreater = joinDateTime1.time.hours < showHour
                        val isTodayTimeGreater = currentDate.time.hours < showHour
                        if (isSubscribedTimeGreater) {
                            if (isTodayTimeGreater) {
                                // Day 4 for a before-show join shows the congratulation only
                                // before today's show hour, and only when the third game was
                                // played yesterday with streak 0.
                                if ((userGamePlayed == 3 && streak == 0 && yesterdayLastPlayed)) {
                                    if (!isDisplayedCongratulationDialog) {
                                        CongratulationStreakDialog(context, mActivity).setLayoutStreakDashboard(
                                            layoutStreakDashboard
                                        )
                                        CommonMethods.setCongratulationDialogDisplayed(
                                            context,
                                            true
                                        )
                                    }
                                    checkStreakLifeline()
                                    return
                                } else {
                                    //   CHECK LIFELINE
                                    checkStreakLifeline()
                                    return
                                }
                            } else {
                                //   CHECK LIFELINE
                                checkStreakLifeline()
                                return
                            }
                        } else {
                            //   DAY 4 TODAY CHECK CONDITIONS
                            if ((userGamePlayed == 2 && streak == 2)) {
                                if (yesterdayLastPlayed) {
                                    if (isTodayTimeGreater) {
                                        //    DAY 4 GAME
                                        if (!isDisplayedWellPlayedDialog) {
                                            WellPlayedDialog(context, mActivity)
                                            CommonMethods.setWellPlayedDialogDisplayed(
                                                context,
                                                true
                                            )
                                        }
                                        displayStreak()
                                        return
                                    } else {
                                        if (!isDisplayedOopsDialog) {
                                            OopsDialog(context, mActivity)
                                            CommonMethods.setOopsDialogDisplayed(context, true)
                                        }
                                        checkStreakLifeline()
                                        return
                                    }
                                } else {
                                    //  DAY 4 YESTERDAY CHECK LIFELINE
                                    checkStreakLifeline()
                                    return
                                }
                            } else if ((userGamePlayed == 3 && streak == 0)) {
                                if (todayLastPlayed) {
                                    if (!isDisplayedCongratulationDialog) {
                                        CongratulationStreakDialog(context, mActivity).setLayoutStreakDashboard(
                                            layoutStreakDashboard
                                        )
                                        CommonMethods.setCongratulationDialogDisplayed(
                                            context,
                                            true
                                        )
                                    }
                                    checkStreakLifeline()
                                    return
                                } else {
                                    //   CHECK LIFELINE
                                    checkStreakLifeline()
                                    return
                                }
                            } else {
                                //    DAY 4 NORMAL CONDITIONS
                                checkStreakLifeline()
                                return
                            }
                        }
                    } else {
                        checkStreakLifeline()
                        return
                    }
                }
            }
            // Reached when either date string is empty, or when the day-1 after-show branch
            // matched none of its counter cases.
            checkStreakLifeline()
        } catch (ignored: Exception) {
        }
    }

    /**
     * Cancels pending WorkManager work tagged notificationWork, then fills the horizontal streak
     * grid from mStreakMmodel. When the last game was yesterday and today's show has not started,
     * it scrolls the grid to the current streak position. For a non-negative streak it then runs
     * the reward-popup check.
     */
    private fun checkStreakLifeline() {
        try {
            val workManager = requireContext().let { WorkManager.getInstance(it) }
            // The cancel runs before any other check, so it happens even when the streak model is
            // missing and nothing else in the method runs.
            workManager.cancelAllWorkByTag("notificationWork")
            val streak = CommonMethods.getStreak(requireContext())
            val lastPlayed = CommonMethods.getLastGamePlayed(context)
            val userGamePlayed = CommonMethods.getUserGamePlayed(context)
            // A null lastPlayed throws here and is caught by the outer handler; a null model or an
            // empty rewardType list skips the grid and the popup check.
            if (lastPlayed!!.isNotEmpty() && mStreakMmodel != null && mStreakMmodel!!.rewardType.size != 0) {
                val adapter = MultipleStreakGridAdapter(context, mStreakMmodel)
                val horizontalLayoutManager =
                    LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                // A GridLayoutManager with a span count of 1 in horizontal orientation lays the
                // streak tiles out as one scrolling row.
                val gridLayoutManager =
                    GridLayoutManager(context, 1, RecyclerView.HORIZONTAL, false)
                gridMultipleStreak!!.layoutManager = gridLayoutManager
                gridMultipleStreak!!.adapter = adapter
                if (streak >= 0) {
                    try {
                        var currentDate = Calendar.getInstance()
                        var lastPlayedDateTime = Calendar.getInstance()
                        val yesterday = Calendar.getInstance()
                        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
                        currentDate.timeInMillis = System.currentTimeMillis()
                        lastPlayedDateTime.time = sdf.parse(lastPlayed)
                        yesterday.time = currentDate.time
                        yesterday.add(Calendar.DAY_OF_YEAR, -1)
                        val yesterdayLastPlayed =
                            ((lastPlayedDateTime[Calendar.DAY_OF_YEAR] == yesterday[Calendar.DAY_OF_YEAR])
                                    && (lastPlayedDateTime[Calendar.YEAR] == yesterday[Calendar.YEAR]))
                        val todayLastPlayed =
                            ((lastPlayedDateTime[Calendar.DAY_OF_YEAR] == currentDate[Calendar.DAY_OF_YEAR])
                                    && (lastPlayedDateTime[Calendar.YEAR] == currentDate[Calendar.YEAR]))
                        val showHour = MyApplication.show_time[0].toInt()
                        // Example: streak 2, played yesterday, now 20:00 with a show hour of 22,
                        // so the grid scrolls to position 2, the third tile. At 22:00 or later no
                        // scroll happens.
                        if (yesterdayLastPlayed && currentDate.time.hours < showHour) {
                            gridMultipleStreak!!.scrollToPosition(streak)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    checkIfCongratulationPopupDisplayed()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Binds a new StreakLayout into the streak container and makes it visible; the !! throws if
     * the view has not been created, which inside checkIfNewUser is swallowed by its catch.
     */
    private fun displayStreak() {
        val streakLayout = StreakLayout(context)
        streakLayout.bindViews(layoutStreakDashboard)
        layoutStreakDashboard!!.visibility = View.VISIBLE
    }

    /**
     * Shows the verification dialog and chains on the OTP dialog: when isOTPSent reports true, a
     * new OTP dialog opens, and when that one reports the user verified, the warning banner is
     * hidden. Both observers use the activity as lifecycle owner, so they follow the activity's
     * lifecycle rather than the fragment's view. Each true emission of isOTPSent opens another OTP
     * dialog with its own observer.
     */
    private fun displayVerifyDialog() {
        val verificationDialog = VerifyAccountDialog(context, mActivity)
        verificationDialog.displayDialog()
        verificationDialog.isOTPSent.observe(
            requireActivity()
        ) { isOTPSent: Boolean ->
            if (isOTPSent) {
                val verificationOTPDialog = VerifyAccountOTPDialog(
                    context,
                    mActivity
                )
                verificationOTPDialog.displayDialog()
                verificationOTPDialog.isUserVerified.observe(
                    requireActivity()
                ) { isUserVerified: Boolean ->
                    if (isUserVerified) {
                        layoutWarningDashboardNew!!.visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * Builds the daily-shows slider as a single horizontal row; a null or empty list leaves the
     * slider without an adapter, and any failure is printed and the slider stays as it was.
     */
    private fun initImageSliderContent() {
        try {
            if (dailyShowsModel != null) {
                if (dailyShowsModel!!.size > 0) {
                    // The activity, not Hilt's wrapped context: a card tap checks for MainActivity.
                    dashboardSliderAdapter = DailyShowsSliderAdapter(activity, dailyShowsModel!!)
                    val gridLayoutManager =
                        GridLayoutManager(context, 1, RecyclerView.HORIZONTAL, false)
                    imageSlider!!.layoutManager = gridLayoutManager
                    imageSlider?.adapter = dashboardSliderAdapter
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Turns the category titles from MyApplication.khelo_jeeto_categories into tiles, in the same
     * order, in a three-column vertical grid. Each title is kept as given and only the icon
     * depends on an exact, case-sensitive match; unknown titles get R.drawable.logo_jeeto. A null
     * or empty list, or any exception, hides the whole categories section.
     */
    private fun initKheloAurJeetoCategories() {
        try {
            kheloAurJeetoCategoriesModelList.clear()
            val categories = MyApplication.khelo_jeeto_categories
            if (categories != null && categories.size > 0) {
                for (i in categories.indices) {
                    val kheloAurJeetoCategoriesModel = KheloAurJeetoCategoriesModel()
                    when (categories[i]) {
                        "Religious" -> {
                            kheloAurJeetoCategoriesModel.title = categories[i]
                            kheloAurJeetoCategoriesModel.resId = R.drawable.ic_religious
                        }

                        "Sports" -> {
                            kheloAurJeetoCategoriesModel.title = categories[i]
                            kheloAurJeetoCategoriesModel.resId = R.drawable.ic_sports
                        }

                        "Films, Music, Dramas" -> {
                            kheloAurJeetoCategoriesModel.title = categories[i]
                            kheloAurJeetoCategoriesModel.resId = R.drawable.ic_film_music
                        }

                        "Geography and Tourism" -> {
                            kheloAurJeetoCategoriesModel.title = categories[i]
                            kheloAurJeetoCategoriesModel.resId = R.drawable.ic_geography
                        }

                        "Pakistan Studies" -> {
                            kheloAurJeetoCategoriesModel.title = categories[i]
                            kheloAurJeetoCategoriesModel.resId = R.drawable.ic_pakistan_study
                        }

                        "Literature" -> {
                            kheloAurJeetoCategoriesModel.title = categories[i]
                            kheloAurJeetoCategoriesModel.resId = R.drawable.ic_litrature
                        }

                        "Advance Challenge" -> {
                            kheloAurJeetoCategoriesModel.title = categories[i]
                            kheloAurJeetoCategoriesModel.resId = R.drawable.ic_adv_chall
                        }

                        "Science and Technology" -> {
                            kheloAurJeetoCategoriesModel.title = categories[i]
                            kheloAurJeetoCategoriesModel.resId = R.drawable.ic_science
                        }

                        "General Knowledge" -> {
                            kheloAurJeetoCategoriesModel.title = categories[i]
                            kheloAurJeetoCategoriesModel.resId = R.drawable.ic_general_knowledge
                        }

                        else -> {
                            kheloAurJeetoCategoriesModel.title = categories[i]
                            kheloAurJeetoCategoriesModel.resId = R.drawable.logo_jeeto
                        }
                    }
                    kheloAurJeetoCategoriesModelList.add(kheloAurJeetoCategoriesModel)
                }
                val kheloAurJeetoCategoriesAdapter =
                    KheloAurJeetoCategoriesAdapter(
                        context,
                        mActivity,
                        kheloAurJeetoCategoriesModelList
                    )
                val gridLayoutManager =
                    GridLayoutManager(context, 3, RecyclerView.VERTICAL, false)
                gridKheloAurJeetoDashboard!!.layoutManager = gridLayoutManager
                gridKheloAurJeetoDashboard!!.adapter = kheloAurJeetoCategoriesAdapter
            } else {
                rlCategoriesDashboard?.visibility = View.GONE
            }
        } catch (e: Exception) {
            Log.d("JeetoDashboard", "initKheloAurJeetoCategories: " + e.message)
            rlCategoriesDashboard?.visibility = View.GONE
        }
    }

    private fun initListeners() {
        // The daily-challenge tile and its play button open the same screen, as do the how-to-play
        // tile and its watch button, and the profile picture and the initials badge; every view
        // here must have been bound in onCreateView, or the !! throws.
        rlDailyChallenge!!.setOnClickListener { v: View? -> openDailyChallenge() }
        rlHowToPlay!!.setOnClickListener { v: View? -> openHowToPlay() }
        btnPlayNow!!.setOnClickListener { v: View? -> openDailyChallenge() }
        btnWatchNow!!.setOnClickListener { v: View? -> openHowToPlay() }
        llGamesMain!!.setOnClickListener { v: View? -> openWebGames() }
        llDekhoJeeto!!.setOnClickListener { v: View? -> openDekhoJeetoDialog() }
        llJeetoYTvideos!!.setOnClickListener { v: View? -> openJeetoYTvideosFragment() }
        ivUserProfilePic!!.setOnClickListener { v: View? -> openViewUserProfileFragment() }
        tvPlaceHolderUserNameDashboard.setOnClickListener { v: View? ->
            openViewUserProfileFragment()
        }
    }

    /**
     * Builds a one-entry banner list for the lucky draw from the luckydraw map's title,
     * description and background keys, or from fixed text when there is no such data, and creates
     * the pager adapter from it with the child fragment manager. A key holding a non-String value
     * makes the cast throw, and the catch then prints it.
     */
    private fun initLuckyDrawTile() {
        try {
            val offerBanner: ArrayList<LuckyDrawTileModel> = ArrayList<LuckyDrawTileModel>()
            val data = luckyDrawModel?.luckydraw
            if (data != null) {
                val title = data["title"] as String?
                val description = data["description"] as String?
                val background = data["background"] as String?
                offerBanner.add(LuckyDrawTileModel(title, description, background))
            } else {
                offerBanner.add(
                    LuckyDrawTileModel(
                        "Qismat Azmayen;@ 10:00 PM Rozana",
                        "Thousands of giveaways during live shows.",
                        ""
                    )
                )
            }
            val luckyDrawPagerAdapter = LuckyDrawPagerAdapter(childFragmentManager, offerBanner)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Starts the countdown to the next show time, read from next_show_time as an "HH:mm" string in
     * local time. A string without a colon throws on the missing minute, the catch prints it, and
     * the clock is not started.
     */
    private fun initNextGameTimer() {
        try {
            val now = Calendar.getInstance()
            val nextShowTime = theGameCollectionFields!!.next_show_time
            val nextShowTimeArray = nextShowTime.split(":").toTypedArray()
            val hour = nextShowTimeArray[0].toInt()
            val minute = nextShowTimeArray[1].toInt()
            // Example: at 21:30:15 with "22:00" the target is 22:00:00, so 29:45 remain.
            now[Calendar.HOUR_OF_DAY] = hour
            now[Calendar.MINUTE] = minute
            now[Calendar.SECOND] = 0
            now[Calendar.MILLISECOND] = 0
            var scheduledTime = now.timeInMillis
            val currentTime = System.currentTimeMillis()

            // If the scheduled time has already passed, schedule for the next day
            if (currentTime > scheduledTime) {
                now.add(Calendar.DAY_OF_YEAR, 1)
                scheduledTime = now.timeInMillis
            }
            val remainingMilliseconds = scheduledTime - currentTime

            // Set the remaining time to the timer
            timerProgramCountdown!!.startCountDown(remainingMilliseconds)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Shows the profile photo through Glide when one is stored; otherwise it shows the first two
     * letters of the user name in upper case on a random colour, or the whole name when it has one
     * character. Then it fills the balance and reward points. The empty catch means a failure part
     * way leaves the rest of the texts as they are in the layout.
     */
    private fun initValues() {
        try {
            if (CommonMethods.getProfilePhoto(requireContext()).isNotEmpty()) {
                Glide.with(requireContext()).load(CommonMethods.getProfilePhoto(requireContext()))
                    .placeholder(R.drawable.placeholder_img).into(ivUserProfilePic!!)
                ivUserProfilePic!!.visibility = View.VISIBLE
                tvPlaceHolderUserNameDashboard.visibility = View.GONE
            } else {
                val userName = CommonMethods.getUserName(requireContext())
                val profileName =
                    (if (userName.length > 1) userName.substring(0, 2) else userName)
                        .uppercase(Locale.getDefault())
                tvPlaceHolderUserNameDashboard.text = profileName
                CommonMethods.setRandomColorBgProfile(tvPlaceHolderUserNameDashboard)
                ivUserProfilePic!!.visibility = View.GONE
                tvPlaceHolderUserNameDashboard.visibility = View.VISIBLE
            }
            // The shown balance is the sum of the two stored balances after toInt; "%,d" groups
            // digits by the default locale, so 12345 becomes "12,345" in an English locale.
            var balance = (CommonMethods.GetBalance(context).toInt()
                    + CommonMethods.GetNewBalance(context).toInt())
            tvValueProfile!!.text = String.format("%,d", balance)
            val points = CommonMethods.getRewardPoints(context)
            // From 10000 points on, the value is shown in thousands with at most one decimal:
            // 12345 gives "12.3K" and 10000 gives "10K", because the "##.#" pattern drops a
            // trailing .0; 9999 is shown as is.
            if (points >= 10000) {
                val df = DecimalFormat("##.#")
                tvRewardPoints!!.text = df.format(points.toFloat() / 1000) + "K"
            } else {
                tvRewardPoints!!.text = points.toString()
            }
        } catch (ignored: Exception) {
        }
    }

    /**
     * Dims the tile and button to 0.7 alpha, starts DailyChallengeActivity with the addition and
     * deduction values and an empty category, and then finishes the host activity. A null
     * theGameCollectionFields throws after the dimming, so the tiles stay dimmed and nothing
     * opens.
     */
    private fun openDailyChallenge() {
        try {
            rlDailyChallenge!!.alpha = 0.7f
            btnPlayNow!!.alpha = 0.7f
            val i = Intent(context, DailyChallengeActivity::class.java)
            i.putExtra("add_reward", theGameCollectionFields!!.dailychallenge_addition)
            i.putExtra("deduct_reward", theGameCollectionFields!!.dailychallenge_deduction)
            i.putExtra("category", "")
            startActivity(i)
            requireActivity().finish()
        } catch (ignored: Exception) {
        }
    }

    /**
     * Opens the Dekho Jeeto dialog with the dashboard's own reward-points view; nothing here
     * catches errors, so an unassigned dekhoJeetoDataModel throws out of the click handler.
     */
    private fun openDekhoJeetoDialog() {
        val dialog = DekhoJeetoDialog(
            requireContext(),
            activity,
            dekhoJeetoDataModel,
            rlDekhoJeeto
        )
        dialog.setTvRewardPointsFromDashboard(tvRewardPoints)
        dialog.displayDialog()
    }

    /**
     * The tile and button are dimmed to 0.7 alpha before the host check, and this class never
     * restores them.
     */
    private fun openHowToPlay() {
        rlHowToPlay!!.alpha = 0.7f
        btnWatchNow!!.alpha = 0.7f
        // Exact class-name match, so a subclass of MainActivity does not open the video. The
        // activity is checked, not the context, which Hilt wraps.
        if (activity != null && (requireActivity().javaClass.name == "com.bradavio.live.MainActivity")) {
            (activity as MainActivity?)!!.openHowToPlayVideoFragment(true)
        }
    }

    /**
     * Adds the videos list over the dashboard rather than replacing it. Any earlier JEETO_VIDEOS
     * entry is popped first, and that pop is queued before this commit, so repeated taps leave one
     * entry on the back stack. The open flag is set only when the commit call returned without an
     * exception.
     */
    private fun openJeetoYTvideosFragment() {
        try {
            jeetoYTvideosListFragment = JeetoYTvideosListFragment()
            var fragmentManager = requireActivity().supportFragmentManager
            var transaction = fragmentManager.beginTransaction()
            val fragmentTag = "JEETO_VIDEOS"
            fragmentManager.popBackStack(
                fragmentTag,
                FragmentManager.POP_BACK_STACK_INCLUSIVE
            )
            transaction.addToBackStack(fragmentTag)
            transaction.add(
                R.id.container_dashboard_new,
                jeetoYTvideosListFragment!!
            )
            transaction.commit()
            isJeetoVideosFragmentOpen = true
        } catch (ignored: Exception) {
        }
    }

    /**
     * Replaces the container content with PowerUpFragment, passing allowed_purchases from
     * theGameCollectionFields as an ArrayList argument. A null field or a list that is not an
     * ArrayList throws, and the empty catch leaves the screen unchanged. commitAllowingStateLoss
     * lets the commit go through even after the activity has saved its state.
     */
    private fun openPowerUp() {
        try {
            // Fragment is to be added in backstack and fragment transaction is to be performed.
            powerUpFragment =
                PowerUpFragment(false)
            val bundle = Bundle()
            bundle.putStringArrayList(
                "allowed_purchases",
                theGameCollectionFields!!.allowed_purchases as java.util.ArrayList<String?>
            )
            powerUpFragment!!.arguments = bundle
            val fragmentManager = requireActivity().supportFragmentManager
            val transaction = fragmentManager.beginTransaction()
            val backStackRoot = "SHOP_BACK_STACK_ROOT"
            fragmentManager.popBackStack(
                backStackRoot,
                FragmentManager.POP_BACK_STACK_INCLUSIVE
            )
            transaction.addToBackStack(backStackRoot)
            transaction.replace(
                R.id.container_dashboard_new,
                powerUpFragment!!
            )
            transaction.commitAllowingStateLoss()
            isPowerUpFragmentOpen = true
        } catch (ignored: Exception) {
        }
    }

    /**
     * Replaces the container content with ShowDetailFragment under BACK_STACK_ROOT_TAG after
     * popping any earlier entry with that name. isShowDetailOpen is set before the transaction,
     * and a plain commit after the activity has saved its state throws IllegalStateException,
     * which nothing here catches.
     */
    private fun openReferralScreen() {
        showDetailFragment = ShowDetailFragment(
            context,
            allowed_purchases
        )
        val fragmentManager = requireActivity().supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        val backStackRoot = BACK_STACK_ROOT_TAG
        isShowDetailOpen = true
        fragmentManager.popBackStack(
            backStackRoot,
            FragmentManager.POP_BACK_STACK_INCLUSIVE
        )
        transaction.addToBackStack(backStackRoot)
        transaction.replace(
            R.id.container_dashboard_new,
            showDetailFragment!!
        )
        transaction.commit()
    }

    /**
     * Builds a CongratulationsWebGamesDialog with the fixed amount "1000" and binds its layout.
     */
    private fun openTemp() {
        val dialog = CongratulationsWebGamesDialog(context, activity, "1000")
        dialog.bindLayoutView()
    }

    /**
     * Adds the profile editor over the dashboard with slide-in and fade-out for entering and
     * fade-in and slide-out for popping, under its own back-stack name, after popping any earlier
     * instance. The fb_message text goes in as a fragment argument.
     */
    private fun openViewUserProfileFragment() {
        try {
            val fragmentManager = requireActivity().supportFragmentManager
            val transaction = fragmentManager.beginTransaction()
            editProfileBasicFragment = EditProfileBasicFragment()
            val bundle = Bundle()
            bundle.putString(
                "fb_message",
                "Connect your Facebook profile and get a 50:50 power up for FREE!"
            )
            editProfileBasicFragment?.arguments = bundle
            transaction.setCustomAnimations(
                R.anim.slide_in_fragment,
                R.anim.fade_out_fragment,
                R.anim.fade_in_fragment,
                R.anim.slide_out_fragment
            )
            val backStackRoot = "PROFILE_BASIC_BACK_STACK_ROOT"
            fragmentManager.popBackStack(
                backStackRoot,
                FragmentManager.POP_BACK_STACK_INCLUSIVE
            )
            transaction.addToBackStack(backStackRoot)
            transaction.add(
                R.id.container_dashboard_new, editProfileBasicFragment!!
            )
            transaction.commitAllowingStateLoss()
            isOpenEditProfileFromDashboard = true
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Adds WebGamesFragment over the dashboard under the WEB_GAMES name after popping any earlier
     * one. The flag is set before the commit, so it reads true even if the transaction then throws
     * and the empty catch swallows it.
     */
    private fun openWebGames() {
        try {
            webGamesFragment = WebGamesFragment()
            val fragmentManager = requireActivity().supportFragmentManager
            val transaction = fragmentManager.beginTransaction()
            val fragmentTag = "WEB_GAMES"
            isWebGameFragmentOpen = true
            fragmentManager.popBackStack(
                fragmentTag,
                FragmentManager.POP_BACK_STACK_INCLUSIVE
            )
            transaction.addToBackStack(fragmentTag)
            transaction.add(
                R.id.container_dashboard_new,
                webGamesFragment!!
            )
            transaction.commit()
        } catch (ignored: Exception) {
        }
    }

    /**
     * Keeps the activity for the dialogs and logs a dashboard_screen_open event every time the
     * fragment is created, including each recreation.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mActivity = activity
        MyCustomEvents.getInstance().addEvent(
            "dashboard_screen_open",
            "Dashboard"
        )
    }

    /**
     * Inflates the layout and binds every view into its field. All the init methods and click
     * handlers dereference these fields, so they depend on this method having run and on each id
     * being present in jeeto_dashboard_layout.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.jeeto_dashboard_layout, container, false)
        imageSlider = rootView.findViewById(R.id.imageSlider)
        rlImageDashboard = rootView.findViewById(R.id.rlImageDashboard)
        tvValueProfile = rootView.findViewById(R.id.tvValueProfile)
        tvRewardPoints = rootView.findViewById(R.id.tvRewardPoints)
        rlDekhoJeeto = rootView.findViewById(R.id.rlDekhoJeeto)
        llGamesMain = rootView.findViewById(R.id.llGamesMain)
        ivRewardPoints = rootView.findViewById(R.id.ivRewardPoints)
        llDekhoJeeto = rootView.findViewById(R.id.llDekhoJeeto)
        llJeetoYTvideos = rootView.findViewById(R.id.llJeetoYTvideos)
        tvRewardAmountMain = rootView.findViewById(R.id.tvRewardAmountMain)
        rlDailyChallenge = rootView.findViewById(R.id.rlDailyChallenge)
        rlHowToPlay = rootView.findViewById(R.id.rlHowToPlay)
        btnPlayNow = rootView.findViewById(R.id.btnPlayNow)
        btnWatchNow = rootView.findViewById(R.id.btnWatchNow)
        layoutWarningDashboardNew = rootView.findViewById(R.id.layoutWarningDashboardNew)
        timerProgramCountdown = rootView.findViewById(R.id.timerProgramCountdown)
        layoutStreakDashboard = rootView.findViewById(R.id.layoutStreakDashboard)
        ivTopRight = rootView.findViewById(R.id.ivTopRight)
        gridMultipleStreak = rootView.findViewById(R.id.gridMultipleStreak)
        gridKheloAurJeetoDashboard = rootView.findViewById(R.id.gridKheloAurJeetoDashboard)
        rlCategoriesDashboard = rootView.findViewById(R.id.rlCategoriesDashboard)
        ivUserProfilePic = rootView.findViewById(R.id.ivUserProfilePic)
        tvPlaceHolderUserNameDashboard = rootView.findViewById(R.id.tvPlaceHolderUserNameDashboard)
        return rootView
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * The order matters: values and timer first, then the slider and categories, then listeners,
     * and last the streak flow, which needs the streak grid and container already bound.
     * Everything here runs on each new view, so the one-time dialogs depend only on their stored
     * flags.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initValues()
        initNextGameTimer()
        initImageSliderContent()
        initKheloAurJeetoCategories()
        initListeners()
        checkIfNewUser()
        adListners()
    }

    private fun adListners() {
    }

    companion object {
        /**
         * Back-stack name used by openReferralScreen; popping it inclusively before each push
         * keeps one referral entry on the stack.
         */
        private const val BACK_STACK_ROOT_TAG = "JeetoDashboard"
    }
}
