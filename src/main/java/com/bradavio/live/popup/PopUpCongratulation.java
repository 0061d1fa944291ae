/*
 * Holds the views of a congratulation popup, looked up in a view the caller supplies, and starts a
 * bundled video as soon as they are bound. bindViews must run before any getter is used, since
 * every field is null until then. The caller reaches the winner name and amount texts and the two
 * buttons through the getters.
 */
package com.bradavio.live.popup;

import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.widget.AppCompatButton;

import com.bradavio.live.R;

public class PopUpCongratulation {
    private Context context;
    private AppCompatButton btnContinuePopupCongratulation;
    private AppCompatButton btnSharePopupCongratulation;
    private TextView tvWinnerNamePopupCongratulation;
    private TextView tvAmountPopupCongratulation;
    private VideoView vvPopupCongratulation;

    public PopUpCongratulation(Context context) {
        this.context = context;
    }

    private void playCongratulationVideo() {
        // Raw video resource id
        String videoPlayerPopupCongratulationUrl = "android.resource://" + context.getPackageName() + "/2131820567";
        vvPopupCongratulation.setVideoPath(videoPlayerPopupCongratulationUrl);
        // Fades the video to full opacity and rewinds it to the start, so a view reused from an
        // earlier showing replays from the beginning.
        vvPopupCongratulation.animate().alpha(1F);
        vvPopupCongratulation.seekTo(0);
        vvPopupCongratulation.start();
        // Places the video surface above the window so the popup's other content does not cover
        // it.
        vvPopupCongratulation.setZOrderOnTop(true);
        vvPopupCongratulation.setVisibility(View.VISIBLE);
    }

    public void bindViews(View view) {
        vvPopupCongratulation = view.findViewById(R.id.vvPopupCongratulation);
        tvWinnerNamePopupCongratulation = view.findViewById(R.id.tvWinnerNamePopupCongratulation);
        tvAmountPopupCongratulation = view.findViewById(R.id.tvAmountPopupCongratulation);
        btnSharePopupCongratulation = view.findViewById(R.id.btnSharePopupCongratulation);
        btnContinuePopupCongratulation = view.findViewById(R.id.btnContinuePopupCongratulation);
        // The video starts only after vvPopupCongratulation has been assigned above; moving this
        // call earlier would use a null field.
        playCongratulationVideo();
    }

    public AppCompatButton getBtnContinuePopupCongratulation() {
        return btnContinuePopupCongratulation;
    }

    public AppCompatButton getBtnSharePopupCongratulation() {
        return btnSharePopupCongratulation;
    }

    public TextView getTvAmountPopupCongratulation() {
        return tvAmountPopupCongratulation;
    }

    public TextView getTvWinnerNamePopupCongratulation() {
        return tvWinnerNamePopupCongratulation;
    }

    public VideoView getVvPopupCongratulation() {
        return vvPopupCongratulation;
    }
}
