/*
 * Runs a local quiz on a Firestore question list. onCreate reads the reward and category extras,
 * binds the shared question views and leaves the start button disabled, then hands off to
 * ChallengeAdvertisement, which calls back into the public setters and into getQuestionData.
 * showQuestion and answer step through the loaded questions, and the main-thread handler moves to
 * the next question after each answer. The reward and answer tallies are kept in preferences
 * through CommonMethods. The public methods after scheduleNotification only store or show what
 * they are handed, and the last group forwards to them under other names.
 */
package com.bradavio.live;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.bradavio.live.Localization.LanguageFactory;
import com.bradavio.live.Localization.Models.DailyChallengeModel;
import com.bradavio.live.collectionfirebase.model.ChallengeAdvertisement;
import com.bradavio.live.notifications.WelcomeNotify;
import com.bradavio.live.objects.Question;
import com.bradavio.live.popup.PopupQuestionAnswer;
import com.bradavio.live.utilities.CommonMethods;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * The daily challenge screen, started from the dashboard tiles, the category grid and the
 * categories dialog with the extras "add_reward", "deduct_reward" (ints) and "category" ("" for any
 * category). ChallengeAdvertisement reads the challenge's ad document and then sets the ad views,
 * schedules the next challenge's notification and asks for the questions: the documents of
 * DailyChallengeQuestions in the category. Each right answer adds add_reward reward points, each
 * wrong one deducts deduct_reward. Back returns to the dashboard, which was closed on the way in.
 */
public class DailyChallengeActivity extends AppCompatActivity {

    /**
     * Milliseconds the answered question stays on screen, with its right option's bar full, before
     * the next question or the end message appears.
     */
    private static final long NEXT_QUESTION_DELAY = 2000;

    /**
     * Both are 0 when the extra is missing, so answers then move no points.
     */
    private int addReward;
    private int deductReward;
    /**
     * May be null when the extra is missing; getQuestionData treats null like "" and keeps every
     * question.
     */
    private String category;

    private int adThresholdFrequency;
    private boolean show_fullscreen;
    private boolean sponsor;
    private String fullscreen_url;
    private String notification_content = "";
    private String notification_title = "";

    /**
     * Filled only by getQuestionData; showQuestion and answer index into it, so the start button
     * stays disabled while it is empty.
     */
    private final List<Question> questions = new ArrayList<>();
    /**
     * Zero-based index of the question on screen.
     */
    private int currentQuestion;
    /**
     * Set by the first tap on a question and cleared by showQuestion, so taps during the pause
     * before the next question change nothing.
     */
    private boolean answered;
    /**
     * Fixed when the questions arrive; any daily-challenge language other than "eng" shows the
     * Urdu texts.
     */
    private boolean urdu;
    /**
     * Runs the delayed next-question step on the main thread, where the views may be touched.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private PopupQuestionAnswer popupQuestionAnswer;
    private View llStartDailyChallenge;
    private View rlQuestionDailyChallenge;
    private Button btnStartDailyChallenge;
    private TextView tvResultDailyChallenge;
    private LinearLayout llAdBanner;
    private WebView wvSponsorAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_challenge);
        addReward = getIntent().getIntExtra("add_reward", 0);
        deductReward = getIntent().getIntExtra("deduct_reward", 0);
        category = getIntent().getStringExtra("category");

        llStartDailyChallenge = findViewById(R.id.llStartDailyChallenge);
        rlQuestionDailyChallenge = findViewById(R.id.rlQuestionDailyChallenge);
        btnStartDailyChallenge = findViewById(R.id.btnStartDailyChallenge);
        tvResultDailyChallenge = findViewById(R.id.tvResultDailyChallenge);
        llAdBanner = findViewById(R.id.llAdBanner);
        wvSponsorAd = findViewById(R.id.wvSponsorAd);
        ((TextView) findViewById(R.id.tvCategoryDailyChallenge)).setText(category);
        // Gives showQuestion and answer their question number, text, option buttons, option bars
        // and points label inside rlQuestionDailyChallenge.
        popupQuestionAnswer = new PopupQuestionAnswer(this);
        popupQuestionAnswer.bindViews(rlQuestionDailyChallenge);

        DailyChallengeModel model = LanguageFactory.getInstance().getDailyChallengeModel();
        if (model != null) {
            btnStartDailyChallenge.setText(model.getBtnStartDailyChallenge());
            // An empty logo URL leaves the layout's image as it is; Picasso refuses an empty path.
            if (!model.getIvLogoDailyChallenge().isEmpty()) {
                Picasso.get().load(model.getIvLogoDailyChallenge()).placeholder(R.drawable.placeholder_img)
                        .into((ImageView) findViewById(R.id.ivLogoDailyChallenge));
            }
        }
        // Enabled once the questions are there.
        btnStartDailyChallenge.setEnabled(false);
        // showQuestion(0) needs at least one question, which holds because getQuestionData enables
        // the button only for a non-empty list.
        btnStartDailyChallenge.setOnClickListener(v -> showQuestion(0));
        // Options are numbered 1 to 3 to match the stored answer field.
        popupQuestionAnswer.getBtnOption1().setOnClickListener(v -> answer(1));
        popupQuestionAnswer.getBtnOption2().setOnClickListener(v -> answer(2));
        popupQuestionAnswer.getBtnOption3().setOnClickListener(v -> answer(3));

        // Created last, once views and listeners exist, because its callbacks load the questions
        // and show the ad views.
        new ChallengeAdvertisement(this);
    }

    @Override
    public void onBackPressed() {
        // super is not called: back always opens a new dashboard, and finish() removes this
        // screen.
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    protected void onDestroy() {
        // Drops a pending next-question step so it never runs against a destroyed activity.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Reads the challenge's questions: every DailyChallengeQuestions document of the category, or
     * all of them for "", in the language chosen for the daily challenge.
     */
    public void getQuestionData() {
        // The whole collection is fetched, and the category is filtered on the device.
        FirebaseFirestore.getInstance().collection("DailyChallengeQuestions").get().addOnCompleteListener(task -> {
            // Cleared first so a second call replaces rather than appends; on a failed read the
            // list stays empty.
            questions.clear();
            if (task.isSuccessful() && task.getResult() != null) {
                urdu = !CommonMethods.getDailyChallengeLanguage(this).equals("eng");
                for (DocumentSnapshot document : task.getResult().getDocuments()) {
                    // Keeps a document only when the category is null, empty or equal to its
                    // category field; for example, category "Sports" drops a document whose
                    // category is "History" or missing.
                    if (category != null && !category.isEmpty() && !category.equals(document.getString("category"))) continue;
                    Question question = new Question();
                    // Numbers are 1-based among the kept documents, not the whole collection.
                    question.setNumber(questions.size() + 1);
                    question.setQuestion_eng(document.getString("question_eng"));
                    question.setQuestion_urdu(document.getString("question_urdu"));
                    question.setOption1_eng(document.getString("option1_eng"));
                    question.setOption1_urdu(document.getString("option1_urdu"));
                    question.setOption2_eng(document.getString("option2_eng"));
                    question.setOption2_urdu(document.getString("option2_urdu"));
                    question.setOption3_eng(document.getString("option3_eng"));
                    question.setOption3_urdu(document.getString("option3_urdu"));
                    // The answer field is read as any Number, so an integer or a floating value
                    // works; 2.0 becomes 2.
                    question.setAnswer(((Number) document.get("answer")).intValue());
                    questions.add(question);
                }
            }
            // An empty list, from no match or a failed read, shows the no-questions message and
            // leaves the start button disabled.
            if (questions.isEmpty()) {
                tvResultDailyChallenge.setText(R.string.daily_challenge_no_questions);
                tvResultDailyChallenge.setVisibility(View.VISIBLE);
            } else {
                btnStartDailyChallenge.setEnabled(true);
            }
        });
    }

    /**
     * For index 0 of 5 questions the counter reads "1/5".
     */
    private void showQuestion(int index) {
        currentQuestion = index;
        // Clearing the flag lets the new question take one answer.
        answered = false;
        Question question = questions.get(index);
        llStartDailyChallenge.setVisibility(View.GONE);
        rlQuestionDailyChallenge.setVisibility(View.VISIBLE);
        // Locale.ENGLISH keeps Western digits in the counter whatever the device language.
        popupQuestionAnswer.getTvQuestionNumber().setText(String.format(Locale.ENGLISH, "%d/%d", index + 1, questions.size()));
        popupQuestionAnswer.getTvQuestion().setText(urdu ? question.getQuestion_urdu() : question.getQuestion_eng());
        popupQuestionAnswer.getBtnOption1().setText(urdu ? question.getOption1_urdu() : question.getOption1_eng());
        popupQuestionAnswer.getBtnOption2().setText(urdu ? question.getOption2_urdu() : question.getOption2_eng());
        popupQuestionAnswer.getBtnOption3().setText(urdu ? question.getOption3_urdu() : question.getOption3_eng());
        // Clears the bar filled for the previous answer.
        for (ProgressBar progressBar : optionBars()) progressBar.setProgress(0);
        popupQuestionAnswer.getTvRewardPointsDailly().setText(String.valueOf(CommonMethods.getRewardPoints(this)));
    }

    /**
     * Adds or deducts the reward points for the chosen option, shows the right option's bar full
     * and moves on to the next question after a pause.
     */
    private void answer(int option) {
        // Only the first tap per question counts.
        if (answered) return;
        answered = true;
        Question question = questions.get(currentQuestion);
        boolean right = option == question.getAnswer();
        // For example, with add_reward 10, deduct_reward 5 and 100 points, a right answer gives
        // 110 and a wrong one 95; nothing here stops the total going below zero.
        int change = right ? addReward : -deductReward;
        CommonMethods.setRewardPoints(this, CommonMethods.getRewardPoints(this) + change);
        // Current reward points move by the same amount as the total.
        CommonMethods.setCurrentRewardPoints(this, CommonMethods.getCurrentRewardPoints(this) + change);
        if (right) {
            CommonMethods.setTotalCorrect(this, CommonMethods.getTotalCorrect(this) + 1);
        } else {
            CommonMethods.setTotalInCorrect(this, CommonMethods.getTotalInCorrect(this) + 1);
        }
        // Saves how many questions have been answered, counting from 1; after the first answer it
        // is 1.
        CommonMethods.setCurrentQuestion(this, currentQuestion + 1);
        popupQuestionAnswer.getTvRewardPointsDailly().setText(String.valueOf(CommonMethods.getRewardPoints(this)));
        popupQuestionAnswer.getTvRewardPointsDailly().setTextColor(getResources().getColor(right ? R.color.answer_right : R.color.answer_wrong));
        // The right option's bar is at index answer - 1, so answer 2 fills the second bar
        // whichever option was tapped.
        optionBars()[question.getAnswer() - 1].setProgress(100);
        handler.postDelayed(() -> {
            // With 5 questions, index 3 moves on to index 4, and index 4 ends the challenge.
            if (currentQuestion + 1 < questions.size()) {
                showQuestion(currentQuestion + 1);
            } else {
                rlQuestionDailyChallenge.setVisibility(View.GONE);
                tvResultDailyChallenge.setText(R.string.daily_challenge_done);
                tvResultDailyChallenge.setVisibility(View.VISIBLE);
            }
        }, NEXT_QUESTION_DELAY);
    }

    /**
     * A new array on each call, ordered option 1 to 3, so index i matches option i + 1.
     */
    private ProgressBar[] optionBars() {
        return new ProgressBar[]{popupQuestionAnswer.getProgress_bar_option1(),
                popupQuestionAnswer.getProgress_bar_option2(), popupQuestionAnswer.getProgress_bar_option3()};
    }

    /**
     * Schedules the notification of the next challenge, nextChallenge seconds from now.
     */
    public void scheduleNotification(int nextChallenge) {
        try {
            // Carries the title and content as last set through the setters, so those need setting
            // before this call.
            Data data = new Data.Builder()
                    .putString("id", "daily_challenge")
                    .putString("title", notification_title)
                    .putString("description", notification_content)
                    .build();
            OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(WelcomeNotify.class)
                    .setInputData(data)
                    .setInitialDelay(nextChallenge, TimeUnit.SECONDS)
                    .build();
            // Unique work with REPLACE keeps at most one pending daily-challenge notification; a
            // new call cancels the earlier request.
            WorkManager.getInstance(this).enqueueUniqueWork("dailyChallengeNotification", ExistingWorkPolicy.REPLACE, request);
        } catch (Exception e) {
            // A failure while building or enqueueing the request is printed and otherwise ignored,
            // and then no notification is scheduled.
            e.printStackTrace();
        }
    }

    public void setNextGameTime(int nextChallenge) {
        // Saved in epoch milliseconds; 3600 seconds saves now + 3,600,000. The 1000L keeps the
        // product in long, so large counts do not wrap as an int product would.
        CommonMethods.saveNextGameChallengeTime(this, System.currentTimeMillis() + nextChallenge * 1000L);
    }

    public void displaySponsorCustomAd(String bannerUrl, int visibility) {
        // A page loads only when the view is being shown with a URL; hiding keeps whatever page it
        // holds.
        if (visibility == View.VISIBLE && bannerUrl != null) wvSponsorAd.loadUrl(bannerUrl);
        wvSponsorAd.setVisibility(visibility);
    }

    public void setAdBannerVisibility(int visibility) {
        llAdBanner.setVisibility(visibility);
    }

    /**
     * Stored on the activity, as are the three values set just below.
     */
    public void setAdThresholdFrequency(int adThresholdFrequency) {
        this.adThresholdFrequency = adThresholdFrequency;
    }

    public void setShow_fullscreen(boolean show_fullscreen) {
        this.show_fullscreen = show_fullscreen;
    }

    public void setSponsor(boolean sponsor) {
        this.sponsor = sponsor;
    }

    public void setFullscreen_url(String fullscreen_url) {
        this.fullscreen_url = fullscreen_url;
    }

    /**
     * Read by scheduleNotification when it builds the notification data, like the title below.
     */
    public void setNotification_content(String notification_content) {
        this.notification_content = notification_content;
    }

    public void setNotification_title(String notification_title) {
        this.notification_title = notification_title;
    }

    // The same jobs under the names ads/ChallengeAd uses.

    public void setAdsEnabled(boolean showFullscreen) {
        setShow_fullscreen(showFullscreen);
    }

    public void setSponsorEnabled(boolean sponsor) {
        setSponsor(sponsor);
    }

    public void setSponsorUrl(String fullscreenUrl) {
        setFullscreen_url(fullscreenUrl);
    }

    public void saveNextChallengeTime(int nextChallenge) {
        setNextGameTime(nextChallenge);
    }

    public void setNotificationContent(String content) {
        setNotification_content(content);
    }

    public void setNotificationTitle(String title) {
        setNotification_title(title);
    }

    public void scheduleNextChallengeNotification(int nextChallenge) {
        scheduleNotification(nextChallenge);
    }

    public void fetchQuestions() {
        getQuestionData();
    }

    public void showSponsor(String bannerUrl, int visibility) {
        displaySponsorCustomAd(bannerUrl, visibility);
    }

    public void showBannerAd(int visibility) {
        setAdBannerVisibility(visibility);
    }
}
