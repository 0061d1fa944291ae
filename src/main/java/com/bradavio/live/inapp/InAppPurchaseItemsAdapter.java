/*
 * Builds the cards of an in-app purchase screen: each card shows one purchasable item with its
 * title, colour, description, the user's current stock of that item, and up to four buy slots.
 * onBindViewHolder fills the card header from the item and from counts in a SharedPreferences
 * file, then calls setImages once for each product identifier of the item. setImages matches each
 * identifier against the SkuDetails list by SKU and fills the matching slot's name, price, icon
 * and tags. Clicks on slots, their buttons and the bottom views are forwarded to a
 * PowerUpClickListener together with the adapter position. setIcons and setIconsCircle fill the
 * same views from a remote PNG image loaded through Picasso.
 */
package com.bradavio.live.inapp;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.SkuDetails;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.bradavio.live.R;
import com.bradavio.live.utilities.CommonMethods;
import com.bradavio.live.utilities.Constants;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * One card per entry of inAppPurchaseItemsList. The item list and the SkuDetails list are held by
 * reference, so anything that changes them must also notify the adapter.
 */
public class InAppPurchaseItemsAdapter extends RecyclerView.Adapter<InAppPurchaseItemsAdapter.InAppPurchaseItemsViewHolder> {
    /**
     * Source of every card; getItemCount returns its size, and each bind reads the item at the
     * bound position.
     */
    private List<InAppPurchaseItems> inAppPurchaseItemsList;
    private ArrayList<String> allowed_purchases;
    private Context context;
    /**
     * Store product details. A slot is filled only when one of these has a SKU equal to the slot's
     * identifier, so a slot with no match stays blank apart from its icon and layout.
     */
    private List<SkuDetails> skuDetails;
    private Map<String, Object> inAppPurchasesMap;

    /**
     * The listener is stored in the adapter field mListener, and onCreateViewHolder passes it on
     * to each holder.
     */
    public InAppPurchaseItemsAdapter(List<InAppPurchaseItems> inAppPurchaseItemsList, ArrayList<String> allowed_purchases, List<SkuDetails> skuDetails, Context context, PowerUpClickListener listener) {
        this.inAppPurchaseItemsList = inAppPurchaseItemsList;
        this.allowed_purchases = allowed_purchases;
        this.context = context;
        this.skuDetails = skuDetails;
        mListener = listener;
    }

    /**
     * Inflates the card layout with attachToRoot false, because the RecyclerView attaches the view
     * itself. It also passes the shared listener to the holder so the holder can set up its click
     * handlers.
     */
    @NonNull
    @Override
    public InAppPurchaseItemsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // The card layout must contain every view id that the holder constructor looks up, or the
        // click-listener setup there will fail.
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.in_app_purchase_view, parent, false);
        return new InAppPurchaseItemsViewHolder(view, mListener);
    }

    /**
     * Fills one card. The whole body is in one try/catch, so a failure at any step stops the rest
     * of this card's setup without any error reaching the RecyclerView. For example, a colour code
     * that Color.parseColor rejects leaves the card half bound and also skips the setImages loop.
     */
    @Override
    public void onBindViewHolder(@NonNull InAppPurchaseItemsViewHolder holder, int position) {
        try {
            // The count to show defaults to 0. Keys other than lifeline, silver, gold and plustime
            // keep 0 before the first game. If the games-played value is neither 0 nor positive,
            // the count also stays 0.
            int userPowerUps = 0;
            holder.tvHeaderPowerUp.setText("" + inAppPurchaseItemsList.get(position).getTitle());
            // The colour code is stored without the leading hash. Color.parseColor needs six or
            // eight hex digits after it, otherwise it throws IllegalArgumentException and the
            // catch below ends the bind.
            holder.tvHeaderPowerUp.setTextColor(Color.parseColor("#" + inAppPurchaseItemsList.get(position).getColorCode()));
            holder.tvUserCoinsPowerUp.setTextColor(Color.parseColor("#" + inAppPurchaseItemsList.get(position).getColorCode()));
            holder.tvDetailsBodyPowerUp.setText("" + inAppPurchaseItemsList.get(position).getDescription());
            // The bottom button is hidden in both branches. Only the bottom text view depends on
            // whether the item has a non-blank video value.
            if (!inAppPurchaseItemsList.get(position).getVideo().trim().isEmpty()) {
                holder.btnBottomBodyPowerUp.setVisibility(View.GONE);
                holder.tvBottomBodyPowerUp.setVisibility(View.VISIBLE);
            } else {
                holder.btnBottomBodyPowerUp.setVisibility(View.GONE);
                holder.tvBottomBodyPowerUp.setVisibility(View.GONE);
            }
            // This checks the lower-case db key "bundle", which is separate from the "Bundle"
            // title check used in setImages. Bundles hide the header image and the count and use
            // INVISIBLE so the header keeps its space.
            if (inAppPurchaseItemsList.get(position).getDb_key().equals("bundle")) {
                holder.ivHeaderRightPowerup.setVisibility(View.INVISIBLE);
                holder.tvUserCoinsPowerUp.setVisibility(View.INVISIBLE);
            } else {
                holder.ivHeaderRightPowerup.setVisibility(View.VISIBLE);
                holder.tvUserCoinsPowerUp.setVisibility(View.VISIBLE);
                // The stored count for each item is kept in this private preferences file under
                // the item's db key, and missing keys read as 0.
                SharedPreferences sharedPreferences = context.getSharedPreferences(Constants.QuizGameConfig, Context.MODE_PRIVATE);
                // Before the first game, the power-ups given to new users are not shown in the count
                if (CommonMethods.getUserGamePlayed(context) == 0) {
                    // For lifeline, the free new-user amount is subtracted and the result is
                    // clamped at zero. For example, 5 stored with 3 given gives 2, and 3 stored
                    // with 3 given gives 0. Because of the else, any other key is first set to 0
                    // here; the silver, gold and plustime blocks below then overwrite it.
                    if (inAppPurchaseItemsList.get(position).getDb_key().equals("lifeline")
                            && sharedPreferences.getInt(inAppPurchaseItemsList.get(position).getDb_key(), 0) - CommonMethods.getNewUserLifelines(context) > 0)
                        userPowerUps = sharedPreferences.getInt(inAppPurchaseItemsList.get(position).getDb_key(), 0) - CommonMethods.getNewUserLifelines(context);
                    else userPowerUps = 0;
                    // Same rule for silver against its own new-user amount. Example: 4 stored and
                    // 2 given shows 2; 1 stored and 2 given shows 0.
                    if (inAppPurchaseItemsList.get(position).getDb_key().equals("silver")) {
                        if (sharedPreferences.getInt(inAppPurchaseItemsList.get(position).getDb_key(), 0) - CommonMethods.getNewUserFiftyFiftySilver(context) > 0)
                            userPowerUps = sharedPreferences.getInt(inAppPurchaseItemsList.get(position).getDb_key(), 0) - CommonMethods.getNewUserFiftyFiftySilver(context);
                        else userPowerUps = 0;
                    }
                    if (inAppPurchaseItemsList.get(position).getDb_key().equals("gold")) {
                        if (sharedPreferences.getInt(inAppPurchaseItemsList.get(position).getDb_key(), 0) - CommonMethods.getNewUserFiftyFiftyGold(context) > 0)
                            userPowerUps = sharedPreferences.getInt(inAppPurchaseItemsList.get(position).getDb_key(), 0) - CommonMethods.getNewUserFiftyFiftyGold(context);
                        else userPowerUps = 0;
                    }
                    if (inAppPurchaseItemsList.get(position).getDb_key().equals("plustime")) {
                        if (sharedPreferences.getInt(inAppPurchaseItemsList.get(position).getDb_key(), 0) - CommonMethods.getNewUserPlustime(context) > 0)
                            userPowerUps = sharedPreferences.getInt(inAppPurchaseItemsList.get(position).getDb_key(), 0) - CommonMethods.getNewUserPlustime(context);
                        else userPowerUps = 0;
                    }

                }
                // After at least one game the stored count is shown unchanged, including any free
                // new-user amount still in it.
                if (CommonMethods.getUserGamePlayed(context) > 0) {
                    userPowerUps = sharedPreferences.getInt(inAppPurchaseItemsList.get(position).getDb_key(), 0);
                }

                // Counts from 1000 up are shortened to thousands or millions with at most one
                // decimal. Example: 1500 becomes val 1.5 and shows "1.5K". 12345 becomes 12.345
                // and shows "12.3K". 2,500,000 becomes val 2500, which is at least 1000, so it is
                // divided again and shows "2.5M".
                if (userPowerUps >= 1000) {
                    float val = 0;
                    // A float cast keeps the fraction. Integer division would turn 1500 into 1 and
                    // show "1K".
                    val = ((float) userPowerUps / 1000.0f);
                    if (val >= 1000) {
                        holder.tvUserCoinsPowerUp.setText(new DecimalFormat("##.#").format(val / 1000.0f) + "M");
                    } else {
                        holder.tvUserCoinsPowerUp.setText(new DecimalFormat("##.#").format(val) + "K");
                    }
                } else {
                    // Counts below 1000, including 0, are shown as plain integers.
                    holder.tvUserCoinsPowerUp.setText("" + userPowerUps);
                }
            }
            // Fills slot i for each identifier. Only indices 0 to 3 have slot views, so a fifth
            // identifier changes nothing. Each call catches its own exceptions, so one failing
            // slot does not stop the others.
            for (int i = 0; i < inAppPurchaseItemsList.get(position).getIdentifiersList().size(); i++) {
                setImages(holder, position, i);
            }
        } catch (Exception e) {
            // This runs for any exception from the steps above. The card keeps whatever was set
            // before the failure.
            e.printStackTrace();
        }
    }


    /**
     * Returns the item count only. The number of slots per card comes from each item's identifier
     * list.
     */
    @Override
    public int getItemCount() {
        return inAppPurchaseItemsList.size();
    }

    /**
     * One listener shared by the adapter and all holders. Because the holder is an inner class,
     * its constructor writes the same field again.
     */
    private PowerUpClickListener mListener;

    /**
     * Holds the views of one card: a header, a body with four purchase slots (each with an image,
     * a name, a description and a buy button), and a bottom text and bottom button. The views are
     * looked up once, when the holder is created, and reused on every rebind.
     */
    public class InAppPurchaseItemsViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout headerPowerup, bodyPowerUp;
        public ImageView ivHeaderLeftPowerup, ivHeaderRightPowerup;
        public TextView tvHeaderPowerUp, tvUserCoinsPowerUp, tvDetailsBodyPowerUp, tvBottomBodyPowerUp, tvFiftyFiftyDescriptionPowerupLayout1, tvFiftyFiftyDescriptionPowerupLayout2, tvFiftyFiftyDescriptionPowerupLayout3, tvFiftyFiftyDescriptionPowerupLayout4;
        public Button btnBottomBodyPowerUp, btnFiftyFiftyPowerupLayout1, btnFiftyFiftyPowerupLayout2, btnFiftyFiftyPowerupLayout3, btnFiftyFiftyPowerupLayout4;
        private LinearLayout layoutFieldsPowerUp;
        public RelativeLayout layout1ItemBodyPowerUp, layout2ItemBodyPowerUp, layout3ItemBodyPowerUp, layout4ItemBodyPowerUp;
        public ImageView ivFiftyFiftyPowerupLayout1, ivFiftyFiftyPowerupLayout2, ivFiftyFiftyPowerupLayout3, ivFiftyFiftyPowerupLayout4;
        public TextView tvFiftyFiftyPowerupLayout1, tvFiftyFiftyPowerupLayout2, tvFiftyFiftyPowerupLayout3, tvFiftyFiftyPowerupLayout4;


        /**
         * Looks up every view by id, then attaches click handlers that pass the view and the
         * current adapter position to the listener. Handlers are set only here, so rebinding the
         * card never adds duplicate handlers.
         */
        public InAppPurchaseItemsViewHolder(View itemView, PowerUpClickListener listener) {
            super(itemView);
            // This assigns the adapter's mListener field, not a field of the holder.
            mListener = listener;

            // Header views: left icon, title, right image and the user's count.
            headerPowerup = (RelativeLayout) itemView.findViewById(R.id.headerPowerup);
            ivHeaderLeftPowerup = (ImageView) itemView.findViewById(R.id.ivHeaderLeftPowerup);
            tvHeaderPowerUp = (TextView) itemView.findViewById(R.id.tvHeaderPowerUp);
            ivHeaderRightPowerup = (ImageView) itemView.findViewById(R.id.ivHeaderRightPowerup);
            tvUserCoinsPowerUp = (TextView) itemView.findViewById(R.id.tvUserCoinsPowerUp);

            bodyPowerUp = (RelativeLayout) itemView.findViewById(R.id.bodyPowerUp);
            tvDetailsBodyPowerUp = (TextView) itemView.findViewById(R.id.tvDetailsBodyPowerUp);
            layoutFieldsPowerUp = (LinearLayout) itemView.findViewById(R.id.layoutFieldsPowerUp);

            // The slot views, one group per slot index 0 to 3. setImages writes to these by index,
            // so slot 1 corresponds to identifier index 0.
            layout1ItemBodyPowerUp = (RelativeLayout) itemView.findViewById(R.id.layout1ItemBodyPowerUp);
            ivFiftyFiftyPowerupLayout1 = (ImageView) itemView.findViewById(R.id.ivFiftyFiftyPowerupLayout1);
            tvFiftyFiftyPowerupLayout1 = (TextView) itemView.findViewById(R.id.tvFiftyFiftyPowerupLayout1);
            tvFiftyFiftyDescriptionPowerupLayout1 = (TextView) itemView.findViewById(R.id.tvFiftyFiftyDescriptionPowerupLayout1);
            btnFiftyFiftyPowerupLayout1 = (Button) itemView.findViewById(R.id.btnFiftyFiftyPowerupLayout1);

            layout2ItemBodyPowerUp = (RelativeLayout) itemView.findViewById(R.id.layout2ItemBodyPowerUp);
            ivFiftyFiftyPowerupLayout2 = (ImageView) itemView.findViewById(R.id.ivFiftyFiftyPowerupLayout2);
            tvFiftyFiftyPowerupLayout2 = (TextView) itemView.findViewById(R.id.tvFiftyFiftyPowerupLayout2);
            tvFiftyFiftyDescriptionPowerupLayout2 = (TextView) itemView.findViewById(R.id.tvFiftyFiftyDescriptionPowerupLayout2);
            btnFiftyFiftyPowerupLayout2 = (Button) itemView.findViewById(R.id.btnFiftyFiftyPowerupLayout2);

            layout3ItemBodyPowerUp = (RelativeLayout) itemView.findViewById(R.id.layout3ItemBodyPowerUp);
            ivFiftyFiftyPowerupLayout3 = (ImageView) itemView.findViewById(R.id.ivFiftyFiftyPowerupLayout3);
            tvFiftyFiftyPowerupLayout3 = (TextView) itemView.findViewById(R.id.tvFiftyFiftyPowerupLayout3);
            tvFiftyFiftyDescriptionPowerupLayout3 = (TextView) itemView.findViewById(R.id.tvFiftyFiftyDescriptionPowerupLayout3);
            btnFiftyFiftyPowerupLayout3 = (Button) itemView.findViewById(R.id.btnFiftyFiftyPowerupLayout3);

            layout4ItemBodyPowerUp = (RelativeLayout) itemView.findViewById(R.id.layout4ItemBodyPowerUp);
            ivFiftyFiftyPowerupLayout4 = (ImageView) itemView.findViewById(R.id.ivFiftyFiftyPowerupLayout4);
            tvFiftyFiftyPowerupLayout4 = (TextView) itemView.findViewById(R.id.tvFiftyFiftyPowerupLayout4);
            tvFiftyFiftyDescriptionPowerupLayout4 = (TextView) itemView.findViewById(R.id.tvFiftyFiftyDescriptionPowerupLayout4);
            btnFiftyFiftyPowerupLayout4 = (Button) itemView.findViewById(R.id.btnFiftyFiftyPowerupLayout4);

            // These two views receive the SKU of the last slot that setImages filled, and their
            // handlers report only the position.
            tvBottomBodyPowerUp = (TextView) itemView.findViewById(R.id.tvBottomBodyPowerUp);
            btnBottomBodyPowerUp = (Button) itemView.findViewById(R.id.btnBottomBodyPowerUp);

            // The buy button and the whole slot layout of the same slot call the same
            // onItemNClick. Both carry the same tag list, so the listener can read the product
            // from either view. The position comes from getAdapterPosition at click time and can
            // be RecyclerView.NO_POSITION while the adapter is updating.
            btnFiftyFiftyPowerupLayout1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onItem1Click(v, getAdapterPosition());
                }
            });
            btnFiftyFiftyPowerupLayout2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onItem2Click(v, getAdapterPosition());
                }
            });
            btnFiftyFiftyPowerupLayout3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onItem3Click(v, getAdapterPosition());
                }
            });
            btnFiftyFiftyPowerupLayout4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onItem4Click(v, getAdapterPosition());
                }
            });
            // The bottom button has its own callback. onBindViewHolder always sets it to GONE, so
            // it can only be clicked if some other code shows it.
            btnBottomBodyPowerUp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onBottomButtonClick(v, getAdapterPosition());
                }
            });
            // The bottom text is visible only for items with a non-blank video value.
            tvBottomBodyPowerUp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onBottomTextClick(v, getAdapterPosition());
                }
            });
            // The four slot layouts mirror the buy-button handlers above, so tapping anywhere on a
            // slot acts like tapping its button.
            layout1ItemBodyPowerUp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onItem1Click(v, getAdapterPosition());
                }
            });
            layout2ItemBodyPowerUp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onItem2Click(v, getAdapterPosition());
                }
            });
            layout3ItemBodyPowerUp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onItem3Click(v, getAdapterPosition());
                }
            });
            layout4ItemBodyPowerUp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onItem4Click(v, getAdapterPosition());
                }
            });

        }
    }

    /**
     * Turns a drawable resource name, as stored in the item's icon field, into a Drawable from
     * this app's package.
     */
    private Drawable getImage(String image) {
        // getIdentifier returns 0 when no drawable has this name, and getDrawable(0) then throws
        // Resources.NotFoundException. The caller's catch ends that slot's setup at this point.
        int imageResource = context.getResources().getIdentifier(image, "drawable", context.getPackageName());
        Drawable res = context.getResources().getDrawable(imageResource);
        return res;
    }

    /**
     * Fills slot j (0 to 3) of a card from identifier j. It sets the slot's layout weight from how
     * many identifiers the item has, sets the icon, marks the slot visible, and then copies the
     * name, price and tags from the SkuDetails entry whose SKU equals the identifier. The four
     * branches differ only in which slot views they use.
     */
    private void setImages(InAppPurchaseItemsViewHolder holder, int position, int j) {
        try {
            // Only slot 0 also sets the header icon and the stroke of the header's right image.
            // These are set once per bind, not once per slot.
            if (j == 0) {
                // Each slot gets weight 80 divided by the identifier count, rounded down for
                // three: 1 gives 80, 2 gives 40, 3 gives 27, and 4 gives 20. Margins are 10
                // pixels, not dp, so they look smaller on dense screens. The width is MATCH_PARENT
                // and the weight decides the share.
                if (inAppPurchaseItemsList.get(position).getIdentifiersList().size() == 1) {
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                    );
                    // A single slot: 80 is the same total weight used when there are two or four
                    // slots.
                    params.weight = 80.0f;
                    params.topMargin = 10;
                    params.bottomMargin = 10;
                    params.leftMargin = 10;
                    params.rightMargin = 10;
                    holder.layout1ItemBodyPowerUp.setLayoutParams(params);
                } else if (inAppPurchaseItemsList.get(position).getIdentifiersList().size() == 2) {
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                    );
                    params.weight = 40.0f;
                    params.topMargin = 10;
                    params.bottomMargin = 10;
                    params.leftMargin = 10;
                    params.rightMargin = 10;
                    holder.layout1ItemBodyPowerUp.setLayoutParams(params);
                } else if (inAppPurchaseItemsList.get(position).getIdentifiersList().size() == 3) {
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                    );
                    // Three slots share 81 in total, so 27 each.
                    params.weight = 27.0f;
                    params.topMargin = 10;
                    params.bottomMargin = 10;
                    params.leftMargin = 10;
                    params.rightMargin = 10;
                    holder.layout1ItemBodyPowerUp.setLayoutParams(params);
                } else if (inAppPurchaseItemsList.get(position).getIdentifiersList().size() == 4) {
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                    );
                    // Four slots of 20 each add up to 80 again.
                    params.weight = 20.0f;
                    params.topMargin = 10;
                    params.bottomMargin = 10;
                    params.leftMargin = 10;
                    params.rightMargin = 10;
                    holder.layout1ItemBodyPowerUp.setLayoutParams(params);
                }
                // The header and slot 0 both show the item's icon. CENTER_INSIDE scales the icon
                // down to fit the view but never enlarges it.
                holder.ivHeaderLeftPowerup.setImageDrawable(getImage(inAppPurchaseItemsList.get(position).getIcon()));
                holder.ivHeaderLeftPowerup.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

                holder.ivFiftyFiftyPowerupLayout1.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                holder.ivFiftyFiftyPowerupLayout1.setImageDrawable(getImage(inAppPurchaseItemsList.get(position).getIcon()));
                // The right header image must have a GradientDrawable background. Any other
                // background type throws ClassCastException, and the catch ends the rest of slot
                // 0, including its price and tags. The stroke is 3 pixels wide in the item's
                // colour.
                GradientDrawable drawable = (GradientDrawable) holder.ivHeaderRightPowerup.getBackground();
                drawable.setStroke(3, Color.parseColor("#" + inAppPurchaseItemsList.get(position).getColorCode()));
                // Slots are only ever made visible here, never hidden.
                holder.layout1ItemBodyPowerUp.setVisibility(View.VISIBLE);

                // This is a linear search over all product details. Every entry whose SKU matches
                // is applied in turn, so if SKUs repeat, the last match wins.
                for (int i = 0; i < skuDetails.size(); i++) {
                    if (inAppPurchaseItemsList.get(position).getIdentifiersList().get(0).equals(skuDetails.get(i).getSku())) {
                        // The store description is shown only when the item's title is exactly
                        // "Bundle". Otherwise it is set to INVISIBLE, so every slot keeps the same
                        // height.
                        if (inAppPurchaseItemsList.get(position).getTitle().equals("Bundle")) {
                            holder.tvFiftyFiftyDescriptionPowerupLayout1.setVisibility(View.VISIBLE);
                            holder.tvFiftyFiftyDescriptionPowerupLayout1.setText("" + skuDetails.get(i).getDescription());
                        } else holder.tvFiftyFiftyDescriptionPowerupLayout1.setVisibility(View.INVISIBLE);
                        // Everything before the first "(" of the store title is used as the name.
                        // For example, "Gold Pack (Quiz)" gives "Gold Pack " with its trailing
                        // space, and a title without "(" is used whole.
                        String[] text = skuDetails.get(i).getTitle().split("\\(");
                        // The price string is split on whitespace, the second token is taken, and
                        // the decimals are dropped. For example, "X 250.00" gives "250". A price
                        // with no whitespace makes index 1 throw, so the name, tags and price of
                        // this slot are not set.
                        String[] text1 = skuDetails.get(i).getPrice().split("\\s+")[1].split("\\.");
                        // A two-element tag: the matched SkuDetails at index 0 and the slot index
                        // j at index 1, boxed as an Integer. The click listener reads the chosen
                        // product from this tag.
                        List<Object> list = new ArrayList<>();
                        list.add(0, skuDetails.get(i));
                        list.add(1, j);
                        holder.tvFiftyFiftyPowerupLayout1.setText(""+text[0]);
                        // The same tag goes on the button and on the slot layout, because both
                        // route to the same click callback.
                        holder.btnFiftyFiftyPowerupLayout1.setTag(list);
                        holder.layout1ItemBodyPowerUp.setTag(list);
                        // The button shows only the integer part of the price, with a fixed "Rs. "
                        // prefix added here.
                        holder.btnFiftyFiftyPowerupLayout1.setText("Rs. " + text1[0]);
                        holder.btnFiftyFiftyPowerupLayout1.setBackground(context.getResources().getDrawable(R.drawable.btn_buy_powerup));
                        // This is overwritten by each later slot that matches. For identifiers [a,
                        // b] with both matched, the bottom views end up tagged with b.
                        holder.tvBottomBodyPowerUp.setTag(skuDetails.get(i).getSku());
                        holder.btnBottomBodyPowerUp.setTag(skuDetails.get(i).getSku());
                    }
                }
            } else if (j == 1) {
                // Slot 1 only exists when there are at least two identifiers, so a count of 1 has
                // no case here.
                if (inAppPurchaseItemsList.get(position).getIdentifiersList().size() == 2) {
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                    );
                    params.weight = 40.0f;
                    params.topMargin = 10;
                    params.bottomMargin = 10;
                    params.leftMargin = 10;
                    params.rightMargin = 10;
                    holder.layout2ItemBodyPowerUp.setLayoutParams(params);
                } else if (inAppPurchaseItemsList.get(position).getIdentifiersList().size() == 3) {
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                    );
                    params.weight = 27.0f;
                    params.topMargin = 10;
                    params.bottomMargin = 10;
                    params.leftMargin = 10;
                    params.rightMargin = 10;
                    holder.layout2ItemBodyPowerUp.setLayoutParams(params);
                } else if (inAppPurchaseItemsList.get(position).getIdentifiersList().size() == 4) {
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                    );
                    params.weight = 20.0f;
                    params.topMargin = 10;
                    params.bottomMargin = 10;
                    params.leftMargin = 10;
                    params.rightMargin = 10;
                    holder.layout2ItemBodyPowerUp.setLayoutParams(params);
                }
                holder.ivFiftyFiftyPowerupLayout2.setImageDrawable(getImage(inAppPurchaseItemsList.get(position).getIcon()));
                holder.ivFiftyFiftyPowerupLayout2.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                holder.layout2ItemBodyPowerUp.setVisibility(View.VISIBLE);
                for (int i = 0; i < skuDetails.size(); i++) {
                    // Matches identifier index 1, which is the same value as j in this branch.
                    if (inAppPurchaseItemsList.get(position).getIdentifiersList().get(1).equals(skuDetails.get(i).getSku())) {
                        if (inAppPurchaseItemsList.get(position).getTitle().equals("Bundle")) {
                            holder.tvFiftyFiftyDescriptionPowerupLayout2.setVisibility(View.VISIBLE);
                            holder.tvFiftyFiftyDescriptionPowerupLayout2.setText("" + skuDetails.get(i).getDescription());
                        } else holder.tvFiftyFiftyDescriptionPowerupLayout2.setVisibility(View.INVISIBLE);
                        String[] text = skuDetails.get(i).getTitle().split("\\(");
                        String[] text1 = skuDetails.get(i).getPrice().split("\\s+")[1].split("\\.");
                        List<Object> list = new ArrayList<>();
                        list.add(0, skuDetails.get(i));
                        list.add(1, j);
                        holder.tvFiftyFiftyPowerupLayout2.setText(""+text[0]);
                        holder.btnFiftyFiftyPowerupLayout2.setTag(list);
                        holder.layout2ItemBodyPowerUp.setTag(list);
                        holder.btnFiftyFiftyPowerupLayout2.setText("Rs. " + text1[0]);
                        holder.btnFiftyFiftyPowerupLayout2.setBackground(context.getResources().getDrawable(R.drawable.btn_buy_powerup));
                        holder.tvBottomBodyPowerUp.setTag(skuDetails.get(i).getSku());
                        holder.btnBottomBodyPowerUp.setTag(skuDetails.get(i).getSku());
                    }
                }
            } else if (j == 2) {
                // Slot 2 needs three or four identifiers, so its weight is 27 or 20.
                if (inAppPurchaseItemsList.get(position).getIdentifiersList().size() == 3) {
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                    );
                    params.weight = 27.0f;
                    params.topMargin = 10;
                    params.bottomMargin = 10;
                    params.leftMargin = 10;
                    params.rightMargin = 10;
                    holder.layout3ItemBodyPowerUp.setLayoutParams(params);
                } else if (inAppPurchaseItemsList.get(position).getIdentifiersList().size() == 4) {
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                    );
                    params.weight = 20.0f;
                    params.topMargin = 10;
                    params.bottomMargin = 10;
                    params.leftMargin = 10;
                    params.rightMargin = 10;
                    holder.layout3ItemBodyPowerUp.setLayoutParams(params);
                }
                holder.ivFiftyFiftyPowerupLayout3.setImageDrawable(getImage(inAppPurchaseItemsList.get(position).getIcon()));
                holder.ivFiftyFiftyPowerupLayout3.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                holder.layout3ItemBodyPowerUp.setVisibility(View.VISIBLE);
                for (int i = 0; i < skuDetails.size(); i++) {
                    if (inAppPurchaseItemsList.get(position).getIdentifiersList().get(2).equals(skuDetails.get(i).getSku())) {
                        if (inAppPurchaseItemsList.get(position).getTitle().equals("Bundle")) {
                            holder.tvFiftyFiftyDescriptionPowerupLayout3.setVisibility(View.VISIBLE);
                            holder.tvFiftyFiftyDescriptionPowerupLayout3.setText("" + skuDetails.get(i).getDescription());
                        } else holder.tvFiftyFiftyDescriptionPowerupLayout3.setVisibility(View.INVISIBLE);
                        String[] text = skuDetails.get(i).getTitle().split("\\(");
                        String[] text1 = skuDetails.get(i).getPrice().split("\\s+")[1].split("\\.");
                        List<Object> list = new ArrayList<>();
                        list.add(0, skuDetails.get(i));
                        list.add(1, j);
                        holder.tvFiftyFiftyPowerupLayout3.setText(""+text[0]);
                        holder.btnFiftyFiftyPowerupLayout3.setTag(list);
                        holder.layout3ItemBodyPowerUp.setTag(list);
                        holder.btnFiftyFiftyPowerupLayout3.setText("Rs. " + text1[0]);
                        holder.btnFiftyFiftyPowerupLayout3.setBackground(context.getResources().getDrawable(R.drawable.btn_buy_powerup));
                        holder.tvBottomBodyPowerUp.setTag(skuDetails.get(i).getSku());
                        holder.btnBottomBodyPowerUp.setTag(skuDetails.get(i).getSku());
                    }
                }
            } else if (j == 3) {
                // Slot 3 is used only when there are four identifiers, so its weight is always 20.
                if (inAppPurchaseItemsList.get(position).getIdentifiersList().size() == 4) {
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                    );
                    params.weight = 20.0f;
                    params.topMargin = 10;
                    params.bottomMargin = 10;
                    params.leftMargin = 10;
                    params.rightMargin = 10;
                    holder.layout4ItemBodyPowerUp.setLayoutParams(params);
                }
                holder.ivFiftyFiftyPowerupLayout4.setImageDrawable(getImage(inAppPurchaseItemsList.get(position).getIcon()));
                holder.ivFiftyFiftyPowerupLayout4.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                holder.layout4ItemBodyPowerUp.setVisibility(View.VISIBLE);
                for (int i = 0; i < skuDetails.size(); i++) {
                    if (inAppPurchaseItemsList.get(position).getIdentifiersList().get(3).equals(skuDetails.get(i).getSku())) {
                        if (inAppPurchaseItemsList.get(position).getTitle().equals("Bundle")) {
                            holder.tvFiftyFiftyDescriptionPowerupLayout4.setVisibility(View.VISIBLE);
                            holder.tvFiftyFiftyDescriptionPowerupLayout4.setText("" + skuDetails.get(i).getDescription());
                        } else holder.tvFiftyFiftyDescriptionPowerupLayout4.setVisibility(View.INVISIBLE);
                        String[] text = skuDetails.get(i).getTitle().split("\\(");
                        String[] text1 = skuDetails.get(i).getPrice().split("\\s+")[1].split("\\.");
                        List<Object> list = new ArrayList<>();
                        list.add(0, skuDetails.get(i));
                        list.add(1, j);
                        holder.tvFiftyFiftyPowerupLayout4.setText(""+text[0]);
                        holder.btnFiftyFiftyPowerupLayout4.setTag(list);
                        holder.layout4ItemBodyPowerUp.setTag(list);
                        holder.btnFiftyFiftyPowerupLayout4.setText("Rs. " + text1[0]);
                        holder.btnFiftyFiftyPowerupLayout4.setBackground(context.getResources().getDrawable(R.drawable.btn_buy_powerup));
                        holder.tvBottomBodyPowerUp.setTag(skuDetails.get(i).getSku());
                        holder.btnBottomBodyPowerUp.setTag(skuDetails.get(i).getSku());
                    }
                }
            }
        } catch (Exception e) {
            // Exceptions in a slot are swallowed here and nothing is logged. The slot keeps
            // whatever was set before the failure, and the caller's loop goes on to the next slot.
            e.getStackTrace();
        }
    }

    /**
     * Works like setImages but runs when a remote PNG named after the item's icon has finished
     * loading through Picasso. The loaded bitmap is not used: the slot still takes its images from
     * the local drawable of the same name. The slot tags are just the SKU string, and the button
     * shows the full store price text.
     */
    private void setIcons(InAppPurchaseItemsViewHolder holder, int position, int j) {
        try {
            // The Target callbacks run later on the main thread, so the holder may have been
            // rebound to another position by then. The captured position and j still refer to the
            // item as it was when the call was made.
            Target target = new Target() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                    // Same weight rule as setImages: 80, 40, 27 or 20 per slot for one to four
                    // identifiers.
                    try {
                        if (j == 0) {
                            if (inAppPurchaseItemsList.get(position).getIdentifiersList().size() == 1) {
                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                        LinearLayout.LayoutParams.MATCH_PARENT,
                                        LinearLayout.LayoutParams.WRAP_CONTENT
                                );
                                params.weight = 80.0f;
                                params.topMargin = 10;
                                params.bottomMargin = 10;
                                params.leftMargin = 10;
                                params.rightMargin = 10;
                                holder.layout1ItemBodyPowerUp.setLayoutParams(params);
                            } else if (inAppPurchaseItemsList.get(position).getIdentifiersList().size() == 2) {
                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                        LinearLayout.LayoutParams.MATCH_PARENT,
                                        LinearLayout.LayoutParams.WRAP_CONTENT
                                );
                                params.weight = 40.0f;
                                params.topMargin = 10;
                                params.bottomMargin = 10;
                                params.leftMargin = 10;
                                params.rightMargin = 10;
                                holder.layout1ItemBodyPowerUp.setLayoutParams(params);
                            } else if (inAppPurchaseItemsList.get(position).getIdentifiersList().size() == 3) {
                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                        LinearLayout.LayoutParams.MATCH_PARENT,
                                        LinearLayout.LayoutParams.WRAP_CONTENT
                                );
                                params.weight = 27.0f;
                                params.topMargin = 10;
                                params.bottomMargin = 10;
                                params.leftMargin = 10;
                                params.rightMargin = 10;
                                holder.layout1ItemBodyPowerUp.setLayoutParams(params);
                            } else if (inAppPurchaseItemsList.get(position).getIdentifiersList().size() == 4) {
                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                        LinearLayout.LayoutParams.MATCH_PARENT,
                                        LinearLayout.LayoutParams.WRAP_CONTENT
                                );
                                params.weight = 20.0f;
                                params.topMargin = 10;
                                params.bottomMargin = 10;
                                params.leftMargin = 10;
                                params.rightMargin = 10;
                                holder.layout1ItemBodyPowerUp.setLayoutParams(params);
                            }
                            // Here the icons are set as backgrounds, which stretch to fill the
                            // view, unlike the scaled image drawables used in setImages.
                            holder.ivHeaderLeftPowerup.setBackground(getImage(inAppPurchaseItemsList.get(position).getIcon()));
                            holder.ivFiftyFiftyPowerupLayout1.setBackground(getImage(inAppPurchaseItemsList.get(position).getIcon()));
                            holder.layout1ItemBodyPowerUp.setVisibility(View.VISIBLE);
                            for (int i = 0; i < skuDetails.size(); i++) {

                                // On a match, only the trimmed title, the SKU tag and the raw
                                // price are set. There are no description views or purchase-tag
                                // lists here, so the click listener sees a String tag instead of a
                                // List.
                                if (inAppPurchaseItemsList.get(position).getIdentifiersList().get(0).equals(skuDetails.get(i).getSku())) {
                                    String[] text = skuDetails.get(i).getTitle().split("\\(");
                                    holder.tvFiftyFiftyPowerupLayout1.setText("" + text[0]);
                                    // A plain SKU string tag, unlike the list tag that setImages
                                    // sets on the same button.
                                    holder.btnFiftyFiftyPowerupLayout1.setTag(skuDetails.get(i).getSku());
                                    holder.btnFiftyFiftyPowerupLayout1.setText("" + skuDetails.get(i).getPrice());
                                    holder.tvBottomBodyPowerUp.setTag(skuDetails.get(i).getSku());
                                    holder.btnBottomBodyPowerUp.setTag(skuDetails.get(i).getSku());
                                }
                            }
                        } else if (j == 1) {
                            if (inAppPurchaseItemsList.get(position).getIdentifiersList().size() == 2) {
                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                        LinearLayout.LayoutParams.MATCH_PARENT,
                                        LinearLayout.LayoutParams.WRAP_CONTENT
                                );
                                params.weight = 40.0f;
                                params.topMargin = 10;
                                params.bottomMargin = 10;
                                params.leftMargin = 10;
                                params.rightMargin = 10;
                                holder.layout2ItemBodyPowerUp.setLayoutParams(params);
                            } else if (inAppPurchaseItemsList.get(position).getIdentifiersList().size() == 3) {
                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                        LinearLayout.LayoutParams.MATCH_PARENT,
                                        LinearLayout.LayoutParams.WRAP_CONTENT
                                );
                                params.weight = 27.0f;
                                params.topMargin = 10;
                                params.bottomMargin = 10;
                                params.leftMargin = 10;
                                params.rightMargin = 10;
                                holder.layout2ItemBodyPowerUp.setLayoutParams(params);
                            } else if (inAppPurchaseItemsList.get(position).getIdentifiersList().size() == 4) {
                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                        LinearLayout.LayoutParams.MATCH_PARENT,
                                        LinearLayout.LayoutParams.WRAP_CONTENT
                                );
                                params.weight = 20.0f;
                                params.topMargin = 10;
                                params.bottomMargin = 10;
                                params.leftMargin = 10;
                                params.rightMargin = 10;
                                holder.layout2ItemBodyPowerUp.setLayoutParams(params);
                            }
                            holder.ivFiftyFiftyPowerupLayout2.setBackground(getImage(inAppPurchaseItemsList.get(position).getIcon()));
                            holder.layout2ItemBodyPowerUp.setVisibility(View.VISIBLE);
                            for (int i = 0; i < skuDetails.size(); i++) {
                                // Looks up identifier j, which equals 1 in this branch. Slots 2
                                // and 3 below do the same.
                                if (inAppPurchaseItemsList.get(position).getIdentifiersList().get(j).equals(skuDetails.get(i).getSku())) {
                                    String[] text = skuDetails.get(i).getTitle().split("\\(");
                                    holder.tvFiftyFiftyPowerupLayout2.setText("" + text[0]);
                                    holder.btnFiftyFiftyPowerupLayout2.setTag(skuDetails.get(i).getSku());
                                    holder.btnFiftyFiftyPowerupLayout2.setText("" + skuDetails.get(i).getPrice());
                                    holder.tvBottomBodyPowerUp.setTag(skuDetails.get(i).getSku());
                                    holder.btnBottomBodyPowerUp.setTag(skuDetails.get(i).getSku());
                                }
                            }
                        } else if (j == 2) {
                            if (inAppPurchaseItemsList.get(position).getIdentifiersList().size() == 3) {
                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                        LinearLayout.LayoutParams.MATCH_PARENT,
                                        LinearLayout.LayoutParams.WRAP_CONTENT
                                );
                                params.weight = 27.0f;
                                params.topMargin = 10;
                                params.bottomMargin = 10;
                                params.leftMargin = 10;
                                params.rightMargin = 10;
                                holder.layout3ItemBodyPowerUp.setLayoutParams(params);
                            } else if (inAppPurchaseItemsList.get(position).getIdentifiersList().size() == 4) {
                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                        LinearLayout.LayoutParams.MATCH_PARENT,
                                        LinearLayout.LayoutParams.WRAP_CONTENT
                                );
                                params.weight = 20.0f;
                                params.topMargin = 10;
                                params.bottomMargin = 10;
                                params.leftMargin = 10;
                                params.rightMargin = 10;
                                holder.layout3ItemBodyPowerUp.setLayoutParams(params);
                            }
                            holder.ivFiftyFiftyPowerupLayout3.setBackground(getImage(inAppPurchaseItemsList.get(position).getIcon()));
                            holder.layout3ItemBodyPowerUp.setVisibility(View.VISIBLE);
                            for (int i = 0; i < skuDetails.size(); i++) {
                                if (inAppPurchaseItemsList.get(position).getIdentifiersList().get(j).equals(skuDetails.get(i).getSku())) {
                                    String[] text = skuDetails.get(i).getTitle().split("\\(");
                                    holder.tvFiftyFiftyPowerupLayout3.setText("" + text[0]);
                                    holder.btnFiftyFiftyPowerupLayout3.setTag(skuDetails.get(i).getSku());
                                    holder.btnFiftyFiftyPowerupLayout3.setText("" + skuDetails.get(i).getPrice());
                                    holder.tvBottomBodyPowerUp.setTag(skuDetails.get(i).getSku());
                                    holder.btnBottomBodyPowerUp.setTag(skuDetails.get(i).getSku());
                                }
                            }
                        } else if (j == 3) {
                            if (inAppPurchaseItemsList.get(position).getIdentifiersList().size() == 4) {
                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                        LinearLayout.LayoutParams.MATCH_PARENT,
                                        LinearLayout.LayoutParams.WRAP_CONTENT
                                );
                                params.weight = 20.0f;
                                params.topMargin = 10;
                                params.bottomMargin = 10;
                                params.leftMargin = 10;
                                params.rightMargin = 10;
                                holder.layout4ItemBodyPowerUp.setLayoutParams(params);
                            }
                            holder.ivFiftyFiftyPowerupLayout4.setBackground(getImage(inAppPurchaseItemsList.get(position).getIcon()));
                            holder.layout4ItemBodyPowerUp.setVisibility(View.VISIBLE);
                            for (int i = 0; i < skuDetails.size(); i++) {
                                if (inAppPurchaseItemsList.get(position).getIdentifiersList().get(j).equals(skuDetails.get(i).getSku())) {
                                    String[] text = skuDetails.get(i).getTitle().split("\\(");
                                    holder.tvFiftyFiftyPowerupLayout4.setText("" + text[0]);
                                    holder.btnFiftyFiftyPowerupLayout4.setTag(skuDetails.get(i).getSku());
                                    holder.btnFiftyFiftyPowerupLayout4.setText("" + skuDetails.get(i).getPrice());
                                    holder.tvBottomBodyPowerUp.setTag(skuDetails.get(i).getSku());
                                    holder.btnBottomBodyPowerUp.setTag(skuDetails.get(i).getSku());
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.getStackTrace();
                    }

                }

                // A failed load leaves the slot in whatever state it had before.
                @Override
                public void onBitmapFailed(Exception e, Drawable errorDrawable) {

                }

                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {
                }
            };

            // The image name is the item's icon value with ".png" added. Loading is asynchronous,
            // and onBitmapLoaded above fills the slot when the image arrives.
            Picasso.get().load("https://api.example/img/inapp/" + inAppPurchaseItemsList.get(position).getIcon() + ".png").into(target);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the item's circle image from the same remote folder and places it in the header's
     * right image. It does this only for slot index 0, so calling it for other indices makes a
     * request but changes no view.
     */
    private void setIconsCircle(InAppPurchaseItemsViewHolder holder, int position, int j) {
        try {
            Target target = new Target() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                    try {
                        // The header has only one right image, so only slot 0 writes to it.
                        if (j == 0) {
                            holder.ivHeaderRightPowerup.setImageBitmap(bitmap);
                        }
                    } catch (Exception e) {
                        e.getStackTrace();
                    }

                }

                @Override
                public void onBitmapFailed(Exception e, Drawable errorDrawable) {

                }

                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {
                }
            };

            // The file name comes from getIconCircle with ".png" added. If loading fails, the
            // existing image stays, because onBitmapFailed is empty.
            Picasso.get().load("https://api.example/img/inapp/" + inAppPurchaseItemsList.get(position).getIconCircle() + ".png").into(target);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
