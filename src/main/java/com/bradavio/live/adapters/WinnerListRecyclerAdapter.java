/*
 * Shows a paged winner list in a RecyclerView, with an optional loading row at the end. addLoading
 * appends a placeholder winner and sets a flag so the last position is drawn with item_loading;
 * removeLoading clears the flag and drops that last entry. Normal rows show the username, the
 * prize with an RP prefix when the reward type is RP, and a badge of the first two letters.
 * addItems replaces the list contents without notifying the adapter, so the caller must call a
 * notify method afterwards.
 */
package com.bradavio.live.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bradavio.live.R;
import com.bradavio.live.domain.BradavioUserWinner;

import java.util.List;

public class WinnerListRecyclerAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private static final int VIEW_TYPE_LOADING = 0;
    private static final int VIEW_TYPE_NORMAL = 1;

    private List<BradavioUserWinner> bradavioUserWinnerList;
    private boolean isLoaderVisible = false;
    private String rewardType = "";



    public WinnerListRecyclerAdapter(List<BradavioUserWinner> bradavioUserWinnerList) {

        this.bradavioUserWinnerList = bradavioUserWinnerList;
    }

    @Override
    public int getItemViewType(int position) {

        if (isLoaderVisible) {
            // Only the last position becomes the loading row while the flag is set; with 11
            // entries, for example, position 10 is the loading row.
            return (position == bradavioUserWinnerList.size() - 1) ? VIEW_TYPE_LOADING : VIEW_TYPE_NORMAL;
        }
        else {
            return VIEW_TYPE_NORMAL;
        }
    }

    public String getRewardType() {
        return rewardType;
    }

    public void setRewardType(String _rewardType) {

        this.rewardType = _rewardType;
    }

    private BradavioUserWinner getItem(int position) {
        return bradavioUserWinnerList.get(position);
    }

    /**
     * The given list is copied into the held list after the held list is cleared, so passing the
     * held list itself would leave it empty.
     */
    public void addItems(List<BradavioUserWinner> holderList) {

        bradavioUserWinnerList.clear();
        bradavioUserWinnerList.addAll(holderList);

    }

    public void clear() {
        bradavioUserWinnerList.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return bradavioUserWinnerList == null ? 0 : bradavioUserWinnerList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        holder.onBind(position);
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        BaseViewHolder baseViewHolder = null;

        // getItemViewType only produces types 0 and 1, so this switch covers every type it can
        // receive.
        switch (viewType) {
            case VIEW_TYPE_LOADING:
                baseViewHolder = new ProgressHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_loading, parent, false));
                break;
            case VIEW_TYPE_NORMAL:
                baseViewHolder = new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.winner_listitem, parent, false));
        }

        return baseViewHolder;
    }

    // The loading row is a placeholder entry appended to the end of the list
    public void addLoading(int winningPrize, String username) {
        isLoaderVisible = true;

        // The placeholder winner holds whatever prize and name the caller passes in, and it stays
        // in the list until removeLoading is called.
        bradavioUserWinnerList.add(new BradavioUserWinner(winningPrize, username));
        notifyItemInserted(bradavioUserWinnerList.size() - 1);
    }

    public void removeLoading() {
        isLoaderVisible = false;
        // Assumes the loading entry is still last; getItem throws if the list is empty.
        int position = bradavioUserWinnerList.size() - 1;
        BradavioUserWinner bradavioUserWinner = getItem(position);

        if (bradavioUserWinner != null) {
            bradavioUserWinnerList.remove(position);
            notifyItemRemoved(position);
        }
    }

    public class ViewHolder extends BaseViewHolder
    {
        TextView tvWinnerName;
        TextView tvWinningPrizeAmount;
        TextView tvPlaceHolderWinner;

        ViewHolder(View view) {
            super(view);

            tvWinnerName = view.findViewById(R.id.tvWinnerName);
            tvWinningPrizeAmount = view.findViewById(R.id.tvWinningPrizeAmount);
            tvPlaceHolderWinner = view.findViewById(R.id.tvPlaceHolderWinner);
        }

        @Override
        public void onBind(int position) {
            super.onBind(position);

            BradavioUserWinner bradavioUserWinner = bradavioUserWinnerList.get(position);
            tvWinnerName.setText(bradavioUserWinner.getUsername());

            // With reward type RP and a prize of 500 the text is "RP 500"; any other reward type
            // shows just 500.
            tvWinningPrizeAmount.setText((rewardType.equalsIgnoreCase("RP") ? "RP " : "")+ bradavioUserWinner.getWinningPrize());
            // A one-letter name is shown as it is, in upper case; an empty name shows nothing; a
            // null name throws.
            tvPlaceHolderWinner.setText(
                    (bradavioUserWinner.getUsername().length() > 1
                            ? bradavioUserWinner.getUsername().substring(0, 2)
                            : bradavioUserWinner.getUsername()).toUpperCase());
        }

        @Override
        protected void clear() {

        }
    }

    public class ProgressHolder extends BaseViewHolder{
        ProgressHolder(View view) {
            super(view);
            // Binds this holder's annotated views to the inflated loading layout through
            // ButterKnife.
            ButterKnife.bind(this, view);
        }

        @Override
        protected void clear() {

        }
    }
}
