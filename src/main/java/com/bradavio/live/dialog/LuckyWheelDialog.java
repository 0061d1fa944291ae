/*
 * Shows a 20-slot prize wheel in a dialog that can't be cancelled, lands it on a slot chosen in
 * advance, and then opens a result dialog. Callers pass the prize list and the win details through
 * the setters, then call initData, which lays out prize and fish slots and picks the target index,
 * then call displayDialog. A spin starts from the button, from a tap on the root layout or from a
 * 9-second timer. Each display and each spin writes a JSON line to the optional PrintWriter. When
 * the wheel stops, the result dialog gets the message, icon, reward text and coupon bitmap
 * gathered in initData.
 */
package com.bradavio.live.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bradavio.live.R;
import com.bradavio.live.utilities.CommonMethods;

import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONObject;

import rubikstudio.library.LuckyWheelView;
import rubikstudio.library.model.LuckyItem;

public class LuckyWheelDialog extends AlertDialog {

    private Activity activity;
    private Context context;
    /**
     * Total segments on the wheel. initData makes slots minus luckyList.size() of them fish, and
     * the rest prizes, one per list entry in list order.
     */
    private int slots = 20;

    private Handler handler;
    private Runnable runnable;

    /**
     * Only stored here and copied onto the result dialog when the wheel stops.
     */
    private boolean spinResponse = false;
    /**
     * Win inputs that only initData reads. won turns matching on, and a slot becomes the target
     * only when reward, rewardtype and, for coupons, brand_name all equal its entry. won is
     * cleared on the first match.
     */
    private boolean won = false;
    private int reward = 0;
    private String rewardtype = "";
    private String brand_name = "";
    private List<JSONObject> luckyList = new ArrayList<JSONObject>() {
    };
    private List<JSONObject> giveawayList;
    /**
     * Target slot passed to startLuckyWheelWithTargetIndex. initData sets it to the matched prize
     * or, when nothing matches, to last_slot; before initData runs it stays 0.
     */
    private int index = 0;
    /**
     * Header drawable for the result dialog. It is 0 after a coupon match, because the coupon
     * branch sets no icon.
     */
    private int last_icon = 0;
    /**
     * message and txt stay empty unless a prize matched. The result dialog chooses its title by
     * whether message is empty.
     */
    private String message = "";
    private int last_slot = 0;
    private String last_rewardtype = "";
    /**
     * Set when a slot matches the win. initData sets it back to false at the start of each
     * build.
     */
    private boolean isSlot = false;
    private List<String> colors = new ArrayList<String>() {{
        add("#C53721");
        add("#FBBB25");
    }};

    /**
     * Index into colors for the next prize slot, alternating 0, 1, 0, and so on. initData doesn't
     * reset it, so a rebuild continues from where the last build stopped.
     */
    private int color_ind = 0;

    private LuckyWheelView luckyWheelView;
    private List<LuckyItem> data;
    private Button btnLuckyWheelSpinner;
    private RelativeLayout rootLayout, rlHeader, rlBodyWheel;
    private CongratulationsLuckyWinnerWheelDialog congratulationsLuckyWinnerWheelDialog;
    private Bitmap bitmap;
    private ImageView iv_luckydraw_header, lamp;
    /**
     * Optional line-based output. When it is null, the DisplayWheel and Spin messages are skipped.
     */
    private PrintWriter mSendData;

    private String txt = "";

    private LottieAnimationView animationView;

    private MediaPlayer mPlayer;

    public LuckyWheelDialog(Context context, Activity activity) {
        super(context);
        this.context = context;
        this.activity = activity;
        // Back presses and outside taps can't close the wheel; it closes only through
        // dismissDialog.
        this.setCancelable(false);
        this.handler = new Handler();
        this.data = new ArrayList<>();

        // The player must exist before initMediaPlayer sets its source, and the views must be
        // inflated before bindListeners attaches to them.
        mPlayer = new MediaPlayer();

        initLayoutView();
        bindListeners();

        initMediaPlayer();

    }

    /**
     * Inflates the wheel layout and stretches the window to full width. setView comes before the
     * window attributes, and the views are looked up before adjustLayoutForScreen changes lamp,
     * rlHeader and rlBodyWheel.
     */
    private void initLayoutView() {

        View view = getLayoutInflater().inflate(R.layout.luckywinner_wheel_layout, null);
        btnLuckyWheelSpinner = view.findViewById(R.id.btnLuckyWheelSpinner);
        luckyWheelView = view.findViewById(R.id.luckyWheelView);
        iv_luckydraw_header = view.findViewById(R.id.iv_luckydraw_header);
        lamp = view.findViewById(R.id.lamp);
        rootLayout = view.findViewById(R.id.rootLuckyWinnerWheel);

        rlHeader = view.findViewById(R.id.rlLuckyDrawHeader);
        rlBodyWheel = view.findViewById(R.id.rlBodyWheel);

        animationView = view.findViewById(R.id.animationView);

        setView(view);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        // A transparent window background lets the layout's own background show instead of the
        // default dialog frame.
        Objects.requireNonNull(getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        params.copyFrom(getWindow().getAttributes());
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.horizontalMargin = 0;
        params.gravity = Gravity.START;
        getWindow().setAttributes(params);

        adjustLayoutForScreen(context);

    }

    /**
     * Rebuilds the wheel items from luckyList and picks the landing slot. Call it after the
     * setters and before displayDialog. Each entry needs rewardtype and reward, and coupon entries
     * also need brand_name and image_url_popup.
     */
    public void initData() {
        try {
            isSlot = false;
            message = "";
            txt = "";

            // When luckyList has exactly 20 entries, spin_val is 0 and the division below throws
            // ArithmeticException before data is cleared. The catch prints it, and the wheel keeps
            // its previous items.
            int spin_val = slots - luckyList.size();
            // spin_val empty (fish) slots are spread evenly over the wheel
            int ind = slots / spin_val;

            if (data != null) data.clear();
            else data = new ArrayList<LuckyItem>();

            int k = 0;

            // With 15 items, spin_val is 5, so fish go at 0, 4, 8, 12 and 16 and the 15 prizes
            // fill the rest. Exactly spin_val slots are fish, so every prize is placed and k stays
            // inside luckyList.
            for (int i = 0; i < slots; i++) {
                // With 10 entries spin_val is 10, so the test is true only for even i, and fish
                // and prizes alternate.
                if ((i * spin_val) % slots < spin_val) {
                    // Keeps the last fish slot; the spin lands here when nothing matches.
                    last_slot = i;
                    addData("0", R.drawable.fish, "#ffffff", "#000000");
                } else {

                    // getString throws JSONException when rewardtype is missing. The catch then
                    // ends the build, leaving data with only the slots added so far.
                    String get_rewardtype = luckyList.get(k).getString("rewardtype");
                    int icon = 0;
                    last_rewardtype = get_rewardtype;


                    if (get_rewardtype.equals("lifeline")) {
                        icon = R.drawable.header_lifeline;
                        addData(luckyList.get(k).get("reward").toString(), R.drawable.lifeline_main, colors.get(color_ind), "#FFFFFF");
                    } else if (get_rewardtype.equals("plustime")) {
                        icon = R.drawable.header_plustime;
                        addData(luckyList.get(k).get("reward").toString(), R.drawable.plustime_main, colors.get(color_ind), "#FFFFFF");
                    } else if (get_rewardtype.equals("silver")) {
                        icon = R.drawable.header_silver;
                        addData(luckyList.get(k).get("reward").toString(), R.drawable.fifty_blue, colors.get(color_ind), "#FFFFFF");
                    } else if (get_rewardtype.equals("gold")) {
                        icon = R.drawable.header_gold;
                        addData(luckyList.get(k).get("reward").toString(), R.drawable.fifty_gold, colors.get(color_ind), "#FFFFFF");
                    } else if (get_rewardtype.equals("bundle")) {
                        icon = R.drawable.header_bundle;
                        addData(luckyList.get(k).get("reward").toString(), R.drawable.bundle_lucky_wheel, colors.get(color_ind), "#FFFFFF");
                    } else if (get_rewardtype.equals("gamepoint")) {
                        icon = R.drawable.header_gp;
                        addData(luckyList.get(k).get("reward").toString(), R.drawable.gp_lucky_wheel, colors.get(color_ind), "#FFFFFF");

                    } else if (get_rewardtype.equals("coupon")) {
                        addData(luckyList.get(k).get("reward").toString(), R.drawable.coupon_gift, colors.get(color_ind), "#FFFFFF");

                    } else {
                        addData("0", R.drawable.fish, "#ffffff", "#000000");
                    }

                    if (color_ind == colors.size() - 1) {
                        color_ind = 0;
                    } else {
                        color_ind++;
                    }


                    if (won) {

                        // parseInt throws NumberFormatException when the reward is not a whole
                        // number, which also ends the build in the catch. Because won is cleared
                        // on a match, only the first matching slot counts: with two equal 50-gold
                        // entries, the spin lands on the earlier one.
                        if (reward == Integer.parseInt(luckyList.get(k).get("reward").toString())) {
                            if (get_rewardtype.equals(rewardtype)) {


                                if (get_rewardtype.equals("coupon")) {

                                    // A coupon must also match the brand. Its popup image starts
                                    // loading now, so it may be ready by the time the result
                                    // dialog opens.
                                    if (luckyList.get(k).getString("brand_name").equals(brand_name)) {
                                        index = i;
                                        last_icon = icon;
                                        isSlot = true;
                                        won = false;

                                        message = last_rewardtype;
                                        txt = luckyList.get(k).get("reward").toString();

                                        loadPopupBitmap(luckyList.get(k).getString("image_url_popup"));


                                    }
                                } else {
                                    index = i;
                                    last_icon = icon;
                                    isSlot = true;
                                    won = false;
                                    message = last_rewardtype;
                                    txt = luckyList.get(k).get("reward").toString();
                                }


                            }


                        }
                    }


                    k++;

                }


            }

            // With no match, the spin lands on last_slot, which is 16 in the 15-item example, and
            // the fish header is shown. message stays empty, so the result title is Oops!.
            if (!isSlot) {
                index = last_slot;
                last_icon = R.drawable.header_fish;
                last_rewardtype = "fish";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This runs even after a caught exception, so the wheel gets whatever data holds at that
        // point.
        luckyWheelView.setData(data);
        luckyWheelView.setRound(10);

        Glide.with(context)
                .load(R.drawable.txt_luckydraw_gif)
                .into(iv_luckydraw_header);
    }

    public void checkIfUserWon() {

    }

    /**
     * Shows the wheel only while the activity is alive and the dialog isn't already up. It then
     * restores the button and animation that a previous spin hid, re-enables the root tap, arms
     * the auto-spin and reports DisplayWheel. index must already come from initData.
     */
    public void displayDialog() {
        try {
            if (activity != null && !activity.isFinishing() && !isShowing()) {
                show();


                btnLuckyWheelSpinner.setVisibility(View.VISIBLE);
                animationView.setVisibility(View.VISIBLE);

                if (rootLayout != null) rootLayout.setEnabled(true);

                if (handler == null) handler = new Handler();
                if (animationView != null)
                    animationView.playAnimation();

                scheduleAutoSpin();

                rlPlaySpinDialog();

            }
        } catch (Exception e) {

        }
    }

    /**
     * Reads the full display height in pixels. At 1350 or more, the lamp is shown, the header gets
     * a 25-pixel bottom margin and the wheel body is centered. Smaller screens keep the XML
     * layout.
     */
    private void adjustLayoutForScreen(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        Display display = windowManager.getDefaultDisplay();
        display.getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;

        if (height >= 1350) {
            lamp.setVisibility(View.VISIBLE);

            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) rlHeader.getLayoutParams();
            layoutParams.setMargins(0, 0, 0, 25);
            rlHeader.setLayoutParams(layoutParams);

            RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) rlBodyWheel.getLayoutParams();
            // -1 is RelativeLayout.TRUE, the value that turns the rule on.
            layoutParams1.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
            rlBodyWheel.setLayoutParams(layoutParams1);
        }
        Log.d("Lucky Wheel", width + " | " + height);
    }

    /**
     * A tap on the button or anywhere on the root layout starts a spin.
     */
    private void bindListeners() {
        btnLuckyWheelSpinner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                spinWheel();
            }
        });

        rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                spinWheel();
            }
        });
        // Fires when the wheel stops. The result dialog opens 1.5 seconds later, so the landed
        // slot stays visible for a moment, and this dialog is dismissed first. bitmap is null
        // unless a coupon image finished loading. The new dialog is kept for the getter.
        luckyWheelView.setLuckyRoundItemSelectedListener(new LuckyWheelView.LuckyRoundItemSelectedListener() {
            @Override
            public void LuckyRoundItemSelected(int index) {
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            dismissDialog();
                            String title = "Oops!";
                            if (!message.isEmpty()) {
                                title = "Congratulations!";
                            }
                            String txtMessage = message;
                            if (message.isEmpty()) {
                                txtMessage = "It's not your lucky day. Better luck next time";
                            }
                            congratulationsLuckyWinnerWheelDialog = new CongratulationsLuckyWinnerWheelDialog(context, activity, last_icon, title, txtMessage, txt);


                            congratulationsLuckyWinnerWheelDialog.setSpinResponse(spinResponse);

                            congratulationsLuckyWinnerWheelDialog.setCouponPopupBitmap(bitmap);
                            congratulationsLuckyWinnerWheelDialog.bindLayoutView();

                        } catch (Exception e) {

                        }
                    }
                }, 1500);
            }
        });
    }

    /**
     * Spins on its own after 9 seconds if the user hasn't. spinWheel removes this runnable, so the
     * timer can't start a second spin.
     */
    private void scheduleAutoSpin() {
        runnable = new Runnable() {
            @Override
            public void run() {
                spinWheel();
            }
        };
        handler.postDelayed(runnable, 9000);
    }

    /**
     * Starts the spin toward index, plays the sound, saves today's date and sends a Spin line.
     * Hiding the button, disabling the root and removing the pending auto-spin together keep a tap
     * and the timer from both spinning.
     */
    private void spinWheel() {

        try {

            if (rootLayout != null)
                rootLayout.setEnabled(false);

            btnLuckyWheelSpinner.setVisibility(View.INVISIBLE);
            animationView.setVisibility(View.GONE);


            luckyWheelView.startLuckyWheelWithTargetIndex(index);

            if (mPlayer != null && !mPlayer.isPlaying()) {
                mPlayer.start();
            }

            if (runnable != null)
                handler.removeCallbacks(runnable);


            // Locale.ENGLISH keeps the saved date in ASCII digits whatever the device locale is.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
            Date now = new Date();

            CommonMethods.saveLuckyWheelSpinTime(context, formatter.format(now));
            Log.d("LuckyWheelDialog", "spinTheWheel | " + formatter.format(now));

            JSONObject obj = new JSONObject();
            obj.put("case", "Spin");
            obj.put("accountcode", CommonMethods.getUserAccountCode(context));
            obj.put("phone", CommonMethods.getUserPhoneNumber(context));
            obj.put("username", CommonMethods.getUserName(context));

            // println ends each JSON object with a line break, so every message goes out as one
            // line.
            if (mSendData != null)
                mSendData.println(obj);

        } catch (Exception e) {

        }
    }

    /**
     * Color.parseColor throws IllegalArgumentException on a bad string. Each color passed here is
     * a #RRGGBB literal from this class.
     */
    private void addData(String text, int image, String color, String topTextColor) {
        LuckyItem item = new LuckyItem();
        item.topText = text;
        item.icon = image;
        item.color = Color.parseColor(color);
        item.topTextColor = Color.parseColor(topTextColor);
        data.add(item);
    }


    /**
     * Dismisses while the dialog is showing, also when the activity is finishing. Exceptions are
     * swallowed, so delayed callbacks can call it.
     */
    public void dismissDialog() {
        try {
            if (isShowing()) {
                dismiss();
            }
        } catch (Exception e) {

        }
    }

    /**
     * Loads the coupon popup as a 100 by 100 bitmap in the background and stores it in bitmap when
     * it is ready. An empty URL, a failed load or a load still running leaves bitmap as it was.
     * Returning false from both callbacks lets Glide finish the request normally.
     */
    private void loadPopupBitmap(String url) {
        try {
            if (url.isEmpty()) {
                return;
            }
            Glide.with(context).asBitmap().load(url).listener(new RequestListener<Bitmap>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                    bitmap = resource;
                    return false;
                }
            }).into(100, 100);
        } catch (Exception e) {

        }
    }


    public boolean isSpinResponse() {
        return spinResponse;
    }

    public void setSpinResponse(boolean spinResponse) {
        this.spinResponse = spinResponse;
    }

    public void setLuckyList(List<JSONObject> luckyList) {
        this.luckyList = luckyList;
    }

    public void setGiveawayList(List<JSONObject> giveawayList) {
        this.giveawayList = giveawayList;
    }

    public CongratulationsLuckyWinnerWheelDialog getCongratulationsLuckyWinnerWheelDialog() {
        return congratulationsLuckyWinnerWheelDialog;
    }

    public void setCongratulationsLuckyWinnerWheelDialog(CongratulationsLuckyWinnerWheelDialog congratulationsLuckyWinnerWheelDialog) {
        this.congratulationsLuckyWinnerWheelDialog = congratulationsLuckyWinnerWheelDialog;
    }

    /**
     * The win setters are read only inside initData, so they must be called before it.
     */
    public void setReward(int reward) {
        this.reward = reward;
    }

    public void setRewardtype(String rewardtype) {
        this.rewardtype = rewardtype;
    }

    public void setWon(boolean won) {
        this.won = won;
    }

    public void setFromLuckyDraw(boolean fromLuckyDraw) {
    }

    public void setmSendData(PrintWriter mSendData) {
        this.mSendData = mSendData;
    }


    public PrintWriter getmSendData() {
        return mSendData;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    /**
     * Sets the spin sound as the data source and prepares it synchronously, so spinWheel can start
     * it at once. On failure the trace is printed and the player stays unprepared.
     */
    private void initMediaPlayer() {
        try {
            Uri path = Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.luckywheelsound);
            Uri path_cl = Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.celapplause);
            mPlayer.setDataSource(context.getApplicationContext(), path);
            mPlayer.setLooping(false);
            mPlayer.prepare();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Sends a DisplayWheel line with the same user fields as Spin, each time the dialog is shown.
     */
    private void rlPlaySpinDialog() {
        try {
            JSONObject obj = new JSONObject();
            obj.put("case", "DisplayWheel");
            obj.put("accountcode", CommonMethods.getUserAccountCode(context));
            obj.put("phone", CommonMethods.getUserPhoneNumber(context));
            obj.put("username", CommonMethods.getUserName(context));

            if (mSendData != null)
                mSendData.println(obj);

        } catch (Exception e) {
            e.getStackTrace();
        }
    }

}
