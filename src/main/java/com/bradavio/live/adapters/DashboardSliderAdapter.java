/*
 * Feeds slides to an auto image slider. Each slide gets a background loaded by Picasso, a fixed
 * logo, a formatted price with its currency, a day label chosen from the current hour, an invite
 * button and a background tap that can open a video. The price, title, currency and time parts
 * change visibility only in displayContent, which runs from Picasso's success callback. When the
 * background is empty or fails to load, those parts keep their earlier visibility. The slide list
 * is held by reference and changed through addItem, deleteItem and renewItems, each of which
 * refreshes every slide.
 */
package com.bradavio.live.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;

import com.smarteist.autoimageslider.SliderViewAdapter;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.bradavio.live.MainActivity;
import com.bradavio.live.R;
import com.bradavio.live.model.slider.SliderDashboardModel;
import com.bradavio.live.utilities.CommonMethods;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DashboardSliderAdapter extends SliderViewAdapter<DashboardSliderAdapter.DashboardSliderViewHolder> {

    /**
     * Held by reference, so addItem and deleteItem change the caller's list directly.
     */
    private List<SliderDashboardModel> mSliderItems;
    private Context context;


    public class DashboardSliderViewHolder extends ViewHolder {
        private ImageView backgroundImage;
        private ImageView logoImage;
        private TextView priceText;
        private TextView timeText;
        private CircularProgressButton inviteButton;
        private TextView priceTitleText;
        private TextView titleText;

        private RelativeLayout footerLayout;

        public DashboardSliderViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.tvTopTitle);
            backgroundImage = itemView.findViewById(R.id.ivBackgroundSlider);
            logoImage = itemView.findViewById(R.id.ivLogoSlider);
            priceText = itemView.findViewById(R.id.tvPriceSlider);
            priceTitleText = itemView.findViewById(R.id.tvPriceTitleSlider);
            timeText = itemView.findViewById(R.id.tvTimeSlider);
            inviteButton = itemView.findViewById(R.id.btnInviteSlider);
            footerLayout = itemView.findViewById(R.id.footerTimeDashboard);
        }

        /**
         * Lets code outside the adapter reach this slide's invite button.
         */
        public CircularProgressButton getBtnInviteSlider() {
            return inviteButton;
        }
    }

    public DashboardSliderAdapter(Context context, List<SliderDashboardModel> sliderItems) {
        this.context = context;
        mSliderItems = sliderItems;
    }

    @Override
    public DashboardSliderViewHolder onCreateViewHolder(ViewGroup parent) {
        // With a null root, the layout_ attributes on the item's root element get no parent to
        // apply to.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.slider_item_dashboard, null);
        return new DashboardSliderViewHolder(inflate);
    }

    /**
     * Each part's visibility follows its model field. An empty price, title price or currency
     * hides that text, while the time text and footer hide only when both day and next day are
     * empty. INVISIBLE keeps their space, so the slide layout does not shift.
     */
    private void displayContent(final DashboardSliderViewHolder viewHolder, SliderDashboardModel sliderItem) {
        //showing UI components again
        viewHolder.backgroundImage.setVisibility(View.VISIBLE);
        viewHolder.priceText.setVisibility( sliderItem.getPrice().isEmpty() ? View.INVISIBLE : View.VISIBLE);
        viewHolder.titleText.setVisibility( sliderItem.getTitle_price().isEmpty() ? View.INVISIBLE : View.VISIBLE);
        viewHolder.priceTitleText.setVisibility( sliderItem.getCurrency().isEmpty() ? View.INVISIBLE : View.VISIBLE);
        viewHolder.timeText.setVisibility( (sliderItem.getDay().isEmpty() && sliderItem.getNextday().isEmpty()) ? View.INVISIBLE : View.VISIBLE);
        viewHolder.footerLayout.setVisibility( (sliderItem.getDay().isEmpty() && sliderItem.getNextday().isEmpty()) ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * On the placeholder branch, any Picasso request still running for this recycled ImageView is
     * cancelled first, so a late load cannot replace the placeholder.
     */
    private void renderBackground(final DashboardSliderViewHolder viewHolder, final SliderDashboardModel sliderItem) {
        try{
            if (sliderItem.getBackground()!= null && !sliderItem.getBackground().isEmpty()){
                // fit() scales the image to the view's measured size, so the load waits until the
                // view has been laid out.
                Picasso.get()
                        .load(sliderItem.getBackground())
                        .placeholder(R.drawable.placeholder_img)
                        .fit()
                        .into(viewHolder.backgroundImage, new Callback() {
                            //called when loading image is completed or cached
                            @Override
                            public void onSuccess() {
                                // if there is an image for the slider, then display all the UI components
                                displayContent(viewHolder, sliderItem);
                            }
                            // A failed load does not call displayContent, so the parts' visibility
                            // stays as it was.
                            @Override
                            public void onError(Exception e) {

                            }
                        });
            }else {
                //if there is no image to show as a background of this slide, then load a placeholder img and set it visible
                Picasso.get().cancelRequest(viewHolder.backgroundImage);
                viewHolder.backgroundImage.setImageResource(R.drawable.placeholder_img); //load a placeholder img
                viewHolder.backgroundImage.setVisibility(View.VISIBLE);
            }
        }catch (Exception e){
            // Catching here lets onBindViewHolder go on to bind the logo, price and time even if
            // the load setup throws.
            e.printStackTrace();
        }

    }

    /**
     * Builds a plain-text message that uses the user name from CommonMethods as the referral code,
     * then opens the system share chooser from the adapter's context.
     */
    private void sendInvite() {
        String shareBody ="Hey, I’m playing Pakistan’s First Live Mobile Game Show. Use my referral code '"+ CommonMethods.getUserName(context) + "' to register and win REAL CASH PRIZES. Download the app from https://www.app.example/";
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
        shareIntent.setType("text/plain");
        context.startActivity(Intent.createChooser(shareIntent, "Share"));
    }

    @Override
    public void onBindViewHolder(final DashboardSliderViewHolder viewHolder, int position) {

        final SliderDashboardModel sliderItem = mSliderItems.get(position);

        String sliderItemBackgroundUrl = sliderItem.getBackground();
        String sliderItemCurrency = sliderItem.getCurrency();
        String sliderItemPriceText = sliderItem.getPrice();
        String sliderItemDay = sliderItem.getDay();
        String sliderItemNextDay = sliderItem.getNextday();
        String sliderItemTime = sliderItem.getTime();
        String sliderItemVideo = sliderItem.getVideo();
        boolean sliderItemisLandscape = sliderItem.isLandScape();


        // Loading background image
            renderBackground(viewHolder, sliderItem);


        //Loading logo img
        viewHolder.logoImage.setImageResource(R.drawable.logo_slider);

        //Loading Price and Currency
        String sliderItemPriceFormatted = "";
        // Only blankness is checked after trimming. A trimmed value that is not a plain integer
        // is shown as given. "%,d" groups digits with the default
        // locale, e.g. "250000" becomes "250,000".
        if (!sliderItemPriceText.trim().isEmpty() ){
            try {
                int price = Integer.parseInt(sliderItemPriceText.trim());
                sliderItemPriceFormatted = String.format("%,d", price);
            } catch (NumberFormatException e) {
                // Values beyond int range, such as "3000000000", also land here and are shown
                // trimmed without digit grouping.
                sliderItemPriceFormatted = sliderItemPriceText.trim();
            }
        }
        viewHolder.priceText.setText(sliderItemPriceFormatted);
        // The currency is set as given. Its visibility is decided in displayContent.
        viewHolder.priceTitleText.setText(sliderItem.getCurrency());

        //Loading Time: show the day while the current hour is before the game hour, otherwise show the next day
        if (sliderItemTime !=null && !sliderItemTime.isEmpty()){
            // The time field is read as an hour of the device's local clock. With "20", the day
            // text shows until 19:59 and the next-day text shows from 20:00 to 23:59.
            Date date = Calendar.getInstance().getTime();
            int currentHours = date.getHours();
            int hourspassed = Integer.parseInt(sliderItemTime);
            if(currentHours < hourspassed){
                viewHolder.timeText.setText(sliderItemDay);
            }else{
                viewHolder.timeText.setText(sliderItemNextDay);
            }
        }else {
            // Without a game hour, the day text is shown regardless of the clock.
            viewHolder.timeText.setText(sliderItemDay);
        }

        // Listeners are set again on every bind, so a recycled holder acts on its current slide
        // rather than the one it showed before.
        viewHolder.inviteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendInvite();
            }
        });

        viewHolder.backgroundImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a non-blank video value makes a background tap do anything. The slide's
                // orientation flag goes to openVideo along with the video value.
                if (!sliderItem.getVideo().trim().isEmpty()){
                    // the video is only opened when the slider is hosted by MainActivity
                    if (context!=null && context.getClass().getName().equals("com.bradavio.live.MainActivity"))
                        ((MainActivity)context).openVideo(sliderItem.isLandScape(), sliderItem.getVideo());
                }
            }
        });
    }

    /**
     * Follows the current list, including one swapped in by renewItems.
     */
    @Override
    public int getCount() {
        //slider view count could be dynamic size
        return mSliderItems.size();
    }

    /**
     * notifyDataSetChanged rebinds every slide, which also restarts each background load.
     */
    public void addItem(SliderDashboardModel sliderItem) {
        mSliderItems.add(sliderItem);
        notifyDataSetChanged();
    }

    /**
     * position must be a valid index, since List.remove(int) throws otherwise.
     */
    public void deleteItem(int position) {
        mSliderItems.remove(position);
        notifyDataSetChanged();
    }

    /**
     * The reference is replaced rather than copied, so later edits to the passed list show up
     * after the next refresh.
     */
    public void renewItems(List<SliderDashboardModel> sliderItems) {
        mSliderItems = sliderItems;
        notifyDataSetChanged();
    }
}
