/*
 * Exercises the dashboard of MainActivity under Robolectric: each test starts the activity signed
 * in, taps a tile, grid cell, banner or button, then checks the dialog, fragment or activity that
 * opens and what it wrote to local preferences through CommonMethods and to the user's Firestore
 * document. setUp starts a local backend on port 8089 and stores the signed-in state before any
 * activity is built, and tearDown stops the backend, so each test begins from the same data. The
 * helpers share one pattern: after any action whose result arrives asynchronously the main looper
 * is driven (idle, await) before asserting, and row forces a layout so RecyclerView children exist
 * before they are read.
 */
package com.bradavio.live;

import static com.bradavio.live.SignedInApp.idle;
import static com.bradavio.live.SignedInApp.setUserField;
import static com.bradavio.live.SignedInApp.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.WorkManager;

import com.bradavio.live.adapters.LuckyDrawPagerAdapter;
import com.bradavio.live.dialog.WelcomeDialog;
import com.bradavio.live.model.LuckyDrawTileModel;
import com.bradavio.live.dialog.verify.VerifyAccountDialog;
import com.bradavio.live.dialog.verify.VerifyAccountOTPDialog;
import com.bradavio.live.fragments.EditProfileBasicFragment;
import com.bradavio.live.fragments.WebViewFragment;
import com.bradavio.live.screens.WarningAccountVerify;
import com.bradavio.live.utilities.CommonMethods;
import com.draviza.mediation.DraviZa;
import com.draviza.mediation.constants.AdFormat;
import com.draviza.mediation.constants.AdNetworkName;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import server.BackendServer;

/**
 * The screens the dashboard's tiles and grid cells open, each started with a tap on the dashboard
 * of MainActivity, signed in with the seed's first account, with the backend stand-in up.
 */
@RunWith(RobolectricTestRunner.class)
public class DashboardTilesTest {

    /**
     * Document id of the signed-in user in bradavio_users; userDocument reads it, the profile
     * screen must display it, and the SMS check looks up the message sent to it.
     */
    private static final String PHONE = "+923001234567";

    private Context context;
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        server = BackendServer.start(8089);
        // Signed in; the balance comes from the user's document.
        SignedInApp.start(context);
        // Local reward points start at 12345 so reward tests can check exact deltas, for example
        // +10 to 12355 for a paid row, or +10 then -5 to 12350 in the challenge; the 1200 balance
        // comes from the user document and is a separate value.
        CommonMethods.setRewardPoints(context, 12345);
    }

    @After
    public void tearDown() {
        // Stopped after every test so the next setUp can bind port 8089 again.
        server.stop();
    }

    /** Drives the looper until the condition holds (work on other threads posts back to it). */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        // At most 100 rounds, each advancing the main looper clock by 50 ms and sleeping 20 ms of
        // real time so background threads can post back; that bounds the wait at about 5 s of
        // looper time.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        // Checked once more after the loop, so a condition met in the last round passes and one
        // never met fails with this message.
        assertTrue("condition not reached", condition.getAsBoolean());
    }

    private static MainActivity start() {
        // setup() drives the activity through create, start and resume; after idle() the dashboard
        // fragment must be present under the tag DASHBOARD, so a broken start fails here instead
        // of at a later lookup.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("DASHBOARD"));
        return activity;
    }

    private static View row(RecyclerView list, int position) {
        // Measuring at 1080 px wide with at most 3000 px of height and laying out makes the layout
        // manager bind its children; findViewByPosition returns only laid-out views, so a position
        // that does not fit in that height comes back null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 3000);
        return list.getLayoutManager().findViewByPosition(position);
    }

    private static DocumentSnapshot userDocument() {
        // Read again on each call so assertions see what the app wrote; the Task only completes
        // once the looper has run, which is why idle() comes before getResult.
        com.google.android.gms.tasks.Task<DocumentSnapshot> task =
                FirebaseFirestore.getInstance().collection("bradavio_users").document(PHONE).get();
        idle();
        return task.getResult();
    }

    private static void setDocument(String path, String field, Object value) {
        Map<String, Object> update = new HashMap<>();
        update.put(field, value);
        // The path alternates collection and document ids, so it needs an even number of segments:
        // settings/HowToPlay gives collection settings and document HowToPlay, and each further
        // pair descends into a subcollection.
        String[] parts = path.split("/");
        com.google.firebase.firestore.DocumentReference document =
                FirebaseFirestore.getInstance().collection(parts[0]).document(parts[1]);
        for (int i = 2; i < parts.length; i += 2) document = document.collection(parts[i]).document(parts[i + 1]);
        // update changes only the named field and keeps the document's other fields; the document
        // must already exist in the seed.
        document.update(update);
        idle();
    }

    private static Fragment top(MainActivity activity) {
        // The fragment currently in the dashboard container, which is the screen a tap put in
        // place of the dashboard.
        return activity.getSupportFragmentManager().findFragmentById(R.id.container_dashboard_new);
    }

    @Test
    public void balanceComesFromTheUserDocument() {
        View root = top(start()).getView();
        // The balance is read from the user document as 1200, unlike the 12345 reward points set
        // locally, and the profile label shows it grouped as 1,200.
        assertEquals(1200f, CommonMethods.GetBalance(context), 0f);
        assertEquals("1,200", text(root, R.id.tvValueProfile));
    }

    @Test
    public void dekhoJeetoPaysARowOnlyWhenItsVideoCompletes() {
        MainActivity activity = start();
        // The dialog lists 5 rows; with no buttons_status stored, row 0 is clickable and row 1 is
        // not.
        activity.findViewById(R.id.llDekhoJeeto).performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        RecyclerView rows = dialog.findViewById(R.id.rvDekhoJeeto);
        assertEquals(5, rows.getAdapter().getItemCount());
        View first = row(rows, 0).findViewById(R.id.llWatchAndCollect);
        assertTrue(first.isClickable());
        assertFalse(row(rows, 1).findViewById(R.id.llWatchAndCollect).isClickable());

        // The ad stand-in has no fill: nothing is given and nothing is stored.
        first.performClick();
        idle();
        // Points still at 12345, no buttons_status and a row that stays clickable show that a tap
        // without a loaded ad leaves the row ready for another attempt.
        assertEquals(12345, CommonMethods.getRewardPoints(context));
        assertNull(userDocument().get("buttons_status"));
        assertTrue(first.isClickable());

        // A video that fills and plays to its end pays the row and opens the next one.
        first.performClick();
        // Fires the mediation callbacks in their order, a successful rewarded load and then a
        // completed video; the payment is expected only after the completion callback.
        DraviZa.Instance().onAdLoadSuccess(AdNetworkName.MOPUBREWARDEDVIDEO, AdFormat.REWARDED);
        DraviZa.Instance().onRewardedVideoAdCompleted(AdNetworkName.MOPUBREWARDEDVIDEO);
        idle();
        // 12345 + 10 = 12355; the header abbreviates it to thousands with one decimal, 12.4K.
        assertEquals(12355, CommonMethods.getRewardPoints(context));
        assertEquals("12.4K", text(activity.findViewById(android.R.id.content), R.id.tvRewardPoints));
        DocumentSnapshot user = userDocument();
        // The first row is stored as btn_1 true inside a JSON string, with twelve_hours_time set
        // at collection; the next test seeds exactly these two fields to rebuild this state.
        assertEquals("{\"btn_1\":true}", user.getString("buttons_status"));
        assertNotNull(user.getString("twelve_hours_time"));
        assertEquals("Collected", text(row(rows, 0), R.id.tvCollectReward));
        assertTrue(row(rows, 1).findViewById(R.id.llWatchAndCollect).isClickable());
    }

    @Test
    public void dekhoJeetoKeepsTheNextRowCollectableWhenTheRowsAreBoundAgain() {
        // The first row was collected an hour ago: the second row is the one to collect.
        Calendar started = Calendar.getInstance();
        // The timestamp uses the yyyy-MM-dd HH:mm:ss pattern in English, and both fields are set
        // before start() so the list reads them when it first binds.
        started.add(Calendar.HOUR_OF_DAY, -1);
        setUserField("buttons_status", "{\"btn_1\":true}");
        setUserField("twelve_hours_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(started.getTime()));
        MainActivity activity = start();
        activity.findViewById(R.id.llDekhoJeeto).performClick();
        idle();
        RecyclerView rows = ShadowDialog.getLatestDialog().findViewById(R.id.rvDekhoJeeto);
        assertEquals("Collected", text(row(rows, 0), R.id.tvCollectReward));
        assertTrue(row(rows, 1).findViewById(R.id.llWatchAndCollect).isClickable());

        // Rebinding every row checks that row state is derived again from the stored fields: row 0
        // still reads Collected, row 1 stays clickable and row 2 stays closed.
        rows.getAdapter().notifyDataSetChanged();
        assertTrue(row(rows, 1).findViewById(R.id.llWatchAndCollect).isClickable());
        assertFalse(row(rows, 2).findViewById(R.id.llWatchAndCollect).isClickable());
        assertEquals("Collected", text(row(rows, 0), R.id.tvCollectReward));
    }

    @Test
    public void dekhoJeetoRowClosedBeforeItsVideoEndsCanBeTappedAgain() {
        MainActivity activity = start();
        activity.findViewById(R.id.llDekhoJeeto).performClick();
        idle();
        RecyclerView rows = ShadowDialog.getLatestDialog().findViewById(R.id.rvDekhoJeeto);
        View first = row(rows, 0).findViewById(R.id.llWatchAndCollect);

        // The video fills and is closed before its end: nothing is given and the row opens again.
        first.performClick();
        // A close callback after a successful load but with no completion callback; clickability
        // is asserted before idle to show the row reopens at once, while points and buttons_status
        // after idle show nothing was paid or stored.
        DraviZa.Instance().onAdLoadSuccess(AdNetworkName.MOPUBREWARDEDVIDEO, AdFormat.REWARDED);
        DraviZa.Instance().onAdClosed(AdNetworkName.MOPUBREWARDEDVIDEO, AdFormat.REWARDED);
        assertTrue(first.isClickable());
        idle();
        assertEquals(12345, CommonMethods.getRewardPoints(context));
        assertNull(userDocument().get("buttons_status"));
    }

    @Test
    public void gamesTileListsTheActiveGamesAndARowOpensItsGame() throws Exception {
        MainActivity activity = start();
        activity.findViewById(R.id.llGamesMain).performClick();
        idle();
        RecyclerView games = activity.findViewById(R.id.rvWebGames);
        // The game list is filled asynchronously, so await polls until the adapter exists and
        // holds exactly 2 active games.
        await(() -> games.getAdapter() != null && games.getAdapter().getItemCount() == 2);
        View cricket = row(games, 1);
        assertEquals("Cricket Blast", text(cricket, R.id.ivTitleWebItem));
        cricket.performClick();
        idle();
        // The tapped game opens in a WebViewFragment carrying its URL as the url argument and
        // forces sensor landscape; pressing back must return the orientation to unspecified.
        assertTrue(top(activity) instanceof WebViewFragment);
        assertEquals("https://games.example/play/g002/", top(activity).getArguments().getString("url"));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, activity.getRequestedOrientation());

        activity.onBackPressed();
        idle();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, activity.getRequestedOrientation());
    }

    @Test
    public void videosTileListsThePlaylistAndARowOpensItsVideo() {
        MainActivity activity = start();
        activity.findViewById(R.id.llJeetoYTvideos).performClick();
        idle();
        RecyclerView videos = activity.findViewById(R.id.rvJeetoYTvideos);
        // The playlist holds 2 entries, and each row view is itself the TextView with the title,
        // hence the cast on the next lines.
        assertEquals(2, videos.getAdapter().getItemCount());
        View second = row(videos, 1);
        assertEquals("Last week's big winner", ((TextView) second).getText().toString());
        second.performClick();
        // The video opens as an ACTION_VIEW intent on its watch URL; the shadow records the intent
        // instead of launching anything.
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("https://www.youtube.com/watch?v=jeeto0002", open.getDataString());
    }

    @Test
    public void profileSavesTheChangedFieldsAndThePickedAvatar() {
        MainActivity activity = start();
        activity.findViewById(R.id.tvPlaceHolderUserNameDashboard).performClick();
        idle();
        // Tapping the username placeholder replaces the dashboard with the edit-profile fragment,
        // filled from the signed-in user's data.
        View profile = ((EditProfileBasicFragment) top(activity)).getView();
        assertEquals("ali_khan", text(profile, R.id.tvUserNameEditProfile));
        assertEquals(PHONE, text(profile, R.id.tvPhoneEditProfile));
        assertEquals("Username", text(profile, R.id.tvUserNameLabelEditProfile));

        profile.findViewById(R.id.ivAvatarEditProfile).performClick();
        idle();
        // The avatar picker is a DialogFragment under the tag AVATAR; choosing female_2 must store
        // an android.resource URI for that drawable.
        DialogFragment sheet = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("AVATAR");
        sheet.getDialog().findViewById(R.id.iv_female_2).performClick();
        idle();
        ((EditText) profile.findViewById(R.id.etFullNameEditProfile)).setText("Ali Raza Khan");
        ((EditText) profile.findViewById(R.id.etCityEditProfile)).setText("Karachi");
        profile.findViewById(R.id.btnSaveEditProfile).performClick();
        idle();

        // Each edited value is checked in both places it is saved: local preferences through
        // CommonMethods and the user's Firestore document, where photo must equal the locally
        // stored URI.
        assertEquals("Ali Raza Khan", CommonMethods.getUserFullName(context));
        assertEquals("Karachi", CommonMethods.getUserCity(context));
        assertEquals("android.resource://com.bradavio.live/drawable/female_2", CommonMethods.getProfilePhoto(context));
        DocumentSnapshot user = userDocument();
        assertEquals("Ali Raza Khan", user.getString("name"));
        assertEquals("Karachi", user.getString("city"));
        assertEquals(CommonMethods.getProfilePhoto(context), user.getString("photo"));
    }

    @Test
    public void watchNowPlaysTheHowToPlayVideoAndAnEmptyUrlPlaysNothing() {
        MainActivity activity = start();
        activity.findViewById(R.id.btnWatchNow).performClick();
        idle();
        VideoView video = activity.findViewById(R.id.vvHowToPlay);
        // The URL comes from settings/HowToPlay and points at the local backend; a completion
        // listener must be set so the player reacts when the clip ends.
        assertEquals("http://127.0.0.1:8089/videos/how_to_play.mp4", shadowOf(video).getVideoURIString());
        assertTrue(shadowOf(video).getOnCompletionListener() != null);

        activity.onBackPressed();
        idle();
        // Back must hide the how-to-play container; the video field is then emptied in settings,
        // and a second tap must leave the video with no URI set.
        assertEquals(View.GONE, activity.getHowToPlayContainer().getVisibility());
        setDocument("settings/HowToPlay", "video", "");
        activity.findViewById(R.id.btnWatchNow).performClick();
        idle();
        assertNull(shadowOf((VideoView) activity.findViewById(R.id.vvHowToPlay)).getVideoURIString());
    }

    private DailyChallengeActivity challengeFrom(Intent intent) {
        // Confirms the intent targets DailyChallengeActivity, then builds that activity from the
        // same intent so its extras reach it, and runs pending work before returning.
        assertEquals(DailyChallengeActivity.class.getName(), intent.getComponent().getClassName());
        DailyChallengeActivity challenge = Robolectric.buildActivity(DailyChallengeActivity.class, intent).setup().get();
        idle();
        return challenge;
    }

    @Test
    public void playNowPlaysTheChallengeAddingForRightAndDeductingForWrongAnswers() throws Exception {
        MainActivity activity = start();
        activity.findViewById(R.id.btnPlayNow).performClick();
        DailyChallengeActivity challenge = challengeFrom(shadowOf(activity).getNextStartedActivity());

        // The challenge's ad document sets the ad views and schedules the next challenge.
        assertEquals(View.VISIBLE, challenge.findViewById(R.id.llAdBanner).getVisibility());
        assertEquals(View.GONE, challenge.findViewById(R.id.wvSponsorAd).getVisibility());
        assertTrue(CommonMethods.getNextGameChallengeTime(context) > System.currentTimeMillis());
        // getWorkInfosForUniqueWork returns a future; get() waits for the list, and exactly one
        // entry means the unique notification work was enqueued once.
        assertEquals(1, WorkManager.getInstance(context).getWorkInfosForUniqueWork("dailyChallengeNotification").get().size());

        View root = challenge.findViewById(android.R.id.content);
        assertEquals("Start Challenge", text(root, R.id.btnStartDailyChallenge));
        root.findViewById(R.id.btnStartDailyChallenge).performClick();
        // The play-now quiz has 4 questions, and option 2 is the right answer to the first.
        assertEquals("1/4", text(root, R.id.tvQuestionNumber));
        assertEquals("How many players are in a cricket team?", text(root, R.id.tvQuestion));
        root.findViewById(R.id.btnOption2).performClick();
        // A right answer adds 10, 12345 + 10 = 12355, shown unformatted in the challenge header,
        // and fills option 2's bar to 100.
        assertEquals(12355, CommonMethods.getRewardPoints(context));
        assertEquals("12355", text(root, R.id.tvRewardPointsDailly));
        assertEquals(100, ((ProgressBar) root.findViewById(R.id.progress_bar_option2)).getProgress());

        // Two seconds of looper time are enough for the screen to advance to question 2.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("2/4", text(root, R.id.tvQuestionNumber));
        root.findViewById(R.id.btnOption3).performClick();
        // A wrong answer deducts 5, 12355 - 5 = 12350; option 1's bar filling to 100 marks the
        // right answer, and the counters stand at 1 correct and 1 incorrect.
        assertEquals(12350, CommonMethods.getRewardPoints(context));
        assertEquals(100, ((ProgressBar) root.findViewById(R.id.progress_bar_option1)).getProgress());
        assertEquals(1, CommonMethods.getTotalCorrect(context));
        assertEquals(1, CommonMethods.getTotalInCorrect(context));

        // Back from the challenge starts MainActivity and finishes the challenge itself.
        challenge.onBackPressed();
        assertEquals(MainActivity.class.getName(), shadowOf(challenge).getNextStartedActivity().getComponent().getClassName());
        assertTrue(challenge.isFinishing());
    }

    @Test
    public void categoryCellPlaysOnlyItsQuestionsAndACategoryWithoutQuestionsCannotStart() {
        MainActivity activity = start();
        RecyclerView grid = activity.findViewById(R.id.gridKheloAurJeetoDashboard);
        // Grid cell 1 opens a category whose quiz has 2 questions, so the counter reads 1/2 after
        // starting.
        row(grid, 1).performClick();
        DailyChallengeActivity sports = challengeFrom(shadowOf(activity).getNextStartedActivity());
        sports.findViewById(R.id.btnStartDailyChallenge).performClick();
        assertEquals("1/2", text(sports.findViewById(android.R.id.content), R.id.tvQuestionNumber));

        // A second MainActivity is built so the next cell is tapped on a freshly created dashboard
        // grid.
        activity = start();
        grid = activity.findViewById(R.id.gridKheloAurJeetoDashboard);
        assertEquals("Religious", text(row(grid, 0), R.id.tvTitleKheloJeetoCateg));
        row(grid, 0).performClick();
        DailyChallengeActivity religious = challengeFrom(shadowOf(activity).getNextStartedActivity());
        // Cell 0, Religious, has no questions: the start button is disabled and the result text is
        // shown instead.
        assertFalse(religious.findViewById(R.id.btnStartDailyChallenge).isEnabled());
        assertEquals(View.VISIBLE, religious.findViewById(R.id.tvResultDailyChallenge).getVisibility());
    }

    @Test
    public void welcomeDialogLeadsThroughTheCategoriesDialogToTheAdvanceChallenge() throws Exception {
        // Joined today, before a show hour no hour of the day reaches: the welcome dialog shows.
        setDocument("settings/TheGame", "show_time", Collections.singletonList("24"));
        Calendar joined = Calendar.getInstance();
        joined.set(Calendar.HOUR_OF_DAY, 0);
        joined.set(Calendar.MINUTE, 0);
        setUserField("datetime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(joined.getTime()));
        MainActivity activity = start();
        // The welcome dialog appears after asynchronous reads, so await polls until the latest
        // dialog is a WelcomeDialog.
        await(() -> ShadowDialog.getLatestDialog() instanceof WelcomeDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnMainWelcome).performClick();
        idle();
        // Six seconds of looper time cover the delayed steps through the categories dialog before
        // the challenge intent is started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));

        Intent intent = shadowOf(activity).getNextStartedActivity();
        // The category extra selects the question set; Advance Challenge holds a single question.
        assertEquals("Advance Challenge", intent.getStringExtra("category"));
        DailyChallengeActivity challenge = challengeFrom(intent);
        challenge.findViewById(R.id.btnStartDailyChallenge).performClick();
        View root = challenge.findViewById(android.R.id.content);
        assertEquals("1/1", text(root, R.id.tvQuestionNumber));
        assertEquals("Which planet is known as the Red Planet?", text(root, R.id.tvQuestion));
    }

    @Test
    public void warningBannerVerifiesTheAccountWithTheCodeTheBackendSent() throws Exception {
        CommonMethods.setVerificationStatus(context, 8);
        MainActivity activity = start();
        // What the dashboard's checkIfAccountisVerified does for status 8 (nothing calls it yet).
        android.widget.RelativeLayout banner = activity.findViewById(R.id.layoutWarningDashboardNew);
        // bindViews with true must make the banner visible; its last child is tapped as the action
        // that opens the verify dialog.
        new WarningAccountVerify(activity, activity, activity).bindViews(banner, true);
        assertEquals(View.VISIBLE, banner.getVisibility());
        banner.getChildAt(banner.getChildCount() - 1).performClick();
        idle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof VerifyAccountDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnMainVerifyAccount).performClick();
        await(() -> ShadowDialog.getLatestDialog() instanceof VerifyAccountOTPDialog);
        // The backend keeps the SMS sent to each phone; its last 4 characters are the code, which
        // must equal the code the app saved locally.
        String sms = server.sentSms(PHONE);
        String code = sms.substring(sms.length() - 4);
        assertEquals(CommonMethods.getSavedVerificationCode(context), code);

        Dialog otp = ShadowDialog.getLatestDialog();
        EditText input = otp.findViewById(R.id.etVerifyAccountOtp);
        // The wrong code differs from the real one in every case, 1111 when the code is 0000 and
        // 0000 otherwise; the dialog must stay open and the banner visible.
        input.setText(code.equals("0000") ? "1111" : "0000");
        otp.findViewById(R.id.btnMainVerifyAccountOtp).performClick();
        assertTrue(otp.isShowing());
        assertEquals(View.VISIBLE, banner.getVisibility());
        input.setText(code);
        otp.findViewById(R.id.btnMainVerifyAccountOtp).performClick();
        idle();
        // The right code closes the dialog, hides the banner and moves the stored status away from
        // 8.
        assertFalse(otp.isShowing());
        assertEquals(View.GONE, banner.getVisibility());
        assertFalse(CommonMethods.getVerificationStatus(context) == 8);
    }

    @Test
    public void showDetailSharesTheReferralCodeAndKeepsAFriendsCode() {
        MainActivity activity = start();
        // Three lifelines stored locally must appear as lifeline: 3, while gold, not set here,
        // shows 0.
        CommonMethods.SetLifeLine(context, 3);
        // What the dashboard's openReferralScreen does (nothing calls it yet).
        ShowDetailFragment detail = new ShowDetailFragment(activity, new java.util.ArrayList<>(Arrays.asList("lifeline", "gold")));
        // commitNow attaches the fragment synchronously, so its view exists on the next line.
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.container_dashboard_new, detail).commitNow();
        View root = detail.getView();
        // The referral code shown is the username, ali_khan.
        assertEquals("ali_khan", text(root, R.id.tvReferralCodeValueShowDetail));
        assertEquals("lifeline: 3\ngold: 0", text(root, R.id.tvPowerUpsShowDetail));

        root.findViewById(R.id.tvInvite).performClick();
        // The invite tap starts a chooser; the share intent sits in its EXTRA_INTENT, and its text
        // must quote the code.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("'ali_khan'"));

        ((EditText) root.findViewById(R.id.etReferralCodeValue)).setText("SARA02");
        root.findViewById(R.id.tvSubmit).performClick();
        idle();
        // Submitting a friend's code must store it in the referral field of the user document.
        assertEquals("SARA02", userDocument().getString("referral"));
    }

    @Test
    public void luckyDrawPageShowsItsTile() {
        MainActivity activity = start();
        // What the dashboard's initLuckyDrawTile builds (nothing calls it yet).
        Fragment page = new LuckyDrawPagerAdapter(activity.getSupportFragmentManager(), Collections.singletonList(
                new LuckyDrawTileModel("Qismat Azmayen", "Thousands of giveaways during live shows.", ""))).getItem(0);
        // Page 0 comes from an adapter built with one tile; placing it in the dashboard container
        // creates its view so its texts can be read.
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.container_dashboard_new, page).commitNow();
        assertEquals("Qismat Azmayen", text(page.getView(), R.id.tvTitleContent));
        assertEquals("Thousands of giveaways during live shows.", text(page.getView(), R.id.tvDescContent));
    }

    @Test
    public void luckyDrawPageKeepsItsTileWhenRestored() {
        // The controller is kept so it can be passed to SignedInApp.restore, and the tag TILE lets
        // the page be found in the restored activity's fragment manager.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        MainActivity activity = controller.get();
        Fragment page = new LuckyDrawPagerAdapter(activity.getSupportFragmentManager(), Collections.singletonList(
                new LuckyDrawTileModel("Qismat Azmayen", "Thousands of giveaways during live shows.", ""))).getItem(0);
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.container_dashboard_new, page, "TILE").commitNow();
        View restored = SignedInApp.restore(controller).getSupportFragmentManager().findFragmentByTag("TILE").getView();
        // Title and description must still be shown after the restore.
        assertEquals("Qismat Azmayen", text(restored, R.id.tvTitleContent));
        assertEquals("Thousands of giveaways during live shows.", text(restored, R.id.tvDescContent));
    }
}
