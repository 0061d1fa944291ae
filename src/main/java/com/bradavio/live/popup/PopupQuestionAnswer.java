/*
 * Holds the views of a question-and-answer popup: the question and its number, three answer
 * options with three progress bars, two timer videos, and a reward-points text with a coin image
 * and a coin container. bindViews looks all of them up in the caller's inflated view, and the
 * getters then hand them out for the caller to fill and animate. Before bindViews runs, every
 * getter returns null.
 */
package com.bradavio.live.popup;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.bradavio.live.R;

public class PopupQuestionAnswer {
    /**
     * The three options are TextViews, so callers get only the TextView API through getBtnOption1
     * to getBtnOption3.
     */
    private TextView btnOption1;
    private TextView btnOption2;
    private TextView btnOption3;
    private ImageView ivCoinGoldDaily;
    private ProgressBar progressBarOption1;
    private ProgressBar progressBarOption2;
    private ProgressBar progressBarOption3;
    private RelativeLayout rlCoinAnimatedDaily;
    private TextView tvQuestion;
    private TextView tvQuestionNumber;
    private TextView tvRewardPointsDailly;
    private VideoView vvTimerJeeto;
    private VideoView vvTimerJeetoClick;


    public PopupQuestionAnswer(Context context) {
    }

    public void bindViews(View view){
        tvQuestion = view.findViewById(R.id.tvQuestion);
        btnOption1 = view.findViewById(R.id.btnOption1);
        btnOption2 = view.findViewById(R.id.btnOption2);
        btnOption3 = view.findViewById(R.id.btnOption3);
        tvQuestionNumber = view.findViewById(R.id.tvQuestionNumber);
        vvTimerJeeto = view.findViewById(R.id.vvTimerJeeto);
        vvTimerJeetoClick = view.findViewById(R.id.vvTimerJeetoClick);
        tvRewardPointsDailly = view.findViewById(R.id.tvRewardPointsDailly);
        ivCoinGoldDaily = view.findViewById(R.id.ivCoinGoldDaily);
        rlCoinAnimatedDaily = view.findViewById(R.id.rlCoinAnimatedDaily);
        // The progress bar ids are snake_case in the layout, unlike the other ids here, so
        // renaming one means changing both the layout and this lookup.
        progressBarOption1 = view.findViewById(R.id.progress_bar_option1);
        progressBarOption2 = view.findViewById(R.id.progress_bar_option2);
        progressBarOption3 = view.findViewById(R.id.progress_bar_option3);
    }

    public TextView getBtnOption1() {
        return btnOption1;
    }

    public TextView getBtnOption2() {
        return btnOption2;
    }

    public TextView getBtnOption3() {
        return btnOption3;
    }

    public ImageView getIvCoinGoldDaily() {
        return ivCoinGoldDaily;
    }

    /**
     * These getter names follow the layout ids rather than the field names. Each one returns the
     * bar bound from the progress_bar_option id with the same number.
     */
    public ProgressBar getProgress_bar_option1() {
        return progressBarOption1;
    }

    public ProgressBar getProgress_bar_option2() {
        return progressBarOption2;
    }

    public ProgressBar getProgress_bar_option3() {
        return progressBarOption3;
    }

    public RelativeLayout getRlCoinAnimatedDaily() {
        return rlCoinAnimatedDaily;
    }

    public TextView getTvQuestion() {
        return tvQuestion;
    }

    public TextView getTvQuestionNumber() {
        return tvQuestionNumber;
    }

    public TextView getTvRewardPointsDailly() {
        return tvRewardPointsDailly;
    }

    public VideoView getVvTimerJeeto() {
        return vvTimerJeeto;
    }

    public VideoView getVvTimerJeetoClick() {
        return vvTimerJeetoClick;
    }
}
