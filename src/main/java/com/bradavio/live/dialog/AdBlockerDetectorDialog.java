/*
 * Shows a non-cancelable alert that lists AdBlockerModel entries in a vertical RecyclerView over a
 * light three-stop gradient, with a close button. After construction the caller runs
 * bindLayoutView to inflate and size the window, then initAdapter to fill the list, then
 * displayDialog. initAdapter depends on the RecyclerView that bindLayoutView finds. Show and
 * dismiss check the activity and showing state first and swallow any exceptions.
 */
package com.bradavio.live.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bradavio.live.R;
import com.bradavio.live.adapters.AdBlockerDetectorAdapter;
import com.bradavio.live.model.AdBlockerModel;

import java.util.List;
import java.util.Objects;

public class AdBlockerDetectorDialog extends AlertDialog {
    private Context context;
    private Activity activity;
    private List<AdBlockerModel> blockerModels;
    private RecyclerView adBlockerRecyclerView;
    private RelativeLayout rootLayout;

    /**
     * The constructor inflates nothing. Because setCancelable(false) blocks back presses and
     * outside taps, the close button is the only way to close it from inside the dialog.
     */
    public AdBlockerDetectorDialog(final Context context, final Activity activity, List<AdBlockerModel> blockerModels){
        super(context);
        this.context = context;
        this.activity = activity;
        this.blockerModels = blockerModels;
        setCancelable(false);
    }
    public void displayDialog() {
        try {
            // Skipping show on a finishing activity avoids attaching a window to a host being torn
            // down. The isShowing check stops a repeat call from showing it twice.
            if (activity != null && !activity.isFinishing() && !isShowing()) {
                show();
            }
        } catch (Exception exception) {

        }
    }
    private void applyGradientStyle(){
        // Both casts assume the root background is an InsetDrawable wrapping a GradientDrawable.
        // Any other drawable throws ClassCastException, and bindLayoutView does not catch it.
        InsetDrawable insetDrawable = (InsetDrawable) rootLayout.getBackground();

        GradientDrawable gradientDrawable = (GradientDrawable) insetDrawable.getDrawable();

        gradientDrawable.setColors(new int[]{
                Color.parseColor("#D2EBFF"),
                Color.parseColor("#E6F3FF"),
                Color.parseColor("#FFFFFF")
        });
        gradientDrawable.setStroke(5, Color.parseColor("#FFFFFF"));
    }
    public void dismissDialog(){
        try {
            if (isShowing()) {
                dismiss();
            }
        }catch (Exception exception){}

    }

    public void bindLayoutView() {
        View inflate = getLayoutInflater().inflate(R.layout.ad_blocker_detector_layout, null);

        adBlockerRecyclerView = inflate.findViewById(R.id.rvAdBlockerDetector);
        Button btnCloseAdBlockerDetector = inflate.findViewById(R.id.btnCloseAdBlockerDetector);
        btnCloseAdBlockerDetector.setOnClickListener(v -> dismissDialog());
        rootLayout = inflate.findViewById(R.id.rootAdBlockerDetector);

        // setView must run before the dialog is first shown, so bindLayoutView has to come before
        // displayDialog.
        setView(inflate);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();

        // The transparent window background lets the gradient root show without the default frame.
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the dialog spans the full width and is
        // as tall as its content.
        Objects.requireNonNull(getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        layoutParams.copyFrom(getWindow().getAttributes());
        layoutParams.width = -1;
        layoutParams.height = -2;
        getWindow().setAttributes(layoutParams);
        applyGradientStyle();

    }
    public void initAdapter(){
        try{
            // If bindLayoutView has not run, adBlockerRecyclerView is null. The resulting
            // exception is only logged, and no list appears.
            AdBlockerDetectorAdapter adBlockerDetectorAdapter = new AdBlockerDetectorAdapter(context, blockerModels);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            adBlockerRecyclerView.setLayoutManager(linearLayoutManager);
            adBlockerRecyclerView.setAdapter(adBlockerDetectorAdapter);
        }catch (Exception exception){
            Log.d("AdBlockerDetectorDialog", "initAdapter: "+ exception.getMessage());
        }
    }


}
