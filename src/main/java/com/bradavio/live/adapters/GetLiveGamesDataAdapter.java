/*
 * Shows live game history rows in a RecyclerView and turns each record's fields into display text.
 * The date goes through CommonMethods.localDateFormat, a used value of PLAYER reads as WON, and
 * lifeline and game points become YES or NO labels. Records are read by position from the list
 * given to the constructor, which is held by reference.
 */
package com.bradavio.live.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bradavio.live.R;
import com.bradavio.live.model.GetLiveGamesDataModel;
import com.bradavio.live.utilities.CommonMethods;

import java.util.List;

public class GetLiveGamesDataAdapter extends RecyclerView.Adapter<GetLiveGamesDataAdapter.ViewHolder> {
    private List<GetLiveGamesDataModel> list;
    private Context context;

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvUsageDate;
        public TextView tvUsed;
        public TextView tvAdded;
        public TextView tvLifeLine;
        public TextView tvGamePoints;


        /**
         * Some holder fields are named differently from their view ids: tvUsed shows tv_status and
         * tvAdded shows tv_questions.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            tvUsageDate = itemView.findViewById(R.id.tv_usage_date);
            tvUsed = itemView.findViewById(R.id.tv_status);
            tvAdded = itemView.findViewById(R.id.tv_questions);
            tvLifeLine = itemView.findViewById(R.id.tv_lifeline);
            tvGamePoints = itemView.findViewById(R.id.tv_game_points);

        }
    }

    public GetLiveGamesDataAdapter(Context context, List<GetLiveGamesDataModel> list) {
        this.list = list;
        this.context = context;
    }

    @Override
    public GetLiveGamesDataAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed with attachToRoot false, so the XML layout params apply and
        // RecyclerView adds the view itself.
        View v = LayoutInflater.from(context).inflate(R.layout.item_get_live_game_data, parent, false);

        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // get element from your dataset at this position
        // replace the contents of the view with that element
        final GetLiveGamesDataModel getLiveGamesDataModel = list.get(position);

        holder.tvUsageDate.setText(CommonMethods.localDateFormat(getLiveGamesDataModel.getDate()));
        // equals is case-sensitive, so only the exact "PLAYER" becomes WON. For example, "player"
        // is shown as is.
        if(getLiveGamesDataModel.getUsed().equals("PLAYER")){
            holder.tvUsed.setText("WON");
        }else{
            holder.tvUsed.setText(getLiveGamesDataModel.getUsed());
        }

        holder.tvAdded.setText(getLiveGamesDataModel.getAdded());
        // Only the exact string "true" gives YES. Anything else, "TRUE" included, gives NO.
        if(getLiveGamesDataModel.getLifeLine().equals("true")){
            holder.tvLifeLine.setText("YES");
        }else{
            holder.tvLifeLine.setText("NO");
        }

        // Only the exact string "0" gives NO. "5" shows as YES(5), and "00" would show as YES(00).
        if(getLiveGamesDataModel.getGamePoints().equals("0")){
            holder.tvGamePoints.setText("NO");
        }else{
            holder.tvGamePoints.setText("YES" +"("+ getLiveGamesDataModel.getGamePoints()+")");
        }
    }

    @Override
    public int getItemCount() {
        // Follows the current size of the list passed in, so the owner's edits count once the
        // adapter is notified.
        return list.size();
    }



}
