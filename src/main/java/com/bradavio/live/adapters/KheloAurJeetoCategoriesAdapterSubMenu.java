/*
 * Shows a list of category models as rows. Each row gets its icon and title from the model, and
 * the first three rows also get a leaderboard-style image chosen by position. RecyclerView calls
 * onCreateViewHolder to inflate the submenu row layout, then onBindViewHolder to fill it for a
 * position. Each holder listens for taps on its whole row and passes its adapter position and view
 * to the ClickListener stored in this adapter. setOnItemClickListener therefore has to be called
 * before any row is tapped, because onClick calls the listener without a null check.
 */
package com.bradavio.live.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bradavio.live.R;
import com.bradavio.live.model.KheloAurJeetoCategoriesModel;

import java.util.List;

public class KheloAurJeetoCategoriesAdapterSubMenu extends RecyclerView.Adapter<KheloAurJeetoCategoriesAdapterSubMenu.KheloAurJeetoCategoriesiewHolder> {
    /**
     * The listener set through this instance of the adapter is the one that this instance's rows
     * report to.
     */
    private ClickListener clickListener;
    private Context context;
    private Activity activity;
    /**
     * Read on every bind and every count. The adapter keeps the list it was given, so changes to
     * that list show only after RecyclerView is notified.
     */
    private List<KheloAurJeetoCategoriesModel> kheloAurJeetoCategoriesModelList;
    private final String TAG = "KheloAurJeetoCategoriesAdapter";

    public KheloAurJeetoCategoriesAdapterSubMenu(Context context, Activity activity, List<KheloAurJeetoCategoriesModel> kheloAurJeetoCategoriesModelList) {
        this.context = context;
        this.activity = activity;
        this.kheloAurJeetoCategoriesModelList = kheloAurJeetoCategoriesModelList;
    }


    @Override
    public int getItemCount() {
        // A null list and an empty list both report 0 rows, so onBindViewHolder never reads a null
        // list; a list of 5 models gives 5 rows.
        return ((kheloAurJeetoCategoriesModelList != null) && (kheloAurJeetoCategoriesModelList.size() > 0)) ? kheloAurJeetoCategoriesModelList.size() : 0;
    }

    public void setOnItemClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull KheloAurJeetoCategoriesAdapterSubMenu.KheloAurJeetoCategoriesiewHolder holder, int position) {
        KheloAurJeetoCategoriesModel kheloAurJeetoCategoriesModel = kheloAurJeetoCategoriesModelList.get(position);
        holder.ivIconKheloJeetoCateg.setImageResource(kheloAurJeetoCategoriesModel.getResId());
        holder.tvTitleKheloJeetoCateg.setText(kheloAurJeetoCategoriesModel.getTitle());
        // This image comes from the row index, not the model. Position 0 gets the live game
        // drawable, 1 the lucky draw drawable and 2 the reward points leaderboard drawable, while
        // position 3 or later sets nothing here.
        if (position == 0){
           holder.ivRpLeaderboard.setImageResource(R.drawable.ic_live_game_svg);
        }
        if (position == 1){
            holder.ivRpLeaderboard.setImageResource(R.drawable.ic_lucky_draw_svg);
        }
        if (position == 2){
            holder.ivRpLeaderboard.setImageResource(R.drawable.ic_reward_points_leaderboard);
        }

    }

    @NonNull
    @Override
    public KheloAurJeetoCategoriesAdapterSubMenu.KheloAurJeetoCategoriesiewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.khelo_jeeto_categories_layout_submenu, parent, false);
        return new KheloAurJeetoCategoriesAdapterSubMenu.KheloAurJeetoCategoriesiewHolder(view);
    }


    /**
     * Non-static, so onClick can reach the enclosing adapter's clickListener.
     */
    public class KheloAurJeetoCategoriesiewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ImageView ivIconKheloJeetoCateg,ivRpLeaderboard;
        private TextView tvTitleKheloJeetoCateg;
        private RelativeLayout rlRootCategories;

        public KheloAurJeetoCategoriesiewHolder(@NonNull View itemView) {
            super(itemView);
            ivIconKheloJeetoCateg = itemView.findViewById(R.id.ivIconKheloJeetoCateg);
            tvTitleKheloJeetoCateg = itemView.findViewById(R.id.tvTitleKheloJeetoCateg);
            rlRootCategories = itemView.findViewById(R.id.rlRootCategories);
            ivRpLeaderboard =  itemView.findViewById(R.id.iv_rp_leaderboard);
            // The whole row is the tap target, not just the icon or the title.
            itemView.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition gives the row's current place in the adapter, which can differ
            // from the position last bound once items move.
            clickListener.onItemClick(getAdapterPosition(), v);

        }
    }

    public interface ClickListener {

        void onItemClick(int position, View v);
    }
}
