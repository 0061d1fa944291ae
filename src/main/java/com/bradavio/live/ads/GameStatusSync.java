/*
 * Mirrors a live Firestore game document and the player's own document into one shared
 * PlayerGameState, then moves the user between MainActivity and FragmentDemoActivity according to
 * the status strings it finds. There are two chains. In the first, selectListenerMode picks a
 * mode, attachGameListener listens to TheGame/<mode>, applyFullSnapshot copies fields, and
 * updateOnlineListener reads or listens to the player document before applyStatusRedirect decides
 * navigation. In the second, listenGameCollection feeds applyGameSnapshot, then
 * verifyDeviceSession checks the install id and calls routeByGameStatus. Both chains share
 * gameModel, gameStarted, latestSnapshot and the two listener registrations. The game document
 * must be applied first, because it supplies the player collection name and the question level.
 */
package com.bradavio.live.ads;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.Source;
import com.bradavio.live.FragmentDemoActivity;
import com.bradavio.live.MainActivity;
import com.bradavio.live.model.PlayerGameState;
import com.bradavio.live.model.SerializableStringList;
import com.bradavio.live.util.PlayerRole;
import com.bradavio.live.util.PrefsHelper;

import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.UUID;

/**
 * Keeps a PlayerGameState in step with the TheGame/<mode> document and the player's own document.
 * The player's document sits in the collection named by onlinePlayers and is keyed by phone
 * number. This class also moves the user between MainActivity and FragmentDemoActivity as the game
 * status changes.
 */
public class GameStatusSync {



    /**
     * Used for every read and listener here; it is either passed in by the caller or taken from
     * FirebaseFirestore.getInstance().
     */
    private FirebaseFirestore firestore;
    private boolean listening=false;
    /**
     * This records whether the allowOnlineDocument flag was last handled as started, so listeners
     * are attached on the change rather than on every snapshot.
     */
    private boolean gameStarted=false;
    /**
     * Registration for the TheGame/<mode> listener. It is removed on a Scheduled status, on the
     * JoinOn hand-off, or when another device holds the session.
     */
    private ListenerRegistration gameListener;
    /**
     * Registration for the player-document listener. It stays null until
     * attachOnlinePlayerListener's first server read succeeds, so each removal checks for null
     * first.
     */
    private ListenerRegistration onlinePlayerListener;
    /**
     * Expected to be an activity. Code compares its class name with FragmentDemoActivity and casts
     * it, and also uses it for PrefsHelper and for starting activities.
     */
    private Context context;
    /**
     * Taken from each game snapshot's metadata before the snapshot is applied. It is true when
     * that snapshot still holds local writes the server has not confirmed, and applyStatusRedirect
     * unboxes it on its Scheduled branch.
     */
    private Boolean hasPendingWrites;
    private DocumentSnapshot statusSnapshot;
    /**
     * The last player-document snapshot stored by syncPlayerDocument or the player listener;
     * updateAnswerCounters reads its S, G and P fields.
     */
    private DocumentSnapshot latestSnapshot;
    /**
     * A single mutable object that every callback writes into. getGameModel returns this same
     * reference, and the JoinOn hand-off passes it to FragmentDemoActivity as an extra.
     */
    private PlayerGameState gameModel;
    private CollectionReference gameCollection;
    /**
     * Limits the JoinOn hand-off in applyStatusRedirect to one per instance; no shown code resets
     * it.
     */
    private boolean joinRedirected = false;

    /**
     * Starts with a new PlayerGameState built from the start flag. The context given here is the
     * one the navigation checks later compare and cast.
     */
    public GameStatusSync(Context context, boolean start, FirebaseFirestore firestore){
        this.firestore = firestore;
        this.context = context;
        this.gameModel = new PlayerGameState(start);
    }
    /**
     * Leaves context unset and uses the default Firestore instance. setContext must be called
     * before any callback that reads prefs or starts activities.
     */
    public GameStatusSync(PlayerGameState gameFields){
        this.firestore = FirebaseFirestore.getInstance();
        this.gameModel = gameFields;
    }

    /**
     * Presets the edge flag, which decides whether the next snapshot with allow_online_document
     * true counts as a new start.
     */
    public void setGameStarted(boolean gameStarted) {
        this.gameStarted = gameStarted;
    }

    public void setFirestore(FirebaseFirestore firestore) {
        this.firestore = firestore;
    }

    public FirebaseFirestore getFirestore() {
        return firestore;
    }

    /**
     * Null until a player listener has been attached.
     */
    public ListenerRegistration getOnlinePlayerListener() {
        return onlinePlayerListener;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    /**
     * Null until a game listener has been attached by either listenGameCollection or
     * attachGameListener.
     */
    public ListenerRegistration getGameListener() {
        return gameListener;
    }

    public PlayerGameState getGameModel() {
        return gameModel;
    }
    /**
     * Attaches the game listener without first checking the server, unlike attachGameListener.
     * Each snapshot goes through applyGameSnapshot and verifyDeviceSession instead of the
     * full-snapshot chain.
     */
    public void listenGameCollection(){
        // Listens to the current mode's document in the TheGame collection; Realtime is used when no mode is set.
        String mode = gameModel.getMode() != null ? gameModel.getMode() : "Realtime";

        try{
            gameListener = firestore.collection("TheGame").document(mode)
                    .addSnapshotListener(new EventListener<DocumentSnapshot>() {
                        @Override
                        public void onEvent(DocumentSnapshot value,
                                                FirebaseFirestoreException error) {
                            // A listen error is logged and that event is skipped; the model keeps
                            // its previous values.
                            if (error != null) {
                                Log.w("TheGameCollection", "Listen failed.", error);
                                return;
                            }

                            // A null snapshot with no error makes requireNonNull throw inside the
                            // callback.
                            if (Objects.requireNonNull(value).exists()) {

                                hasPendingWrites = value.getMetadata().hasPendingWrites();
                                if (value != null) {
                                    try {
                                        // A missing status field makes getString return null, so
                                        // equals throws. The catch below takes it, and the
                                        // snapshot is still applied further down.
                                        if (value.getString("status").equals("Scheduled")) {
                                            // The listener removes itself on Scheduled so no later
                                            // snapshots arrive. If the host is not
                                            // FragmentDemoActivity, the code does not return, and
                                            // this snapshot is still applied and checked below.
                                            gameListener.remove();
                                            // The check compares the exact class name, not
                                            // instanceof, so a subclass of FragmentDemoActivity
                                            // would not match.
                                            if(context.getClass().getName().equals("com.bradavio.live.FragmentDemoActivity")) {
                                                FragmentDemoActivity activity = (FragmentDemoActivity) context;
                                                if(activity.getGameStateListener() != null) {
                                                    activity.getGameStateListener().remove();
                                                }
                                                // This snapshot has not been applied yet, so the
                                                // status and playing status saved here come from the
                                                // previous snapshot.
                                                PrefsHelper.setStatus(context,gameModel.getStatus());
                                                PrefsHelper.setPlayingStatus(context,gameModel.getPlayingStatus());
                                                PrefsHelper.setSentChoice(context, 0);
                                                Log.d("TheGameCollection", "checkStatusFragmentActivity : Scheduled " + gameModel);
                                                Intent mainActivity = new Intent(context, MainActivity.class);
                                                // The extra is the string "true", not a boolean.
                                                mainActivity.putExtra("runCheckUser", "true");
                                                context.startActivity(mainActivity);
                                                // After MainActivity starts, the hosting activity is
                                                // finished. The return skips applying this snapshot,
                                                // so gameModel keeps the earlier values.
                                                activity.finish();
                                                return;
                                            }

                                        }
                                    }catch (Exception e){
                                        e.getStackTrace();
                                    }
                                }

                                // The order matters: applyGameSnapshot stores the "online_players"
                                // value as onlinePlayers and "current_question" as the level.
                                // verifyDeviceSession then uses onlinePlayers as a collection name
                                // and the level to pick the Qnn field, so calling it first would
                                // read stale values.
                                applyGameSnapshot(value);
                                verifyDeviceSession();
                            }
                        }
                    });
        }catch (NullPointerException e){
            // Only errors thrown while registering land here, such as a null firestore or
            // gameModel. onEvent runs later, outside this try.
            Log.d("TheGameCollection", "setRealtimeCollectionListener | " + e.getMessage());
        }
    }

    /**
     * Copies the game fields that the FragmentDemoActivity chain uses. Every requireNonNull or
     * parseInt can throw; setters before the failing field keep their new values, and the rest,
     * including syncStartedState, are skipped.
     */
    private void applyGameSnapshot(DocumentSnapshot snapshot) {
        try {

            // A missing boolean gives getBoolean null, String.valueOf gives "null", and
            // parseBoolean gives false, so an absent flag reads as false.
            gameModel.setLifelineDeduction(Boolean.parseBoolean(String.valueOf(snapshot.getBoolean(
                    "Lifeline_Deduction"))));
            gameModel.setPrizeMoney(Objects.requireNonNull(snapshot.get("PrizeMoney")).toString());

            // The value must print as a whole number. A Long 2 prints "2" and parses; a Double 2.0
            // prints "2.0" and parseInt throws.
            gameModel.setAnswer(Integer.parseInt(Objects.requireNonNull(snapshot.get(
                    "Answer")).toString())
            );
            gameModel.setWinnersProcessed(Boolean.parseBoolean(String.valueOf(snapshot.getBoolean(
                    "winners_processed"))));
            gameModel.setReceivingAnswer(Boolean.parseBoolean(String.valueOf(snapshot.getBoolean(
                    "receiving_answer"))));
            gameModel.setQuestionEng(snapshot.getString("Question_Eng"));
            gameModel.setQuestionUrdu(snapshot.getString("Question_Urdu"));

            gameModel.setOnlineUsers(Integer.parseInt(Objects.requireNonNull(snapshot.get("online_users")).toString()));

            gameModel.setAllowOnlineDocument(snapshot.getBoolean("allow_online_document"));

            // The level chooses which Qnn field verifyDeviceSession reads. Level 0 means no
            // per-question answer is read.
            gameModel.setLevel(Integer.parseInt(Objects.requireNonNull(snapshot.get("current_question")).toString()));

            gameModel.setWinnersCount(Integer.parseInt(Objects.requireNonNull(snapshot.get("WinnersCount")).toString()));
            gameModel.setQuestionEvent(snapshot.getString("Question_Event"));
            gameModel.setStatus((Objects.requireNonNull(snapshot.get("status")).toString()));
            // This string is used as a collection name for the player document, with no check
            // here.
            gameModel.setOnlinePlayers(snapshot.getString("online_players"));
            gameModel.setPlayingStatus(Objects.requireNonNull(snapshot.get("playing_status")).toString());
            // Firestore returns array fields as List, so these unchecked casts hold when the
            // fields are arrays of strings or of numbers.
            gameModel.setOptionsUrdu((List<String>) snapshot.get( "Options_Urdu"));
            gameModel.setOptionsEng((List<String>) snapshot.get( "Options_Eng"));
            gameModel.setAnswerCounter((List<Long>) snapshot.get( "AnswerCounter"));

            // Same null-to-false conversion as the other booleans, so a missing popup field gives
            // false.
            gameModel.setPopup(
                    Boolean.parseBoolean(String.valueOf(
                            snapshot.getBoolean("popup")))
            );
            gameModel.setSponsorLogoUrl(snapshot.getString("sponsor_logo_url"));
            gameModel.setSponsor(snapshot.getBoolean("sponsor"));
            gameModel.setQuestionRm(Integer.parseInt(Objects.requireNonNull(snapshot.get("Question_Rm")).toString()));
            gameModel.setCoinColor(snapshot.getString("coin_color"));
            gameModel.setShowPopupInapp(snapshot.getString("show_popup_inapp"));
            gameModel.setAllowLifelinePopup(snapshot.getBoolean("Allow_Lifeline_Popup"));
            gameModel.setWaterMark(snapshot.getString("water_mark"));

            // Runs last so that it sees the allowOnlineDocument value this snapshot just set.
            syncStartedState();

        } catch (Exception e) {
            e.getStackTrace();
        }
    }

    /**
     * Acts on the edges of allowOnlineDocument. On the first true after false it asks
     * FragmentDemoActivity to listen once. On every false it clears the flag and removes that
     * activity's listener. A repeated true does nothing.
     */
    private void syncStartedState(){
        try {

            if(gameModel.isAllowOnlineDocument() &&
                    !gameStarted ) {
                // Set before listenGameState, so a repeated true snapshot does not start a second
                // listener.
                gameStarted = true;
                if(context.getClass().getName().equals("com.bradavio.live.FragmentDemoActivity")) {
                    FragmentDemoActivity activity = (FragmentDemoActivity) context;
                    // Only a FragmentDemoActivity host gets the call. gameStarted still becomes
                    // true elsewhere, so a later host change will not trigger it until the flag
                    // goes false again.
                    activity.listenGameState();
                }
            }else if(!gameModel.isAllowOnlineDocument()) {
                // The flag is cleared on each false snapshot, so the next true snapshot is treated
                // as a fresh start.
                gameStarted = false;

                if(context.getClass().getName().equals("com.bradavio.live.FragmentDemoActivity")) {
                    FragmentDemoActivity activity = (FragmentDemoActivity) context;
                    if(activity.getGameStateListener() != null) {
                        // The null check covers an activity that never started its listener.
                        activity.getGameStateListener().remove();
                    }

                }
            }
        } catch (Exception e) {
            e.getStackTrace();
        }
    }

    /**
     * Reads settings/Testers from the server only. If the read fails, for example when offline, or
     * the document is missing, no mode is set and no game listener is attached.
     */
    private void resolveTesterGroup(){

        // Testers whose phone number is listed in settings/Testers use the RealtimeTest document.
        firestore.collection("settings").document(
                "Testers").get(Source.SERVER).addOnCompleteListener(
                new OnCompleteListener<DocumentSnapshot>() {
                    @Override public void onComplete(Task<DocumentSnapshot> task) {
                        if (task.isSuccessful() && Objects.requireNonNull(task.getResult()).exists()) {

                            // Starts empty, so the check after the loop can tell whether any entry
                            // matched.
                            String mode = "";
                            gameModel.setTestersList(
                                    new SerializableStringList((List<String>) task.getResult().get("Users")));
                            Log.d("TheGameCollection", "getTestersList | " + gameModel.getTestersList().getItems());
                            if(gameModel.getTestersList() != null) {
                                // The loop does not stop at a match; a repeated entry just sets
                                // RealtimeTest again.
                                for (int i = 0; i < gameModel.getTestersList().getItems().size(); i++) {

                                    // This is exact string equality, so the stored phone number
                                    // must be in the same format as the list entries.
                                    if (PrefsHelper.getPhoneNumber(context).equals(gameModel.getTestersList().getItems().get(i))) {
                                        mode = "RealtimeTest";
                                        gameModel.setMode(mode);
                                    }
                                }

                                // Players not on the list fall back to Realtime, so testers and
                                // others listen to different documents.
                                if (!mode.equals("RealtimeTest")) {
                                    mode = "Realtime";
                                    gameModel.setMode(mode);
                                }
                                attachGameListener(mode);
                            }
                        }
                    }
                });
    }

    /**
     * Only the session key "test" goes to the tester lookup. A null or any other key goes straight
     * to Realtime.
     */
    public void selectListenerMode(){
        if(gameModel.getSessionKey() != null && gameModel.getSessionKey().equals("test")) {
            resolveTesterGroup();
        }else{
            gameModel.setMode("Realtime");
            attachGameListener("Realtime");
        }
    }

    /**
     * Makes a server-only read of the mode document first and ignores its data. The listener is
     * attached only if that read succeeds, so an offline start attaches nothing, and nothing here
     * tries again.
     */
    private void attachGameListener(String mode){
        firestore.collection("TheGame").document(mode).get(Source.SERVER)
                .addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {
                    @Override public void onComplete(Task<DocumentSnapshot> task) {
                        if (task.isSuccessful()) {
                            // Kept in a field so the collection reference stays available after
                            // the callback.
                            gameCollection = firestore.collection("TheGame");
                            gameListener = gameCollection.document(mode).addSnapshotListener(new EventListener<DocumentSnapshot>() {
                                @Override
                                public void onEvent(DocumentSnapshot value,
                                                        FirebaseFirestoreException error) {
                                    if (error != null) {
                                        Log.w("TheGameCollection", "Listen failed.", error);
                                        return;
                                    }

                                    // A deleted or missing game document is ignored, and the model
                                    // keeps its previous values.
                                    if (value != null && value.exists()) {

                                        hasPendingWrites = value.getMetadata().hasPendingWrites();
                                        applyFullSnapshot(value);
                                    }
                                }
                            });
                        }
                    }
                });
    }

    /**
     * This is a one-shot server read of the player's document, keyed by phone number inside the
     * onlinePlayers collection.
     */
    public void syncPlayerDocument(){

        try {
            // The collection name comes from the game document's online_players, so a game
            // snapshot must have been applied first.
            firestore.collection(gameModel.getOnlinePlayers()).document(PrefsHelper.getPhoneNumber(getContext())).
                    get(Source.SERVER).addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {
                @Override
                public void onComplete(Task<DocumentSnapshot> task) {
                    if (task.isSuccessful()) {

                        DocumentSnapshot docSnapshot = task.getResult();
                        if (docSnapshot != null && docSnapshot.exists()) {

                            // device_id decides the branch. A document without it is handed to
                            // EventRecorder instead of being read into the model.
                            if (docSnapshot.getString("device_id") != null) {
                                gameModel.setStream(Objects.requireNonNull(docSnapshot).getString("stream"));
                                gameModel.setOnlinePlayerStatus(docSnapshot.getString("status"));
                                gameModel.setDeviceId(docSnapshot.getString("device_id"));
                                // answer_for is required on this path, and a missing value makes
                                // requireNonNull throw.
                                gameModel.setAnswerFor(Integer.parseInt(Objects.requireNonNull(docSnapshot.get(
                                        "answer_for")).toString()));

                                gameModel.setSlowInternet(Boolean.parseBoolean(String.valueOf(docSnapshot.getBoolean(
                                        "slow_internet"))));
                                // Kept as a local because applyStatusRedirect also receives it.
                                boolean lifelineused = Boolean.parseBoolean(String.valueOf(docSnapshot.getBoolean("lifelineused")));
                                gameModel.setLifelineused(lifelineused);
                                gameModel.setStream(docSnapshot.getString("stream"));
                                // Level 0 skips the per-question read, so selectedAnswer keeps its
                                // earlier value.
                                if(gameModel.getLevel() != 0) {
                                    // The field name is built from the level with two digits:
                                    // level 3 reads "Q03" and level 12 reads "Q12". The US locale
                                    // keeps the digits ASCII whatever the device language is. A
                                    // missing field for that level is caught here.
                                    try {
                                        gameModel.setSelectedAnswer(Integer.parseInt(Objects.requireNonNull(
                                                docSnapshot.get(String.format(new Locale("en", "US"), "Q%02d", gameModel.getLevel()))).toString()));
                                    } catch (Exception e) {
                                        e.getStackTrace();
                                    }
                                }
                                gameModel.setOnlinePlayerStatus(docSnapshot.getString("status"));
                                // Optional fields are copied only when present, so a missing field
                                // keeps the value from an earlier read.
                                if(docSnapshot.get("lifelineused_question") != null) {
                                    gameModel.setLifelineusedQuestion(Integer.parseInt(Objects.requireNonNull(docSnapshot.get(
                                            "lifelineused_question")).toString()));
                                }
                                if(docSnapshot.get("eliminated_question") != null) {
                                    gameModel.setEliminatedQuestion(Integer.parseInt(Objects.requireNonNull(docSnapshot.get(
                                            "eliminated_question")).toString()));
                                }
                                if(docSnapshot.getBoolean("PaidLife") != null) {
                                    gameModel.setPaidLife(docSnapshot.getBoolean("PaidLife"));
                                }
                                if(docSnapshot.get("PaidLife_used_question") != null) {
                                    gameModel.setPaidLifeUsedQuestion(Integer.parseInt(Objects.requireNonNull(docSnapshot.get(
                                            "PaidLife_used_question")).toString()));
                                }
                                // The role is saved to prefs as well as to the model.
                                PrefsHelper.setOnlinePlayerStatus(context,docSnapshot.getString("status"));
                                // Stored before the redirect so updateAnswerCounters can use this
                                // snapshot.
                                latestSnapshot = docSnapshot;
                                applyStatusRedirect(lifelineused);
                            } else {
                                try {
                                    String uuid = PrefsHelper.getAppUuid(context);

                                    // A new random id is saved only when the stored id is exactly
                                    // empty; a null id is left as it is.
                                    if (uuid != null && uuid.equals("")) {
                                        PrefsHelper.setAppUuid(context, UUID.randomUUID().toString());
                                    }

                                    // The total question count and the player collection name come
                                    // from the last full game snapshot.
                                    new EventRecorder(gameModel.getTotalQuestions(), context, firestore).
                                            recordUserEvent(gameModel.getOnlinePlayers());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            // When the player has no document, MainActivity's static instance is
                            // asked to refresh. This path assumes that instance exists.
                            MainActivity.getInstance().updateNextGameInfo();
                            MainActivity.getInstance().setDailyChallengeClick();

                        }

                    }
                }
            });
        }catch (Exception e){
            Log.d("TheGameCollection", e.getMessage());
        }

    }

    /**
     * Does the same copying as applyGameSnapshot and adds purchases, totals, latency, show times,
     * coin limits and language. Like that method, the first missing or unparsable required field
     * stops the copy, and then updateOnlineListener does not run for this snapshot.
     */
    @SuppressWarnings(value={"unchecked", "deprecation"})
    private void applyFullSnapshot(DocumentSnapshot snapshot) {

        try {


            gameModel.setLifelineDeduction(Boolean.parseBoolean(String.valueOf(snapshot.getBoolean(
                    "Lifeline_Deduction"))));
            gameModel.setPrizeMoney(Objects.requireNonNull(snapshot.get("PrizeMoney")).toString());
            gameModel.setAnswer(Integer.parseInt(Objects.requireNonNull(snapshot.get(
                    "Answer")).toString())
            );
            gameModel.setWinnersProcessed(Boolean.parseBoolean(String.valueOf(snapshot.getBoolean(
                    "winners_processed"))));
            gameModel.setReceivingAnswer(Boolean.parseBoolean(String.valueOf(snapshot.getBoolean(
                    "receiving_answer"))));
            gameModel.setQuestionEng(snapshot.getString("Question_Eng"));
            gameModel.setQuestionUrdu(snapshot.getString("Question_Urdu"));
            gameModel.setOnlineUsers(Integer.parseInt(Objects.requireNonNull(snapshot.get("online_users")).toString()));
            gameModel.setLevel(Integer.parseInt(Objects.requireNonNull(snapshot.get("current_question")).toString()));
            gameModel.setWinnersCount(Integer.parseInt(Objects.requireNonNull(snapshot.get("WinnersCount")).toString()));
            gameModel.setQuestionEvent(snapshot.getString("Question_Event"));
            gameModel.setStatus((Objects.requireNonNull(snapshot.get("status")).toString()));

            gameModel.setAllowedPurchases((List<String>) snapshot.get("allowed_purchases"));
            // There is no requireNonNull here, but a missing playing_status still throws on
            // toString and ends the copy.
            gameModel.setPlayingStatus(snapshot.get("playing_status").toString());
            gameModel.setOptionsUrdu((List<String>) snapshot.get( "Options_Urdu"));
            gameModel.setOptionsEng((List<String>) snapshot.get( "Options_Eng"));
            gameModel.setAnswerCounter((List<Long>) snapshot.get( "AnswerCounter"));

            // The Boolean goes in unconverted, so a missing popup passes null rather than false.
            gameModel.setPopup(
                    snapshot.getBoolean("popup")
            );
            gameModel.setAllowOnlineDocument(snapshot.getBoolean("allow_online_document"));
            // total_questions must be present; EventRecorder later receives this count.
            gameModel.setTotalQuestions(Integer.parseInt(snapshot.get("total_questions").toString()));

            gameModel.setLatency(Integer.parseInt(snapshot.get("latency").toString()));
            // The value is a semicolon-separated string; "20:00;21:30" would become the array
            // ["20:00", "21:30"].
            gameModel.setShowTime(snapshot.get("show_time").toString().split(";"));
            gameModel.setSponsorLogoUrl(snapshot.getString("sponsor_logo_url"));
            gameModel.setSponsor(snapshot.getBoolean("sponsor"));
            gameModel.setOnlinePlayers(snapshot.getString("online_players"));
            gameModel.setQuestionRm(Integer.parseInt(Objects.requireNonNull(snapshot.get("Question_Rm")).toString()));
            gameModel.setCoinGoldTimes(Integer.parseInt(Objects.requireNonNull(snapshot.get("coin_gold_times")).toString()));
            gameModel.setCoinSilverTimes(Integer.parseInt(Objects.requireNonNull(snapshot.get("coin_silver_times")).toString()));
            gameModel.setCoinColor(snapshot.getString("coin_color"));
            gameModel.setShowPopupInapp(snapshot.getString("show_popup_inapp"));

            gameModel.setCoinPlusTimes(Integer.parseInt(Objects.requireNonNull(snapshot.get("coin_plus_times")).toString()));
            gameModel.setAllowLifelinePopup(snapshot.getBoolean("Allow_Lifeline_Popup"));
            gameModel.setRejoinGameTimes(Integer.parseInt(Objects.requireNonNull(snapshot.get("rejoin_game_times")).toString()));
            gameModel.setWaterMark(snapshot.getString("water_mark"));
            // Only "english" (1) and "urdu" (0) change the stored preference. Any other or missing
            // value keeps the current one.
            String language = snapshot.getString("language_android");
            if (language != null && language.equals("english")) {
                PrefsHelper.setLanguagePreference(context, 1);
            } else if (language != null && language.equals("urdu")) {
                PrefsHelper.setLanguagePreference(context, 0);
            }

            // This must run last, because it reads allowOnlineDocument and onlinePlayers set above.
            updateOnlineListener();

        } catch (Exception e) {
            e.getStackTrace();
        }

    }

    public DocumentSnapshot getLatestSnapshot(){
        return latestSnapshot;
    }
    /**
     * Chooses among three player-document actions from allowOnlineDocument and gameStarted. On the
     * first true it attaches a live listener. On later trues it does a one-shot read. On false it
     * detaches and does a one-shot read. A one-shot read runs in both of the last two cases, so
     * status changes still reach applyStatusRedirect.
     */
    private void updateOnlineListener(){

        // A locked snapshot that arrives while gameStarted is already true keeps the player
        // listener attached and does a one-shot read, so the new game status is acted on.
        if(gameModel.isAllowOnlineDocument() &&
                !gameStarted){
            // Set before attaching, so the next true snapshot takes the one-shot branch even if
            // the attach has not finished.
            gameStarted = true;
            attachOnlinePlayerListener();
        }else if(gameModel.isAllowOnlineDocument()) {
            syncPlayerDocument();
        }else {
            gameStarted = false;
            // The listener may never have been attached, for example when the game was never
            // opened.
            if(onlinePlayerListener != null) {
                onlinePlayerListener.remove();
            }

            syncPlayerDocument();
        }

    }

    /**
     * Works like syncPlayerDocument but keeps listening. A server-only read gates the attach, and
     * that read's data is not used; the listener's first event supplies the values. A missing
     * document here goes to recordEvent instead of recordUserEvent.
     */
    private void attachOnlinePlayerListener() {
        try {
            firestore.collection(gameModel.getOnlinePlayers()).document(PrefsHelper.getPhoneNumber(context)).
                    get(Source.SERVER).
                    addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {
                        @Override
                        public void onComplete(Task<DocumentSnapshot> task) {

                            if (task != null && task.isSuccessful()) {

                                onlinePlayerListener = firestore
                                        .collection(gameModel.getOnlinePlayers()).document(PrefsHelper.getPhoneNumber(context).toString())
                                        .addSnapshotListener(new EventListener<DocumentSnapshot>() {
                                            @Override
                                            public void onEvent(DocumentSnapshot snapshot,
                                                                    FirebaseFirestoreException e) {
                                                if (e != null) {
                                                    Log.w("TheGameCollection", "Listen failed.", e);
                                                    return;
                                                }

                                                if (snapshot != null && snapshot.exists()) {

                                                    // As in syncPlayerDocument, a document without
                                                    // device_id is handed to EventRecorder and not
                                                    // copied.
                                                    if (snapshot.getString("device_id") != null) {
                                                        gameModel.setDeviceId(snapshot.getString("device_id"));
                                                        gameModel.setStream(Objects.requireNonNull(snapshot).getString("stream"));
                                                        gameModel.setOnlinePlayerStatus(snapshot.getString("status"));
                                                        gameModel.setAnswerFor(Integer.parseInt(Objects.requireNonNull(snapshot.get(
                                                                "answer_for")).toString()));
                                                        gameModel.setSlowInternet(Boolean.parseBoolean(String.valueOf(snapshot.getBoolean(
                                                                "slow_internet"))));

                                                        boolean lifelineused = Boolean.parseBoolean(String.valueOf(snapshot.getBoolean("lifelineused")));
                                                        // PaidLife is copied only when present, so an absent
                                                        // field keeps the previous value.
                                                        if (snapshot.getBoolean("PaidLife") != null) {
                                                            gameModel.setPaidLife(snapshot.getBoolean("PaidLife"));
                                                        }
                                                        gameModel.setLifelineused(lifelineused);
                                                        gameModel.setStream(snapshot.getString("stream"));
                                                        if (snapshot.get("lifelineused_question") != null) {
                                                            gameModel.setLifelineusedQuestion(Integer.parseInt(Objects.requireNonNull(snapshot.get(
                                                                    "lifelineused_question")).toString()));
                                                        }
                                                        if (snapshot.get("eliminated_question") != null) {
                                                            gameModel.setEliminatedQuestion(Integer.parseInt(Objects.requireNonNull(snapshot.get(
                                                                    "eliminated_question")).toString()));
                                                        }
                                                        if (snapshot.get("PaidLife_used_question") != null) {
                                                            gameModel.setPaidLifeUsedQuestion(Integer.parseInt(Objects.requireNonNull(snapshot.get(
                                                                    "PaidLife_used_question")).toString()));
                                                        }

                                                        // Stored before the Qnn read, so a failure there
                                                        // still leaves the snapshot available to
                                                        // updateAnswerCounters.
                                                        latestSnapshot = snapshot;
                                                        if (gameModel.getLevel() != 0) {
                                                            try {
                                                                // Without requireNonNull, a missing Qnn field throws
                                                                // on toString. The catch drops it and keeps the
                                                                // previous selected answer.
                                                                gameModel.setSelectedAnswer(Integer.parseInt(
                                                                        snapshot.get(String.format(new Locale("en", "US"), "Q%02d", gameModel.getLevel())).toString()));
                                                            } catch (Exception ex) {
                                                                ex.getStackTrace();
                                                            }
                                                        }

                                                        // Every listener event reaches the redirect, so
                                                        // repeated statuses are filtered by joinRedirected
                                                        // and by the checks inside it.
                                                        applyStatusRedirect(lifelineused);
                                                    } else {
                                                        try {
                                                            String uuid = PrefsHelper.getAppUuid(context);

                                                            if (uuid != null && uuid.equals("")) {
                                                                PrefsHelper.setAppUuid(context, UUID.randomUUID().toString());
                                                            }
                                                            new EventRecorder(gameModel.getTotalQuestions(), context, firestore).
                                                                    recordUserEvent(gameModel.getOnlinePlayers());
                                                        } catch (Exception ex) {
                                                            ex.printStackTrace();
                                                        }
                                                    }
                                                } else {
                                                    // When the player document does not exist yet, it is
                                                    // created rather than updated, with this install's id.
                                                    String uuid = PrefsHelper.getAppUuid(context);
                                                    if (uuid != null && uuid.equals("")) {
                                                        PrefsHelper.setAppUuid(context, UUID.randomUUID().toString());
                                                    }
                                                    new EventRecorder(gameModel.getTotalQuestions(), context, firestore).
                                                            recordEvent(gameModel.getOnlinePlayers());
                                                }

                                            }
                                        });
                            }
                        }
                    });
        }catch (IllegalArgumentException | NullPointerException e){
            Log.d("TheGameCollection", "setOnlinePlayerDocumentListener | " + e.getMessage());
        }
    }

    /**
     * For each i from 0 through the current level it counts fields whose value parses to 1.
     * Example: at level 3, with S01=1, S03=1 and G02=0, silver is 2 and gold is 0. Each call
     * subtracts again, so two calls deduct twice.
     */
    public void updateAnswerCounters(){

        // Deducts the silver (S), gold (G) and plus (P) coins used up to the current question from the stored counts.
        try {
            int silver = 0;
            int gold = 0;
            int plus = 0;
            // The bound is inclusive and starts at 0, so S00, G00 and P00 are read too.
            for (int i = 0; i <= gameModel.getLevel(); i++) {

                if (latestSnapshot.get(String.format(new Locale("en", "US"), "S%02d", i)) != null) {

                    String value = latestSnapshot.get(String.format(new Locale("en", "US"), "S%02d", i)).toString();
                    // A value such as "1.0" makes parseInt throw. Because the prefs are written
                    // after the loop, that aborts every deduction, not just one.
                    if (value != null && Integer.parseInt(value) == 1) {
                        silver++;
                    }
                }
                if (latestSnapshot.get(String.format(new Locale("en", "US"), "G%02d", i)) != null) {

                    String value = latestSnapshot.get(String.format(new Locale("en", "US"), "G%02d", i)).toString();
                    if (value != null && Integer.parseInt(value) == 1) {
                        gold++;
                    }
                }
                if (latestSnapshot.get(String.format(new Locale("en", "US"), "P%02d", i)) != null) {

                    String value = latestSnapshot.get(String.format(new Locale("en", "US"), "P%02d", i)).toString();
                    if (value != null && Integer.parseInt(value) == 1) {
                        plus++;
                    }
                }

            }
            // Each pair of counts drops by the same number. With silver 2, both the silver balance
            // and the silver time count fall by 2.
            PrefsHelper.setSilver(context, PrefsHelper.getSilver(context) - silver);
            PrefsHelper.setCoinSilverTime(context, PrefsHelper.getCoinSilverTime(context) - silver);
            PrefsHelper.setGold(context, PrefsHelper.getGold(context) - gold);
            PrefsHelper.setCoinGoldTime(context, PrefsHelper.getCoinGoldTime(context) - gold);
            PrefsHelper.setPlustime(context, PrefsHelper.getPlustime(context) - plus);
            PrefsHelper.setPlustimeTimes(context, PrefsHelper.getPlustimeTimes(context) - plus);

        }catch (Exception e){
            e.getStackTrace();
        }
    }

    /**
     * Acts only when the host is FragmentDemoActivity. JoinOn and JoinOff refresh that screen,
     * Scheduled returns to MainActivity unless the model is active, and Pause returns without the
     * runCheckUser extra. A null status throws in the first check and is caught.
     */
    private void routeByGameStatus(){
        try{
            if (gameModel.getStatus().equals("JoinOn")) {
                if(context.getClass().getName().equals("com.bradavio.live.FragmentDemoActivity")) {
                    FragmentDemoActivity activity = (FragmentDemoActivity) context;
                    PrefsHelper.setStatus(context, gameModel.getStatus());
                    PrefsHelper.setPlayingStatus(context, gameModel.getPlayingStatus());
                    Log.d("TheGameCollection", "checkStatusFragmentActivity : JoinOn " + gameModel);
                    // active is cleared before the refresh, so a Scheduled status that follows can
                    // still send the user back.
                    gameModel.setActive(false);
                    activity.refreshGameState();
                }
            } else if(gameModel.getStatus().equals("Scheduled") && !gameModel.isActive()){

                if(context.getClass().getName().equals("com.bradavio.live.FragmentDemoActivity")) {

                    FragmentDemoActivity activity = (FragmentDemoActivity) context;

                    if(activity.getGameStateListener() != null) {
                        activity.getGameStateListener().remove();
                    }
                    PrefsHelper.setStatus(context,gameModel.getStatus());
                    PrefsHelper.setPlayingStatus(context,gameModel.getPlayingStatus());
                    // Resets the stored sent-choice value before going back to MainActivity.
                    PrefsHelper.setSentChoice(context, 0);
                    Log.d("TheGameCollection", "checkStatusFragmentActivity : Scheduled " + gameModel);
                    Intent mainActivity = new Intent(context, MainActivity.class);
                    mainActivity.putExtra("runCheckUser", "true");
                    context.startActivity(mainActivity);
                    activity.finish();

                }
            } else if(gameModel.getStatus().equals("JoinOff")){
                if(context.getClass().getName().equals("com.bradavio.live.FragmentDemoActivity")) {
                    Log.d("TheGameCollection", "checkStatusFragmentActivity : JoinOff " + gameModel);
                    FragmentDemoActivity activity = (FragmentDemoActivity) context;
                    PrefsHelper.setStatus(context,gameModel.getStatus());
                    PrefsHelper.setPlayingStatus(context,gameModel.getPlayingStatus());
                    gameModel.setActive(false);
                    activity.refreshGameState();
                }
            }
            else if(gameModel.getStatus().equals("Pause")){
                if(context.getClass().getName().equals("com.bradavio.live.FragmentDemoActivity")) {
                    FragmentDemoActivity activity = (FragmentDemoActivity) context;
                    PrefsHelper.setStatus(context, gameModel.getStatus());
                    PrefsHelper.setPlayingStatus(context, gameModel.getPlayingStatus());
                    PrefsHelper.setSentChoice(context, 0);
                    Log.d("TheGameCollection", "checkStatusFragmentActivity : Scheduled " + gameModel);
                    Intent mainActivity = new Intent(context, MainActivity.class);
                    // Unlike the Scheduled branch, no runCheckUser extra is added.
                    context.startActivity(mainActivity);
                    activity.finish();
                }
            }
        }catch (Exception e){
            e.getStackTrace();
        }
    }

    /**
     * Does nothing unless a MainActivity instance exists and its checkUserDocument flag is false.
     * Otherwise it always notifies MainActivity first, and then hands off once on JoinOn or
     * handles Scheduled and JoinOff.
     */
    private void applyStatusRedirect(boolean lifelineused){
        if(MainActivity.getInstance() != null && !MainActivity.getInstance().checkUserDocument) {
            MainActivity.getInstance().onGameStatusChanged(lifelineused);
            MainActivity.getInstance().updateNextGameInfo();
            if (gameModel.getStatus().equals("JoinOn") &&
                    !MainActivity.getInstance().isPasswordPending()  && !joinRedirected) {
                // Set before the activity starts, so later snapshots carrying JoinOn do not open a
                // second FragmentDemoActivity.
                joinRedirected = true;
                PrefsHelper.setStatus(context,gameModel.getStatus());
                PrefsHelper.setPlayingStatus(context,gameModel.getPlayingStatus());
                Log.d("TheGameCollection", "checkStatus : JoinOn " + gameModel);
                // Both listeners are removed, so this instance stops updating the model once it
                // hands off.
                if(onlinePlayerListener != null) {
                    onlinePlayerListener.remove();
                }
                if(gameListener != null) {
                    gameListener.remove();
                }

                Log.d("TheGameCollection", "checkStatus : JoinOn / false" + statusSnapshot);
                Intent activity = new Intent(context, FragmentDemoActivity.class);
                // FragmentDemoActivity receives the whole model under this key.
                activity.putExtra("theGameCollectionFields", gameModel);
                context.startActivity(activity);
                MainActivity.getInstance().finish();
                Log.d("TheGameCollection", "checkStatus : JoinOn / true" + statusSnapshot);
            }
            else{
                // Snapshots with unconfirmed local writes are skipped. The restart happens only
                // for a player status that is not null, is none of the three listed roles, and is
                // not active.
                if (gameModel.getStatus().equals("Scheduled") && !hasPendingWrites) {
                    if(gameModel.getOnlinePlayerStatus() != null && !gameModel.getOnlinePlayerStatus().equals(PlayerRole.eliminatedRole) && !gameModel.getOnlinePlayerStatus().equals(
                            PlayerRole.spectatorRole)
                            && !gameModel.getOnlinePlayerStatus().equals(
                            PlayerRole.playerRole)&& !gameModel.isActive()) {
                        PrefsHelper.setStatus(context, gameModel.getStatus());
                        PrefsHelper.setPlayingStatus(context, gameModel.getPlayingStatus());
                        Log.d("TheGameCollection", "checkStatus : Scheduled" + gameModel);
                        Intent activity = new Intent(context, MainActivity.class);
                        // A new MainActivity is started and the current one is finished, which
                        // reloads that screen.
                        context.startActivity(activity);
                        MainActivity.getInstance().finish();
                    }
                } else if(gameModel.getStatus().equals("JoinOff")){
                    // On JoinOff only the player listener stops; the game listener keeps running.
                    if (onlinePlayerListener != null) {
                        onlinePlayerListener.remove();
                    }

                }
            }
        }
    }

    /**
     * Makes a server read of the player document, copies its fields, and compares the stored
     * install id with device_id. When they differ inside FragmentDemoActivity, the user is sent
     * back and both listeners stop. Otherwise routeByGameStatus runs. A failed read or missing
     * document routes nothing.
     */
    private void verifyDeviceSession(){

        try{
            firestore.collection(gameModel.getOnlinePlayers()).document(PrefsHelper.getPhoneNumber(getContext())).get(
                    Source.SERVER).addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {

                @Override
                public void onComplete(Task<DocumentSnapshot> task) {
                    if (task.isSuccessful()) {
                        DocumentSnapshot docSnapshot = task.getResult();

                        if (docSnapshot != null && docSnapshot.exists()) {

                            gameModel.setStream( Objects.requireNonNull(docSnapshot).getString("stream"));
                            gameModel.setOnlinePlayerStatus(docSnapshot.getString("status"));
                            gameModel.setDeviceId(docSnapshot.getString("device_id"));
                            // answer_for is optional on this path, unlike the other two
                            // player-document readers.
                            if(docSnapshot.get("answer_for") != null) {
                                gameModel.setAnswerFor(Integer.parseInt(docSnapshot.get("answer_for").toString()));
                            }
                            gameModel.setSlowInternet(Boolean.parseBoolean(String.valueOf(docSnapshot.getBoolean(
                                    "slow_internet"))));
                            boolean lifelineused = Boolean.parseBoolean(String.valueOf(docSnapshot.getBoolean("lifelineused")));
                            if(docSnapshot.get("lifelineused_question") != null) {
                                gameModel.setLifelineusedQuestion(Integer.parseInt(Objects.requireNonNull(docSnapshot.get(
                                        "lifelineused_question")).toString()));
                            }
                            if(docSnapshot.get("eliminated_question") != null) {
                                gameModel.setEliminatedQuestion(Integer.parseInt(Objects.requireNonNull(docSnapshot.get(
                                        "eliminated_question")).toString()));
                            }
                            gameModel.setLifelineused(lifelineused);
                            if(docSnapshot.getBoolean("PaidLife") != null) {
                                gameModel.setPaidLife(docSnapshot.getBoolean("PaidLife"));
                            }
                            if(docSnapshot.get("PaidLife_used_question") != null) {
                                gameModel.setPaidLifeUsedQuestion(Integer.parseInt(Objects.requireNonNull(docSnapshot.get(
                                        "PaidLife_used_question")).toString()));
                            }
                            gameModel.setStream(docSnapshot.getString("stream"));
                            // The field name follows the same Qnn pattern as in
                            // syncPlayerDocument, and a failure keeps the old selection.
                            if(gameModel.getLevel() != 0) {
                                try {
                                    gameModel.setSelectedAnswer(Integer.parseInt(Objects.requireNonNull(
                                            docSnapshot.get(String.format(new Locale("en", "US"), "Q%02d", gameModel.getLevel()))).toString()));
                                } catch (Exception e) {
                                    e.getStackTrace();
                                }
                            }
                            gameModel.setOnlinePlayerStatus(docSnapshot.getString("status"));
                            // The role is saved to prefs before the device check, whatever its
                            // outcome.
                            PrefsHelper.setOnlinePlayerStatus(context,docSnapshot.getString("status"));

                            String uuid = PrefsHelper.getAppUuid(context);
                            // Another device has joined with this account when the stored id differs.
                            if(uuid != null && !uuid.equals("") && gameModel.getDeviceId() != null && !uuid.equals(gameModel.getDeviceId())){
                                if(context.getClass().getName().equals("com.bradavio.live.FragmentDemoActivity")) {
                                    Toast.makeText(context, "  You have already joined the game on another device  ", Toast.LENGTH_LONG).show();
                                    FragmentDemoActivity activity = (FragmentDemoActivity) context;
                                    Intent mainActivity = new Intent(context, MainActivity.class);
                                    mainActivity.putExtra("runCheckUser", "true");
                                    // The boolean extra is also named checkUserDocument, and
                                    // applyStatusRedirect does nothing while MainActivity's field
                                    // of that name is true.
                                    mainActivity.putExtra("checkUserDocument", true);
                                    context.startActivity(mainActivity);

                                    // Listeners are removed after MainActivity starts and before
                                    // this activity finishes, so no more snapshots reach the
                                    // finishing screen.
                                    if(gameListener != null) {
                                        gameListener.remove();
                                    }
                                    if(activity.getGameStateListener() != null) {
                                        activity.getGameStateListener().remove();
                                    }
                                    activity.finish();
                                }
                            }else {
                                // Routing runs when the ids match or when either id is missing or
                                // empty.
                                routeByGameStatus();
                            }
                        }
                    }
                }
            });

        }catch (Exception e){
            Log.d("TheGameCollection", e.getMessage());
        }

    }


}
