/*
 * Shows a non-cancelable well-played dialog filled from the well-played model in DialogFactory,
 * with a message chosen by the user's games-played count and a StreakLayout bound into its
 * container. The constructor inflates and binds, and populateContent fills the views. The dialog
 * appears only when the logo load ends, through displayDialog, and the close icon and main button
 * both just call dismissDialog.
 */
package com.bradavio.live.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.bradavio.live.DialogFactory;
import com.bradavio.live.R;
import com.bradavio.live.screens.StreakLayout;
import com.bradavio.live.utilities.CommonMethods;

import java.util.Objects;

public class WellPlayedDialog extends AlertDialog {


    private RelativeLayout rootLayout;
    private ImageView logoView;
    private ImageView closeButton;

    private RelativeLayout streakLayout;
    private StreakLayout streakView;

    private TextView mainDescriptionView;
    private TextView amountDescriptionView;
    private Button mainButton;

    private Activity activity;
    private Context context;

    public WellPlayedDialog(Context context, Activity activity) {
        super(context);
        this.context = context;
        this.activity = activity;
        setCancelable(false);
        bindLayoutView();

    }

    /**
     * Picks the message by games played: 1 gives the day-one text, 2 the day-two text, and any
     * other count, including 0, an empty string. Any exception while filling the views cancels the
     * logo request, so neither callback can show the dialog, and the dialog is dismissed, leaving
     * nothing on screen.
     */
    private void populateContent() {
        try {
            int index = CommonMethods.getUserGamePlayed(context);
            // Both outcomes show the dialog, so a failed logo download still displays it.
            Picasso.get().load(DialogFactory.getInstance().getWellPlayedDialogModel().getLogo()).into(logoView, new Callback() {
                @Override
                public void onSuccess() {
                    displayDialog();
                }

                @Override
                public void onError(Exception e) {
                    displayDialog();
                }
            });

            applyBackgroundColors();

            // A new StreakLayout is built on each populate and bound to the inflated container, so
            // repeated binding replaces the previous instance.
            streakView = new StreakLayout(context);
            streakView.bindViews(streakLayout);

            mainDescriptionView.setText(index == 1 ?
                    DialogFactory.getInstance().getWellPlayedDialogModel().getDay1() :
                    index == 2 ?
                            DialogFactory.getInstance().getWellPlayedDialogModel().getDay2() : "");

            amountDescriptionView.setText(DialogFactory.getInstance().getWellPlayedDialogModel().getAmount_streak());

            mainButton.setText(DialogFactory.getInstance().getWellPlayedDialogModel().getDescription_button());

            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismissDialog();
                }
            });

            mainButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismissDialog();
                }
            });
        } catch (Exception ignored) {
            Picasso.get().cancelRequest(logoView);
            dismissDialog();
        }


    }

    /**
     * The root background must be an InsetDrawable around a GradientDrawable, and a bad color
     * string throws; populateContent catches either failure.
     */
    private void applyBackgroundColors() {
        GradientDrawable innerDrawable = (GradientDrawable) ((InsetDrawable) rootLayout.getBackground()).getDrawable();
        innerDrawable.setColors(new int[]{Color.parseColor(DialogFactory.getInstance().getWellPlayedDialogModel().getBackgroundColor().getStart()), Color.parseColor(DialogFactory.getInstance().getWellPlayedDialogModel().getBackgroundColor().getCenter()), Color.parseColor(DialogFactory.getInstance().getWellPlayedDialogModel().getBackgroundColor().getEnd())});

    }


    /**
     * Called by the constructor, so inflation, window setup and population all finish before the
     * dialog can be shown.
     */
    public void bindLayoutView() {
        View view = getLayoutInflater().inflate(R.layout.well_played_dialog, null);
        rootLayout = view.findViewById(R.id.rootLayoutWellPlayed);
        logoView = view.findViewById(R.id.ivLogoWellPlayed);
        closeButton = view.findViewById(R.id.icCloseWellPlayed);
        streakLayout = view.findViewById(R.id.layoutStreakWellPlayed);
        mainDescriptionView = view.findViewById(R.id.tvDescriptionMainWellPlayed);
        amountDescriptionView = view.findViewById(R.id.tvDescriptionAmountWellPlayed);
        mainButton = view.findViewById(R.id.btnMainWellPlayed);

        setView(view);
        WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();
        Objects.requireNonNull(getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        wmlp.copyFrom(getWindow().getAttributes());
        wmlp.width = (int) ViewGroup.LayoutParams.MATCH_PARENT;
        wmlp.height = (int) ViewGroup.LayoutParams.WRAP_CONTENT;
        wmlp.horizontalMargin = 0;
        wmlp.gravity = Gravity.START | Gravity.FILL_HORIZONTAL;
        getWindow().setAttributes(wmlp);
        populateContent();
    }

    /**
     * Dismissal is skipped when the dialog is already hidden.
     */
    public void dismissDialog() {
        try {
            if (isShowing()) {
                dismiss();
            }
        } catch (Exception ignored) {
        }

    }

    /**
     * Skips showing for a missing or finishing activity and ignores a second show when both
     * Picasso paths or repeated calls arrive; any failure is silently ignored.
     */
    public void displayDialog() {
        try {
            if (activity != null && !activity.isFinishing() && !isShowing()) {
                show();
            }
        } catch (Exception ignored) {
        }

    }


}
