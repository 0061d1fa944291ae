/*
 * Hosts the leaderboard screen: it inflates the shared header, tab row and current-user footer,
 * then swaps one of four child fragments into container_leaderboard. onCreate builds the date
 * format and logs an analytics event. onCreateView only looks up views. onViewCreated then loads
 * the footer data, wires the tab buttons, shows the banner, may load a rewarded or interstitial
 * ad, and picks the first tab from the FRAGMENT_SOURCE argument. Each open*Fragment method
 * disables all four tab buttons and hands the new child the footer views plus the other three tab
 * buttons. Ad pacing is shared through a stored time string in CommonMethods that the ad listeners
 * rewrite each time they show an ad.
 */
package com.bradavio.live.fragments;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.draviza.mediation.DraviZa;
import com.draviza.mediation.bannerads.CAMediatedBannerView;
import com.draviza.mediation.constants.PlaceholderName;
import com.draviza.mediation.listeners.DraviZaInterstitialListener;
import com.bradavio.live.Localization.LanguageFactory;
import com.bradavio.live.MyApplication;
import com.bradavio.live.R;
import com.bradavio.live.collectionfirebase.model.AdsUtils;
import com.bradavio.live.singleton.MyCustomEvents;
import com.bradavio.live.utilities.CommonMethods;
import com.bradavio.live.utilities.Constants;
import com.bradavio.live.views.DraviZaRewardedListener;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Leaderboard screen that shows one of four tabs (all time, this week, last game, lucky draw) as a
 * child fragment in container_leaderboard. It also shows DraviZa banner, rewarded and
 * interstitial ads, depending on the flags in MyApplication.adsUtils.
 */
public class LeaderboardFragment extends Fragment implements DraviZaRewardedListener {

    /**
     * Tab buttons. Every open*Fragment method calls setEnabled(false) on all four, and nothing in
     * this class sets them back to enabled; each child fragment receives references to the three
     * buttons that are not its own.
     */
    private AppCompatButton btnAllTimeLeaderboard;
    private AppCompatButton btnThisWeekLeaderboard;
    private AppCompatButton btnLastGameLeaderboard;
    private AppCompatButton btnLuckyDrawLeaderboard;

    /**
     * Current-user footer views. Only tvUsernamaeLeaderboard is written here (in loadImage); the
     * amount, rank, placeholder, row and divider are passed to whichever child fragment is opened.
     */
    private TextView tvAmountLeaderboard;
    private TextView tvRankingNumberLeaderboard;
    private TextView tvUsernamaeLeaderboard;
    private TextView tvHeaderLeaderBoard;
    private TextView tvCurrentUserPlaceHolder;

    /**
     * rlCurrentUser is pinned to the parent bottom by setAdBannerVisibility when no banner is
     * shown. rlHeaderLeaderboard changes background per tab and has its height forced to 150 for
     * the lucky draw source.
     */
    private RelativeLayout rlCurrentUser;
    private RelativeLayout rlHeaderLeaderboard;
    private RelativeLayout rootLeaderboard;
    private View divider;
    private ImageView ivBackBtn;

    private LinearLayout llTabs;
    /**
     * Banner container passed to ShowBanner; it must be found in onCreateView before
     * setAdBannerVisibility runs.
     */
    private  CAMediatedBannerView mediatedBannerView;

    /**
     * Decoded from a Base64 string in initializeVariables; null whenever that decoding fails.
     */
    private Bitmap leaderboardFooterBitmap;

    /**
     * Child tab fragments. A fresh instance is created on every tab open, so each field holds only
     * the most recently created child of its kind.
     */
    private ThisWeekLeaderboardFragment thisWeekLeaderboardFragment;
    private AllTimeLeaderboardFragment allTimeLeaderboardFragment;
    private LastGameLeaderboardFragment lastGameLeaderboardFragment;
    private LuckyDrawFragment luckyDrawFragment;

    /**
     * adFlag stops setAdBannerVisibility from calling ShowBanner twice while the banner is up, and
     * it is reset whenever the banner path is turned off. adInterstitialFlag plays the same role
     * for setAdInterstitialVisibility.
     */
    private boolean adFlag = false;
    private boolean adInterstitialFlag = false;
    private Boolean adShownFlag = true;
    private boolean adRewardedFlag = false;

    /**
     * Pattern quotes 'Z' as a literal letter, so formatted text carries the device's local time
     * with no offset. Text written with it must be parsed with this same format.
     */
    private SimpleDateFormat dateFormat;

    /**
     * Returns null for any exception, such as malformed Base64. BitmapFactory also returns null,
     * without throwing, when the decoded bytes are not an image, so callers must handle null
     * either way.
     */
    private Bitmap StringToBitMap(String encodedString) {
        try {
            byte[] encodeByte = Base64.decode(encodedString, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(encodeByte, 0, encodeByte.length);
        } catch (Exception e) {
            e.getMessage();
            return null;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here rather than at construction. The save*Time methods and showAdsEveryday all
        // run after onCreate in the lifecycle, so they see a non-null format. The analytics event
        // fires once per fragment creation, not on each view recreation.
        dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        MyCustomEvents.getInstance().addEvent("leaderboard_screen_open", "Leaderboard");
    }

    /**
     * No-argument callback from the app's own DraviZaRewardedListener interface; it does nothing
     * here. Rewarded events from the SDK are handled by the anonymous listener registered in
     * consoliRewardedListener.
     */
    @Override
    public void onRewardedVideoAdCompletedEvent() {

    }

    /**
     * Registers an interstitial listener on the SDK singleton. Only the loaded event acts: it
     * shows the ad and records the next allowed time; the other callbacks only log.
     */
    private void consoliInterstitialListener() {
        DraviZa.Instance().setDraviZaInterstitialAndVideoListener(new DraviZaInterstitialListener() {
            @Override
            public void onInterstitialAdClickedEvent() {
                Log.d("==>","leaderboard: onInterstitialAdClickedEvent: ");
            }

            @Override
            public void onInterstitialAdClosedEvent(PlaceholderName placeholderName) {
                Log.d("==>","leaderboard: onInterstitialAdClosedEvent: ");
            }

            @Override
            public void onInterstitialAdFailToLoadEvent(PlaceholderName placeholderName) {
                Log.d("==>","leaderboard: onInterstitialAdFailToLoadEvent: ");
            }

            @Override
            public void onInterstitialAdFailedToShowEvent(PlaceholderName placeholderName) {
                Log.d("==>","leaderboard: onInterstitialAdFailedToShowEvent: ");
            }

            @Override
            public void onInterstitialAdLoadedEvent(PlaceholderName placeholderName) {
                Log.d("==>","leaderboard: onInterstitialAdLoadedEvent: ");
                // Availability is checked again before showing. The shown interstitial then writes
                // the same stored time that the rewarded path uses, so both ad kinds share one
                // cooldown.
                if (DraviZa.Instance().IsInterstitialAvailable()) {
                    DraviZa.Instance().ShowInterstitial(getActivity());
                    saveVideoAdShownTime();
                }
            }

            @Override
            public void onInterstitialAdShownEvent(PlaceholderName placeholderName) {
                Log.d("==>","leaderboard: onInterstitialAdShownEvent: ");
            }
        });
    }

    /**
     * The fully qualified SDK listener type is needed because the fragment itself implements a
     * same-named interface from com.bradavio.live.views. The close event may queue another
     * rewarded load, and the loaded event shows the ad at once.
     */
    private void consoliRewardedListener() {
        DraviZa.Instance().setDraviZaRewardedListener(new com.draviza.mediation.listeners.DraviZaRewardedListener() {
            @Override
            public void onRewardedVideoAdClickEvent() {
                Log.d("==>","Content Library: onRewardedVideoAdClickEvent: ");
            }

            @Override
            public void onRewardedVideoAdClosedEvent(PlaceholderName placeholderName) {
                Log.d("==>","Content Library: onRewardedVideoAdClosedEvent: ");
                // The empty check keeps timeToShowVideoAd from ever receiving an empty string. The
                // string it receives is the one saveVideoAdShownTime wrote when the previous ad
                // was shown, so whether a new MidScene2 ad loads depends on that value.
                if(!CommonMethods.getAdRewardedShownTime().isEmpty()) {
                    if(CommonMethods.timeToShowVideoAd(CommonMethods.getAdRewardedShownTime())) {
                        DraviZa.Instance().LoadRewarded(PlaceholderName.MidScene2);
                    }
                }
            }

            @Override
            public void onRewardedVideoAdCompletedEvent(PlaceholderName placeholderName) {
                Log.d("==>","Content Library: onRewardedVideoAdCompletedEvent: ");
            }

            @Override
            public void onRewardedVideoAdFailToLoadEvent(PlaceholderName placeholderName) {
                Log.d("==>","Content Library: onRewardedVideoAdFailToLoadEvent: ");
            }

            @Override
            public void onRewardedVideoAdFailToShowEvent(PlaceholderName placeholderName) {
                Log.d("==>","Content Library: onRewardedVideoAdFailToShowEvent: ");
            }

            @Override
            public void onRewardedVideoAdLoadedEvent(PlaceholderName placeholderName) {
                Log.d("==>","Content Library: onRewardedVideoAdLoadedEvent: ");
                // Shown only when the SDK reports a rewarded video ready. Showing it immediately
                // rewrites the stored time through saveVideoAdShownTime.
                if (DraviZa.Instance().IsRewardedVideoAvailable()) {
                    DraviZa.Instance().ShowRewardedVideo(getActivity());
                    saveVideoAdShownTime();
                }

            }

            @Override
            public void onRewardedVideoAdShownEvent(PlaceholderName placeholderName) {
                Log.d("==>","Content Library: onRewardedVideoAdShownEvent: ");
            }
        });
    }

    // Stores the time (in millis) after which the next video ad may be shown
    private void saveVideoAdShownTime() {
        // Worked example: next_video_ad = 30 stores the epoch millis for now plus 30 minutes as
        // decimal text, and Calendar.add rolls 90 into one hour and thirty minutes. This writes
        // the same slot as saveAdRewardedShownTime but as millis, not dateFormat text, so the
        // slot's form depends on which writer ran last.
        int next_video_ad = MyApplication.adsUtils.getLiveGameLeaderboardConsoliModel().getNext_video_ad();
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MINUTE, next_video_ad);
        CommonMethods.setAdRewardedShownTime(String.valueOf(calendar.getTimeInMillis()));
        Log.d("TAG", "saveAdRewardedShownTime: "+calendar.getTimeInMillis());
    }

    /**
     * Writes the current local time as dateFormat text into the rewarded-ad slot.
     */
    private void saveAdRewardedShownTime() {
        Date date = Calendar.getInstance().getTime();
        CommonMethods.setAdRewardedShownTime(dateFormat.format(date));
    }

    /**
     * Writes the current local time to the ad-shown slot. showAdsEveryday parses it back with the
     * same dateFormat, so the two must stay in step.
     */
    private void saveAdShownTime() {
        Date date = Calendar.getInstance().getTime();
        CommonMethods.setAdShownTime(dateFormat.format(date));
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view. Listeners
        // and data are applied later, in onViewCreated.
        View root = inflater.inflate(R.layout.fragment_leaderboard_score, container, false);

        btnAllTimeLeaderboard = root.findViewById(R.id.btnAllTimeLeaderboard);
        btnThisWeekLeaderboard = root.findViewById(R.id.btnThisWeekLeaderboard);
        btnLastGameLeaderboard = root.findViewById(R.id.btnLastGameLeaderboard);
        btnLuckyDrawLeaderboard = root.findViewById(R.id.btnLuckyDrawLeaderboard);
        tvAmountLeaderboard = root.findViewById(R.id.tvAmountLeaderboard);
        tvUsernamaeLeaderboard = root.findViewById(R.id.tvUsernamaeLeaderboard);
        tvRankingNumberLeaderboard = root.findViewById(R.id.tvRankingNumberLeaderboard);
        tvHeaderLeaderBoard = root.findViewById(R.id.tvHeaderLeaderBoard);

        rootLeaderboard = root.findViewById(R.id.rootLeaderboard);
        rlHeaderLeaderboard = root.findViewById(R.id.rl_header);
        rlCurrentUser = root.findViewById(R.id.rl_current_user);
        divider = root.findViewById(R.id.divider);
        ivBackBtn = root.findViewById(R.id.iv_back_btn_leaderbaord);
        tvCurrentUserPlaceHolder = root.findViewById(R.id.tvCurrentUserPlaceHolder);
        llTabs = root.findViewById(R.id.ll_tabs);

        mediatedBannerView = root.findViewById(R.id.consoli_banner_leaderboard);

        return root;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: initializeVariables must fill leaderboardFooterBitmap before loadImage
        // reads it, and the tab listeners are wired before the first tab is opened below.
        initializeVariables();
        loadImage();
        initializeListeners();

        // The banner and the rewarded or interstitial attempt both start before any child tab is
        // added.
        setAdBannerVisibility(View.VISIBLE);
        showAdRewardedEveryday();

        adListners();

        // With no arguments, or with a source that matches no case, no child fragment is added and
        // the container stays empty. getString with a default of "" also keeps the String switch
        // from receiving null, which would throw.
        Bundle thisbundle = getArguments();

        if (thisbundle != null) {
            String openFragmentSource = thisbundle.getString(Constants.FRAGMENT_SOURCE, "");

            switch (openFragmentSource) {
                case "liveGame":
                    // When opened from a live game, the lucky draw tab is hidden but the other
                    // three tabs remain.
                    btnLuckyDrawLeaderboard.setVisibility(View.GONE);
                    openAllTimeLeaderboardFragment();
                    break;
                case "mainActivity":
                    openAllTimeLeaderboardFragment();
                    break;
                case "rewardPoints":
                    openAllTimeLeaderboardFragment();
                    break;
                case "luckyDraw":
                    tvHeaderLeaderBoard.setText(getString(R.string.tv_luckydraw));
                    llTabs.setVisibility(View.GONE);
                    // The 150 is in raw pixels, not dp, so the header's physical height varies
                    // with screen density. It is set on the existing params before the first
                    // layout pass.
                    rlHeaderLeaderboard.getLayoutParams().height = 150;
                    openLuckyDrawFragment();
                    break;
            }
        }
    }

    private void getLastGameLeaderboardFragmentUpperLimit() {
    }

    private void adListners() {
    }

    /**
     * Any value other than VISIBLE, such as GONE or INVISIBLE, takes the same path as a disabled
     * banner: the flag resets and the footer row is pinned to the bottom. Example: two VISIBLE
     * calls with the banner enabled call ShowBanner only once, because adFlag is already true on
     * the second call.
     */
    public void setAdBannerVisibility(int visibility) {
        if (visibility == View.VISIBLE) {
            if (MyApplication.adsUtils.getLiveGameLeaderboardConsoliModel().isShow_consoli_banner()) {
                if (!adFlag) {
                    adFlag = true;
                    DraviZa.Instance().ShowBanner(getActivity(), mediatedBannerView);
                }
            } else {
                adFlag = false;
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rlCurrentUser.getLayoutParams();

                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            }
        } else {
            adFlag = false;
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rlCurrentUser.getLayoutParams();
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        }
    }

    private void setAdInterstitialVisibility() {
        // When the remote interstitial flag is on, showAdsEveryday runs once until the flag path
        // resets adInterstitialFlag.
        if (MyApplication.adsUtils.isShow_interstitial_leaderboard()) {
            if (!adInterstitialFlag) {
                adInterstitialFlag = true;
                showAdsEveryday();
            }
        } else {
            adInterstitialFlag = false;
        }
    }

    private void initializeVariables() {

        // getActivity() is the context passed in; a failed decode leaves the bitmap null.
        leaderboardFooterBitmap = StringToBitMap(CommonMethods.getBitmapImageonLobby(getActivity()));

    }

    private void showAdRewardedEveryday() {
        try {
            // Ads are attempted only when no time is stored yet or timeToShowVideoAd accepts the
            // stored one. The try block means a missing ads model leaves the screen working
            // without ads.
            if (CommonMethods.getAdRewardedShownTime().isEmpty() || CommonMethods.timeToShowVideoAd(CommonMethods.getAdRewardedShownTime())) {
                AdsUtils adsUtils = MyApplication.adsUtils;
                // Rewarded takes priority: if both remote flags are on, only the rewarded ad
                // loads. Its listener is registered before LoadRewarded so that the loaded event
                // is caught.
                if (adsUtils.getLiveGameLeaderboardConsoliModel().isShow_consoli_rewarded()) {
                    consoliRewardedListener();
                    DraviZa.Instance().LoadRewarded(PlaceholderName.MidScene2);
                }
                else if(adsUtils.getLiveGameLeaderboardConsoliModel().isShow_consoli_interstitial()) {
                    DraviZa.Instance().LoadInterstitial();
                    consoliInterstitialListener();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showAdsEveryday() {
        try {
            Date date = Calendar.getInstance().getTime();
            if (!CommonMethods.getAdShownTime().isEmpty()) {
                // The stored text must match dateFormat, otherwise parse throws and the catch
                // prints it. Date.getDay gives day of week 0 (Sunday) to 6, so the logged value is
                // a weekday difference; for example, Monday (1) minus Saturday (6) logs -5.
                Date adShownDate = dateFormat.parse(CommonMethods.getAdShownTime());
                Log.d("==>", "showAdsEveryday: " + (date.getDay() - adShownDate.getDay()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initializeListeners() {

        // All-time starts disabled as the default tab. Selection styling lives only in the click
        // handlers, so a tab opened from onViewCreated keeps the layout's default button styling.
        btnAllTimeLeaderboard.setEnabled(false);
        btnAllTimeLeaderboard.setOnClickListener(new View.OnClickListener() {
            // Each of the four handlers gives its own button blue text and the selected shape,
            // sets the other three to white and unselected, then opens its child. A styling change
            // must be made in all four handlers.
            @Override
            public void onClick(View v) {
                btnAllTimeLeaderboard.setTextColor(getResources().getColor(R.color.blue_bradavio));
                btnThisWeekLeaderboard.setTextColor(getResources().getColor(R.color.exo_white));
                btnLastGameLeaderboard.setTextColor(getResources().getColor(R.color.exo_white));
                btnLuckyDrawLeaderboard.setTextColor(getResources().getColor(R.color.exo_white));
                btnAllTimeLeaderboard.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_header_leaderboard_buttons_selected));
                btnThisWeekLeaderboard.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_header_leaderboard_buttons_unselected));
                btnLastGameLeaderboard.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_header_leaderboard_buttons_unselected));
                btnLuckyDrawLeaderboard.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_header_leaderboard_buttons_unselected));
                openAllTimeLeaderboardFragment();
            }
        });

        btnThisWeekLeaderboard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnAllTimeLeaderboard.setTextColor(getResources().getColor(R.color.exo_white));
                btnThisWeekLeaderboard.setTextColor(getResources().getColor(R.color.blue_bradavio));
                btnLastGameLeaderboard.setTextColor(getResources().getColor(R.color.exo_white));
                btnLuckyDrawLeaderboard.setTextColor(getResources().getColor(R.color.exo_white));
                btnAllTimeLeaderboard.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_header_leaderboard_buttons_unselected));
                btnThisWeekLeaderboard.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_header_leaderboard_buttons_selected));
                btnLastGameLeaderboard.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_header_leaderboard_buttons_unselected));
                btnLuckyDrawLeaderboard.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_header_leaderboard_buttons_unselected));

                openThisWeekLeaderboardFragment();
            }
        });

        btnLastGameLeaderboard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnAllTimeLeaderboard.setTextColor(getResources().getColor(R.color.exo_white));
                btnThisWeekLeaderboard.setTextColor(getResources().getColor(R.color.exo_white));
                btnLuckyDrawLeaderboard.setTextColor(getResources().getColor(R.color.exo_white));
                btnLastGameLeaderboard.setTextColor(getResources().getColor(R.color.blue_bradavio));
                btnAllTimeLeaderboard.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_header_leaderboard_buttons_unselected));
                btnThisWeekLeaderboard.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_header_leaderboard_buttons_unselected));
                btnLuckyDrawLeaderboard.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_header_leaderboard_buttons_unselected));
                btnLastGameLeaderboard.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_header_leaderboard_buttons_selected));
                openLastGameLeaderboardFragment();
            }
        });

        btnLuckyDrawLeaderboard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnAllTimeLeaderboard.setTextColor(getResources().getColor(R.color.exo_white));
                btnThisWeekLeaderboard.setTextColor(getResources().getColor(R.color.exo_white));
                btnLastGameLeaderboard.setTextColor(getResources().getColor(R.color.exo_white));
                btnLuckyDrawLeaderboard.setTextColor(getResources().getColor(R.color.blue_bradavio));
                btnAllTimeLeaderboard.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_header_leaderboard_buttons_unselected));
                btnThisWeekLeaderboard.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_header_leaderboard_buttons_unselected));
                btnLastGameLeaderboard.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_header_leaderboard_buttons_unselected));
                btnLuckyDrawLeaderboard.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_header_leaderboard_buttons_selected));
                openLuckyDrawFragment();
            }
        });

        // Delegates to the activity's back handling. Any exception, such as getActivity()
        // returning null after detach, is swallowed, so the tap then does nothing.
        ivBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    getActivity().onBackPressed();
                } catch (Exception e) {
                }
            }
        });
    }

    private void loadImage() {
        // getUserName must not return null here, since toUpperCase would throw before the text is
        // set.
        String user_name = CommonMethods.getUserName(getActivity());
        String firstLevelChar = user_name.toUpperCase();
        tvUsernamaeLeaderboard.setText(CommonMethods.getUserName(getActivity()));
        // Selection is what lets a TextView run marquee scrolling when its layout sets ellipsize
        // to marquee.
        tvUsernamaeLeaderboard.setSelected(true);
        if (leaderboardFooterBitmap != null && !leaderboardFooterBitmap.equals("")) {
        }
    }

    private void openAllTimeLeaderboardFragment() {
        // All-time and this-week share the image header with white text and back tint; last game
        // and lucky draw clear the header and use black. These header calls sit outside the try,
        // so they are not guarded by it.
        rlHeaderLeaderboard.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.leaderboard_header1));
        tvHeaderLeaderBoard.setTextColor(Color.WHITE);
        ivBackBtn.setImageTintList(ContextCompat.getColorStateList(getContext(),R.color.exo_white));

        try {

            // Buttons are disabled before the child is created and the transaction commits.
            btnAllTimeLeaderboard.setEnabled(false);
            btnThisWeekLeaderboard.setEnabled(false);
            btnLastGameLeaderboard.setEnabled(false);
            btnLuckyDrawLeaderboard.setEnabled(false);
            allTimeLeaderboardFragment = new AllTimeLeaderboardFragment();
            allTimeLeaderboardFragment.setTvAmountLeaderboard(tvAmountLeaderboard);
            allTimeLeaderboardFragment.setTvRankingNumberLeaderboard(tvRankingNumberLeaderboard);
            allTimeLeaderboardFragment.setBtnThisWeekLeaderboard(btnThisWeekLeaderboard);
            allTimeLeaderboardFragment.setBtnLuckyDrawLeaderboard(btnLuckyDrawLeaderboard);
            allTimeLeaderboardFragment.setBtnLastGameLeaderboard(btnLastGameLeaderboard);
            allTimeLeaderboardFragment.setRlCurrentUser(rlCurrentUser);
            allTimeLeaderboardFragment.setDivider(divider);
            allTimeLeaderboardFragment.setTvCurrentUserPlaceHolder(tvCurrentUserPlaceHolder);
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            // replace removes whichever child currently sits in the container.
            // commitAllowingStateLoss lets the swap run even after state has been saved, at the
            // cost of the swap being lost if that state is restored. Exceptions here are ignored,
            // leaving the previous child in place.
            transaction.replace(R.id.container_leaderboard, allTimeLeaderboardFragment);
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {

        }
    }

    private void openThisWeekLeaderboardFragment() {
        // Same flow as the all-time tab, with the image header. The child receives the all-time,
        // last-game and lucky-draw buttons.
        rlHeaderLeaderboard.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.leaderboard_header1));
        tvHeaderLeaderBoard.setTextColor(Color.WHITE);
        ivBackBtn.setImageTintList(ContextCompat.getColorStateList(getContext(),R.color.exo_white));
        try {

            btnAllTimeLeaderboard.setEnabled(false);
            btnThisWeekLeaderboard.setEnabled(false);
            btnLastGameLeaderboard.setEnabled(false);
            btnLuckyDrawLeaderboard.setEnabled(false);
            thisWeekLeaderboardFragment = new ThisWeekLeaderboardFragment();
            thisWeekLeaderboardFragment.setTvAmountLeaderboard(tvAmountLeaderboard);
            thisWeekLeaderboardFragment.setTvRankingNumberLeaderboard(tvRankingNumberLeaderboard);
            thisWeekLeaderboardFragment.setBtnAllTimeLeaderboard(btnAllTimeLeaderboard);
            thisWeekLeaderboardFragment.setBtnLastGameLeaderboard(btnLastGameLeaderboard);
            thisWeekLeaderboardFragment.setBtnLuckyDrawLeaderboard(btnLuckyDrawLeaderboard);
            thisWeekLeaderboardFragment.setRlCurrentUser(rlCurrentUser);
            thisWeekLeaderboardFragment.setDivider(divider);
            thisWeekLeaderboardFragment.setTvCurrentUserPlaceHolder(tvCurrentUserPlaceHolder);
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.replace(R.id.container_leaderboard, thisWeekLeaderboardFragment);
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {

        }
    }

    private void openLastGameLeaderboardFragment() {
        // A null background clears the header image, and black text and tint keep it readable on
        // the plain background.
        rlHeaderLeaderboard.setBackground(null);
        tvHeaderLeaderBoard.setTextColor(Color.BLACK);
        ivBackBtn.setImageTintList(ContextCompat.getColorStateList(getContext(),R.color.black));

        try {

            btnAllTimeLeaderboard.setEnabled(false);
            btnThisWeekLeaderboard.setEnabled(false);
            btnLastGameLeaderboard.setEnabled(false);
            btnLuckyDrawLeaderboard.setEnabled(false);
            // The child receives the all-time, this-week and lucky-draw buttons along with the
            // shared footer views.
            lastGameLeaderboardFragment = new LastGameLeaderboardFragment();
            lastGameLeaderboardFragment.setTvAmountLeaderboard(tvAmountLeaderboard);
            lastGameLeaderboardFragment.setTvRankingNumberLeaderboard(tvRankingNumberLeaderboard);
            lastGameLeaderboardFragment.setBtnAllTimeLeaderboard(btnAllTimeLeaderboard);
            lastGameLeaderboardFragment.setBtnThisWeekLeaderboard(btnThisWeekLeaderboard);
            lastGameLeaderboardFragment.setBtnLuckyDrawLeaderboard(btnLuckyDrawLeaderboard);
            lastGameLeaderboardFragment.setRlCurrentUser(rlCurrentUser);
            lastGameLeaderboardFragment.setDivider(divider);
            lastGameLeaderboardFragment.setTvCurrentUserPlaceHolder(tvCurrentUserPlaceHolder);
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.replace(R.id.container_leaderboard, lastGameLeaderboardFragment);
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {

        }

    }

    private void openLuckyDrawFragment() {
        // Same header styling as last game. Unlike the other three tabs, a failure here is printed
        // rather than silently ignored.
        rlHeaderLeaderboard.setBackground(null);
        tvHeaderLeaderBoard.setTextColor(Color.BLACK);
        ivBackBtn.setImageTintList(ContextCompat.getColorStateList(getContext(),R.color.black));
        try {

            btnAllTimeLeaderboard.setEnabled(false);
            btnThisWeekLeaderboard.setEnabled(false);
            btnLastGameLeaderboard.setEnabled(false);
            btnLuckyDrawLeaderboard.setEnabled(false);
            // The child receives the all-time, this-week and last-game buttons;
            // tvHeaderLeaderBoard is not passed to it.
            luckyDrawFragment = new LuckyDrawFragment();
            luckyDrawFragment.setTvAmountLeaderboard(tvAmountLeaderboard);
            luckyDrawFragment.setTvRankingNumberLeaderboard(tvRankingNumberLeaderboard);
            luckyDrawFragment.setBtnAllTimeLeaderboard(btnAllTimeLeaderboard);
            luckyDrawFragment.setBtnThisWeekLeaderboard(btnThisWeekLeaderboard);
            luckyDrawFragment.setBtnLastGameLeaderboard(btnLastGameLeaderboard);
            luckyDrawFragment.setRlCurrentUser(rlCurrentUser);
            luckyDrawFragment.setDivider(divider);
            luckyDrawFragment.setTvCurrentUserPlaceHolder(tvCurrentUserPlaceHolder);
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.replace(R.id.container_leaderboard, luckyDrawFragment);
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void leaderBoardLocaleData(){
        // Sets the header and three tab labels from LanguageFactory's leaderboard model; the lucky
        // draw label is not set here. Any failure, including a bad color in setBackgroundColor, is
        // caught, and labels already set stay applied.
        try{
            tvHeaderLeaderBoard.setText(LanguageFactory.getInstance().getLeaderBoardModel().getTvHeaderLeaderBoard());
            btnAllTimeLeaderboard.setText(LanguageFactory.getInstance().getLeaderBoardModel().getBtnAllTimeLeaderboard());
            btnThisWeekLeaderboard.setText(LanguageFactory.getInstance().getLeaderBoardModel().getBtnThisWeekLeaderboard());
            btnLastGameLeaderboard.setText(LanguageFactory.getInstance().getLeaderBoardModel().getBtnLastGameLeaderboard());
            setBackgroundColor();
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    private void setBackgroundColor() {
        // Start, center and end strings go through Color.parseColor, which accepts #RRGGBB,
        // #AARRGGBB or a known color name and throws IllegalArgumentException otherwise; the
        // caller's catch handles that.
        int[] colors = new int[]
                {
                        Color.parseColor(LanguageFactory.getInstance().getLeaderBoardModel().getBackground_main_color().getStart()),
                        Color.parseColor(LanguageFactory.getInstance().getLeaderBoardModel().getBackground_main_color().getCenter()),
                        Color.parseColor(LanguageFactory.getInstance().getLeaderBoardModel().getBackground_main_color().getEnd())
                };
        GradientDrawable gradient;
        // Colors run top to bottom in array order, and the gradient replaces the root's whole
        // background.
        gradient = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
        rootLeaderboard.setBackgroundDrawable(gradient);
    }
}
