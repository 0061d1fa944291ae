/*
 * Shows challenge categories as rows with an icon and a title. A tap starts DailyChallengeActivity
 * with the category title and the reward amounts read from MyApplication, then finishes the host
 * activity. The row's enabled flag guards against a double launch: it is cleared on tap, restored
 * if the launch throws, and set on each bind from whether the host is finishing. The context
 * starts the new screen, while the separate activity reference is only checked and finished.
 */
package com.bradavio.live.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bradavio.live.DailyChallengeActivity;
import com.bradavio.live.MyApplication;
import com.bradavio.live.R;
import com.bradavio.live.model.KheloAurJeetoCategoriesModel;

import java.util.List;

public class KheloAurJeetoCategoriesAdapter extends RecyclerView.Adapter<KheloAurJeetoCategoriesAdapter.KheloAurJeetoCategoriesiewHolder> {
    /**
     * Tag for the debug log written when a launch fails.
     */
    private final String TAG = "KheloAurJeetoCategoriesAdapter";
    private Context context;
    /**
     * May be null. Every use checks it first, and with null a tap only launches the new screen and
     * finishes nothing.
     */
    private Activity activity;
    private List<KheloAurJeetoCategoriesModel> kheloAurJeetoCategoriesModelList;

    public KheloAurJeetoCategoriesAdapter(Context context, Activity activity, List<KheloAurJeetoCategoriesModel> list) {
        this.context = context;
        this.activity = activity;
        this.kheloAurJeetoCategoriesModelList = list;
    }

    @Override
    public int getItemCount() {
        List<KheloAurJeetoCategoriesModel> list = this.kheloAurJeetoCategoriesModelList;
        // A null list gives zero rows instead of failing.
        return (list == null || list.size() <= 0) ? 0 : this.kheloAurJeetoCategoriesModelList.size();
    }


    @Override
    public void onBindViewHolder(@NonNull final KheloAurJeetoCategoriesiewHolder kheloAurJeetoCategoriesiewHolder, int i) {
        // The model is captured as final for the click listener, so each tap sends the category
        // this holder was last bound to.
        final KheloAurJeetoCategoriesModel kheloAurJeetoCategoriesModel = this.kheloAurJeetoCategoriesModelList.get(i);
        // getResId is used directly as the image resource id.
        kheloAurJeetoCategoriesiewHolder.ivIconKheloJeetoCateg.setImageResource(kheloAurJeetoCategoriesModel.getResId());
        kheloAurJeetoCategoriesiewHolder.tvTitleKheloJeetoCateg.setText(kheloAurJeetoCategoriesModel.getTitle());
        // A host that finished after a tap keeps its rows disabled, so a rebind cannot let a second
        // tap through.
        kheloAurJeetoCategoriesiewHolder.rlRootCategories.setEnabled(activity == null || !activity.isFinishing());
        kheloAurJeetoCategoriesiewHolder.rlRootCategories.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // The row is disabled before launching so a second tap cannot start a second
                    // DailyChallengeActivity. It is enabled again when the launch fails, or on a bind while
                    // the host is not finishing.
                    kheloAurJeetoCategoriesiewHolder.rlRootCategories.setEnabled(false);
                    Intent intent = new Intent(KheloAurJeetoCategoriesAdapter.this.context, DailyChallengeActivity.class);
                    // The category is sent under the "category" extra as the same title text the
                    // row displays.
                    intent.putExtra("category", kheloAurJeetoCategoriesModel.getTitle());
                    // The reward amounts are read from MyApplication when the row is tapped, not
                    // when it is bound, so changes made in between are picked up.
                    intent.putExtra("add_reward", MyApplication.dailychallenge_addition);
                    intent.putExtra("deduct_reward", MyApplication.dailychallenge_deduction);
                    // If startActivity throws, control goes to the catch before the finish step,
                    // so the host stays open and the row is enabled again.
                    context.startActivity(intent);
                    // The host is not asked to finish if it is already finishing or destroyed.
                    if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                        activity.finish();
                    }
                } catch (Exception e) {
                    // A failed launch is only logged at debug level, and the row is enabled again.
                    Log.d(TAG, "onClick: " + e.getMessage());
                    kheloAurJeetoCategoriesiewHolder.rlRootCategories.setEnabled(true);
                }
            }
        });
    }

    @Override
    @NonNull
    public KheloAurJeetoCategoriesiewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false so the XML layout params apply and RecyclerView attaches the row
        // itself.
        return new KheloAurJeetoCategoriesiewHolder(LayoutInflater.from(this.context).inflate(R.layout.khelo_jeeto_categories_layout, viewGroup, false));
    }

    /**
     * rlRootCategories is both the click target and the view whose enabled state blocks repeated
     * taps.
     */
    public class KheloAurJeetoCategoriesiewHolder extends RecyclerView.ViewHolder {
        private ImageView ivIconKheloJeetoCateg;
        private RelativeLayout rlRootCategories;
        private TextView tvTitleKheloJeetoCateg;

        public KheloAurJeetoCategoriesiewHolder(@NonNull View view) {
            super(view);
            this.ivIconKheloJeetoCateg = view.findViewById(R.id.ivIconKheloJeetoCateg);
            this.tvTitleKheloJeetoCateg = view.findViewById(R.id.tvTitleKheloJeetoCateg);
            this.rlRootCategories = view.findViewById(R.id.rlRootCategories);
        }
    }
}
