/*
 * Lists power-up options that can be bought with reward points and performs the exchange.
 * onCreateView shows the current balance, attaches an empty RedeemAdapter and starts a single
 * Firestore read; on success, setOptions turns each map of the "options" array into a
 * RedeemPointsModel and refreshes the list. Each row's button calls redeem, which finds the
 * option's price map through tier and debits the balance via CommonMethods. It then adds the
 * quantity to the shared-preferences counter named by db_key and redraws the balance.
 */
package com.bradavio.live.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bradavio.live.R;
import com.bradavio.live.UserPreferences;
import com.bradavio.live.collectionfirebase.model.RedeemPointsModel;
import com.bradavio.live.utilities.CommonMethods;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Spends reward points on power-ups. The options come from InAppPurchases/RedeemPoints ("options":
 * one RedeemPointsModel each); the option's map named by its db_key holds "points" (the price) and
 * "quantity" (how many of the power-up it gives).
 */
public class RedeemPointsFragment extends Fragment {

    /**
     * This list backs the adapter. It is cleared and refilled in place, so the adapter always
     * reads the same reference.
     */
    private final List<RedeemPointsModel> options = new ArrayList<>();
    private TextView tvRewardPointsRedeem;
    private RedeemAdapter adapter;

    public RedeemPointsFragment() {
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_redeem_points, container, false);
        tvRewardPointsRedeem = rootView.findViewById(R.id.tvRewardPointsRedeem);
        // tvRewardPointsRedeem must be looked up before showPoints runs, since showPoints writes
        // straight into it.
        showPoints();
        adapter = new RedeemAdapter();
        RecyclerView rvRedeemPoints = rootView.findViewById(R.id.rvRedeemPoints);
        rvRedeemPoints.setLayoutManager(new LinearLayoutManager(getContext()));
        rvRedeemPoints.setAdapter(adapter);
        // The list starts empty and fills asynchronously. isAdded skips a result that arrives
        // after the fragment has left. A missing document, a failed read or an "options" field
        // that is not a List all leave the list empty.
        FirebaseFirestore.getInstance().collection("InAppPurchases").document("RedeemPoints").get().addOnCompleteListener(task -> {
            if (isAdded() && task.isSuccessful() && task.getResult().exists() && task.getResult().get("options") instanceof List) {
                setOptions((List<Map<String, Object>>) task.getResult().get("options"));
            }
        });
        return rootView;
    }

    /**
     * String.valueOf turns a missing text field into the string "null" rather than null. A missing
     * db_key therefore falls to tier's default, and its row shows no price. A missing tier map
     * stays null.
     */
    @SuppressWarnings("unchecked")
    private void setOptions(List<Map<String, Object>> list) {
        options.clear();
        for (Map<String, Object> data : list) {
            RedeemPointsModel model = new RedeemPointsModel();
            model.setTitle(String.valueOf(data.get("title")));
            model.setDescription(String.valueOf(data.get("description")));
            model.setColorCode(String.valueOf(data.get("colorCode")));
            model.setIcon(String.valueOf(data.get("icon")));
            model.setDb_key(String.valueOf(data.get("db_key")));
            model.setLifeline((Map<String, Object>) data.get("lifeline"));
            model.setSilver((Map<String, Object>) data.get("silver"));
            model.setGold((Map<String, Object>) data.get("gold"));
            model.setPlustime((Map<String, Object>) data.get("plustime"));
            options.add(model);
        }
        // The whole list was replaced, so every row is rebound.
        adapter.notifyDataSetChanged();
    }

    private void showPoints() {
        tvRewardPointsRedeem.setText(String.valueOf(CommonMethods.getRewardPoints(requireContext())));
    }

    /** The price and quantity of an option: its map named by its db_key. */
    private static Map<String, Object> tier(RedeemPointsModel model) {
        // db_key is never null here because setOptions stores String.valueOf of the field. Any key
        // other than the four listed, including "null", returns null, and callers treat that as
        // not redeemable.
        switch (model.getDb_key()) {
            case "lifeline": return model.getLifeline();
            case "silver": return model.getSilver();
            case "gold": return model.getGold();
            case "plustime": return model.getPlustime();
            default: return null;
        }
    }

    private void redeem(RedeemPointsModel model) {
        Map<String, Object> tier = tier(model);
        if (tier == null) return;
        // Both values are read as Number because Firestore hands back integer fields as Long. For
        // example, a gold map {points: 500, quantity: 2} with a balance of 1200 leaves 700 points
        // and adds 2 to the "gold" count.
        int points = ((Number) tier.get("points")).intValue();
        int quantity = ((Number) tier.get("quantity")).intValue();
        Context context = requireContext();
        int rewardPoints = CommonMethods.getRewardPoints(context);
        // A balance exactly equal to the price is enough; only a smaller balance is refused.
        if (rewardPoints < points) {
            CommonMethods.showMessage(context, getString(R.string.redeem_not_enough_points));
            return;
        }
        CommonMethods.setRewardPoints(context, rewardPoints - points);
        SharedPreferences prefs = context.getSharedPreferences(UserPreferences.PREFS_NAME, Context.MODE_PRIVATE);
        // The counter's key is db_key itself, so holdings accumulate: a stored 3 plus a quantity
        // of 2 gives 5.
        prefs.edit().putInt(model.getDb_key(), prefs.getInt(model.getDb_key(), 0) + quantity).apply();
        CommonMethods.showMessage(context, getString(R.string.redeem_done, quantity, model.getTitle()));
        // Only the balance text changes; the rows stay as they are because prices do not depend on
        // the balance.
        showPoints();
    }

    private class RedeemAdapter extends RecyclerView.Adapter<RedeemAdapter.ViewHolder> {

        class ViewHolder extends RecyclerView.ViewHolder {
            final ImageView ivIconRedeem;
            final TextView tvTitleRedeem, tvDescriptionRedeem;
            final Button btnRedeem;

            ViewHolder(View view) {
                super(view);
                ivIconRedeem = view.findViewById(R.id.ivIconRedeem);
                tvTitleRedeem = view.findViewById(R.id.tvTitleRedeem);
                tvDescriptionRedeem = view.findViewById(R.id.tvDescriptionRedeem);
                btnRedeem = view.findViewById(R.id.btnRedeem);
            }
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_redeem_points, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            RedeemPointsModel model = options.get(position);
            holder.tvTitleRedeem.setText(model.getTitle());
            holder.tvDescriptionRedeem.setText(model.getDescription());
            // Color.parseColor throws on a malformed colour code. The catch logs it, and the icon
            // line after it is skipped as well, so the row keeps its layout defaults.
            try {
                holder.tvTitleRedeem.setTextColor(Color.parseColor("#" + model.getColorCode()));
                holder.ivIconRedeem.setImageResource(getResources().getIdentifier(model.getIcon(), "drawable", requireContext().getPackageName()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            Map<String, Object> tier = tier(model);
            // A row with no tier shows an empty button that still calls redeem, which returns at
            // once for such a row.
            holder.btnRedeem.setText(tier == null ? "" : getString(R.string.redeem_price, ((Number) tier.get("points")).intValue()));
            holder.btnRedeem.setOnClickListener(v -> redeem(model));
        }

        @Override
        public int getItemCount() {
            return options.size();
        }
    }
}
