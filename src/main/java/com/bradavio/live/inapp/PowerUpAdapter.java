/*
 * Shows a scrolling list of store cards, one per PowerUpItem, each with a coloured header, a
 * stored count, a details text, up to four purchase slots and either a bottom button or a bottom
 * text. onCreateViewHolder inflates a card and the holder wires every button to the click
 * listener. onBindViewHolder fills the header, reads the count from shared preferences under the
 * item's type, then matches each of the item's product ids against the Google Play Billing
 * SkuDetails by SKU. Each match fills one slot with its title, price and tag. Taps report the
 * tapped view and the row position through PowerUpClickListener.
 */
package com.bradavio.live.inapp;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.billingclient.api.SkuDetails;
import com.bradavio.live.R;
import com.bradavio.live.UserPreferences;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Row n always shows items.get(n). The lists are kept by reference, not copied, so the caller must
 * notify the adapter after changing them for the rows to refresh.
 */
public class PowerUpAdapter extends RecyclerView.Adapter<PowerUpAdapter.PowerUpViewHolder> {

    /**
     * One entry per row. Each entry gives a title, a colour as hex digits without the leading '#',
     * a details text, the bottom button text, a type, a drawable name and up to four product ids.
     */
    private List<PowerUpItem> items;
    private ArrayList<String> productIds;
    /**
     * Used to read shared preferences and to resolve drawables by resource name.
     */
    private Context context;
    /**
     * Each ViewHolder constructor assigns this field again. Because onCreateViewHolder passes this
     * same field in, the value stays the same.
     */
    private PowerUpClickListener listener;
    /**
     * Product details searched by SKU for every slot. A product id with no matching entry still
     * makes its slot visible, but its title, price and tag are not set during that bind.
     */
    private List<SkuDetails> skuDetails;


    /**
     * Only stores references. Nothing is built until RecyclerView calls onCreateViewHolder and
     * onBindViewHolder.
     */
    public PowerUpAdapter(List<PowerUpItem> items, ArrayList<String> productIds, List<SkuDetails> skuDetails, Context context,
                          PowerUpClickListener listener) {
        this.items = items;
        this.productIds = productIds;
        this.context = context;
        this.skuDetails = skuDetails;
        this.listener = listener;

    }

    @Override
    public PowerUpViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        // The parent is passed so the layout params from the XML resolve against it. attachToRoot
        // is false because RecyclerView adds the row view itself.
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.in_app_purchase_view, viewGroup, false);

        // The holder receives the adapter's own listener, so every row reports to the same
        // callback.
        return new PowerUpViewHolder(view, listener);
    }

    /**
     * Fills the header first, then one slot per product id. Each slot has its own try block, so a
     * slot that throws does not stop the others. A failure outside those blocks ends the whole
     * bind early, and the row keeps whatever the recycled view last showed.
     */
    @Override
    public void onBindViewHolder(final PowerUpViewHolder holder, final int position) {

        try {
            holder.headerText.setText("" + items.get(position).getTitle());
            // Example: a colour of FF5722 becomes "#FF5722". A malformed value makes parseColor
            // throw IllegalArgumentException, which the outer catch absorbs, so nothing after this
            // line is bound for the row.
            holder.headerText.setTextColor(Color.parseColor("#" + items.get(position).getColor()));
            holder.userCoinsText.setTextColor(Color.parseColor("#" + items.get(position).getColor()));
            holder.bodyDetailsText.setText("" + items.get(position).getDetails());

            // An empty bottom button text means the plain bottom text is shown in place of the
            // button. Only the visibility is decided here; this method never sets the button's
            // label.
            if (items.get(position).getBottomButtonText().equals("")) {
                holder.bottomText.setVisibility(View.VISIBLE);
                holder.bottomButton.setVisibility(View.GONE);
            } else {
                holder.bottomText.setVisibility(View.GONE);
                holder.bottomButton.setVisibility(View.VISIBLE);
            }
            // Bundle rows hide the count icon and the count. INVISIBLE keeps their space, so the
            // header layout does not shift.
            if (items.get(position).getType().equals("bundle")) {
                holder.headerRightIcon.setVisibility(View.INVISIBLE);
                holder.userCoinsText.setVisibility(View.INVISIBLE);
            } else {
                holder.headerRightIcon.setVisibility(View.VISIBLE);
                holder.userCoinsText.setVisibility(View.VISIBLE);
                // The count is stored under the item's type string as the key and defaults to 0
                // when absent.
                SharedPreferences prefs = context.getSharedPreferences(UserPreferences.PREFS_NAME, Context.MODE_PRIVATE);
                int coins = prefs.getInt(items.get(position).getType(), 0);
                // Counts from 1000 up are shown in thousands with at most one decimal. Examples:
                // 1500 gives 1.5 and "1.5K"; 12345 gives "12.3K"; 1000 gives "1K" because '#'
                // drops a zero fraction. A count of 999 is shown as "999".
                if (coins >= 1000)
                    holder.userCoinsText.setText("" + new DecimalFormat("##.#").format(coins / 1000.f) + "K");
                else
                    holder.userCoinsText.setText("" + coins);
            }

            // Slot index i chooses which of the four layouts receives the product. Product ids
            // beyond the fourth match no branch and are skipped.
            for (int i = 0; i < items.get(position).getProductIds().size(); i++) {

                // a failure on one item slot does not stop the remaining slots
                try {
                    // Only slot 1 sets the header icon and the ring around the header right icon.
                    // An item with no product ids therefore leaves those as the recycled view had
                    // them.
                    if (i == 0) {
                        //set item 1 weight here
                        if (items.get(position).getProductIds().size() == 1) {
                            // The slot weight depends on how many products the item has: 1 gives
                            // 80, 2 give 40 each, 3 give 27 each and 4 give 20 each. The visible
                            // slots therefore share the row about equally. Margins are 10 pixels
                            // on every side. With five or more ids, no params are set.
                            LinearLayout.LayoutParams param =
                                    new LinearLayout.LayoutParams(
                                            ViewGroup.LayoutParams.MATCH_PARENT,
                                            ViewGroup.LayoutParams.WRAP_CONTENT
                                    );
                            param.weight = 80;
                            param.topMargin = 10;
                            param.bottomMargin = 10;
                            param.leftMargin = 10;
                            param.rightMargin = 10;
                            holder.item1Layout.setLayoutParams(param);
                        } else if (items.get(position).getProductIds().size() == 2) {
                            LinearLayout.LayoutParams param =
                                    new LinearLayout.LayoutParams(
                                            ViewGroup.LayoutParams.MATCH_PARENT,
                                            ViewGroup.LayoutParams.WRAP_CONTENT
                                    );
                            param.weight = 40;
                            param.topMargin = 10;
                            param.bottomMargin = 10;
                            param.leftMargin = 10;
                            param.rightMargin = 10;
                            holder.item1Layout.setLayoutParams(param);
                        } else if (items.get(position).getProductIds().size() == 3) {
                            LinearLayout.LayoutParams param =
                                    new LinearLayout.LayoutParams(
                                            ViewGroup.LayoutParams.MATCH_PARENT,
                                            ViewGroup.LayoutParams.WRAP_CONTENT
                                    );
                            param.weight = 27;
                            param.topMargin = 10;
                            param.bottomMargin = 10;
                            param.leftMargin = 10;
                            param.rightMargin = 10;
                            holder.item1Layout.setLayoutParams(param);
                        } else if (items.get(position).getProductIds().size() == 4) {
                            LinearLayout.LayoutParams param =
                                    new LinearLayout.LayoutParams(
                                            ViewGroup.LayoutParams.MATCH_PARENT,
                                            ViewGroup.LayoutParams.WRAP_CONTENT
                                    );
                            param.weight = 20;
                            param.topMargin = 10;
                            param.bottomMargin = 10;
                            param.leftMargin = 10;
                            param.rightMargin = 10;
                            holder.item1Layout.setLayoutParams(param);
                        }
                        // The header icon and the slot icon both use the item's single image name.
                        holder.headerLeftIcon.setImageDrawable(loadDrawable(items.get(position).getImageName()));
                        holder.headerLeftIcon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                        holder.item1Icon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                        holder.item1Icon.setImageDrawable(loadDrawable(items.get(position).getImageName()));
                        // The cast needs the icon's background to be a shape GradientDrawable.
                        // Anything else throws ClassCastException, the slot's catch absorbs it,
                        // and the rest of slot 1 is skipped. The stroke is 3 pixels in the item
                        // colour.
                        GradientDrawable drawable = (GradientDrawable)holder.headerRightIcon.getBackground();
                        drawable.setStroke(3, Color.parseColor("#" + items.get(position).getColor()));
                        holder.item1Layout.setVisibility(View.VISIBLE);

                        // Linear scan over every SkuDetails. If several entries share the SKU, the
                        // values from the last one stay on screen.
                        for (int j = 0; j < skuDetails.size(); j++) {

                            if (items.get(position).getProductIds().get(i).equals(skuDetails.get(j).getSku())) {
                                // The description is shown only for items whose title is exactly
                                // "Bundle". This is case-sensitive and separate from the lowercase
                                // type check made for the header.
                                if (items.get(position).getTitle().equals("Bundle")) {
                                    holder.item1Description.setText("" + skuDetails.get(j).getDescription());
                                    holder.item1Description.setVisibility(View.VISIBLE);
                                } else {
                                    holder.item1Description.setVisibility(View.INVISIBLE);
                                }

                                String str = skuDetails.get(j).getTitle();
                                // Keeps only the text before the first '('. For example, "Extra
                                // Life (My Game)" gives "Extra Life " with its trailing space. A
                                // title without '(' is kept whole.
                                String[] strings = str.split("\\(");

                                String currency = skuDetails.get(j).getPrice();
                                // The formatted price is split on whitespace, and then the second
                                // token is split on '.'. For example, "USD 4.99" gives "USD" and
                                // "4.99", and the button shows "4". A price with no whitespace,
                                // such as "$4.99", yields a single token, so index 1 throws and
                                // the slot's catch leaves its title, tag and price unset.
                                String[] currencyData = currency.split("\\s+");
                                String[] splittedPriceString = currencyData[1].split("\\.");

                                // Tag layout: index 0 holds the SkuDetails and index 1 the
                                // zero-based slot index as a boxed Integer. The click callbacks
                                // receive this button as their view, so they can read the tag
                                // back.
                                List data = new ArrayList();
                                data.add(0, skuDetails.get(j));
                                data.add(1, i);

                                holder.item1Title.setText("" + strings[0]);
                                holder.item1Button.setTag(data);
                                // Only the whole units before the decimal point appear on the
                                // button.
                                holder.item1Button.setText("" + splittedPriceString[0]);
                                // The buy background is applied only once a SKU has matched, so an
                                // unmatched slot keeps its previous background.
                                holder.item1Button.setBackground(context.getResources().getDrawable(R.drawable.btn_buy_powerup));

                                // Every matched slot overwrites these two tags. After the loop
                                // they hold the SKU of the last slot that matched.
                                holder.bottomText.setTag(skuDetails.get(j).getSku());
                                holder.bottomButton.setTag(skuDetails.get(j).getSku());
                            }
                        }

                    } else if (i == 1) {

                        //set item 2 weight here
                        if (items.get(position).getProductIds().size() == 2) {
                            // Slot 2 reaching this point means there are at least two ids, so
                            // weights are set only for counts of 2 to 4, using the same values as
                            // slot 1.
                            LinearLayout.LayoutParams param =
                                    new LinearLayout.LayoutParams(
                                            ViewGroup.LayoutParams.MATCH_PARENT,
                                            ViewGroup.LayoutParams.WRAP_CONTENT
                                    );
                            param.weight = 40;
                            param.topMargin = 10;
                            param.bottomMargin = 10;
                            param.leftMargin = 10;
                            param.rightMargin = 10;
                            holder.item2Layout.setLayoutParams(param);
                        } else if (items.get(position).getProductIds().size() == 3) {
                            LinearLayout.LayoutParams param =
                                    new LinearLayout.LayoutParams(
                                            ViewGroup.LayoutParams.MATCH_PARENT,
                                            ViewGroup.LayoutParams.WRAP_CONTENT
                                    );
                            param.weight = 27;
                            param.topMargin = 10;
                            param.bottomMargin = 10;
                            param.leftMargin = 10;
                            param.rightMargin = 10;
                            holder.item2Layout.setLayoutParams(param);
                        } else if (items.get(position).getProductIds().size() == 4) {
                            LinearLayout.LayoutParams param =
                                    new LinearLayout.LayoutParams(
                                            ViewGroup.LayoutParams.MATCH_PARENT,
                                            ViewGroup.LayoutParams.WRAP_CONTENT
                                    );
                            param.weight = 20;
                            param.topMargin = 10;
                            param.bottomMargin = 10;
                            param.leftMargin = 10;
                            param.rightMargin = 10;
                            holder.item2Layout.setLayoutParams(param);
                        }

                        // Slot 2 follows slot 1's rules except that it leaves the header icon and
                        // ring alone.
                        holder.item2Icon.setImageDrawable(loadDrawable(items.get(position).getImageName()));
                        holder.item2Icon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                        holder.item2Layout.setVisibility(View.VISIBLE);

                        // Same SKU matching, title trimming, price parsing and tagging as slot 1,
                        // applied to the slot 2 views with 1 as the slot index.
                        for (int j = 0; j < skuDetails.size(); j++) {

                            if (items.get(position).getProductIds().get(i).equals(skuDetails.get(j).getSku())) {
                                if (items.get(position).getTitle().equals("Bundle")) {
                                    holder.item2Description.setText("" + skuDetails.get(j).getDescription());
                                    holder.item2Description.setVisibility(View.VISIBLE);
                                } else {
                                    holder.item2Description.setVisibility(View.INVISIBLE);
                                }

                                String str = skuDetails.get(j).getTitle();
                                String[] strings = str.split("\\(");

                                String currency = skuDetails.get(j).getPrice();
                                String[] currencyData = currency.split("\\s+");
                                String[] splittedPriceString = currencyData[1].split("\\.");

                                List data = new ArrayList();
                                data.add(0, skuDetails.get(j));
                                data.add(1, i);

                                holder.item2Title.setText("" + strings[0]);
                                holder.item2Button.setTag(data);
                                holder.item2Button.setText("" + splittedPriceString[0]);
                                holder.item2Button.setBackground(context.getResources().getDrawable(R.drawable.btn_buy_powerup));

                                holder.bottomText.setTag(skuDetails.get(j).getSku());
                                holder.bottomButton.setTag(skuDetails.get(j).getSku());
                            }
                        }

                    } else if (i == 2) {
                        //set item 3 weight here
                        if (items.get(position).getProductIds().size() == 3) {
                            // Slot 3 exists only when there are at least three ids, so only counts
                            // of 3 and 4 set its weight.
                            LinearLayout.LayoutParams param =
                                    new LinearLayout.LayoutParams(
                                            ViewGroup.LayoutParams.MATCH_PARENT,
                                            ViewGroup.LayoutParams.WRAP_CONTENT
                                    );
                            param.weight = 27;
                            param.topMargin = 10;
                            param.bottomMargin = 10;
                            param.leftMargin = 10;
                            param.rightMargin = 10;
                            holder.item3Layout.setLayoutParams(param);
                        } else if (items.get(position).getProductIds().size() == 4) {
                            LinearLayout.LayoutParams param =
                                    new LinearLayout.LayoutParams(
                                            ViewGroup.LayoutParams.MATCH_PARENT,
                                            ViewGroup.LayoutParams.WRAP_CONTENT
                                    );
                            param.weight = 20;
                            param.topMargin = 10;
                            param.bottomMargin = 10;
                            param.leftMargin = 10;
                            param.rightMargin = 10;
                            holder.item3Layout.setLayoutParams(param);
                        }

                        // Slot 3 uses the same icon, matching and tagging as the earlier slots,
                        // with 2 as the slot index.
                        holder.item3Icon.setImageDrawable(loadDrawable(items.get(position).getImageName()));
                        holder.item3Icon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                        holder.item3Layout.setVisibility(View.VISIBLE);

                        for (int j = 0; j < skuDetails.size(); j++) {

                            if (items.get(position).getProductIds().get(i).equals(skuDetails.get(j).getSku())) {
                                if (items.get(position).getTitle().equals("Bundle")) {
                                    holder.item3Description.setText("" + skuDetails.get(j).getDescription());
                                    holder.item3Description.setVisibility(View.VISIBLE);
                                } else {
                                    holder.item3Description.setVisibility(View.INVISIBLE);
                                }

                                String str = skuDetails.get(j).getTitle();
                                String[] strings = str.split("\\(");

                                String currency = skuDetails.get(j).getPrice();
                                String[] currencyData = currency.split("\\s+");
                                String[] splittedPriceString = currencyData[1].split("\\.");

                                List data = new ArrayList();
                                data.add(0, skuDetails.get(j));
                                data.add(1, i);

                                holder.item3Title.setText("" + strings[0]);
                                holder.item3Button.setTag(data);
                                holder.item3Button.setText("" + splittedPriceString[0]);
                                holder.item3Button.setBackground(context.getResources().getDrawable(R.drawable.btn_buy_powerup));

                                holder.bottomText.setTag(skuDetails.get(j).getSku());
                                holder.bottomButton.setTag(skuDetails.get(j).getSku());
                            }
                        }

                    } else if (i == 3) {

                        //set item 4 weight here
                        if (items.get(position).getProductIds().size() == 4) {
                            // Slot 4 is reached only with at least four ids. Exactly four gives it
                            // weight 20, the same as the other three slots.
                            LinearLayout.LayoutParams param =
                                    new LinearLayout.LayoutParams(
                                            ViewGroup.LayoutParams.MATCH_PARENT,
                                            ViewGroup.LayoutParams.WRAP_CONTENT
                                    );
                            param.weight = 20;
                            param.topMargin = 10;
                            param.bottomMargin = 10;
                            param.leftMargin = 10;
                            param.rightMargin = 10;
                            holder.item4Layout.setLayoutParams(param);
                        }

                        // Slot 4 uses the same icon, matching and tagging as the earlier slots,
                        // with 3 as the slot index.
                        holder.item4Icon.setImageDrawable(loadDrawable(items.get(position).getImageName()));
                        holder.item4Icon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                        holder.item4Layout.setVisibility(View.VISIBLE);

                        for (int j = 0; j < skuDetails.size(); j++) {

                            if (items.get(position).getProductIds().get(i).equals(skuDetails.get(j).getSku())) {
                                if (items.get(position).getTitle().equals("Bundle")) {
                                    holder.item4Description.setText("" + skuDetails.get(j).getDescription());
                                    holder.item4Description.setVisibility(View.VISIBLE);
                                } else {
                                    holder.item4Description.setVisibility(View.INVISIBLE);
                                }

                                String str = skuDetails.get(j).getTitle();
                                String[] strings = str.split("\\(");

                                String currency = skuDetails.get(j).getPrice();
                                String[] currencyData = currency.split("\\s+");
                                String[] splittedPriceString = currencyData[1].split("\\.");

                                List data = new ArrayList();
                                data.add(0, skuDetails.get(j));
                                data.add(1, i);

                                holder.item4Title.setText("" + strings[0]);
                                holder.item4Button.setTag(data);
                                holder.item4Button.setText("" + splittedPriceString[0]);
                                holder.item4Button.setBackground(context.getResources().getDrawable(R.drawable.btn_buy_powerup));

                                holder.bottomText.setTag(skuDetails.get(j).getSku());
                                holder.bottomButton.setTag(skuDetails.get(j).getSku());
                            }
                        }

                    }
                } catch (Exception e) {
                    e.getStackTrace();
                }
            }
        } catch (Exception e) {
            // Reached for failures in the header part, such as a bad colour or a null text. Slots
            // not yet bound keep their previous content.
            e.printStackTrace();
        }
    }

    /**
     * Looks up a drawable by its resource name in this app's package. getIdentifier returns 0 when
     * no drawable has that name, and getDrawable(0) then throws Resources.NotFoundException, which
     * the calling slot's catch absorbs.
     */
    private Drawable loadDrawable(String imageName) {
        int imgResourceId = context.getResources().getIdentifier(imageName, "drawable", context.getPackageName());
        Drawable img = context.getResources().getDrawable(imgResourceId);
        return img;
    }

    /**
     * One row per item. The product ids and SkuDetails do not affect the count.
     */
    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * A non-static inner class, so the click handlers can reach the adapter's listener field.
     */
    public class PowerUpViewHolder extends RecyclerView.ViewHolder {

        public RelativeLayout headerLayout, bodyLayout,
                item1Layout, item2Layout, item3Layout, item4Layout;
        public TextView headerText, userCoinsText, item1Title, item1Description, item2Title, item2Description,
                item3Title, item3Description, item4Title, item4Description, bottomText, bodyDetailsText;
        public ImageView headerLeftIcon, headerRightIcon, item1Icon, item2Icon, item3Icon, item4Icon;
        /**
         * Looked up with the other views but not used by this adapter.
         */
        private LinearLayout fieldsLayout;
        public Button item1Button, item2Button, item3Button, item4Button, bottomButton;

        /**
         * Looks up every child view once for each inflated card. Each id must exist in
         * in_app_purchase_view, otherwise a setOnClickListener call below fails on a null view.
         */
        public PowerUpViewHolder(View view, final PowerUpClickListener listener) {
            super(view);
            // Writes the adapter-wide field rather than a holder field. The handlers below read
            // that field at click time, so they always call whichever listener was assigned last.
            PowerUpAdapter.this.listener = listener;

            headerLayout = (RelativeLayout) view.findViewById(R.id.headerPowerup);
            headerLeftIcon = (ImageView) view.findViewById(R.id.ivHeaderLeftPowerup);
            headerText = (TextView) view.findViewById(R.id.tvHeaderPowerUp);
            headerRightIcon = (ImageView) view.findViewById(R.id.ivHeaderRightPowerup);
            userCoinsText = (TextView) view.findViewById(R.id.tvUserCoinsPowerUp);

            bodyLayout = (RelativeLayout) view.findViewById(R.id.bodyPowerUp);

            bodyDetailsText = (TextView) view.findViewById(R.id.tvDetailsBodyPowerUp);

            fieldsLayout = (LinearLayout) view.findViewById(R.id.layoutFieldsPowerUp);

            item1Layout = (RelativeLayout) view.findViewById(R.id.layout1ItemBodyPowerUp);
            item1Icon = (ImageView) view.findViewById(R.id.ivFiftyFiftyPowerupLayout1);
            item1Title = (TextView) view.findViewById(R.id.tvFiftyFiftyPowerupLayout1);
            item1Description = (TextView) view.findViewById(R.id.tvFiftyFiftyDescriptionPowerupLayout1);
            item1Button = (Button) view.findViewById(R.id.btnFiftyFiftyPowerupLayout1);

            item2Layout = (RelativeLayout) view.findViewById(R.id.layout2ItemBodyPowerUp);
            item2Icon = (ImageView) view.findViewById(R.id.ivFiftyFiftyPowerupLayout2);
            item2Title = (TextView) view.findViewById(R.id.tvFiftyFiftyPowerupLayout2);
            item2Description = (TextView) view.findViewById(R.id.tvFiftyFiftyDescriptionPowerupLayout2);
            item2Button = (Button) view.findViewById(R.id.btnFiftyFiftyPowerupLayout2);

            item3Layout = (RelativeLayout) view.findViewById(R.id.layout3ItemBodyPowerUp);
            item3Icon = (ImageView) view.findViewById(R.id.ivFiftyFiftyPowerupLayout3);
            item3Title = (TextView) view.findViewById(R.id.tvFiftyFiftyPowerupLayout3);
            item3Description = (TextView) view.findViewById(R.id.tvFiftyFiftyDescriptionPowerupLayout3);
            item3Button = (Button) view.findViewById(R.id.btnFiftyFiftyPowerupLayout3);

            item4Layout = (RelativeLayout) view.findViewById(R.id.layout4ItemBodyPowerUp);
            item4Icon = (ImageView) view.findViewById(R.id.ivFiftyFiftyPowerupLayout4);
            item4Title = (TextView) view.findViewById(R.id.tvFiftyFiftyPowerupLayout4);
            item4Description = (TextView) view.findViewById(R.id.tvFiftyFiftyDescriptionPowerupLayout4);
            item4Button = (Button) view.findViewById(R.id.btnFiftyFiftyPowerupLayout4);

            bottomText = (TextView) view.findViewById(R.id.tvBottomBodyPowerUp);
            bottomButton = (Button) view.findViewById(R.id.btnBottomBodyPowerUp);

            // Each handler passes the tapped button and getAdapterPosition(). That position is
            // RecyclerView.NO_POSITION (-1) while the row is being removed or its position is not
            // yet computed.
            item1Button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tapped view is item1Button, whose tag carries the matched SkuDetails and
                    // slot index 0 when a SKU matched during bind.
                    PowerUpAdapter.this.listener.onItem1Click(v, getAdapterPosition());
                }
            });

            item2Button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PowerUpAdapter.this.listener.onItem2Click(v, getAdapterPosition());
                }
            });

            item3Button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PowerUpAdapter.this.listener.onItem3Click(v, getAdapterPosition());
                }
            });

            item4Button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PowerUpAdapter.this.listener.onItem4Click(v, getAdapterPosition());
                }
            });

            // The bottom button and bottom text carry as their tag the SKU string of the last slot
            // matched during bind.
            bottomButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PowerUpAdapter.this.listener.onBottomButtonClick(v, getAdapterPosition());
                }
            });

            bottomText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PowerUpAdapter.this.listener.onBottomTextClick(v, getAdapterPosition());
                }
            });
        }
    }
}
