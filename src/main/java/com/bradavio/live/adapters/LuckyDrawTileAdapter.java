/*
 * Fills lucky draw tile rows with each model's title and description. onCreateViewHolder inflates
 * the tile layout, and the holder looks up its views once. onBindViewHolder then writes the model
 * at the given position into those views.
 */
package com.bradavio.live.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bradavio.live.R;
import com.bradavio.live.model.LuckyDrawTileModel;

import java.util.List;

public class LuckyDrawTileAdapter extends RecyclerView.Adapter<LuckyDrawTileAdapter.LuckyDrawTileViewHolder> {

    private Context context;
    /**
     * Tile models, one per row in list order. getItemCount reads size() directly, so this list has
     * to be non-null.
     */
    private List<LuckyDrawTileModel> mData;

    public LuckyDrawTileAdapter(Context context, List<LuckyDrawTileModel> mData) {
        this.mData = mData;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public void onBindViewHolder(@NonNull LuckyDrawTileViewHolder holder, int position) {
        // Both texts are written on every bind because RecyclerView reuses holders across
        // positions. For example, a holder that showed row 0 may later be bound to row 7.
        LuckyDrawTileModel luckyDrawTileModel = mData.get(position);
        holder.tvTitleContent.setText(luckyDrawTileModel.getTitle());
        holder.tvDescContent.setText(luckyDrawTileModel.getDescription());

    }

    @NonNull
    @Override
    public LuckyDrawTileViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any exception thrown during inflation is rethrown here, so v is never null when it
        // reaches the ViewHolder constructor below.
        View v = null;
        try {
            LayoutInflater inflater = LayoutInflater.from(context);
            v = inflater.inflate(R.layout.lucky_draw_tile_content, parent, false);
        } catch (Exception e) {
            throw e;
        }
        return new LuckyDrawTileViewHolder(v);
    }



    public class LuckyDrawTileViewHolder extends RecyclerView.ViewHolder {

        private ImageView ivBackgroundTile;
        private TextView tvTitleContent, tvDescContent;


        /**
         * Looks up the tile views once per holder, so binding does not repeat findViewById for
         * each row it shows.
         */
        public LuckyDrawTileViewHolder(@NonNull View itemView) {
            super(itemView);
            ivBackgroundTile = itemView.findViewById(R.id.ivBackgroundTile);
            tvTitleContent = itemView.findViewById(R.id.tvTitleContent);
            tvDescContent = itemView.findViewById(R.id.tvDescContent);
        }

    }
}
