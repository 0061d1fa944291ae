/*
 * Shows a live quiz round driven by one PlayerGameState. onCreate takes that state from the
 * intent, binds the views and popups, and draws once with refreshGameState. It then hands the same
 * object to GameStatusSync and starts the ad, power-up and connectivity helpers. refreshGameState
 * is the single redraw path; it also saves the model's stream URL, so playStream opens it once
 * both the URL and the TextureView's surface exist, whichever comes first. answeredLevel,
 * openedLevel and the once-only elimination and winners flags let repeated redraws run without
 * resending answers or reopening popups. onDestroy closes the stream, both Firestore listeners and
 * the connectivity receiver.
 */
package com.bradavio.live;

import android.graphics.SurfaceTexture;
import android.os.Bundle;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bradavio.live.adapters.BradavioUserWinnerAdapter;
import com.bradavio.live.ads.GameStatusSync;
import com.bradavio.live.collectionfirebase.model.GameAdvertisement;
import com.bradavio.live.domain.BradavioUserWinner;
import com.bradavio.live.model.PlayerGameState;
import com.bradavio.live.popup.CheckInternetConnection;
import com.bradavio.live.popup.PopUpCongratulation;
import com.bradavio.live.popup.PopUpElimination;
import com.bradavio.live.popup.PopupQuestionAnswer;
import com.bradavio.live.util.PlayerRole;
import com.bradavio.live.util.PrefsHelper;
import com.bradavio.live.utilities.CommonMethods;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.renlania.RendererConfig;
import com.renlania.SldpPlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The live game screen. It arrives from MainActivity with the game model as the extra
 * "theGameCollectionFields"; GameStatusSync keeps that model in step with TheGame/<mode> and sends
 * the player back when the game ends. The question, options and timer, the elimination and the
 * winners are shown from the model; an answer goes to the player's document in the collection the
 * game document names (online_players).
 */
public class FragmentDemoActivity extends AppCompatActivity {

    /**
     * One instance shared with GameStatusSync and updated in place by listenGameState; every
     * redraw reads it.
     */
    private PlayerGameState gameModel;
    private GameStatusSync gameStatusSync;
    /**
     * The listener on the player's own document; there is at most one, since listenGameState
     * removes the old one first.
     */
    private ListenerRegistration gameStateListener;
    private GameAdvertisement gameAdvertisement;
    private CheckInternetConnection checkInternetConnection;

    private PopupQuestionAnswer popupQuestionAnswer;
    private PopUpElimination popUpElimination;
    private PopUpCongratulation popUpCongratulation;

    private TextView tvPrizeMoneyGame;
    private TextView tvStatusGame;
    private View layoutQuestionGame;
    private View layoutEliminationGame;
    private View layoutCongratulationGame;
    private View layoutWinnersGame;
    private RecyclerView rvWinnersGame;
    private View layoutPowerUpsGame;
    private TextView tvLifelineCountGame;
    private TextView tvSilverCountGame;
    private TextView tvGoldCountGame;
    private TextView tvPlustimeCountGame;
    private ImageView ivSponsorLogoGame;
    private LinearLayout llAdBanner;
    private FrameLayout flInterstitialAd;
    private WebView wvSponsorAd;
    private WebView wvSponsorAdFullScreen;

    /** The question the player has answered, so one question takes one answer. */
    private int answeredLevel = -1;
    /** The question whose answers have been seen open, so its Answer is marked once they close. */
    private int openedLevel = -1;
    /**
     * Keeps the elimination popup to one showing per screen, so later snapshots don't reopen it
     * after Continue hides it.
     */
    private boolean eliminationShown;
    /**
     * Makes showWinners read the players once; later redraws don't repeat it.
     */
    private boolean winnersShown;

    /** The live stream of the game, played on the screen's TextureView. */
    private SldpPlayer streamPlayer;
    /**
     * Set while the TextureView's surface exists, null otherwise.
     */
    private Surface streamSurface;
    /**
     * The URL currently open, or null after closeStream, so an unchanged URL is not reopened on
     * each redraw.
     */
    private String streamUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_demo);
        gameModel = (PlayerGameState) getIntent().getSerializableExtra("theGameCollectionFields");
        // Without the extra, a new model is made so the views below have state to draw.
        if (gameModel == null) gameModel = new PlayerGameState(true);

        tvPrizeMoneyGame = findViewById(R.id.tvPrizeMoneyGame);
        tvStatusGame = findViewById(R.id.tvStatusGame);
        layoutQuestionGame = findViewById(R.id.layoutQuestionGame);
        layoutEliminationGame = findViewById(R.id.layoutEliminationGame);
        layoutCongratulationGame = findViewById(R.id.layoutCongratulationGame);
        layoutWinnersGame = findViewById(R.id.layoutWinnersGame);
        rvWinnersGame = findViewById(R.id.rvWinnersGame);
        // The list lays out rows only once it has a layout manager.
        rvWinnersGame.setLayoutManager(new LinearLayoutManager(this));
        layoutPowerUpsGame = findViewById(R.id.layoutPowerUpsGame);
        tvLifelineCountGame = findViewById(R.id.tvLifelineCountGame);
        tvSilverCountGame = findViewById(R.id.tvSilverCountGame);
        tvGoldCountGame = findViewById(R.id.tvGoldCountGame);
        tvPlustimeCountGame = findViewById(R.id.tvPlustimeCountGame);
        ivSponsorLogoGame = findViewById(R.id.ivSponsorLogoGame);
        llAdBanner = findViewById(R.id.llAdBanner);
        flInterstitialAd = findViewById(R.id.flInterstitialAd);
        wvSponsorAd = findViewById(R.id.wvSponsorAd);
        wvSponsorAdFullScreen = findViewById(R.id.wvSponsorAdFullScreen);

        popupQuestionAnswer = new PopupQuestionAnswer(this);
        popupQuestionAnswer.bindViews(layoutQuestionGame);
        popUpElimination = new PopUpElimination(this);
        popUpElimination.bindViews(layoutEliminationGame);
        // Continue only hides the layout; eliminationShown stops it coming back.
        popUpElimination.getBtnContinuePopupElimination().setOnClickListener(v -> layoutEliminationGame.setVisibility(View.GONE));
        // Each option sends its number, 1 to 3, as the player's choice.
        popupQuestionAnswer.getBtnOption1().setOnClickListener(v -> sendAnswer(1));
        popupQuestionAnswer.getBtnOption2().setOnClickListener(v -> sendAnswer(2));
        popupQuestionAnswer.getBtnOption3().setOnClickListener(v -> sendAnswer(3));

        ((TextureView) findViewById(R.id.textureStreamGame)).setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
                // If a stream URL was saved before the surface existed, playStream opens it now.
                streamSurface = new Surface(texture);
                playStream();
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
                // The player is released before the surface it draws into; returning true lets the
                // TextureView release the texture.
                closeStream();
                if (streamSurface != null) streamSurface.release();
                streamSurface = null;
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture texture) {
            }
        });
        // Draws the intent's model before any listener fires, which also saves its stream URL.
        refreshGameState();
        // GameStatusSync gets the same model object and this activity as its context.
        gameStatusSync = new GameStatusSync(gameModel);
        gameStatusSync.setContext(this);
        gameStatusSync.listenGameCollection();
        gameAdvertisement = new GameAdvertisement(this);
        animatePowerUps();
        checkInternetConnection = new CheckInternetConnection();
        checkInternetConnection.setmContext(this);
        checkInternetConnection.checkInternetActivity();
        // Paired with the unregister call in onDestroy.
        registerReceiver(checkInternetConnection.getmBroadcastReceiver(), checkInternetConnection.getIntentFilter());
    }

    @Override
    protected void onDestroy() {
        closeStream();
        // Both listeners are removed so no snapshot redraws a destroyed screen.
        if (gameStatusSync != null && gameStatusSync.getGameListener() != null) gameStatusSync.getGameListener().remove();
        if (gameStateListener != null) gameStateListener.remove();
        unregisterReceiver(checkInternetConnection.getmBroadcastReceiver());
        super.onDestroy();
    }

    public ListenerRegistration getGameStateListener() {
        return gameStateListener;
    }

    /**
     * While the game is locked, the player's own document is followed: its status (eliminated or
     * not) and stream come into the model and the screen is drawn again.
     */
    public void listenGameState() {
        // Repeated calls replace the listener instead of stacking them.
        if (gameStateListener != null) gameStateListener.remove();
        // The document id is the player's phone number from preferences; the collection is the one
        // the game document names.
        gameStateListener = FirebaseFirestore.getInstance().collection(gameModel.getOnlinePlayers())
                .document(PrefsHelper.getPhoneNumber(this)).addSnapshotListener((snapshot, error) -> {
                    // Errors and a missing document leave the model as it was.
                    if (error != null || snapshot == null || !snapshot.exists()) return;
                    gameModel.setOnlinePlayerStatus(snapshot.getString("status"));
                    // A document without a stream keeps the model's current one.
                    if (snapshot.getString("stream") != null) gameModel.setStream(snapshot.getString("stream"));
                    // Going through toString lets a stored number or numeric string parse alike; 4
                    // and "4" both give 4.
                    if (snapshot.get("eliminated_question") != null)
                        gameModel.setEliminatedQuestion(Integer.parseInt(snapshot.get("eliminated_question").toString()));
                    refreshGameState();
                });
    }

    /**
     * Draws the screen from the model: prize, status, the question with its options and timer while
     * answers are received, the answer counts and the right answer after, the elimination and, once
     * the winners are processed, the winners.
     */
    public void refreshGameState() {
        // The URL goes through preferences, and playStream reads it back, opening it only when it
        // differs from the one playing.
        CommonMethods.setStreamURL(this, gameModel.getStream());
        playStream();
        tvPrizeMoneyGame.setText(gameModel.getPrizeMoney());
        tvStatusGame.setText(gameModel.getPlayingStatus());
        checkAdFlag();
        showQuestion();
        if (PlayerRole.eliminatedRole.equals(gameModel.getOnlinePlayerStatus()) && !eliminationShown) {
            eliminationShown = true;
            // Falls back to the current level when eliminated_question is 0; an
            // eliminated_question of 4 gives "Q04".
            popUpElimination.getTvQuestionPopupElimination().setText(String.format(Locale.US, "Q%02d", gameModel.getEliminatedQuestion() != 0 ? gameModel.getEliminatedQuestion() : gameModel.getLevel()));
            popUpElimination.getTvCountPopupElimination().setText(String.valueOf(gameModel.getLevel()));
            // The max is at least 1, so a model without a question total still draws the bar.
            popUpElimination.getProgressBarPopUpElimination().setMax(Math.max(gameModel.getTotalQuestions(), 1));
            popUpElimination.getProgressBarPopUpElimination().setProgress(gameModel.getLevel());
            layoutEliminationGame.setVisibility(View.VISIBLE);
        }
        // Checked on every redraw; the flag makes the winners query run once.
        if (gameModel.isWinnersProcessed() && !winnersShown) {
            winnersShown = true;
            showWinners();
        }
    }

    /** Plays the stream URL of the game state once the surface is there; a new URL replaces the stream. */
    private void playStream() {
        String url = CommonMethods.getStreamURL(this);
        // Returns early when there is no surface yet (the texture callback calls again), no URL,
        // or that URL already playing, so redraws don't restart the stream.
        if (streamSurface == null || url == null || url.isEmpty() || url.equals(streamUrl)) return;
        // One player at a time: the old one is released before the new one opens.
        closeStream();
        streamPlayer = new SldpPlayer();
        streamPlayer.setSurface(streamSurface);
        RendererConfig config = new RendererConfig();
        config.url = url;
        streamPlayer.open(config);
        streamUrl = url;
    }

    private void closeStream() {
        if (streamPlayer != null) streamPlayer.release();
        streamPlayer = null;
        // Clearing the URL lets the same stream open again once a surface returns.
        streamUrl = null;
    }

    private void showQuestion() {
        // Preference "1" means English; any other value shows the Urdu texts.
        boolean english = "1".equals(CommonMethods.getPreferenceSettingsLanguage(this));
        String question = english ? gameModel.getQuestionEng() : gameModel.getQuestionUrdu();
        List<String> options = english ? gameModel.getOptionsEng() : gameModel.getOptionsUrdu();
        // Level 0, or a question without text or options, hides the panel.
        if (gameModel.getLevel() == 0 || question == null || question.isEmpty() || options == null) {
            layoutQuestionGame.setVisibility(View.GONE);
            return;
        }
        popupQuestionAnswer.getTvQuestion().setText(question);
        popupQuestionAnswer.getTvQuestionNumber().setText(String.format(Locale.US, "%d/%d", gameModel.getLevel(), gameModel.getTotalQuestions()));
        TextView[] buttons = {popupQuestionAnswer.getBtnOption1(), popupQuestionAnswer.getBtnOption2(), popupQuestionAnswer.getBtnOption3()};
        android.widget.ProgressBar[] bars = {popupQuestionAnswer.getProgress_bar_option1(),
                popupQuestionAnswer.getProgress_bar_option2(), popupQuestionAnswer.getProgress_bar_option3()};
        List<Long> counts = gameModel.getAnswerCounter();
        // Counts [3, null, 5] give a total of 8: each bar gets max 8 and, once answers close,
        // progress 3, 0 and 5. Without counts the max is 1, so the bars keep a positive max.
        long total = 0;
        if (counts != null) for (Long count : counts) total += count == null ? 0 : count;
        // Remembers a level seen while answers were open, so the right answer is marked only for a
        // question this screen saw live.
        if (gameModel.isReceivingAnswer()) openedLevel = gameModel.getLevel();
        for (int i = 0; i < buttons.length; i++) {
            // Options beyond the list leave their buttons blank.
            buttons[i].setText(i < options.size() ? options.get(i) : "");
            // A button is enabled only while answers are received, this level is unanswered and
            // the player is not eliminated.
            buttons[i].setEnabled(gameModel.isReceivingAnswer() && answeredLevel != gameModel.getLevel()
                    && !PlayerRole.eliminatedRole.equals(gameModel.getOnlinePlayerStatus()));
            long count = counts != null && i < counts.size() && counts.get(i) != null ? counts.get(i) : 0;
            bars[i].setMax((int) Math.max(total, 1));
            // Counts stay hidden, at 0, while answers are still open.
            bars[i].setProgress(gameModel.isReceivingAnswer() ? 0 : (int) count);
            // Once this question's answers are closed, the document's Answer (1 to 3) marks the right option.
            buttons[i].setSelected(!gameModel.isReceivingAnswer() && openedLevel == gameModel.getLevel()
                    && gameModel.getAnswer() == i + 1);
        }
        // The timer shows only while answers are received.
        popupQuestionAnswer.getVvTimerJeeto().setVisibility(gameModel.isReceivingAnswer() ? View.VISIBLE : View.GONE);
        layoutQuestionGame.setVisibility(View.VISIBLE);
    }

    /**
     * Writes the choice (1 to 3) for the current question into the player's document, under the
     * question's Qnn key, as the answer for that question.
     */
    private void sendAnswer(int choice) {
        // Taps are dropped once answers close, or after one answer for this level.
        if (!gameModel.isReceivingAnswer() || answeredLevel == gameModel.getLevel()) return;
        // Set before the write, so a second tap is ignored even while the update is in flight.
        answeredLevel = gameModel.getLevel();
        Map<String, Object> answer = new HashMap<>();
        // The key for level 3 is "Q03"; the US locale keeps it in Western digits.
        answer.put(String.format(new Locale("en", "US"), "Q%02d", gameModel.getLevel()), choice);
        answer.put("answer_for", gameModel.getLevel());
        answer.put("answered", true);
        // update() changes only these fields, and its result is not waited on; answeredLevel
        // already rules out a resend for this level.
        FirebaseFirestore.getInstance().collection(gameModel.getOnlinePlayers())
                .document(PrefsHelper.getPhoneNumber(this)).update(answer);
        // The choice is also kept in preferences.
        PrefsHelper.setSentChoice(this, choice);
        popupQuestionAnswer.getVvTimerJeetoClick().setVisibility(View.VISIBLE);
        // Redrawing at once disables the buttons for this level.
        showQuestion();
    }

    /**
     * The players still playing when the winners are processed are the winners; the prize is
     * shared between them. The player's own win opens the congratulation popup.
     */
    private void showWinners() {
        // Reads every document of the game's players collection once.
        FirebaseFirestore.getInstance().collection(gameModel.getOnlinePlayers()).get().addOnCompleteListener(task -> {
            if (!task.isSuccessful() || task.getResult() == null) return;
            List<BradavioUserWinner> winners = new ArrayList<>();
            int prize;
            try {
                // A prize of "1000" with winnersCount 4 gives 250 each by integer division. A
                // winnersCount of 0 divides by 1, and a non-numeric prize gives 0. The count comes
                // from the model, not from the list built below.
                prize = Integer.parseInt(gameModel.getPrizeMoney()) / Math.max(gameModel.getWinnersCount(), 1);
            } catch (NumberFormatException e) {
                prize = 0;
            }
            boolean won = false;
            for (QueryDocumentSnapshot player : task.getResult()) {
                // Only documents whose status is the playing role count as winners.
                if (!PlayerRole.playerRole.equals(player.getString("status"))) continue;
                winners.add(new BradavioUserWinner(prize, player.getString("username")));
                // The player won if one winner's document id is their own phone number.
                won |= player.getId().equals(PrefsHelper.getPhoneNumber(this));
            }
            // An empty list still opens the winners panel.
            rvWinnersGame.setAdapter(new BradavioUserWinnerAdapter(winners));
            layoutWinnersGame.setVisibility(View.VISIBLE);
            if (won) {
                popUpCongratulation = new PopUpCongratulation(this);
                popUpCongratulation.bindViews(layoutCongratulationGame);
                // The name comes from preferences, and the amount is the same share every winner
                // is listed with.
                popUpCongratulation.getTvWinnerNamePopupCongratulation().setText(PrefsHelper.getUsername(this));
                popUpCongratulation.getTvAmountPopupCongratulation().setText(String.valueOf(prize));
                popUpCongratulation.getBtnContinuePopupCongratulation().setOnClickListener(v -> layoutCongratulationGame.setVisibility(View.GONE));
                layoutCongratulationGame.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Shows the power-up counts the player holds, growing them into view.
     */
    public void animatePowerUps() {
        // Counts are read from preferences as they stand when this runs.
        tvLifelineCountGame.setText(String.valueOf(CommonMethods.GetLifeLine(this)));
        tvSilverCountGame.setText(String.valueOf(CommonMethods.getUserSilverCoin(this)));
        tvGoldCountGame.setText(String.valueOf(CommonMethods.getUserGoldCoin(this)));
        tvPlustimeCountGame.setText(String.valueOf(CommonMethods.getUserPlusTime(this)));
        // Starting from scale 0, the panel grows to full size over 500 ms.
        layoutPowerUpsGame.setScaleX(0f);
        layoutPowerUpsGame.setScaleY(0f);
        layoutPowerUpsGame.animate().scaleX(1f).scaleY(1f).setDuration(500).start();
    }

    /**
     * The game document's sponsor flag shows the sponsor's logo on the game screen.
     */
    public void checkAdFlag() {
        // Redrawn on every refresh, so the logo follows the model's sponsor flag.
        ivSponsorLogoGame.setVisibility(gameModel.isSponsor() ? View.VISIBLE : View.GONE);
    }

    public void displaySponsorCustomAd(String bannerUrl, int visibility) {
        // A page loads only when shown with a URL; hiding leaves the loaded page in place.
        if (visibility == View.VISIBLE && bannerUrl != null) wvSponsorAd.loadUrl(bannerUrl);
        wvSponsorAd.setVisibility(visibility);
    }

    public void displaySponsorCustomAdFullScreen(String pageUrl, int visibility) {
        // Same rule for the full-screen page.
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
     * This and the next two methods forward to the ones above under other names.
     */
    public void setWebViewAltUrl(String bannerUrl, int visibility) {
        displaySponsorCustomAd(bannerUrl, visibility);
    }

    public void setWebViewUrl(String fullscreenUrl, int visibility) {
        displaySponsorCustomAdFullScreen(fullscreenUrl, visibility);
    }

    public void setBannerVisibility(int visibility) {
        setAdBannerVisibility(visibility);
    }
}
