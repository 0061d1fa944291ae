/*
 * Renders dashboard show tiles from ShowTileModel entries, styling each tile's texts, colours and
 * button entirely from the model's fields. Images load through Picasso; when a tile has no image
 * URL, a randomly chosen bundled tile drawable is shown instead. Each row holder wires three click
 * paths. A tap on the whole row goes to the registered ItemClickListener with its adapter
 * position. The share button opens a system share chooser with a referral message. The how-to-play
 * button asks MainActivity to open its video fragment. Row taps are reported only after
 * setClickListener has been called.
 */
package com.bradavio.live.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.bradavio.live.MainActivity;
import com.bradavio.live.R;
import com.bradavio.live.model.ShowTileModel;
import com.bradavio.live.utilities.CommonMethods;

import java.util.List;
import java.util.Random;

public class ShowListAdapter extends RecyclerView.Adapter<ShowListAdapter.ShowListViewHolder>
{
    /**
     * A fallback tile is picked on every bind, so a tile without an image can show a different
     * drawable each time it is rebound.
     */
    Random random = new Random();
    /**
     * These are the fallback drawables; the random index ranges over 0 to 5 for the six entries.
     */
    int[] tileList = {R.drawable.tile_1,R.drawable.tile_2,R.drawable.tile_3,
            R.drawable.tile_4,R.drawable.tile_5,R.drawable.tile_6};

    private List<ShowTileModel> mData;
    private ItemClickListener mClickListener;
    /**
     * Used to load fonts from assets, inflate rows and build the share text; it is also checked
     * against MainActivity for the how-to-play button.
     */
    private Context context;

    public ShowListAdapter(Context context, List<ShowTileModel> mData) {

        this.mData = mData;
        this.context = context;
    }

    /**
     * Returns the model at the given adapter position and throws if the position is out of range.
     */
    public ShowTileModel getItem(int id) {
        return mData.get(id);
}

    @Override
    public int getItemCount() {

        // A null list counts as empty instead of throwing.
        return mData != null ? mData.size() : 0;
    }

    public void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull ShowListViewHolder holder, int position) {
        ShowTileModel item = mData.get(position);

        // Both typefaces are read from assets again on every bind.
        Typeface existingBold = Typeface.createFromAsset(context.getAssets(),"fonts/gt_walsheim_pro_bold.ttf");
        Typeface existingRegular = Typeface.createFromAsset(context.getAssets(),"fonts/gt_walsheim_regular.ttf");

        // Fall back to a random bundled tile when no image URL is given
        if(!item.getTileImage().isEmpty())
            Picasso.get().load(item.getTileImage()).into(holder.ivtileImage);
        else {
            // Cancels any Picasso load still pending for this recycled ImageView, so an image from
            // an earlier bind cannot land on top of the fallback.
            Picasso.get().cancelRequest(holder.ivtileImage);
            holder.ivtileImage.setImageResource(tileList[random.nextInt(tileList.length)]);
        }

        if(!item.getLogo().isEmpty() && !item.getLogoDimension().isEmpty())
        {
            String[] logoDimensions = item.getLogoDimension().split("x");

        }

        holder.title1.setText(item.getTitle1());
        // Sizes from the model are applied in scaled pixels, the unit that the one-argument
        // setTextSize uses.
        holder.title1.setTextSize(item.getTitle1TextSize());
        // Colours are stored without the leading hash, so a stored FF0000 becomes #FF0000 here;
        // Color.parseColor throws IllegalArgumentException for a value it cannot parse, and that
        // fails the bind.
        holder.title1.setTextColor(Color.parseColor("#"+item.getTitle1TextColor()));
        holder.title1.setTypeface(existingBold);

        holder.title2.setText(item.getTitle2());
        holder.title2.setTextSize(item.getTitle2TextSize());
        holder.title2.setTextColor(Color.parseColor("#"+item.getTitle2TextColor()));
        holder.title2.setTypeface(existingRegular);

        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(Color.parseColor("#"+item.getButtonColor()));
        // The corner radius is in pixels, not dp, so the rounding looks smaller on denser screens.
        gradientDrawable.setCornerRadius(50);

        holder.btnShareCardView.setBackground(gradientDrawable);

        holder.btnShareCardView.setText(item.getButtonText());
        holder.btnShareCardView.setTextColor(Color.parseColor("#"+item.getButtonTextColor()));
        holder.btnShareCardView.setTextSize(item.getButtonTextSize());

        holder.totalGamePoints.setText(item.getTotalGamePoints());
        holder.totalGamePoints.setTextSize(item.getTotalGamePointsTextSize());
        holder.totalGamePoints.setTextColor(Color.parseColor("#"+item.getTotalGamePointsTextColor()));




    }

    @NonNull
    @Override
    public ShowListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = null;

        try {
            // Any inflation failure is rethrown unchecked, so RecyclerView never gets a holder
            // built around a null view.
            view = LayoutInflater.from(context).inflate(
                    R.layout.dashboard_items_list, parent, false
            );
        }
        catch (Exception ex) {
            throw new RuntimeException(ex);


        }

        return new ShowListViewHolder(view);
    }

    public class ShowListViewHolder extends RecyclerView.ViewHolder implements
            View.OnClickListener {

        private ImageView ivtileImage;
        private TextView title1,title2;
        private Button btnShareCardView,btnHowToPlayCardView;
        private TextView totalGamePoints;

        public ShowListViewHolder(@NonNull View itemView) {
            super(itemView);

            // If any view lookup or listener setup throws, the exception is swallowed and the
            // fields not yet assigned stay null.
            try {

                ivtileImage = (ImageView) itemView.findViewById(R.id.ivtileImage);
                title1 = (TextView) itemView.findViewById(R.id.title1);
                title2 = (TextView) itemView.findViewById(R.id.title2);
                btnShareCardView = (Button) itemView.findViewById(R.id.btnShareCardView);
                btnHowToPlayCardView = (Button) itemView.findViewById(R.id.btnHowToPlayCardView);
                totalGamePoints = (TextView) itemView.findViewById(R.id.totalGamePoints);
                // Taps anywhere on the row are routed to onClick below.
                itemView.setOnClickListener(this);

                btnShareCardView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        sendInvite(view);
                    }
                });

                btnHowToPlayCardView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(context!=null) {
                            // The context's exact class name is compared, so a subclass of
                            // MainActivity or a wrapped context will not open the video.
                            if(context.getClass().getName().equals("com.bradavio.live.MainActivity")) {
                                ((MainActivity) context).openHowToPlayVideoFragment(true);
                            }
                        }
                    }
                });
            }
            catch (Exception ex) {


            }
        }

        private void sendInvite(View view) {
            // The user's name from CommonMethods, read with the adapter's context, is put into the
            // message as the referral code.
            String bodyText = "Hey, I\u2019m playing Pakistan\u2019s First Live Mobile Game Show. Use my referral code '"
                + CommonMethods.getUserName(context) + "' to register and win REAL CASH PRIZES. Download the app from https://www.gameshow.example/";

            Intent share = new Intent();
            share.setAction(Intent.ACTION_SEND);
            share.putExtra(Intent.EXTRA_TEXT, bodyText);
            share.setType("text/plain");

            // The chooser is started from the clicked view's context and asks the user to pick an
            // app each time.
            view.getContext().startActivity(Intent.createChooser(share, "Share"));
        }


        @Override
        public void onClick(View view) {
            if (mClickListener != null) {
                // getAdapterPosition returns NO_POSITION (-1) while the row is being removed, and
                // the listener receives that value unchanged.
                mClickListener.onItemClick(view, getAdapterPosition());
            }
        }


    }

    /**
     * Implemented by the screen that hosts the list, to handle row taps.
     */
    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
}
