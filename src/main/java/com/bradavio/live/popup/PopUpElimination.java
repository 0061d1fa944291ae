/*
 * Holds the views of an elimination popup: a progress bar, question and count texts, and share and
 * continue buttons. The caller binds them once against the inflated popup view and then reads them
 * through the getters, which return null until bindViews has run.
 */
package com.bradavio.live.popup;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.bradavio.live.R;

public class PopUpElimination {
    private AppCompatButton btnContinuePopupElimination;
    private AppCompatButton btnSharePopupElimination;
    private ProgressBar progressBarPopUpElimination;
    private TextView tvCountPopupElimination;
    private TextView tvQuestionPopupElimination;

    public PopUpElimination(Context context) {
    }

    /**
     * Each view is searched for by id only within the given view. An id absent from that layout
     * leaves its field null, and the matching getter then returns null.
     */
    public void bindViews(View view) {
        progressBarPopUpElimination = view.findViewById(R.id.progressBarPopUpElimination);
        tvQuestionPopupElimination = view.findViewById(R.id.tvQuestionPopupElimination);
        tvCountPopupElimination = view.findViewById(R.id.tvCountPopupElimination);
        btnSharePopupElimination = view.findViewById(R.id.btnSharePopupElimination);
        btnContinuePopupElimination = view.findViewById(R.id.btnContinuePopupElimination);

    }

    public AppCompatButton getBtnContinuePopupElimination() {
        return btnContinuePopupElimination;
    }

    public AppCompatButton getBtnSharePopupElimination() {
        return btnSharePopupElimination;
    }

    public ProgressBar getProgressBarPopUpElimination() {
        return progressBarPopUpElimination;
    }

    public TextView getTvCountPopupElimination() {
        return tvCountPopupElimination;
    }

    public TextView getTvQuestionPopupElimination() {
        return tvQuestionPopupElimination;
    }
}
