/*
 * Shows a list of winners in a RecyclerView, with one winner_listitem row per entry. The
 * constructor keeps the list by reference and each bind reads from it, so changes to the list
 * appear only after the caller notifies the adapter. Each bind fills in the name, the prize as
 * text, and a badge made from the first two letters of the username in upper case.
 */
package com.bradavio.live.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bradavio.live.R;
import com.bradavio.live.domain.BradavioUserWinner;

import java.util.List;

public class BradavioUserWinnerAdapter extends RecyclerView.Adapter<BradavioUserWinnerAdapter.BradavioUserWinnerViewHolder> {


    /**
     * Looks up the three text views once per inflated row, so a bind only has to set text.
     */
    public class BradavioUserWinnerViewHolder extends RecyclerView.ViewHolder{
        public TextView tvWinnerName;
        public TextView tvWinningPrizeAmount;
        public TextView tvPlaceHolderWinner;

        public BradavioUserWinnerViewHolder(View view) {
            super(view);
            tvWinnerName = view.findViewById(R.id.tvWinnerName);
            tvWinningPrizeAmount = view.findViewById(R.id.tvWinningPrizeAmount);
            tvPlaceHolderWinner = view.findViewById(R.id.tvPlaceHolderWinner);
        }
    }

    private List<BradavioUserWinner> winnerList;

    public BradavioUserWinnerAdapter(List<BradavioUserWinner> winnerList) {
        this.winnerList = winnerList;
    }

    @Override
    public int getItemCount() {
        // An empty list shows no rows; a null list passed to the constructor makes this throw.
        return winnerList.size();
    }

    @Override
    public void onBindViewHolder(BradavioUserWinnerViewHolder holder, int position) {
        // Any failure while binding, such as a null username, is only logged. Text already set
        // earlier in this bind stays, and the placeholder is cleared.
        try {
            holder.tvWinnerName.setText(winnerList.get(position).getUsername());
            // The prize is joined to an empty string to make it text, because setText with a bare
            // int would be read as a string resource id.
            holder.tvWinningPrizeAmount.setText(winnerList.get(position).getWinningPrize()+"");
            // Placeholder shows the first two letters of the username
            holder.tvPlaceHolderWinner.setText((winnerList.get(position).getUsername().length() > 1
                    ? winnerList.get(position).getUsername().substring(0, 2)
                    : winnerList.get(position).getUsername()).toUpperCase());
        } catch (Exception e) {
            holder.tvPlaceHolderWinner.setText("");
            e.printStackTrace();
        }
    }

    @Override
    public BradavioUserWinnerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with attachToRoot false because RecyclerView attaches rows itself;
        // passing the parent still lets the row root's layout params apply.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.winner_listitem, parent, false);

        return new BradavioUserWinnerViewHolder(itemView);
    }
}
