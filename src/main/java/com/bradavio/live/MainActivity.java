/*
 * Runs the screen shown after sign-in. onCreate attaches observers and starts the settings,
 * testers, ad id, daily shows, streak and Dekho Jeeto fetches, the user document read and the
 * lucky draw load. Six of these report a name to dataLoaded, which builds JeetoDashboard once all
 * six names are recorded. The bottom navigation then swaps the dashboard and a lazily added
 * InfoFragment by hiding and showing them. onBackPressed unwinds, in turn, the video overlay, the
 * back stack (clearing open flags through clearOpenFlag) and the menu tab. GameStatusSync and the
 * advertisement listener are started here and removed in onDestroy. The static bitmap helpers at
 * the end use no activity state.
 */
package com.bradavio.live;

import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.bradavio.live.Localization.LanguageFactory;
import com.bradavio.live.ads.GameStatusSync;
import com.bradavio.live.ads.model.consoli.LiveGameLeaderboardConsoliModel;
import com.bradavio.live.cleanarchitecture.common.model.DekhoJeetoDataModel;
import com.bradavio.live.cleanarchitecture.domain.model.DailyShows;
import com.bradavio.live.cleanarchitecture.domain.model.StreakData;
import com.bradavio.live.cleanarchitecture.presentation.dashboard.JeetoDashboard;
import com.bradavio.live.cleanarchitecture.presentation.mainactivity.MainActivityViewModel;
import com.bradavio.live.collectionfirebase.domain.TheGameCollectionFields;
import com.bradavio.live.collectionfirebase.model.AdsUtils;
import com.bradavio.live.collectionfirebase.model.AdvertisementDocumentModel;
import com.bradavio.live.collectionfirebase.model.LobbyAdvertisement;
import com.bradavio.live.collectionfirebase.model.BradavioUsersCollection;
import com.bradavio.live.dialog.AvatarBottomSheet;
import com.bradavio.live.fragments.EditProfileBasicFragment;
import com.bradavio.live.firebase.model.LuckyDrawModel;
import com.bradavio.live.fragments.HowToPlayVideoFragment;
import com.bradavio.live.fragments.InfoFragment;
import com.bradavio.live.service.FirebaseSettingsService;
import com.bradavio.live.utilities.CommonMethods;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import dagger.hilt.android.AndroidEntryPoint;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.Dispatchers;

/**
 * The main screen after sign-in. It holds the dashboard in R.id.container_dashboard_new, the
 * bottom navigation (dashboard and menu), the how-to-play container and the lobby ad slots. Other
 * classes reach the running instance through getInstance().
 */
@AndroidEntryPoint
public class MainActivity extends Hilt_MainActivity implements AvatarBottomSheet.BottomSheetListener {

    /**
     * Assigned in onCreate, so getInstance() returns null before the first onCreate and the most
     * recently created activity afterwards.
     */
    private static MainActivity instance;

    private MainActivityViewModel viewModel;

    /**
     * While true the live-game sync leaves this screen where it is instead of redirecting on
     * game-status changes. It arrives as the intent extra "checkUserDocument".
     */
    public boolean checkUserDocument;

    /** The view model results the dashboard waits for before it is shown. */
    private static final int DASHBOARD_DATA_COUNT = 6;
    /**
     * Names of the reads that have settled. Because it is a set, a repeat report counts once: a
     * later settings re-fetch adds "settings" again and the size stays at 6.
     */
    private final HashSet<String> loadedData = new HashSet<>();
    /**
     * Created on the first settings read and then updated in place; the dashboard and the
     * advertisement model receive this same object.
     */
    private TheGameCollectionFields theGameCollectionFields;
    /**
     * Each of these stays null when its read fails or has not arrived; dataLoaded passes whatever
     * is present to the dashboard.
     */
    private List<DailyShows> dailyShows;
    private StreakData streakData;
    private DekhoJeetoDataModel dekhoJeetoDataModel;
    private LuckyDrawModel luckyDrawModel;

    private JeetoDashboard jeetoDashboard;
    private InfoFragment infoFragment;
    private BottomNavigationView bnvDashboardNew;
    private FrameLayout howToPlayContainer;
    private VideoView vvShowVideo;
    private LinearLayout llAdBanner;
    private FrameLayout flInterstitialAd;
    private WebView wvSponsorAd;
    private WebView wvSponsorAdFullScreen;
    /**
     * Only stored here; nothing in this class reads it.
     */
    private Bitmap leftMenuImageBitmap;
    private LobbyAdvertisement lobbyAdvertisement;
    private GameStatusSync gameStatusSync;
    private AdvertisementDocumentModel advertisementDocumentModel;

    public static MainActivity getInstance() {
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        instance = this;
        // Defaults to false when the extra is absent; checkUser() may overwrite it later.
        checkUserDocument = getIntent().getBooleanExtra("checkUserDocument", false);

        bnvDashboardNew = findViewById(R.id.bnvDashboardNew);
        howToPlayContainer = findViewById(R.id.containerHowToPlay);
        vvShowVideo = findViewById(R.id.vvShowVideo);
        llAdBanner = findViewById(R.id.llAdBanner);
        flInterstitialAd = findViewById(R.id.flInterstitialAd);
        wvSponsorAd = findViewById(R.id.wvSponsorAd);
        wvSponsorAdFullScreen = findViewById(R.id.wvSponsorAdFullScreen);
        // The tabs switch only once the dashboard is there.
        bnvDashboardNew.setOnItemSelectedListener(item -> {
            // Returning false leaves the previously selected tab highlighted while the dashboard
            // is still loading.
            if (jeetoDashboard == null) return false;
            // Only the menu item opens the menu; any other item, the dashboard tab included, shows
            // the dashboard.
            if (item.getItemId() == R.id.navigation_menu) showMenu();
            else showDashboard();
            return true;
        });

        viewModel = new ViewModelProvider(this).get(MainActivityViewModel.class);
        // Loading states are skipped. A settled state counts as loaded even when its snapshot is
        // null or missing, because setTheGameSettings returns early in that case and dataLoaded
        // still runs.
        viewModel.getFetchsettingsTheGameLiveData().observe(this, state -> {
            if (state.isLoading()) return;
            setTheGameSettings(state.getDocumentSnapshot());
            dataLoaded("settings");
        });
        viewModel.getFetchTestersLiveData().observe(this, state -> {
            if (state.isLoading()) return;
            // Without a Testers document, the static testers list keeps whatever value it had
            // before.
            if (state.getDocumentSnapshot() != null && state.getDocumentSnapshot().exists())
                MyApplication.testersList = (List<String>) state.getDocumentSnapshot().get("Users");
            dataLoaded("testers");
        });
        // Not one of the six dashboard inputs. Every state, loading ones included, reaches
        // setAdsIds, which ignores a null list.
        viewModel.getFetchAdsIdsLiveData().observe(this, state -> setAdsIds(state.getDocumentSnapshotlist()));
        viewModel.getFetchDailyShowsDataLiveData().observe(this, state -> {
            if (state.isLoading()) return;
            dailyShows = state.getDailyShowsList();
            dataLoaded("dailyShows");
        });
        viewModel.getFetchStreakDataLiveData().observe(this, state -> {
            if (state.isLoading()) return;
            streakData = state.getStreakData();
            dataLoaded("streak");
        });
        viewModel.getDekhoJeetoLiveData().observe(this, state -> {
            if (state.isLoading()) return;
            dekhoJeetoDataModel = state.getDekhoJeetoDataModel();
            dataLoaded("dekhoJeeto");
        });
        // Each of these fetches ends in one of the dataLoaded names above, except fetchAdsIds.
        viewModel.fetchSettingsTheGame();
        viewModel.fetchTesters();
        viewModel.fetchAdsIds();
        viewModel.fetchDailyShowsData();
        viewModel.fetchStreakData();
        viewModel.fetchDekhoJeetoData();
        // Reports "user" itself, the sixth name dataLoaded waits for.
        readUserDocument();
        // Not counted by dataLoaded. If it finishes after the dashboard exists, setLuckyDrawModel
        // forwards the model there.
        loadLuckyDraw();

        lobbyAdvertisement = new LobbyAdvertisement(this);
        // Its game and online-player listeners are removed in onDestroy.
        gameStatusSync = new GameStatusSync(this, true, FirebaseFirestore.getInstance());
        // "test" has the sync look the phone up in settings/Testers (RealtimeTest) first.
        gameStatusSync.getGameModel().setSessionKey("test");
        gameStatusSync.selectListenerMode();
        // A string extra compared with "true"; a boolean extra of that name does not start the
        // check.
        if ("true".equals(getIntent().getStringExtra("runCheckUser"))) checkUser();
    }

    /**
     * Back from the game: reads the player's document of the current game. While it holds another
     * device's id the game sync leaves this screen where it is; otherwise it may redirect again.
     */
    private void checkUser() {
        // Two chained reads: TheGame/<mode> names the online-players collection in its
        // online_players field, and that collection holds one document per phone number.
        FirebaseFirestore firestore = FirebaseFirestore.getInstance();
        String phone = CommonMethods.getUserPhoneNumber(this);
        firestore.collection("TheGame").document(gameStatusSync.getGameModel().getMode()).get().addOnCompleteListener(game -> {
            // Null when the read fails, the document is missing or the field is absent; in each of
            // these cases, or with no stored phone, checkUserDocument keeps its value.
            String ticket = game.isSuccessful() && game.getResult().exists() ? game.getResult().getString("online_players") : null;
            if (ticket == null || phone.isEmpty()) return;
            firestore.collection(ticket).document(phone).get().addOnCompleteListener(player -> {
                // A failed player read also leaves the flag as it was.
                if (!player.isSuccessful()) return;
                String deviceId = player.getResult().getString("device_id");
                // True only for a non-empty device_id that differs from this install's id. For
                // example, device_id "A" with app id "B" gives true, while "B", "" or no field
                // gives false.
                checkUserDocument = deviceId != null && !deviceId.isEmpty()
                        && !deviceId.equals(CommonMethods.getAppUUID(this));
            });
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        MyApplication.getInstance().setInForeground(true);
        MyApplication.getInstance().setVisible(true);
    }

    @Override
    protected void onDestroy() {
        // Each listener is removed only if it was registered; the advertisement one exists only
        // after the first settings read.
        if (gameStatusSync.getGameListener() != null) gameStatusSync.getGameListener().remove();
        if (gameStatusSync.getOnlinePlayerListener() != null) gameStatusSync.getOnlinePlayerListener().remove();
        if (advertisementDocumentModel != null && advertisementDocumentModel.getListenerRegistrationAdvertisementDocument() != null)
            advertisementDocumentModel.getListenerRegistrationAdvertisementDocument().remove();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        MyApplication.getInstance().setInForeground(false);
        MyApplication.getInstance().setVisible(false);
        super.onPause();
    }

    /**
     * Shows the dashboard once every result it is built from has arrived, failed ones included.
     */
    private void dataLoaded(String name) {
        loadedData.add(name);
        // The check returns until six distinct names are in and returns on every call after the
        // dashboard exists. A settings re-fetch therefore never rebuilds the dashboard; it reaches
        // it only through the shared theGameCollectionFields.
        if (loadedData.size() < DASHBOARD_DATA_COUNT || jeetoDashboard != null) return;
        // isStreakPopupPending reads streakData now, so the popup decision uses the streak data of
        // the first load.
        jeetoDashboard = new JeetoDashboard(allowedPurchases(), theGameCollectionFields, isStreakPopupPending());
        if (dailyShows != null) jeetoDashboard.setDailyShowsModel(dailyShows);
        jeetoDashboard.setStreakModel(streakData);
        if (dekhoJeetoDataModel != null) jeetoDashboard.setDekhoJeetoDataModel(dekhoJeetoDataModel);
        // May still be null here; a lucky draw that arrives later is pushed by setLuckyDrawModel.
        jeetoDashboard.setLuckyDrawModel(luckyDrawModel);
        // replace drops screens the fragment manager restored without their data.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container_dashboard_new, jeetoDashboard, "DASHBOARD").commitAllowingStateLoss();
    }

    /**
     * Reads the signed-in user's bradavio_users document and stores its balance, which the
     * dashboard shows, and the join time, last game, games played and streak, which its welcome
     * and streak dialogs check. Without a stored phone there is no document to read.
     */
    private void readUserDocument() {
        String phone = CommonMethods.getUserPhoneNumber(this);
        // Without a stored phone there is nothing to read, but "user" is still reported so the
        // dashboard is not held back.
        if (phone.isEmpty()) {
            dataLoaded("user");
            return;
        }
        FirebaseFirestore.getInstance().collection(BradavioUsersCollection.getBradavioUsersCollection())
                .document(phone).get().addOnCompleteListener(task -> {
                    // A failed task is handled like a missing document: nothing is saved, and
                    // "user" is still reported.
                    DocumentSnapshot user = task.isSuccessful() ? task.getResult() : null;
                    // The balance is saved only when it is numeric; a missing or text value leaves
                    // the stored balance unchanged.
                    if (user != null && user.exists() && user.get("balance") instanceof Number) {
                        CommonMethods.SetBalance(this, ((Number) user.get("balance")).floatValue());
                    }
                    if (user != null && user.exists()) {
                        CommonMethods.saveDateTime(this, user.getString("datetime"));
                        CommonMethods.saveLastGamePlayed(this, user.getString("lastGamePlayed"));
                        // toInt turns a missing or non-numeric field into 0, so these counters are
                        // stored as 0 in that case.
                        CommonMethods.saveUserGamePlayed(this, toInt(user.get("gamePlayed")));
                        CommonMethods.saveStreak(this, toInt(user.get("streak")));
                    }
                    dataLoaded("user");
                });
    }

    /**
     * The avatar picked in the profile screen's AvatarBottomSheet goes to that screen.
     */
    @Override
    public void onAvatarClicked(String avatar) {
        // Only the profile screen takes the avatar; with any other fragment on top the choice is
        // dropped.
        Fragment top = getSupportFragmentManager().findFragmentById(R.id.container_dashboard_new);
        if (top instanceof EditProfileBasicFragment) ((EditProfileBasicFragment) top).setAvatar(avatar);
    }

    /**
     * Reads the lucky-draw tile's settings (settings/lucky_draw_tile) for the dashboard; null
     * when they cannot be read.
     */
    private void loadLuckyDraw() {
        // Called from Java, a Kotlin suspend function either returns its result at once or returns
        // a suspension marker. In the second case this continuation's resumeWith delivers the
        // result later on the main dispatcher.
        Object result = FirebaseSettingsService.INSTANCE.getLuckyDrawData(new Continuation<LuckyDrawModel>() {
            @Override
            public CoroutineContext getContext() {
                return Dispatchers.getMain();
            }

            @Override
            public void resumeWith(Object value) {
                setLuckyDrawModel((LuckyDrawModel) value);
            }
        });
        // Anything other than a model, such as the suspension marker or null, returns here, and
        // the continuation above handles the suspended case.
        if (!(result instanceof LuckyDrawModel)) return;
        setLuckyDrawModel((LuckyDrawModel) result);
    }

    private void setLuckyDrawModel(LuckyDrawModel model) {
        luckyDrawModel = model;
        // Before the dashboard exists only the field is set, and dataLoaded hands it over when it
        // builds the dashboard.
        if (jeetoDashboard != null) jeetoDashboard.setLuckyDrawModel(model);
    }

    /**
     * The in-app purchases settings/TheGame allows, or null without settings.
     */
    private ArrayList<String> allowedPurchases() {
        // Returns a new ArrayList each time, so the menu's arguments and the dashboard each get
        // their own list; the result is null until settings with allowed_purchases have arrived.
        return theGameCollectionFields == null || theGameCollectionFields.getAllowed_purchases() == null
                ? null : new ArrayList<>(theGameCollectionFields.getAllowed_purchases());
    }

    /**
     * True while the streak reward the user has reached has not had its congratulation popup yet.
     */
    private boolean isStreakPopupPending() {
        try {
            int streak = CommonMethods.getStreak(this);
            // The reward for the current streak day, counted from 1. For example, streak 3 reads
            // index 2; streak 0 and streak 1 both read index 0.
            String reward = streakData.getRewardType().get(streak > 0 ? streak - 1 : 0);
            return !CommonMethods.isCongratulationStreakMultipleDialogDisplayed(this, reward);
        } catch (Exception e) {
            return false;
        }
    }

    private void showDashboard() {
        // Clears every back-stack entry of either tab before switching, so no sub-screen stays
        // over the dashboard.
        getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction().show(jeetoDashboard);
        if (infoFragment != null) transaction.hide(infoFragment);
        transaction.commitAllowingStateLoss();
    }

    private void showMenu() {
        getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        // Created once and then only hidden or shown, so the menu keeps its state between visits.
        if (infoFragment == null) {
            infoFragment = new InfoFragment(this);
            Bundle bundle = new Bundle();
            // The allowed purchases are captured when the menu first opens; later settings reads
            // do not change this bundle.
            bundle.putStringArrayList("allowed_purchases", allowedPurchases());
            infoFragment.setArguments(bundle);
            getSupportFragmentManager().beginTransaction().hide(jeetoDashboard)
                    .add(R.id.container_dashboard_new, infoFragment, "MENU").commitAllowingStateLoss();
        } else {
            getSupportFragmentManager().beginTransaction().hide(jeetoDashboard).show(infoFragment).commitAllowingStateLoss();
        }
    }

    /**
     * Back closes, in this order: a playing video or the how-to-play screen, the sub-screen on
     * top, the menu (back to the dashboard); on the dashboard it leaves the app.
     */
    @Override
    public void onBackPressed() {
        // Either overlay closes first, so Back never pops fragments hidden behind a playing video.
        if (vvShowVideo.getVisibility() == View.VISIBLE || howToPlayContainer.getVisibility() == View.VISIBLE) {
            closeHowToPlay();
            return;
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager.getBackStackEntryCount() > 0) {
            // The top entry's name is read before the pop, because clearOpenFlag needs it to reset
            // the matching screen's flag.
            String name = fragmentManager.getBackStackEntryAt(fragmentManager.getBackStackEntryCount() - 1).getName();
            fragmentManager.popBackStack();
            clearOpenFlag(name);
            return;
        }
        if (bnvDashboardNew.getSelectedItemId() == R.id.navigation_menu) {
            // Selecting the dashboard item triggers the listener set in onCreate, which shows the
            // dashboard.
            bnvDashboardNew.setSelectedItemId(R.id.navigation_dashboard);
            return;
        }
        // Reached only on the dashboard tab with an empty back stack and no overlay.
        super.onBackPressed();
    }

    /**
     * Clears the open flag that the dashboard or the menu set for the sub-screen just closed.
     */
    private void clearOpenFlag(String backStackName) {
        // Entries added without a name carry no flag.
        if (backStackName == null) return;
        // Both switches run on the same name, so a name known to only one of the two fragments
        // changes only that fragment's flags.
        if (jeetoDashboard != null) {
            switch (backStackName) {
                case "JEETO_VIDEOS": jeetoDashboard.setJeetoVideosFragmentOpen(false); break;
                case "WEB_GAMES": jeetoDashboard.setWebGameFragmentOpen(false); break;
                case "SHOP_BACK_STACK_ROOT": jeetoDashboard.setPowerUpFragmentOpen(false); break;
                case "JeetoDashboard": jeetoDashboard.setShowDetailOpen(false); break;
                case "PROFILE_BASIC_BACK_STACK_ROOT": jeetoDashboard.setOpenEditProfileFromDashboard(false); break;
            }
        }
        if (infoFragment != null) {
            switch (backStackName) {
                case "SUB_MENU_CONTACT": infoFragment.setContactSubMenu(false); break;
                case "SUB_MENU_CONTENT_LIBRARY": infoFragment.setContentLibrarySubMenu(false); break;
                case "MENU_COUPON_CODE": infoFragment.setCouponCodeFragmentOpen(false); break;
                case "SUB_MENU_Finance": infoFragment.setFinanceSubMenu(false); break;
                case "SUB_MENU_GAME": infoFragment.setGameSubMenu(false); break;
                case "GETINTOUCH_BACK_STACK_ROOT": infoFragment.setGetInTouchOpen(false); break;
                case "SUB_MENU_HELP": infoFragment.setHelpSubMenu(false); break;
                case "SUB_MENU_LEADERBOARD": infoFragment.setLeaderboardSubMenu(false); break;
                case "SUB_MENU_PowerUps": infoFragment.setPowerupSubMenu(false); break;
                case "SUB_MENU_PROFILE": infoFragment.setIsprofileSubMenu(false); break;
                case "SENDTRIVIA_BACK_STACK_ROOT": infoFragment.setSendBradavioOpen(false); break;
                case "SETTINGS_BACK_STACK_ROOT": infoFragment.setGameSettingsOpen(false); break;
                case "HOW_TO_PLAY_BACK_STACK_ROOT": infoFragment.setHowToPlayVideoFlag(false); break;
                case "WEBVIEW_BACK_STACK_ROOT":
                    infoFragment.setWebViewOpen(false);
                    infoFragment.setTutorialFragmentOpen(false);
                    break;
            }
        }
    }

    private void closeHowToPlay() {
        vvShowVideo.stopPlayback();
        vvShowVideo.setVisibility(View.GONE);
        // Releases the orientation that openVideo may have fixed.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        Fragment howToPlay = getSupportFragmentManager().findFragmentById(R.id.containerHowToPlay);
        if (howToPlay != null) getSupportFragmentManager().beginTransaction().remove(howToPlay).commitAllowingStateLoss();
        // When the menu opened how-to-play with its own back-stack entry, that entry is popped as
        // well so a later Back does not land on it.
        if (infoFragment != null && infoFragment.isHowToPlayVideoFlag()) {
            getSupportFragmentManager().popBackStack("HOW_TO_PLAY_BACK_STACK_ROOT", FragmentManager.POP_BACK_STACK_INCLUSIVE);
            infoFragment.setHowToPlayVideoFlag(false);
        }
        howToPlayContainer.setVisibility(View.GONE);
        bnvDashboardNew.setVisibility(View.VISIBLE);
    }

    /**
     * Opens the how-to-play video over the screen, without the bottom navigation, until Back.
     */
    public void openHowToPlayVideoFragment(boolean fromDashboard) {
        // replace rather than add, so opening it again swaps the fragment instead of stacking a
        // second one.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.containerHowToPlay, new HowToPlayVideoFragment(this)).commitAllowingStateLoss();
        howToPlayContainer.setVisibility(View.VISIBLE);
        bnvDashboardNew.setVisibility(View.GONE);
    }

    /**
     * Plays a show's video over the screen, turned to landscape for a landscape video, until Back.
     */
    public void openVideo(boolean isLandScape, String videoUrl) {
        // SENSOR_LANDSCAPE lets the device use either landscape side; other videos force portrait.
        setRequestedOrientation(isLandScape ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        bnvDashboardNew.setVisibility(View.GONE);
        vvShowVideo.setVisibility(View.VISIBLE);
        // The video stays on screen until Back calls closeHowToPlay, which stops it and hides the
        // view.
        vvShowVideo.setVideoURI(Uri.parse(videoUrl));
        vvShowVideo.start();
    }

    public View getHowToPlayContainer() {
        return howToPlayContainer;
    }

    public View getBnvDashboardNew() {
        return bnvDashboardNew;
    }

    /**
     * The avatar loaded for the left menu.
     */
    public void setLeftMenuImageBitmap(Bitmap bitmap) {
        leftMenuImageBitmap = bitmap;
    }

    /**
     * Called by the live-game sync when the game status changes: the next show's settings are
     * read again.
     */
    public void onGameStatusChanged(boolean lifelineused) {
        // A new settings state reaches the observer in onCreate, which refreshes the statics and
        // the shared game fields; dataLoaded ignores the repeated name.
        viewModel.fetchSettingsTheGame();
    }

    /**
     * Reads settings/TheGame again: the statics and the dashboard's game fields take the next
     * show's values; the dashboard's countdown takes them when its view is next built.
     */
    public void updateNextGameInfo() {
        viewModel.fetchSettingsTheGame();
    }

    /**
     * Makes the dashboard's daily challenge tiles tappable again.
     */
    public void setDailyChallengeClick() {
        // Does nothing before the dashboard is built or while it has no view.
        View dashboardView = jeetoDashboard == null ? null : jeetoDashboard.getView();
        if (dashboardView == null) return;
        dashboardView.findViewById(R.id.rlDailyChallenge).setAlpha(1f);
        dashboardView.findViewById(R.id.btnPlayNow).setAlpha(1f);
    }

    /**
     * True while the user still has to set a new password, which keeps them out of a starting game.
     */
    public boolean isPasswordPending() {
        return CommonMethods.getUpdatePassFlag(this);
    }

    /**
     * The sponsor's web banner: loads bannerUrl when shown.
     */
    public void displaySponsorCustomAd(String bannerUrl, int visibility) {
        // The URL is loaded only when showing with a non-null URL; hiding keeps the page that was
        // loaded.
        if (visibility == View.VISIBLE && bannerUrl != null) wvSponsorAd.loadUrl(bannerUrl);
        wvSponsorAd.setVisibility(visibility);
    }

    /**
     * The sponsor's full-screen web page: loads pageUrl when shown.
     */
    public void displaySponsorCustomAdFullScreen(String pageUrl, int visibility) {
        if (visibility == View.VISIBLE && pageUrl != null) wvSponsorAdFullScreen.loadUrl(pageUrl);
        wvSponsorAdFullScreen.setVisibility(visibility);
    }

    public void setAdBannerVisibility(int visibility) {
        llAdBanner.setVisibility(visibility);
    }

    public void displayInterstitialAd(int visibility) {
        flInterstitialAd.setVisibility(visibility);
    }

    /**
     * These four setters forward their arguments unchanged to the display and visibility methods
     * above.
     */
    public void setSponsorAdVisibility(String bannerUrl, int visibility) {
        displaySponsorCustomAd(bannerUrl, visibility);
    }

    public void setFullScreenAdVisibility(String fullscreenUrl, int visibility) {
        displaySponsorCustomAdFullScreen(fullscreenUrl, visibility);
    }

    public void setBannerVisibility(int visibility) {
        setAdBannerVisibility(visibility);
    }

    public void setInterstitialVisibility(int visibility) {
        displayInterstitialAd(visibility);
    }

    /**
     * Copies settings/TheGame into the statics that the screens read, then builds the dialog and
     * screen texts from its language documents.
     */
    private void setTheGameSettings(DocumentSnapshot settings) {
        // A missing or failed settings read leaves all statics as they were, but the observer
        // still reports "settings" as loaded.
        if (settings == null || !settings.exists()) return;
        MyApplication.show_time = (List<String>) settings.get("show_time");
        MyApplication.khelo_jeeto_categories = (List<String>) settings.get("khelo_jeeto_categories");
        MyApplication.hostName = settings.getString("host");
        MyApplication.currency = settings.getString("currency");
        MyApplication.streakGameAmount = settings.getString("streak_game_amount");
        MyApplication.signupStreakGameAmount = settings.getString("signup_streak_game_amount");
        MyApplication.language_android_khelo_jeeto = settings.getString("language_android_khelo_jeeto");
        // Missing or non-numeric amounts become 0 through toInt.
        MyApplication.dailychallenge_addition = toInt(settings.get("dailychallenge_addition"));
        MyApplication.dailychallenge_deduction = toInt(settings.get("dailychallenge_deduction"));
        // Updated in place, so the dashboard's fields see later reads too.
        if (theGameCollectionFields == null) theGameCollectionFields = new TheGameCollectionFields(true);
        theGameCollectionFields.setStatus(settings.getString("status"));
        theGameCollectionFields.setNext_show_time(settings.getString("next_show_time"));
        theGameCollectionFields.setAllowed_purchases((List<String>) settings.get("allowed_purchases"));
        // Copied from the statics assigned just above, so both hold the same read.
        theGameCollectionFields.setDailychallenge_addition(MyApplication.dailychallenge_addition);
        theGameCollectionFields.setDailychallenge_deduction(MyApplication.dailychallenge_deduction);
        // getBoolean returns null for a missing field; Boolean.TRUE.equals turns that null into
        // false.
        theGameCollectionFields.setSponsor(Boolean.TRUE.equals(settings.getBoolean("sponsor")));
        theGameCollectionFields.setShowAd(Boolean.TRUE.equals(settings.getBoolean("showAd")));
        theGameCollectionFields.setShowAdFullScreen(Boolean.TRUE.equals(settings.getBoolean("showAdFullScreen")));
        // Set up once, on the first settings read that exists; later re-fetches reuse it, and its
        // listener is removed in onDestroy.
        if (advertisementDocumentModel == null) {
            // The sponsor's campaign (TheGame/Advertisement) switches the lobby slots between games.
            advertisementDocumentModel = new AdvertisementDocumentModel();
            advertisementDocumentModel.setContext(this);
            advertisementDocumentModel.setTheGameCollectionFields(theGameCollectionFields);
            advertisementDocumentModel.getAdvertisementDocumentFieldsFromFirestore();
        }
        // Each JSON static is replaced only when its field is present; otherwise the earlier value
        // stays.
        if (settings.get("config") != null)
            MyApplication.config = new JSONObject((Map<?, ?>) settings.get("config"));
        if (settings.get("languageJson") != null)
            MyApplication.languageJson = new JSONObject((Map<?, ?>) settings.get("languageJson"));
        DialogFactory.getInstance().initializeDialogModel();
        LanguageFactory.getInstance().initializeLanguageModel();
    }

    /**
     * The AdMob document of settings/Ads/data gives the ad ids and switches; the
     * live_game_leaderboard document gives the leaderboard's DraviZa switches.
     */
    private void setAdsIds(List<DocumentSnapshot> documents) {
        if (documents == null) return;
        // A fresh object per call, so values from a document that is no longer returned do not
        // survive; a missing admob document leaves every id and switch at its default.
        AdsUtils adsUtils = new AdsUtils();
        for (DocumentSnapshot document : documents) {
            // No continue here: after this block the admob check below skips this document.
            if ("live_game_leaderboard".equals(document.getId())) {
                LiveGameLeaderboardConsoliModel leaderboardAds = new LiveGameLeaderboardConsoliModel();
                leaderboardAds.setShow_consoli_banner(Boolean.TRUE.equals(document.getBoolean("show_consoli_banner")));
                leaderboardAds.setShow_consoli_interstitial(Boolean.TRUE.equals(document.getBoolean("show_consoli_interstitial")));
                leaderboardAds.setShow_consoli_rewarded(Boolean.TRUE.equals(document.getBoolean("show_consoli_rewarded")));
                leaderboardAds.setNext_video_ad(toInt(document.get("next_video_ad")));
                adsUtils.setLiveGameLeaderboardConsoliModel(leaderboardAds);
            }
            if (!"admob".equals(document.getId())) continue;
            adsUtils.setPublisher_id(document.getString("publisher_id"));
            adsUtils.setBanner_id(document.getString("banner_id"));
            adsUtils.setInterstitial_id(document.getString("interstitial_id"));
            adsUtils.setRewarded_id(document.getString("rewarded_id"));
            adsUtils.setShow_banner_dashboard(Boolean.TRUE.equals(document.getBoolean("show_banner_dashboard")));
            adsUtils.setShow_banner_leaderboard(Boolean.TRUE.equals(document.getBoolean("show_banner_leaderboard")));
            adsUtils.setShow_interstitial(Boolean.TRUE.equals(document.getBoolean("show_interstitial")));
            adsUtils.setShow_rewarded(Boolean.TRUE.equals(document.getBoolean("show_rewarded")));
            adsUtils.setShow_interstitial_leaderboard(Boolean.TRUE.equals(document.getBoolean("show_interstitial_leaderboard")));
            adsUtils.setShow_rewarded_leaderboard(Boolean.TRUE.equals(document.getBoolean("show_rewarded_leaderboard")));
            adsUtils.setVideo_ad_interval(toInt(document.get("video_ad_interval")));
        }
        // Replaced even when the list is empty, so the previous ad settings are dropped.
        MyApplication.adsUtils = adsUtils;
    }

    private static int toInt(Object number) {
        // Firestore numbers may arrive as Long or Double; intValue truncates, and anything else,
        // null included, becomes 0.
        return number instanceof Number ? ((Number) number).intValue() : 0;
    }

    /**
     * Largest power of two that keeps both sides at or above the requested size.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int inSampleSize = 1;
        // Worked example with a 4000x3000 image and 500x500 requested: the halves are 2000 and
        // 1500. The loop doubles to 2, since 2000 and 1500 both reach 500, and to 4, since 1000
        // and 750 do. It stops at 4 because 375 < 500, giving a 1000x750 bitmap.
        if (options.outHeight > reqHeight || options.outWidth > reqWidth) {
            final int halfHeight = options.outHeight / 2;
            final int halfWidth = options.outWidth / 2;
            while ((halfHeight / inSampleSize) >= reqHeight && (halfWidth / inSampleSize) >= reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    /**
     * Decodes the file at path, sampled down to about the requested size.
     */
    public static Bitmap decodeSampledBitmap(String path, int reqWidth, int reqHeight) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass only fills outWidth and outHeight, with no pixel memory allocated.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        // The second pass decodes for real at the chosen sample size; BitmapFactory returns null
        // when the file cannot be decoded.
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * PNG bytes of the bitmap in Base64 (DEFAULT flags), the form stored as the lobby picture.
     */
    public static String encodeBitmapToBase64(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument of 100 has no effect on the result.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
    }

    /**
     * Same result as encodeBitmapToBase64.
     */
    public static String BitMapToString(Bitmap bitmap) {
        return encodeBitmapToBase64(bitmap);
    }

    public static Bitmap getRoundedCornerBitmap(Bitmap bitmap, int pixels) {
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        paint.setAntiAlias(true);
        // A rounded rectangle with radius pixels is drawn as an opaque mask on a transparent
        // ARGB_8888 canvas.
        canvas.drawRoundRect(new RectF(rect), pixels, pixels, paint);
        // SRC_IN keeps the source bitmap only where the mask is opaque, so the corners outside the
        // rounded rectangle stay transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return output;
    }
}
