/*
 * Shows a three-option poll in a dialog pinned to the top of the screen. It first shows the
 * question, which the user can answer once, and then a results view with animated percentage bars.
 * bindLayoutView must run before anything else, because it inflates the Urdu or English layout and
 * fills every view field. initValues then shuffles the options and records where each came from,
 * and initValuesForAnswer reuses that order to match counts to buttons. displayDialog schedules
 * one runnable that shows the dialog after a delay and later hides it, and a chosen answer is
 * written as one JSON line to the PrintWriter given through setSendData.
 */
package com.bradavio.live.dialog;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.bradavio.live.R;
import com.bradavio.live.objects.PollQuestion;
import com.bradavio.live.utilities.CommonMethods;

import java.io.PrintWriter;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.json.JSONObject;

public class PollDialog extends AlertDialog {
    private Activity activity;
    private Context context;
    private ImageView headerImage;
    private boolean imageLoaded = false;
    /**
     * Built in initValuesForAnswer and started only when displayDialog shows the results view.
     */
    private ObjectAnimator animatorOption1,animatorOption2,animatorOption3;
    /**
     * Option texts in the order shown on buttons 1 to 3; kept after initValues so the results view
     * shows the same order.
     */
    final List<String> shuffledOptions = new ArrayList<>();
    /**
     * For each button position, the index of its text in the question's original option list; e.g.
     * original [A,B,C] shown as [C,A,B] gives [2,0,1].
     */
    final List<Integer> optionIndexes = new ArrayList<>();
    private PollQuestion pollQuestion;
    private TextView option1Button,option2Button,option3Button;
    private TextView countOption1Text,countOption2Text,countOption3Text, pollNumberText, questionText;
    private ProgressBar progressOption1,progressOption2,progressOption3;
    /**
     * Receives each chosen answer as a line of JSON; when it is null, a choice still changes the
     * colours but nothing is sent.
     */
    private PrintWriter sendData;
    /**
     * Button backgrounds taken from the inflated layout, recoloured to mark a choice or to hide
     * the frames in the results view.
     */
    private GradientDrawable background1,background2,background3;
    private RelativeLayout sponsorLayout;
    private Handler handler;
    /**
     * A single runnable both shows and later dismisses the dialog; it reposts itself through this
     * field.
     */
    private Runnable displayRunnable;
    private Uri videoUri;
    /**
     * True only while the question view accepts an answer; set by initValues, cleared by the first
     * choice and by initValuesForAnswer.
     */
    private boolean choiceEnabled = false;
    private VideoView videoTimer;
    private ImageView sponsorLogo;

    public PollDialog(Context context, Activity activity) {
        super(context);
        this.context = context;
        this.activity = activity;
    }

    /**
     * Handles a button tap. color picks which of the three backgrounds to highlight (1 to 3; any
     * other value leaves the colours unchanged), and selected_option is the 1-based index in the
     * original option list. Clearing choiceEnabled first makes later taps do nothing until
     * initValues runs again. Any failure, such as a JSON error, is dropped silently.
     */
    private void sendSelectedAnswer(int color, int selected_option) {
        try {
            if(choiceEnabled) {
                choiceEnabled = false;
                if (color == 1) {
                    background1.setColor(context.getResources().getColor(R.color.blue_selected_progress));
                    background2.setColor(context.getResources().getColor(R.color.light_border));
                    background3.setColor(context.getResources().getColor(R.color.light_border));
                } else if (color == 2) {
                    background2.setColor(context.getResources().getColor(R.color.blue_selected_progress));
                    background1.setColor(context.getResources().getColor(R.color.light_border));
                    background3.setColor(context.getResources().getColor(R.color.light_border));
                } else if (color == 3) {
                    background3.setColor(context.getResources().getColor(R.color.blue_selected_progress));
                    background1.setColor(context.getResources().getColor(R.color.light_border));
                    background2.setColor(context.getResources().getColor(R.color.light_border));
                }

                String pollid = pollQuestion.getPollId();
                int opt = selected_option;

                // println ends the JSON object with a line break, so each answer goes out as its
                // own line carrying the user details, the poll id and the option number.
                JSONObject json = new JSONObject();
                json.put("case", "Poll");
                json.put("phone", CommonMethods.getUserPhoneNumber(context));
                json.put("username", CommonMethods.getUserName(context));
                json.put("accountcode", CommonMethods.getUserAccountCode(context));
                json.put("pollId", pollid);
                json.put("option", opt);
                Log.d("TAGGG", "SendSelectedAnswer: " + opt);

                if (sendData != null)
                    sendData.println(json);
            }
        } catch (Exception ignored){}
    }

    /**
     * Each button maps its screen position through optionIndexes and adds 1, so tapping the first
     * button when optionIndexes is [2,0,1] sends option 3. If initValues has not filled the list,
     * get throws and the tap is only logged.
     */
    private void setOptionClickListeners() {
        try {
            option1Button.setOnClickListener(v -> {
                try {
                    sendSelectedAnswer(1, optionIndexes.get(0)+1);
                } catch (Exception ex){
                    Log.d("PollDialog", "btnOption1Poll: " + ex.getMessage());
                }
            });

            option2Button.setOnClickListener(v -> {
                try {
                    sendSelectedAnswer(2, optionIndexes.get(1)+1);
                } catch (Exception ex){
                    Log.d("PollDialog", "btnOption2Poll: " + ex.getMessage());
                }
            });

            option3Button.setOnClickListener(v -> {
                try {
                    sendSelectedAnswer(3, optionIndexes.get(2)+1);
                } catch (Exception ex){
                    Log.d("PollDialog", "btnOption3Poll: " + ex.getMessage());
                }
            });
        } catch (Exception ignored){}
    }

    /**
     * Must run before show and before either init method. It inflates the Urdu layout and font
     * when the language preference is "0", and the English ones otherwise. It then stores every
     * view and casts each button background to GradientDrawable, which the layout's backgrounds
     * must be. The window is made transparent, full width, content height and pinned to the top.
     * An error is printed and leaves the later fields unset.
     */
    public void bindLayoutView(){
        try {
            View view;
            Typeface typeface;
            if(CommonMethods.getPreferenceSettingsLanguage(context).equals("0"))
            {
                typeface = Typeface.createFromAsset(activity.getAssets(),"fonts/NotoNastaliqUrdu-Regular.ttf");
                view = getLayoutInflater().inflate(R.layout.poll_layout_urdu, null);
            }
            else {
                typeface = Typeface.createFromAsset(activity.getAssets(),"fonts/gt_walsheim_regular.ttf");
                view = getLayoutInflater().inflate(R.layout.poll_layout, null);
            }

            // bind all views here
            videoTimer = view.findViewById(R.id.vvTimerJeetoPoll);
            headerImage = view.findViewById(R.id.ivHeaderPoll);
            sponsorLogo = view.findViewById(R.id.ivSponsorLogoQuestionGame);
            sponsorLayout = view.findViewById(R.id.rlBottomSponsor);
            questionText = view.findViewById(R.id.tvQuestionPoll);
            option1Button = view.findViewById(R.id.btnOption1Poll);
            countOption1Text = view.findViewById(R.id.tvCountOption1Poll);
            option2Button = view.findViewById(R.id.btnOption2Poll);
            countOption2Text = view.findViewById(R.id.tvCountOption2Poll);
            option3Button = view.findViewById(R.id.btnOption3Poll);
            countOption3Text = view.findViewById(R.id.tvCountOption3Poll);
            pollNumberText = view.findViewById(R.id.tvPollNumber);
            progressOption1 = view.findViewById(R.id.progress_bar_option1_poll);
            progressOption2 = view.findViewById(R.id.progress_bar_option2_poll);
            progressOption3 = view.findViewById(R.id.progress_bar_option3_poll);
            // Keeps the timer video surface drawn above the dialog window.
            videoTimer.setZOrderOnTop(true);

            //set all fonts here
            questionText.setTypeface(typeface);
            option1Button.setTypeface(typeface);
            option2Button.setTypeface(typeface);
            option3Button.setTypeface(typeface);
            countOption1Text.setTypeface(typeface);
            countOption2Text.setTypeface(typeface);
            countOption3Text.setTypeface(typeface);
            pollNumberText.setTypeface(typeface);

            background1 = (GradientDrawable) option1Button.getBackground();
            background2 = (GradientDrawable) option2Button.getBackground();
            background3 = (GradientDrawable) option3Button.getBackground();

            setView(view);

            //SIZING AND POSITIONING DIALOG
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();

            // requireNonNull throws if there is no window; the exception is caught below and
            // printed.
            Objects.requireNonNull(getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            //init layout parameters
            lp.copyFrom(getWindow().getAttributes());
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.horizontalMargin = (float) 0.00;
            lp.gravity = Gravity.TOP;

            // Apply layout parameters to window
            getWindow().setAttributes(lp);
            // The timer video plays once. Its background turns transparent once the video is
            // prepared, replacing the white that setVideoURI sets.
            videoTimer.setOnPreparedListener(mp -> {
                mp.setLooping(false);
                videoTimer.setBackgroundColor(Color.TRANSPARENT);
            });

            // set click listeners
            setOptionClickListeners();
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Dismisses only while the activity is alive and the dialog is showing, so a call after the
     * activity finishes does nothing.
     */
    public void dismissDialog(){
        try{
            if(activity != null && !activity.isFinishing()){
                if(isShowing()) {
                    dismiss();
                }
            }
        }catch (Exception ignored){}
    }

    /**
     * delay is in seconds, and the runnable runs twice per cycle. The first run finds the dialog
     * hidden and shows it. In question mode (onScreenStartingTimerAnimation true) it starts the
     * timer video and reposts itself for 13 s. In results mode it starts the bar animators and
     * reposts itself for 7 s. The second run finds the dialog showing and dismisses it; in results
     * mode it then loads the sponsor image for the next poll. A finishing activity stops both
     * paths.
     */
    public void displayDialog(int delay, boolean onScreenStartingTimerAnimation) {
        try {
            displayRunnable = new Runnable() {
                @Override
                public void run() {

                    // for show dialog after delay
                    if(activity != null && !activity.isFinishing() && !isShowing()){
                        if(onScreenStartingTimerAnimation) {
                            //Starting animation
                            if (videoTimer != null) {
                                videoTimer.start();
                            }
                            //Showing dialog
                            show();
                            //set delayed runnable to dismiss the dialog
                            handler.postDelayed(displayRunnable, 13000);
                        }
                        else {
                            if (animatorOption1 != null) {
                                animatorOption1.start();
                            }
                            if (animatorOption2 != null) {
                                animatorOption2.start();
                            }
                            if (animatorOption3 != null) {
                                animatorOption3.start();
                            }
                            show();
                            //set delayed runnable to dismiss the dialog
                            handler.postDelayed(displayRunnable, 7000);
                        }
                    }
                    else {
                        if(activity != null && !activity.isFinishing()){
                            if(isShowing()) {
                                dismissDialog();

                                if (!onScreenStartingTimerAnimation) {
                                    // Picks the next poll's sponsor URL when one exists and
                                    // otherwise repeats the current one; e.g. with 4 URLs, poll 2
                                    // loads index 3 and poll 3 loads index 3 again. An empty URL
                                    // falls back to the default header logo and hides the sponsor
                                    // strip.
                                    final int currentPoll = pollQuestion.getCurrent_poll();
                                    String sponsor_image_link;
                                    if (currentPoll + 1 < pollQuestion.getPoll_sponsor_urls().size()) {
                                        sponsor_image_link = pollQuestion.getPoll_sponsor_urls().get(currentPoll + 1);
                                        if (!sponsor_image_link.isEmpty()) {
                                            preLoadImage(sponsor_image_link);
                                        } else {
                                            imageLoaded = false;
                                            headerImage.setImageResource(R.drawable.logo_jeeto);
                                            sponsorLayout.setVisibility(View.GONE);
                                        }
                                    } else {
                                        sponsor_image_link = pollQuestion.getPoll_sponsor_urls().get(currentPoll);
                                        if (!sponsor_image_link.isEmpty()) {
                                            preLoadImage(sponsor_image_link);
                                        } else {
                                            imageLoaded = false;
                                            headerImage.setImageResource(R.drawable.logo_jeeto);
                                            sponsorLayout.setVisibility(View.GONE);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            };

            // The handler is created once, on the calling thread's looper, and reused by later
            // calls.
            if(handler == null) {
                handler = new Handler();
            }
            // Converts seconds to milliseconds, e.g. 5 becomes 5000.
            handler.postDelayed(displayRunnable, delay*1000);
        }
        catch(Exception ex) {
            ex.printStackTrace();
        }
    }

    public ImageView getIvHeaderPoll() {
        return headerImage;
    }

    public RelativeLayout getRlBottomSponsor() {
        return sponsorLayout;
    }

    public PrintWriter getSendData() {
        return sendData;
    }

    public Uri getVideoURI(){
        return videoUri;
    }

    public VideoView getVvTimerJeetoPoll() {
        return videoTimer;
    }

    /**
     * Resets the dialog to the question view for a new poll and allows one answer. The options are
     * taken in English when the language preference is "1" and in Urdu otherwise, then shuffled.
     * For each shuffled text, optionIndexes gets the index of its first equal entry in the
     * original list, so duplicate texts map to the same index. At least three options are needed,
     * because the buttons read positions 0 to 2; any exception silently stops the remaining steps.
     */
    public void initValues(PollQuestion pollQuestion) {
        try {
            // Both lists are cleared so a new poll never inherits the previous order.
            shuffledOptions.clear();
            optionIndexes.clear();

            this.pollQuestion = pollQuestion;
            progressOption1.setVisibility(View.GONE);
            progressOption2.setVisibility(View.GONE);
            progressOption3.setVisibility(View.GONE);
            videoTimer.setZOrderOnTop(true);
            background1.setColor(context.getResources().getColor(R.color.white));
            background2.setColor(context.getResources().getColor(R.color.white));
            background3.setColor(context.getResources().getColor(R.color.white));
            background1.setStroke(1, Color.parseColor("#0464C5"));
            background2.setStroke(1, Color.parseColor("#0464C5"));
            background3.setStroke(1, Color.parseColor("#0464C5"));
            questionText.setText("Q-" + pollQuestion.getCurrent_poll());
            countOption1Text.setText("");
            countOption2Text.setText("");
            countOption3Text.setText("");
            if(pollNumberText != null){
                String pollNo = "";
                pollNo += pollQuestion != null ? String.valueOf(pollQuestion.getCurrent_poll()) : "";
                pollNumberText.setText(pollNo);
            }

            if(CommonMethods.getPreferenceSettingsLanguage(context).equals("1"))
            {
                shuffledOptions.addAll(pollQuestion.getPoll_Options_Eng());
                Collections.shuffle(shuffledOptions);
                for(int i  =0; i < shuffledOptions.size(); i++)
                {
                    for(int j = 0; j < pollQuestion.getPoll_Options_Eng().size(); j++)
                    {
                        if(shuffledOptions.get(i).equals(pollQuestion.getPoll_Options_Eng().get(j)))
                        {
                            optionIndexes.add(j);
                            break;
                        }
                    }
                }
                questionText.setText(pollQuestion.getPoll_Eng());
                option1Button.setText(shuffledOptions.get(0));
                option2Button.setText(shuffledOptions.get(1));
                option3Button.setText(shuffledOptions.get(2));
            }
            else {
                shuffledOptions.addAll(pollQuestion.getPoll_Options_Urdu());
                Collections.shuffle(shuffledOptions);
                for(int i  =0; i < shuffledOptions.size(); i++)
                {
                    for(int j = 0; j < pollQuestion.getPoll_Options_Urdu().size(); j++)
                    {
                        if(shuffledOptions.get(i).equals(pollQuestion.getPoll_Options_Urdu().get(j)))
                        {
                            optionIndexes.add(j);
                            break;
                        }
                    }
                }
                questionText.setText(pollQuestion.getPoll_Urdu());
                option1Button.setText(shuffledOptions.get(0));
                option2Button.setText(shuffledOptions.get(1));
                option3Button.setText(shuffledOptions.get(2));
            }

            // Set last, so taps are accepted only after the option order is in place.
            choiceEnabled = true;
            // The question view shows the timer video instead of the header image; the results
            // view swaps them back.
            if(videoTimer != null){
                videoTimer.setVisibility(View.VISIBLE);
            }
            if(headerImage != null){
                headerImage.setVisibility(View.GONE);
            }
        }
        catch(Exception ignored){}
    }

    /**
     * Switches to the results view. Each button position reads its count from getPollAnswerCounter
     * at the original index held in optionIndexes, so the bars follow the shuffled order. If
     * initValues never filled the list, positions 0 to 2 are read directly. Counts pass through
     * BigDecimal to float and are shown like "45.0%". Each bar fills to the whole-number part of
     * its count, so 62.7 fills to 62. The animators are only prepared here; displayDialog starts
     * them.
     */
    public void initValuesForAnswer(PollQuestion pollQuestion) {
        try
        {
            this.pollQuestion = pollQuestion;
            // Going through toString and BigDecimal accepts any counter element whose text is a
            // decimal number.
            BigDecimal b1=new BigDecimal(
                    pollQuestion.getPollAnswerCounter().get(optionIndexes.size() > 0 ? optionIndexes.get(0) : 0).toString());
            BigDecimal b2=new BigDecimal(
                    pollQuestion.getPollAnswerCounter().get(optionIndexes.size() > 0 ? optionIndexes.get(1) : 1).toString());
            BigDecimal b3=new BigDecimal(
                    pollQuestion.getPollAnswerCounter().get(optionIndexes.size() > 0 ? optionIndexes.get(2) : 2).toString());
            //Formatting & setting poll results on progress bars
            float countOption1 = b1.floatValue();
            float countOption2 = b2.floatValue();
            float countOption3 = b3.floatValue();

            progressOption1.setVisibility(View.VISIBLE);
            progressOption2.setVisibility(View.VISIBLE);
            progressOption3.setVisibility(View.VISIBLE);
            videoTimer.setZOrderOnTop(true);
            background1.setColor(context.getResources().getColor(R.color.transparent));
            background2.setColor(context.getResources().getColor(R.color.transparent));
            background3.setColor(context.getResources().getColor(R.color.transparent));
            background1.setStroke(1, context.getResources().getColor(R.color.transparent));
            background2.setStroke(1, context.getResources().getColor(R.color.transparent));
            background3.setStroke(1, context.getResources().getColor(R.color.transparent));
            questionText.setText("Q-" + pollQuestion.getCurrent_poll());
            countOption1Text.setText(countOption1 + "%");
            countOption2Text.setText(countOption2 + "%");
            countOption3Text.setText(countOption3 + "%");
            // Resetting to 0 first makes each animator start from an empty bar.
            progressOption1.setProgress(0);
            progressOption2.setProgress(0);
            progressOption3.setProgress(0);
            progressOption1.setProgressDrawable(context.getDrawable(R.drawable.progress_poll_states));
            progressOption2.setProgressDrawable(context.getDrawable(R.drawable.progress_poll_states));
            progressOption3.setProgressDrawable(context.getDrawable(R.drawable.progress_poll_states));

            if(pollNumberText != null){
                String pollNo = "";
                pollNo += pollQuestion != null ? String.valueOf(pollQuestion.getCurrent_poll()) : "";
                pollNumberText.setText(pollNo);
            }

            if(CommonMethods.getPreferenceSettingsLanguage(context).equals("1"))
            {
                questionText.setText(pollQuestion.getPoll_Eng());
                // Falls back to the unshuffled list when initValues has not run, matching the
                // direct counter indexes above.
                option1Button.setText(shuffledOptions.size() > 0 ? shuffledOptions.get(0) : pollQuestion.getPoll_Options_Eng().get(0));
                option2Button.setText(shuffledOptions.size() > 0 ? shuffledOptions.get(1) : pollQuestion.getPoll_Options_Eng().get(1));
                option3Button.setText(shuffledOptions.size() > 0 ? shuffledOptions.get(2) : pollQuestion.getPoll_Options_Eng().get(2));

                progressOption1.setRotation(0);
                progressOption2.setRotation(0);
                progressOption3.setRotation(0);
            }
            else {
                questionText.setText(pollQuestion.getPoll_Urdu());
                option1Button.setText(shuffledOptions.size() > 0 ? shuffledOptions.get(0) : pollQuestion.getPoll_Options_Urdu().get(0));
                option2Button.setText(shuffledOptions.size() > 0 ? shuffledOptions.get(1) : pollQuestion.getPoll_Options_Urdu().get(1));
                option3Button.setText(shuffledOptions.size() > 0 ? shuffledOptions.get(2) : pollQuestion.getPoll_Options_Urdu().get(2));
            }

            // No answers are accepted while the results are shown.
            choiceEnabled = false;
            // Animates over 500 ms from the current progress, which is 0 after the reset above, to
            // the truncated count; the listener also pushes each value to the bar.
            animatorOption1 = ObjectAnimator.ofInt(progressOption1, "progress", progressOption1.getProgress(), (int) countOption1);
            animatorOption1.setDuration(500);
            animatorOption1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int animProgress = (Integer) animation.getAnimatedValue();
                    progressOption1.setProgress(animProgress);
                }
            });

            animatorOption2 = ObjectAnimator.ofInt(progressOption2, "progress", progressOption2.getProgress(), (int) countOption2);
            animatorOption2.setDuration(500);
            animatorOption2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int animProgress = (Integer) animation.getAnimatedValue();
                    progressOption2.setProgress(animProgress);
                }
            });

            animatorOption3 = ObjectAnimator.ofInt(progressOption3, "progress", progressOption3.getProgress(), (int) countOption3);
            animatorOption3.setDuration(500);
            animatorOption3.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int animProgress = (Integer) animation.getAnimatedValue();
                    progressOption3.setProgress(animProgress);
                }
            });

            if(videoTimer != null){
                videoTimer.setVisibility(View.INVISIBLE);
            }
            if(headerImage != null){
                headerImage.setVisibility(View.VISIBLE);
            }

        } catch (Exception ex){
            ex.printStackTrace();
        }
    }

    public boolean isChoiceEnabled() {
        return choiceEnabled;
    }

    public boolean isImageLoaded() {
        return imageLoaded;
    }

    /**
     * Loads the URL into the sponsor logo view so the image is ready before the next show. On
     * success the same drawable is copied into the header and imageLoaded becomes true. On error
     * the default logo is used and the sponsor strip is hidden. The callbacks run later, so
     * imageLoaded keeps its previous value until one of them fires.
     */
    public void preLoadImage(String url){
        try {
            Picasso.get().load(url).into(sponsorLogo,new Callback() {
                @Override
                public void onSuccess() {
                    imageLoaded = true;
                    headerImage.setImageDrawable(sponsorLogo.getDrawable());
                }

                @Override
                public void onError(Exception e) {
                    imageLoaded = false;
                    headerImage.setImageResource(R.drawable.logo_jeeto);
                    sponsorLayout.setVisibility(View.GONE);
                }
            });
        }catch (Exception ignored){}
    }

    public void setChoiceEnabled(boolean choiceEnabled) {
        this.choiceEnabled = choiceEnabled;
    }

    public void setImageLoaded(boolean imageLoaded) {
        this.imageLoaded = imageLoaded;
    }

    public void setSendData(PrintWriter sendData) {
        this.sendData = sendData;
    }

    /**
     * Stores the URI and, once the views exist, rewinds the timer video to its start and shows it
     * on white until the prepared listener makes the background transparent.
     */
    public void setVideoURI(Uri uri) {
        this.videoUri = uri;
        if(videoTimer != null) {
            videoTimer.setVideoURI(uri);
            videoTimer.seekTo(0);
            videoTimer.setBackgroundColor(Color.WHITE);
            videoTimer.setVisibility(View.VISIBLE);
        }
    }
}
