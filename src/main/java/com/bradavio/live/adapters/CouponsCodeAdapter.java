/*
 * Binds coupon records to RecyclerView rows inflated from item_coupons. Each row gets a background
 * tint, a logo loaded with Glide, and the URL, discount and detail texts. The list is held by
 * reference from the constructor. Taps on a row go through its holder to the listener set with
 * onCouponItemClick, together with the tapped position and view, so that listener is set before
 * rows can be clicked.
 */
package com.bradavio.live.adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bradavio.live.R;
import com.bradavio.live.model.CouponResponModel;

import java.util.ArrayList;

public class CouponsCodeAdapter extends RecyclerView.Adapter<CouponsCodeAdapter.CouponsViewHolder> {
    private Context context;
    private CouponClickListener couponClickListener;
    private ArrayList<CouponResponModel> couponsList;

    public CouponsCodeAdapter(Context context, ArrayList<CouponResponModel> list) {
        this.context = context;
        this.couponsList = list;
    }

    @Override
    public int getItemCount() {
        ArrayList<CouponResponModel> arrayList = this.couponsList;
        // A null list counts as zero rows, so a missing list shows an empty view. Otherwise the
        // list's own size is returned.
        return (arrayList == null || arrayList.size() <= 0) ? 0 : this.couponsList.size();
    }

    /**
     * Stores the listener that every holder's onClick forwards to. A later call replaces the
     * earlier listener for all rows.
     */
    public void onCouponItemClick(CouponClickListener couponItemClickListener) {
        this.couponClickListener = couponItemClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull CouponsViewHolder couponsViewHolder, int i) {
        // Any exception in the outer try is ignored. Fields after the failing call keep whatever
        // this recycled holder showed for its previous row.
        CouponResponModel couponResponModel = this.couponsList.get(i);
        // If the color string fails to parse, the cell is left without a tint and the logo and
        // texts are still set for this row.
        try {
            try {
                couponsViewHolder.llCouponCell.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(couponResponModel.getBackgroundColor())));
            } catch (Exception e) {
                // Clearing the tint matters because holders are recycled. Without it, a row with a
                // bad colour would keep the previous coupon's tint.
                couponsViewHolder.llCouponCell.setBackgroundTintList(null);
            }
            // Glide ties the load to the adapter's context and replaces any pending load on this
            // ImageView, so a recycled row does not get an older logo.
            Glide.with(this.context).load(couponResponModel.getBrandLogo()).into(couponsViewHolder.ivCouponLogo);
            couponsViewHolder.tvCouponWeb.setText(couponResponModel.getCouponUrl());
            couponsViewHolder.tvCouponOff.setText(couponResponModel.getDiscountPercentage());
            couponsViewHolder.tvCouponDesc.setText(couponResponModel.getCouponsDetail());
        } catch (Exception e) {
        }
    }

    @Override
    @NonNull
    public CouponsViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the row itself. The parent is passed so
        // the layout params from the XML still apply.
        return new CouponsViewHolder(LayoutInflater.from(this.context).inflate(R.layout.item_coupons, viewGroup, false));
    }

    /**
     * Row tap callback. It receives the adapter position at tap time and the clicked row view.
     */
    public interface CouponClickListener {
        void onCouponClick(int i, View view);
    }

    public class CouponsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView ivCouponLogo;
        private LinearLayout llCouponCell;
        private TextView tvCouponDesc;
        private TextView tvCouponOff;
        private TextView tvCouponWeb;

        public CouponsViewHolder(@NonNull View view) {
            super(view);
            this.llCouponCell = view.findViewById(R.id.ll_coupon_cell);
            this.ivCouponLogo = view.findViewById(R.id.iv_coupon_logo);
            this.tvCouponWeb = view.findViewById(R.id.tv_coupon_web);
            this.tvCouponOff = view.findViewById(R.id.tv_coupon_off);
            this.tvCouponDesc = view.findViewById(R.id.tv_coupon_desc);
            // The whole row view is the click target, and this holder handles the click.
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition gives the position at tap time, which can differ from the bound
            // position after list changes. It is RecyclerView.NO_POSITION while an update is
            // pending.
            CouponsCodeAdapter.this.couponClickListener.onCouponClick(getAdapterPosition(), view);
        }
    }
}
