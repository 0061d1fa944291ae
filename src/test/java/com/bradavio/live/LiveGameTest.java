/*
 * Follows the live game from the lobby (MainActivity) to the game screen (FragmentDemoActivity)
 * and back, by writing Firestore documents the way the backend would and asserting on the views
 * and started intents the activities' listeners produce. write() updates one document and idles
 * the looper so snapshot listeners react before the next assertion, while read() idles until a
 * fetched snapshot is captured. lobby() builds MainActivity, and joinOn() opens the game document
 * and returns the redirect that the lobby started. game() chains these steps and builds
 * FragmentDemoActivity from that intent, so the game screen gets the same extras the app would
 * pass. setUp signs in through SignedInApp and sets the language preference before any activity
 * exists.
 */
package com.bradavio.live;

import static com.bradavio.live.SignedInApp.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bradavio.live.model.PlayerGameState;
import com.bradavio.live.utilities.CommonMethods;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The live game followed from the lobby (MainActivity) through the game screen
 * (FragmentDemoActivity) and back, by writing TheGame/Realtime and the player's document as the
 * backend would.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveGameTest {

    /**
     * PHONE is the signed-in account, whose document under online_players is the player's
     * document. TESTER is signed in only by the tester test.
     */
    private static final String PHONE = "+923001234567";
    private static final String TESTER = "+923007654321";

    private Context context;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        SignedInApp.start(context);
        // The preference is written before any activity starts, so the screens read it when they
        // build their text.
        CommonMethods.setPreferenceSettingsLanguage(context, 1);
    }

    /**
     * Pairs up alternating keys and values; for example ("status", "JoinOn") gives
     * {status=JoinOn}. An odd count throws on the missing value, a non-String key throws a
     * ClassCastException, and a repeated key keeps its last value.
     */
    private static Map<String, Object> fields(Object... keysAndValues) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return map;
    }

    private static void write(String collection, String document, Object... keysAndValues) {
        // update() merges only the given fields and keeps the rest of the document.
        FirebaseFirestore.getInstance().collection(collection).document(document).update(fields(keysAndValues));
        // Idling delivers the change to the app's snapshot listeners, so assertions made right
        // after write() see their effect.
        idle();
    }

    private static DocumentSnapshot read(String collection, String document) {
        // A one-element array lets the lambda store the snapshot, because a captured local must be
        // effectively final. The result stays null if the completion listener has not run by the
        // time idle() returns.
        DocumentSnapshot[] result = new DocumentSnapshot[1];
        FirebaseFirestore.getInstance().collection(collection).document(document).get()
                .addOnCompleteListener(task -> result[0] = task.getResult());
        idle();
        return result[0];
    }

    private static MainActivity lobby() {
        // setup() takes the activity through create, start and resume; the idle after it lets its
        // listeners receive their first snapshots.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    /** The backend opens the game: joining allowed and the player documents unlocked. */
    private static Intent joinOn(MainActivity lobby, String document) {
        // Both fields change in one update, which is the transition the lobby redirects on. The
        // assertion fails the test if no activity was started.
        write("TheGame", document, "status", "JoinOn", "allow_online_document", true);
        Intent next = shadowOf(lobby).getNextStartedActivity();
        assertNotNull("no redirect to the game", next);
        return next;
    }

    private FragmentDemoActivity game() {
        Intent next = joinOn(lobby(), "Realtime");
        // The game screen is built from the lobby's own redirect intent, so it carries the
        // PlayerGameState extra.
        FragmentDemoActivity activity = Robolectric.buildActivity(FragmentDemoActivity.class, next).setup().get();
        idle();
        return activity;
    }

    private static String text(FragmentDemoActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void askFirstQuestion() {
        // Question 1 is asked with status JoinOff and receiving_answer true, so options can be
        // clicked; there are three options.
        write("TheGame", "Realtime", "status", "JoinOff", "current_question", 1,
                "Question_Eng", "Capital of Pakistan?",
                "Options_Eng", Arrays.asList("Lahore", "Islamabad", "Karachi"), "receiving_answer", true);
    }

    @Test
    public void joinOnTakesLobbyToGameScreenWithPlayerDocument() {
        MainActivity lobby = lobby();
        Intent next = joinOn(lobby, "Realtime");

        assertEquals(FragmentDemoActivity.class.getName(), next.getComponent().getClassName());
        // The mode in the extra names the game document that opened, here Realtime.
        assertEquals("Realtime", ((PlayerGameState) next.getSerializableExtra("theGameCollectionFields")).getMode());
        assertTrue(lobby.isFinishing());
        // The player's document is created in the collection the game document names.
        DocumentSnapshot player = read("online_players", PHONE);
        assertTrue(player.exists());
        assertEquals("PLAYER", player.getString("status"));
        assertEquals("ali_khan", player.getString("username"));
        // The slot for question 12 exists at 0, matching the "1/12" counter shown during the game.
        assertEquals(0L, ((Number) player.get("Q12")).longValue());
    }

    @Test
    public void joinOnAfterPlayerDocumentsOpenedTakesLobbyToGame() {
        MainActivity lobby = lobby();
        // Opening the player documents alone creates the player's document but does not redirect;
        // the redirect waits for JoinOn.
        write("TheGame", "Realtime", "allow_online_document", true);
        assertNull(shadowOf(lobby).getNextStartedActivity());
        assertTrue(read("online_players", PHONE).exists());

        Intent next = joinOn(lobby, "Realtime");
        assertEquals(FragmentDemoActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(lobby.isFinishing());
    }

    @Test
    public void testerPhoneFollowsRealtimeTest() {
        // Signs in as the tester account before the lobby starts, replacing the account signed in
        // by setUp.
        SignedInApp.signIn(context, TESTER, "sara_ahmed", "BRD100002");
        MainActivity lobby = lobby();
        // The public game opening does not move a tester.
        write("TheGame", "Realtime", "status", "JoinOn", "allow_online_document", true);
        // JoinOn on the public Realtime document does not move the tester; only the RealtimeTest
        // document does.
        assertNull(shadowOf(lobby).getNextStartedActivity());

        Intent next = joinOn(lobby, "RealtimeTest");
        assertEquals("RealtimeTest", ((PlayerGameState) next.getSerializableExtra("theGameCollectionFields")).getMode());
        // The prize money in the extra is a String taken from the RealtimeTest document.
        assertEquals("1000", ((PlayerGameState) next.getSerializableExtra("theGameCollectionFields")).getPrizeMoney());
    }

    @Test
    public void missingFieldInGameDocumentLeavesLobbyInPlace() {
        MainActivity lobby = lobby();
        // Copies the whole game document so that set() below can write it back without the latency
        // field.
        Map<String, Object> game = new HashMap<>(read("TheGame", "Realtime").getData());
        game.remove("latency");
        game.put("status", "JoinOn");
        game.put("allow_online_document", true);
        // set() replaces the document, so latency is really gone; an update could not remove it.
        FirebaseFirestore.getInstance().collection("TheGame").document("Realtime").set(game);
        idle();

        assertNull(shadowOf(lobby).getNextStartedActivity());
        assertFalse(lobby.isFinishing());
        // No redirect, the lobby stays open, and no player document is created.
        assertFalse(read("online_players", PHONE).exists());
    }

    @Test
    public void questionShowsTextAndOptionsAndAnswerGoesToPlayerDocument() {
        FragmentDemoActivity game = game();
        // The prize is shown as soon as the game screen opens, while the question panel stays
        // hidden until a question is asked.
        assertEquals("250000", text(game, R.id.tvPrizeMoneyGame));
        assertEquals(View.GONE, game.findViewById(R.id.layoutQuestionGame).getVisibility());

        askFirstQuestion();
        assertEquals(View.VISIBLE, game.findViewById(R.id.layoutQuestionGame).getVisibility());
        assertEquals("Capital of Pakistan?", text(game, R.id.tvQuestion));
        assertEquals("Islamabad", text(game, R.id.btnOption2));
        assertEquals("Karachi", text(game, R.id.btnOption3));
        assertEquals("1/12", text(game, R.id.tvQuestionNumber));
        assertEquals(View.VISIBLE, game.findViewById(R.id.vvTimerJeeto).getVisibility());

        game.findViewById(R.id.btnOption2).performClick();
        idle();
        DocumentSnapshot player = read("online_players", PHONE);
        // The chosen option is stored by its 1-based position under the question's two-digit key
        // (Q01 for question 1), and answer_for records the question number.
        assertEquals(2, ((Number) player.get("Q01")).intValue());
        assertEquals(1, ((Number) player.get("answer_for")).intValue());
        // One answer per question.
        game.findViewById(R.id.btnOption3).performClick();
        idle();
        // The second click is ignored: Q01 keeps the first answer and the option buttons are
        // disabled.
        assertEquals(2, ((Number) read("online_players", PHONE).get("Q01")).intValue());
        assertFalse(game.findViewById(R.id.btnOption1).isEnabled());

        // Answers closed: the counts fill the option bars.
        write("TheGame", "Realtime", "receiving_answer", false, "Answer", 2, "AnswerCounter", Arrays.asList(1L, 6L, 3L));
        // Each option bar's progress is that option's count, so option 2 shows 6 from the counts
        // [1, 6, 3].
        assertEquals(6, ((android.widget.ProgressBar) game.findViewById(R.id.progress_bar_option2)).getProgress());
        // The correct option from the Answer field is marked selected, and the timer hides once
        // answers close.
        assertTrue(game.findViewById(R.id.btnOption2).isSelected());
        assertFalse(game.findViewById(R.id.btnOption3).isSelected());
        assertEquals(View.GONE, game.findViewById(R.id.vvTimerJeeto).getVisibility());
    }

    @Test
    public void nextQuestionMarksNoAnswerUntilItsAnswersClose() {
        FragmentDemoActivity game = game();
        askFirstQuestion();
        // Closing answers with Answer 1 selects option 1 even though the player did not answer.
        write("TheGame", "Realtime", "receiving_answer", false, "Answer", 1);
        assertTrue(game.findViewById(R.id.btnOption1).isSelected());

        write("TheGame", "Realtime", "current_question", 2, "Question_Eng", "Largest city?");
        assertEquals("Largest city?", text(game, R.id.tvQuestion));
        // A new question number clears the previous selection.
        assertFalse(game.findViewById(R.id.btnOption1).isSelected());
        write("TheGame", "Realtime", "receiving_answer", true);
        // The next selection appears only after receiving_answer goes true and then false with a
        // new Answer.
        write("TheGame", "Realtime", "receiving_answer", false, "Answer", 3);
        assertTrue(game.findViewById(R.id.btnOption3).isSelected());
    }

    @Test
    public void eliminationShowsItsPopup() {
        FragmentDemoActivity game = game();
        askFirstQuestion();
        write("online_players", PHONE, "status", "ELIMINATED", "eliminated_question", 1);

        assertEquals(View.VISIBLE, game.findViewById(R.id.layoutEliminationGame).getVisibility());
        // The popup labels the question from eliminated_question in the same two-digit form, so 1
        // becomes "Q01".
        assertEquals("Q01", text(game, R.id.tvQuestionPopupElimination));
        // The options of the current question are disabled once the player is eliminated.
        assertFalse(game.findViewById(R.id.btnOption1).isEnabled());
        game.findViewById(R.id.btnContinuePopupElimination).performClick();
        assertEquals(View.GONE, game.findViewById(R.id.layoutEliminationGame).getVisibility());
    }

    @Test
    public void winnersShowAtTheEnd() {
        FragmentDemoActivity game = game();
        // The end of the game is signalled by JoinOff together with winners_processed.
        write("TheGame", "Realtime", "status", "JoinOff", "WinnersCount", 2, "winners_processed", true);

        assertEquals(View.VISIBLE, game.findViewById(R.id.layoutWinnersGame).getVisibility());
        RecyclerView winners = game.findViewById(R.id.rvWinnersGame);
        // The list holds one row, although WinnersCount is 2.
        assertEquals(1, winners.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, game.findViewById(R.id.layoutCongratulationGame).getVisibility());
        assertEquals("ali_khan", text(game, R.id.tvWinnerNamePopupCongratulation));
        // The amount equals the 250000 prize shown on the game screen divided by the WinnersCount
        // of 2.
        assertEquals("125000", text(game, R.id.tvAmountPopupCongratulation));
    }

    @Test
    public void scheduledOrPauseTakesPlayerBackJoinOffKeepsGame() {
        FragmentDemoActivity game = game();
        // JoinOff leaves the player on the game screen; Pause and Scheduled send the player back
        // to the lobby.
        write("TheGame", "Realtime", "status", "JoinOff");
        assertNull(shadowOf(game).getNextStartedActivity());
        assertFalse(game.isFinishing());

        write("TheGame", "Realtime", "status", "Pause");
        Intent back = shadowOf(game).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        assertTrue(game.isFinishing());
        // The Pause status is also stored in preferences, where CommonMethods.getStatus reads it.
        assertEquals("Pause", CommonMethods.getStatus(context));

        write("TheGame", "Realtime", "status", "JoinOn");
        // A second game screen is built directly from a PlayerGameState extra, without going
        // through the lobby.
        FragmentDemoActivity again = Robolectric.buildActivity(FragmentDemoActivity.class,
                new Intent(context, FragmentDemoActivity.class)
                        .putExtra("theGameCollectionFields", new PlayerGameState(true))).setup().get();
        idle();
        assertFalse(again.isFinishing());
        write("TheGame", "Realtime", "status", "Scheduled");
        back = shadowOf(again).getNextStartedActivity();
        // Scheduled passes runCheckUser as the String "true", not as a boolean.
        assertEquals("true", back.getStringExtra("runCheckUser"));
        assertTrue(again.isFinishing());
    }

    @Test
    public void joinOnAnotherDeviceSendsPlayerBackAndLobbyStays() {
        FragmentDemoActivity game = game();
        // The first join stored this install's id in the player's document.
        assertEquals(CommonMethods.getAppUUID(context), read("online_players", PHONE).getString("device_id"));
        write("online_players", PHONE, "device_id", "other-device");
        // The redirect is asserted only after this change to the game document, which follows the
        // change of device id.
        write("TheGame", "Realtime", "online_users", 5);

        Intent back = shadowOf(game).getNextStartedActivity();
        assertTrue(back.getBooleanExtra("checkUserDocument", false));
        assertTrue(game.isFinishing());
        MainActivity lobby = Robolectric.buildActivity(MainActivity.class, back).setup().get();
        idle();
        // The lobby reads the checkUserDocument extra into its field. With that flag set, a JoinOn
        // that would otherwise redirect starts nothing.
        assertTrue(lobby.checkUserDocument);
        write("TheGame", "Realtime", "status", "JoinOn", "online_users", 6);
        assertNull(shadowOf(lobby).getNextStartedActivity());
    }

    @Test
    public void playerDocumentWrittenWithoutDeviceIdOrAnswersKeepsPlayerInGame() {
        FragmentDemoActivity game = game();
        // The backend writes the player's document anew, without this install's id or the answers.
        FirebaseFirestore.getInstance().collection("online_players").document(PHONE)
                .set(fields("status", "PLAYER", "stream", ""));
        idle();
        askFirstQuestion();

        // The game goes on: no redirect, and the next question is still shown.
        assertNull(shadowOf(game).getNextStartedActivity());
        assertFalse(game.isFinishing());
        assertEquals("Capital of Pakistan?", text(game, R.id.tvQuestion));
    }

    @Test
    public void gameAdSlotsFollowSeededFlags() {
        FragmentDemoActivity game = game();
        // The seeded Game advertisement shows the banner slot and hides the interstitial and
        // sponsor slots.
        assertEquals(View.VISIBLE, game.findViewById(R.id.llAdBanner).getVisibility());
        assertEquals(View.GONE, game.findViewById(R.id.flInterstitialAd).getVisibility());
        assertEquals(View.GONE, game.findViewById(R.id.wvSponsorAd).getVisibility());

        // With sponsor and show_fullscreen on, the sponsor web views replace the banner.
        write("Advertisement", "Game", "sponsor", true, "show_fullscreen", true);
        assertEquals(View.GONE, game.findViewById(R.id.llAdBanner).getVisibility());
        assertEquals(View.VISIBLE, game.findViewById(R.id.wvSponsorAd).getVisibility());
        assertEquals(View.VISIBLE, game.findViewById(R.id.wvSponsorAdFullScreen).getVisibility());
    }

    @Test
    public void sponsorCampaignSwitchesLobbySlotsBetweenGames() {
        // The settings flags are written before the lobby starts; the sponsor URL is then written
        // to TheGame/Advertisement while the lobby is running.
        write("settings", "TheGame", "sponsor", true, "showAd", true, "showAdFullScreen", true);
        MainActivity lobby = lobby();
        write("TheGame", "Advertisement", "web_banner", "http://127.0.0.1:8089/sponsor/tonight.html");

        assertEquals(View.GONE, lobby.findViewById(R.id.llAdBanner).getVisibility());
        assertEquals(View.GONE, lobby.findViewById(R.id.flInterstitialAd).getVisibility());
        assertEquals(View.VISIBLE, lobby.findViewById(R.id.wvSponsorAd).getVisibility());
        assertEquals(View.VISIBLE, lobby.findViewById(R.id.wvSponsorAdFullScreen).getVisibility());
        // The sponsor web view loads the URL from the web_banner field.
        assertEquals("http://127.0.0.1:8089/sponsor/tonight.html",
                shadowOf((android.webkit.WebView) lobby.findViewById(R.id.wvSponsorAd)).getLastLoadedUrl());
    }
}
