/*
 * Shows the outcome of a lucky-wheel spin. For any title other than "Oops!", it also saves a JSON
 * ledger entry and adds the won amount to the balance kept through CommonMethods. The constructor
 * only stores arguments, so the caller must invoke bindLayoutView. That inflates and sizes the
 * view, then calls populateData, which fills the texts, saves the ledger, credits the reward,
 * wires the button and shows the dialog. setSpinResponse and setCouponPopupBitmap only take effect
 * when called before bindLayoutView. Errors inside the data step are swallowed, but the button
 * listener and display still run.
 */
package com.bradavio.live.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradavio.live.R;
import com.bradavio.live.utilities.CommonMethods;

import java.util.Objects;

import org.json.JSONObject;

public class CongratulationsLuckyWinnerWheelDialog extends AlertDialog {

    private Activity activity;

    private Button mainButton;

    /**
     * The header shows either a drawable resource or the coupon bitmap, chosen in populateData.
     */
    private ImageView headerImage;
    private Context context;
    /**
     * A value of 0 means no resource was given, and the header then uses couponPopupBitmap.
     */
    private int headerImageResId = 0;
    private String title = "";
    private String reward = "";
    private Bitmap couponPopupBitmap;

    private TextView tvTitle;
    private TextView tvReward;
    private TextView tvEarned;
    private boolean spinResponse = false;
    /**
     * Kept as text and parsed per reward type, for example "500" for 500 gamepoints.
     */
    private String credit = "0";
    /**
     * Null until populateData builds it for a non-"Oops!" result, unless the setter was used.
     */
    private JSONObject lucky_ledger;


    public CongratulationsLuckyWinnerWheelDialog(Context context, Activity mActivity, int headerImage, String title, String reward, String credit) {
        // The dialog uses the lucky-wheel animation style instead of the default theme.
        super(context,R.style.LuckyWheelDialogAnim);

        this.context = context;
        activity = mActivity;
        headerImageResId = headerImage;
        this.title = title;
        this.reward = reward;
        this.credit = credit;

        // No view is built here, so every view field stays null until bindLayoutView runs.
        setCancelable(false);
    }

    private void populateData()
    {
        try
        {
            // Without a resource id the header falls back to the coupon bitmap, if any
            if(headerImageResId == 0){
                if(couponPopupBitmap != null){
                    headerImage.setImageBitmap(couponPopupBitmap);
                }
            }else{
                headerImage.setImageResource(headerImageResId);
            }


            // The title is shown as given, whatever branch follows.
            tvTitle.setText(title);

            // An exact, case-sensitive match. For this title, the reward string is shown as the
            // earned text, the reward line is hidden, and nothing is saved or credited.
            if(title.equals("Oops!"))
            {
                tvReward.setVisibility(View.GONE);
                tvEarned.setText(reward);
            }
            else
            {

                Log.d("CongratulationLucky", "initData | "+credit);
                // The ledger holds the reward type, the credit string, a fixed type tag, the
                // spin-response flag and a date.
                lucky_ledger = new JSONObject();
                lucky_ledger.put("reward", reward);
                lucky_ledger.put("credit", credit);
                lucky_ledger.put("type", "lucky_draw");
                // The flag is read at this moment, so a later setSpinResponse does not change the
                // saved entry.
                lucky_ledger.put("spin_response", spinResponse);
                // Uses the stored spin time when it is non-empty, otherwise the literal zero date.
                lucky_ledger.put("date", !CommonMethods.getLuckyWheelSpinTime(context).isEmpty() ? CommonMethods.getLuckyWheelSpinTime(context) : "0000-00-00");
                Log.d("CongratulationLucky", "initData | "+lucky_ledger.toString());
                // Saved before any parsing, so the entry is stored even if the credit turns out
                // not to be an integer.
                CommonMethods.saveLuckyWheelBillingData(context,lucky_ledger.toString());


            // The balance grows by the credit read as a float, and the label groups digits; for
            // example, "1500" shows "1,500 gamepoints". Integer.parseInt runs after the balance
            // update, so a decimal credit is added but leaves the label unset.
            if(reward.equals("gamepoint")){
                CommonMethods.SetNewBalance(context,CommonMethods.GetNewBalance(context)+Float.parseFloat(credit));
                tvReward.setText( String.format("%,d", Integer.parseInt(credit))+" gamepoints");
            }
            else if(reward.equals("silver")){

                // Adds the credit to the silver coin count. The label is fixed text and does not
                // show the amount.
                CommonMethods.setUserSilverCoin(context,CommonMethods.getUserSilverCoin(context)+Integer.parseInt(credit));

                tvReward.setText("50:50 Powerup");
            }
            else if(reward.equals("gold")){

                // Adds the credit to the gold coin count, with a fixed label.
                CommonMethods.setUserGoldCoin(context,CommonMethods.getUserGoldCoin(context)+Integer.parseInt(credit));
                tvReward.setText("50:50 Gold Powerup");
            }
            else if(reward.equals("bundle")){
                // Only capitalizes the type for display, giving "Bundle". No stored count changes.
                tvReward.setText(reward.substring(0, 1).toUpperCase() + reward.substring(1, reward.length()));

            }
            else if(reward.equals("plustime")){

                // Adds the credit to the plus-time count and shows "Plustime Powerup".
                CommonMethods.setUserPlusTime(context,CommonMethods.getUserPlusTime(context)+Integer.parseInt(credit));
                tvReward.setText(reward.substring(0, 1).toUpperCase() + reward.substring(1, reward.length())+" Powerup");
            }
            else if(reward.equals("lifeline")){
                // Adds the credit to the lifeline count and shows "Lifeline Powerup".
                CommonMethods.SetLifeLine(context,CommonMethods.GetLifeLine(context)+Integer.parseInt(credit));
                tvReward.setText(reward.substring(0, 1).toUpperCase() + reward.substring(1, reward.length())+" Powerup");
            }
            else if(reward.equals("coupon")){
                // Nothing is credited for a coupon. Any other reward type saves the ledger but
                // credits nothing, and the layout's own reward text stays.
                tvReward.setText("Coupon");
            }
        }

        }
        catch (Exception ignored){}

        // Set outside the try, so the button still dismisses after a failure above.
        mainButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });
        // Runs even when populating failed, so the user always sees the dialog.
        displayDialog();
    }

    /**
     * Must be called exactly once per result, because each call repeats the ledger save and the
     * balance credit.
     */
    public void bindLayoutView()
    {
        View view = getLayoutInflater().inflate(R.layout.congratulation_lucky_wheel_layout, null);
        RelativeLayout rootLayout = view.findViewById(R.id.rootLayoutCongratulationLuckyWheel);
        headerImage = view.findViewById(R.id.ivHeaderOopsAPI);
        tvTitle = view.findViewById(R.id.tvTitleOops);
        tvReward = view.findViewById(R.id.tvRewardLuckyWheel);
        tvEarned = view.findViewById(R.id.tv_earned);
        mainButton = view.findViewById(R.id.btnMainCongratulationLuckyWheel);
        setView(view);

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();

        Objects.requireNonNull(getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        layoutParams.copyFrom(getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.horizontalMargin = 0.0f;
        layoutParams.gravity = Gravity.START | Gravity.END;
        getWindow().setAttributes(layoutParams);

        populateData();
    }

    /**
     * A no-op unless the dialog is showing and the activity is alive; exceptions are ignored.
     */
    public void dismissDialog()
    {
        try
        {
            if (activity != null && !activity.isFinishing() && isShowing())
            {
                dismiss();
            }
        }
        catch (Exception ignored){}
    }
    /**
     * The isShowing check makes repeated calls harmless.
     */
    public void displayDialog()
    {
        try
        {
            if (activity != null && !activity.isFinishing() && !isShowing())
            {
                show();
            }
        }
        catch (Exception ignored){}
    }

    /**
     * Returns null before populateData, and after an "Oops!" result.
     */
    public JSONObject getLucky_ledger() {
        return lucky_ledger;
    }

    public boolean isSpinResponse() {
        return spinResponse;
    }

    public void setLucky_ledger(JSONObject lucky_ledger) {
        this.lucky_ledger = lucky_ledger;
    }

    public void setSpinResponse(boolean spinResponse) {
        this.spinResponse = spinResponse;
    }

    public Bitmap getCouponPopupBitmap() {
        return couponPopupBitmap;
    }

    /**
     * Only used when the header resource id is 0, and only if set before bindLayoutView.
     */
    public void setCouponPopupBitmap(Bitmap couponPopupBitmap) {
        this.couponPopupBitmap = couponPopupBitmap;
    }
}
