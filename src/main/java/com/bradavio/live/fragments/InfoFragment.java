/*
 * Shows the app's main menu and sends each tap to another screen or action. onCreate logs an open
 * event and reads the allowed_purchases argument. onCreateView inflates the layout, binds its
 * views and applies localized labels; onViewCreated then installs the click listeners, and
 * onResume collapses the share row. Menu rows push sub-menu fragments into the activity's
 * container_dashboard_new, each under its own named back-stack entry, and set a matching boolean
 * flag, while the legal links and the YouTube icon replace the container's content under one
 * shared entry name. Public getters and setters expose those flags and the latest fragment
 * instances, and logout signs out, clears any Facebook SDK session and moves to SigninActivity.
 */
package com.bradavio.live.fragments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.facebook.AccessToken;
import com.facebook.login.LoginManager;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.OnFailureListener;
import com.google.android.play.core.tasks.Task;
import com.bradavio.live.Localization.LanguageFactory;
import com.bradavio.live.MainActivity;
import com.bradavio.live.R;
import com.bradavio.live.SigninActivity;
import com.bradavio.live.dialog.LuckyWheelDialog;
import com.bradavio.live.singleton.MyCustomEvents;
import com.bradavio.live.utilities.CommonMethods;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Menu fragment that only opens screens and marks them open; nothing in this class sets an open
 * flag back to false except the public setters, so code that pops a screen has to reset the
 * matching flag itself.
 */
public class InfoFragment extends Fragment {

    private Button btnLogout;
    /**
     * Filled from getActivity() and getContext() when listeners are installed; the other methods
     * here use mContext or call getActivity() directly instead.
     */
    private Activity activity;
    private Context context;
    private ImageView ivTwitter, ivFacebook, ivInstagram, iv_share_menu, ivYoutube;
    private TextView tvTerms, tvPrivacy, tvRules, tvVersion;
    /**
     * Set by the one-argument constructor. When the framework recreates the fragment it uses the
     * no-argument constructor, and onAttach then fills this with the attached context.
     */
    private Context mContext;
    private WebViewFragment webViewFragment;
    /**
     * Each of these flags is set to true by the method that opens the matching screen, right
     * around its commit, and is changed afterwards only through its setter.
     */
    private boolean webViewOpen = false;
    private boolean howToPlayOpen = false;
    private boolean sendBradavioOpen = false;
    private boolean getInTouchOpen = false;
    private boolean gameSettingsOpen = false;
    private boolean tutorialFragmentOpen = false;
    private boolean isCouponCodeFragmentOpen;

    /**
     * Set to true at the start of openHowToPlayVideoFragment, before any step that could throw, so
     * it reads true even if that method then fails.
     */
    private boolean isHowToPlayVideoFlag = false;

    /**
     * Each of these references holds the instance made by the most recent open call, because every
     * open builds a new fragment and overwrites the reference; the getters return it, or null if
     * that screen was never opened on this fragment.
     */
    private TutorialFragment tutorialFragment;
    private GetInTouchFragment mGetInTouchFragment;
    private SendBradavioFragment mSendBradavioFragment;
    private HowToPlayVideoFragment howToPlayVideoFragment;
    private CouponCodeFragment couponCodeFragment;

    /**
     * Bound in onCreateView; findViewById returns null when the layout has no view with that id,
     * which is why most rows are null-checked before a listener is attached.
     */
    private LinearLayout llSettingsMenu, llContactUsMenu, llHomeMenu, llProfileMenu, llGamesMenu, llFinanceMenu, llPowerUpsMenu, llLeaderboardMenu, llContentLibray, llHelpMenu, llShareSocial, llCouponCodeMenu;
    private RelativeLayout rootHowToPlay;
    private ScrollView svHowToPlay;
    /**
     * Sub-menu flags, one per open method below; each turns true only after that method's
     * transaction has been committed without an exception.
     */
    private boolean isGameSubMenu = false;
    private boolean isFinanceSubMenu = false;
    private boolean isPowerupSubMenu = false;
    private boolean isContentLibrarySubMenu = false;
    private boolean isContactSubMenu = false;
    private boolean isHelpSubMenu = false;
    private boolean isLeaderboardSubMenu = false;
    private boolean isprofileSubMenu;
    private GamesSubMenu gameSubMenu;
    private FinanceSubMenu financeSubMenu;
    private PowerupsSubMenu powerupSubMenu;
    private ProfileSubMenu profileSubMenu;
    private HelpSubMenuFragment helpSubMenuFragment;
    private ContentLibraryFragment contentLibraryFragment;
    private SettingsFragment settingsFragment;
    private SubMenuContactFragment subMenuContactFragment;
    private SubmenuLeaderBoardFragment submenuLeaderBoardFragment;

    private ImageView testButton;


    /**
     * List passed in through this fragment's arguments and handed on unchanged to PowerupsSubMenu;
     * it stays null when no arguments were set or the key is absent.
     */
    private ArrayList<String> allowed_purchases;

    /**
     * Keeps the given context for the sub-menu constructors, logout and the how-to-play check;
     * because mContext is then non-null, onAttach leaves it as given.
     */
    public InfoFragment(Context context) {

        try {
            mContext = context;

        } catch (Exception e) {
        }
    }

    /**
     * Used when the framework recreates the fragment; mContext is then null until onAttach
     * supplies the attached context.
     */
    public InfoFragment() {

    }

    /**
     * Shows a TutorialFragment built with the given URL in place of the container's current
     * content. The named entry is popped inclusively before the new one is added under the same
     * name, so repeated opens leave a single entry; loadFragment uses the same name, so a web page
     * and a tutorial also replace each other. The pop is queued before the commit and runs first.
     * Plain commit() throws IllegalStateException if called after the activity has saved its
     * state.
     */
    private void OpenLink(String s) {
        tutorialFragment = new TutorialFragment(s);
        tutorialFragmentOpen = true;
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentManager.popBackStack("WEBVIEW_BACK_STACK_ROOT",
                FragmentManager.POP_BACK_STACK_INCLUSIVE);
        fragmentTransaction.addToBackStack("WEBVIEW_BACK_STACK_ROOT");
        fragmentTransaction.replace(R.id.container_dashboard_new, tutorialFragment);
        fragmentTransaction.commit();
    }

    private void RateApp() {
        manager = ReviewManagerFactory.create(getContext());
        Task<ReviewInfo> request = manager.requestReviewFlow();
        request.addOnCompleteListener(new OnCompleteListener<ReviewInfo>() {
            @Override
            public void onComplete(@NonNull Task<ReviewInfo> task) {
                if (task.isSuccessful()) {
                    // We can get the ReviewInfo object
                    reviewInfo = task.getResult();
                    Task<Void> flow = manager.launchReviewFlow(getActivity(), reviewInfo);
                    flow.addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(Exception e) {
                            Toast.makeText(getContext(), "Rating Failed", Toast.LENGTH_SHORT).show();
                        }
                    }).addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(@NonNull Task<Void> task) {
                            Toast.makeText(getContext(), "Review Completed, Thank You!", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                Toast.makeText(getContext(), "In-App Request Failed", Toast.LENGTH_SHORT).show();
            }
        });

    }

    ReviewManager manager;
    ReviewInfo reviewInfo;

    /**
     * Slides and fades the social share row in or out depending on its current visibility. Showing
     * moves it to translationX -20 and alpha 1.0; hiding moves it back to 0 and fades it to alpha
     * 0.2 before setting it GONE. After one hide the alpha is left at 0.2, so the next show fades
     * 0.2 to 1.0 while sliding 0 to -20. setListener replaces the listener from any earlier
     * toggle.
     */
    private void toggleShareSocial(View view) {

        // Visibility is set to VISIBLE when the show animation starts, so a tap during that
        // animation already takes the hide branch.
        if (llShareSocial.getVisibility() == View.GONE) {

            llShareSocial.animate()
                    .translationX(-20)
                    .alpha(1.0f)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            super.onAnimationStart(animation);
                            // The row is disabled for the length of each animation and enabled
                            // again in onAnimationEnd.
                            llShareSocial.setEnabled(false);
                            llShareSocial.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            llShareSocial.setEnabled(true);
                        }
                    });


        } else {
            llShareSocial.animate()
                    .translationX(0)
                    .alpha(0.2f)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            super.onAnimationStart(animation);
                            llShareSocial.setEnabled(false);

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            // GONE is applied only at the end so the fade to 0.2 stays visible;
                            // setting it at the start would make the row vanish at once.
                            llShareSocial.setVisibility(View.GONE);
                            llShareSocial.setEnabled(true);
                        }
                    });

        }

    }

    /**
     * Click handlers used by the lambdas in initializeListeners; the clicked view is ignored and
     * each simply opens its sub-menu.
     */
    private void onLeaderboardMenuClick(View view) {

        openLeaderboardSubmenu();

    }

    private void onContentLibraryMenuClick(View view) {

        openContentLibrarySubmenu();

    }

    private void onContactMenuClick(View view) {

        openContactSubmenu();

    }

    private void onHelpMenuClick(View view) {

        openHelpSubmenu();

    }

    /**
     * Replaces the logout, terms, privacy and rules labels with text from the LanguageFactory
     * singleton. It must run after the views are bound. An exception from any step is printed, and
     * the labels after the failing one keep their layout text.
     */
    private void infoFragmentLocaleData() {

        try {

            btnLogout.setText(LanguageFactory.getInstance().getInfoFragmentModel().getTvLogout());
            tvTerms.setText(LanguageFactory.getInstance().getInfoFragmentModel().getTvTerms());
            tvPrivacy.setText(LanguageFactory.getInstance().getInfoFragmentModel().getTvPrivacy());
            tvRules.setText(LanguageFactory.getInstance().getInfoFragmentModel().getTvRules());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initLuckyWheel(JSONObject params) {

        if (params != null) {

            try {

                List<JSONObject> list = new ArrayList<>();
                JSONArray luckyDrawArray = null;
                ArrayList<Integer> listRoundId = new ArrayList<>();

                if (params.has("luckydraw")) {

                    luckyDrawArray = params.getJSONArray("luckydraw");

                }

                if (luckyDrawArray != null && luckyDrawArray.length() > 0) {

                    for (int j = 0; j < luckyDrawArray.length(); j++) {

                        list.add((JSONObject) luckyDrawArray.getJSONObject(j));

                    }

                }

                LuckyWheelDialog dialog = new LuckyWheelDialog(mContext, getActivity());
                dialog.setLuckyList(list);
                dialog.displayDialog();

            } catch (Exception e) {
            }


        }

    }

    /**
     * Called from onViewCreated, once the views from onCreateView are bound. Rows that may be
     * missing from the layout are null-checked, while the logout button, the social icons and the
     * legal links are used directly, so an exception here stops the listeners that come after it.
     */
    private void initializeListeners() {

        activity = getActivity();
        context = getContext();


        if (iv_share_menu != null) {
            iv_share_menu.setOnClickListener(view -> toggleShareSocial(view));
        }

        if (llHomeMenu != null) {

            llHomeMenu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // Hands the tap to the host activity's back handling, which pops the top
                        // back-stack entry or closes the activity; exceptions, such as a null
                        // activity after detaching, are dropped.
                        getActivity().onBackPressed();
                    } catch (Exception e) {
                    }


                }

            });

        }

        if (llProfileMenu != null) {

            llProfileMenu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openProfileSubMenu();
                }

            });

        }

        if (llGamesMenu != null) {

            llGamesMenu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openGameSubMenu();
                }

            });

        }

        if (llFinanceMenu != null) {

            llFinanceMenu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openFinanceSubMenu();
                }

            });

        }
        if (llPowerUpsMenu != null) {

            llPowerUpsMenu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openPowerupSubMenu();
                }

            });

        }

        llLeaderboardMenu.setOnClickListener(view -> onLeaderboardMenuClick(view));

        if (llContentLibray != null) {

            llContentLibray.setOnClickListener(view -> onContentLibraryMenuClick(view));

        }

        if (llContactUsMenu != null) {

            llContactUsMenu.setOnClickListener(view -> onContactMenuClick(view));

        }

        if (llHelpMenu != null) {

            llHelpMenu.setOnClickListener(view -> onHelpMenuClick(view));

        }

        if (llSettingsMenu != null) {

            llSettingsMenu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openSettingsFragment();
                }

            });


            // This check sits inside the settings-row check, so a layout without the settings row
            // also leaves the coupon row without a listener.
            if (llCouponCodeMenu != null) {

                llCouponCodeMenu.setOnClickListener(view -> onCouponCodeMenuClick(view));

            }

        }


        // Logout disables the button first, so a second tap cannot start a second sign-out. It is
        // re-enabled only when Signout reports failure.
        btnLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Disabled before the sign-out call, so a tap while it runs cannot start a second
                // one.
                btnLogout.setEnabled(false);
                // The event is logged before the result is known, so it is recorded even when
                // Signout returns false.
                MyCustomEvents.getInstance().addEvent("logout_successfull", "Menu");

                // On success, a Facebook SDK session is also closed if one exists, SigninActivity
                // is started, and the host activity is finished so pressing back does not return
                // to the menu.
                if (CommonMethods.Signout(mContext)) {

                    if (AccessToken.getCurrentAccessToken() != null) {
                        LoginManager.getInstance().logOut();
                    }

                    Intent i = new Intent(mContext, SigninActivity.class);
                    startActivity(i);
                    getActivity().finish();


                } else {
                    btnLogout.setEnabled(true);
                }


            }
        });

        // These icons open their pages through an ACTION_VIEW intent handled by whatever app
        // claims the URL, which takes the user out of this app; the YouTube icon instead stays
        // in-app through OpenLink.
        ivFacebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/quizshowapp"));
                startActivity(browserIntent);
            }
        });

        ivInstagram.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.instagram.com/quizshowapp/"));
                startActivity(browserIntent);
            }
        });

        ivTwitter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/QuizShowOfficial"));
                startActivity(browserIntent);

            }
        });

        ivYoutube.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                OpenLink("https://www.youtube.com/channel/CHANNEL_ID");

            }
        });

        // Terms, privacy and rules all load through loadFragment; the header text passed in is a
        // fixed English string, not the localized label set in infoFragmentLocaleData.
        tvTerms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                loadFragment("https://www.quizshow.example/content/terms.html", "Terms");

            }
        });

        tvPrivacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                loadFragment("https://www.quizshow.example/content/privacy-policy.html", "Privacy");

            }
        });

        tvRules.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                loadFragment("https://www.quizshow.example/content/rules.html", "Rules");

            }
        });


    }

    private void onCouponCodeMenuClick(View view) {
        openCouponCodeFragment();
    }

    private void launchMarket() {
        Uri uri = Uri.parse("market://details?id=" + mContext.getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(mContext, " unable to find market app", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Builds a WebViewFragment whose arguments carry the page under "url" and the title under
     * "textHeader", so those keys must match what WebViewFragment reads. It replaces the container
     * content under WEBVIEW_BACK_STACK_ROOT, the same entry name as OpenLink, and sets webViewOpen
     * before committing with plain commit().
     */
    private void loadFragment(String url, String type) {

        webViewFragment = new WebViewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("textHeader", type);
        webViewFragment.setArguments(bundle);
        webViewOpen = true;
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentManager.popBackStack("WEBVIEW_BACK_STACK_ROOT",
                FragmentManager.POP_BACK_STACK_INCLUSIVE);
        fragmentTransaction.addToBackStack("WEBVIEW_BACK_STACK_ROOT");
        fragmentTransaction.replace(R.id.container_dashboard_new, webViewFragment);
        fragmentTransaction.commit();
    }

    /**
     * The getters below return fields exactly as last set, without creating or looking anything
     * up, so they can return a fragment that has since been popped from the back stack.
     */
    public ContentLibraryFragment getContentLibraryFragment() {
        return contentLibraryFragment;
    }

    public CouponCodeFragment getCouponCodeFragment() {
        return couponCodeFragment;
    }

    public FinanceSubMenu getFinanceSubMenu() {
        return financeSubMenu;
    }

    public GamesSubMenu getGameSubMenu() {

        return gameSubMenu;
    }

    public HelpSubMenuFragment getHelpSubMenuFragment() {
        return helpSubMenuFragment;
    }

    public HowToPlayVideoFragment getHowToPlayVideoFragment() {
        return howToPlayVideoFragment;
    }

    public PowerupsSubMenu getPowerupSubMenu() {
        return powerupSubMenu;
    }

    public ProfileSubMenu getProfileSubMenu() {
        return profileSubMenu;
    }

    public RelativeLayout getRootHowToPlay() {
        return rootHowToPlay;
    }

    public SettingsFragment getSettingsFragment() {
        return settingsFragment;
    }

    public SubMenuContactFragment getSubMenuContactFragment() {
        return subMenuContactFragment;
    }

    public SubmenuLeaderBoardFragment getSubmenuLeaderBoardFragment() {
        return submenuLeaderBoardFragment;
    }

    public TutorialFragment getTutorialFragment() {
        return tutorialFragment;
    }

    public WebViewFragment getWebViewFragment() {
        return webViewFragment;
    }

    public GetInTouchFragment getmGetInTouchFragment() {
        return mGetInTouchFragment;
    }

    public SendBradavioFragment getmSendBradavioFragment() {
        return mSendBradavioFragment;
    }

    /**
     * Each flag reads true from the moment its open method committed until outside code passes
     * false to the matching setter.
     */
    public boolean isContactSubMenu() {
        return isContactSubMenu;
    }

    public boolean isContentLibrarySubMenu() {
        return isContentLibrarySubMenu;
    }

    public boolean isCouponCodeFragmentOpen() {
        return isCouponCodeFragmentOpen;
    }

    public boolean isFinanceSubMenu() {
        return isFinanceSubMenu;
    }

    public boolean isGameSettingsOpen() {
        return gameSettingsOpen;
    }

    public boolean isGameSubMenu() {
        return isGameSubMenu;
    }

    public boolean isGetInTouchOpen() {
        return getInTouchOpen;
    }

    public boolean isHelpSubMenu() {
        return isHelpSubMenu;
    }

    public boolean isHowToPlayOpen() {
        return howToPlayOpen;
    }

    public boolean isHowToPlayVideoFlag() {
        return isHowToPlayVideoFlag;
    }

    public boolean isIsprofileSubMenu() {
        return isprofileSubMenu;
    }

    public boolean isLeaderboardSubMenu() {
        return isLeaderboardSubMenu;
    }

    public boolean isPowerupSubMenu() {
        return isPowerupSubMenu;
    }

    public boolean isSendBradavioOpen() {
        return sendBradavioOpen;
    }

    public boolean isTutorialFragmentOpen() {
        return tutorialFragmentOpen;
    }

    public boolean isWebViewOpen() {
        return webViewOpen;
    }

    /**
     * A context given to the constructor is kept; only a fragment built with the no-argument
     * constructor takes the attached context here.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (mContext == null) {
            mContext = context;
        }
    }

    /**
     * Runs on every creation, including a framework recreation, so the menu_screen_open event is
     * logged each time.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        MyCustomEvents.getInstance().addEvent("menu_screen_open", "Menu");

        try {
            // getArguments() is null when no bundle was set, which throws here; the exception is
            // dropped and allowed_purchases stays null, as it also does when the key is absent.
            allowed_purchases = getArguments().getStringArrayList("allowed_purchases");
        } catch (Exception e) {
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = null;

        try {

            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            view = inflater.inflate(R.layout.menu_updated_layout, container, false);

            tvTerms = view.findViewById(R.id.tvTerms);
            tvPrivacy = view.findViewById(R.id.tvPrivacy);
            tvRules = view.findViewById(R.id.tvRules);
            tvVersion = view.findViewById(R.id.tvVersion);
            btnLogout = view.findViewById(R.id.BtnLogout);

            iv_share_menu = view.findViewById(R.id.iv_share_menu);
            llHomeMenu = view.findViewById(R.id.llHomeMenu);
            llProfileMenu = view.findViewById(R.id.llProfileMenu);
            llGamesMenu = view.findViewById(R.id.llGamesMenu);
            llFinanceMenu = view.findViewById(R.id.llFinanceMenu);
            llPowerUpsMenu = view.findViewById(R.id.llPowerUpsMenu);
            llLeaderboardMenu = view.findViewById(R.id.llLeaderboardMenu);
            llContentLibray = view.findViewById(R.id.llContentLibray);
            llContactUsMenu = view.findViewById(R.id.llContactUsMenu);
            llHelpMenu = view.findViewById(R.id.llHelpMenu);
            llShareSocial = view.findViewById(R.id.ll_share_social);
            llSettingsMenu = view.findViewById(R.id.llSettingsMenu);
            llContactUsMenu = view.findViewById(R.id.llContactUsMenu);
            llCouponCodeMenu = view.findViewById(R.id.ll_coupon_code);

            ivFacebook = view.findViewById(R.id.ivFacebook);
            ivTwitter = view.findViewById(R.id.ivTwitter);
            ivYoutube = view.findViewById(R.id.ivYoutube);
            ivInstagram = view.findViewById(R.id.ivInstagram);

            testButton = view.findViewById(R.id.testButton);

            // Runs after every view is bound, because it writes text into them.
            infoFragmentLocaleData();


        } catch (Exception e) {
            e.printStackTrace();
        }
        // If inflation throws, null is returned and the fragment has no view, so onViewCreated is
        // not called; if a later step throws, the inflated view is returned with whatever bindings
        // came before the failure.
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Collapses the share row on every resume without the animation, so it starts closed after
        // returning from another screen. Its translation and alpha are left as they were: after an
        // open it stays at -20, so the next show only fades and does not slide.
        llShareSocial.setVisibility(View.GONE);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        try {
            super.onViewCreated(view, savedInstanceState);
            // Listeners are attached here, after the view exists; an exception is printed and
            // every listener after the failing one is left unset.
            initializeListeners();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Public entry that replaces the container content with a HowToPlayVideoFragment under its own
     * back-stack name. commitAllowingStateLoss lets this run after the activity has saved its
     * state without throwing, at the cost of the transaction being dropped on restore. When
     * mContext is the dashboard activity, the how-to-play container is shown and the bottom
     * navigation hidden; failures are printed.
     */
    public void openHowToPlayVideoFragment() {

        try {
            isHowToPlayVideoFlag = true;
            howToPlayVideoFragment = new HowToPlayVideoFragment(mContext);
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentManager.popBackStack("HOW_TO_PLAY_BACK_STACK_ROOT",
                    FragmentManager.POP_BACK_STACK_INCLUSIVE);
            fragmentTransaction.addToBackStack("HOW_TO_PLAY_BACK_STACK_ROOT");
            fragmentTransaction.replace(R.id.container_dashboard_new, howToPlayVideoFragment);
            fragmentTransaction.commitAllowingStateLoss();

            // This is an exact class-name match, not instanceof. A subclass of MainActivity skips
            // the container switch while the fragment is still shown.
            if (mContext != null && mContext.getClass().getName().equals("com.bradavio.live.MainActivity")) {
                MainActivity mainActivityInstance = (MainActivity) mContext;
                mainActivityInstance.getHowToPlayContainer().setVisibility(View.VISIBLE);
                mainActivityInstance.getBnvDashboardNew().setVisibility(View.GONE);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Sets the pattern every sub-menu opener below follows. setCustomAnimations comes before add
     * so that it applies to this transaction, giving enter, exit, pop-enter and pop-exit
     * animations. The screen's own entry is popped inclusively first, so tapping Contact twice
     * leaves one Contact entry and one back press returns to the menu. add keeps the menu
     * underneath instead of replacing it. Entries with other names are left alone, so opening
     * Games and then Finance leaves two entries.
     */
    private void openContactSubmenu() {
        try {

            subMenuContactFragment = new SubMenuContactFragment(mContext);
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.setCustomAnimations(R.anim.slide_in_fragment, R.anim.fade_out_fragment, R.anim.fade_in_fragment, R.anim.slide_out_fragment);
            fragmentManager.popBackStack("SUB_MENU_CONTACT",
                    FragmentManager.POP_BACK_STACK_INCLUSIVE);
            fragmentTransaction.addToBackStack("SUB_MENU_CONTACT");
            fragmentTransaction.add(R.id.container_dashboard_new, subMenuContactFragment);
            fragmentTransaction.commitAllowingStateLoss();

            // Set only after a commit that did not throw; the commit itself runs later, so the
            // flag turns true before the fragment is attached.
            isContactSubMenu = true;

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void openContentLibrarySubmenu() {
        try {

            contentLibraryFragment = new ContentLibraryFragment();
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.setCustomAnimations(R.anim.slide_in_fragment, R.anim.fade_out_fragment, R.anim.fade_in_fragment, R.anim.slide_out_fragment);
            fragmentManager.popBackStack("SUB_MENU_CONTENT_LIBRARY",
                    FragmentManager.POP_BACK_STACK_INCLUSIVE);
            fragmentTransaction.addToBackStack("SUB_MENU_CONTENT_LIBRARY");
            fragmentTransaction.add(R.id.container_dashboard_new, contentLibraryFragment);
            fragmentTransaction.commitAllowingStateLoss();

            isContentLibrarySubMenu = true;

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Follows the same pattern as the contact sub-menu under the MENU_COUPON_CODE entry, except
     * that it builds the fragment without a context and drops exceptions without printing them.
     */
    private void openCouponCodeFragment() {
        try {

            couponCodeFragment = new CouponCodeFragment();
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.setCustomAnimations(R.anim.slide_in_fragment, R.anim.fade_out_fragment, R.anim.fade_in_fragment, R.anim.slide_out_fragment);
            fragmentManager.popBackStack("MENU_COUPON_CODE",
                    FragmentManager.POP_BACK_STACK_INCLUSIVE);
            fragmentTransaction.addToBackStack("MENU_COUPON_CODE");
            fragmentTransaction.add(R.id.container_dashboard_new, couponCodeFragment);
            fragmentTransaction.commitAllowingStateLoss();

            isCouponCodeFragmentOpen = true;

        } catch (Exception e) {
        }
    }

    /**
     * Follows the same pattern under SUB_MENU_Finance; exceptions are dropped without logging,
     * leaving isFinanceSubMenu unchanged.
     */
    private void openFinanceSubMenu() {
        try {

            financeSubMenu = new FinanceSubMenu(mContext);
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.setCustomAnimations(R.anim.slide_in_fragment, R.anim.fade_out_fragment, R.anim.fade_in_fragment, R.anim.slide_out_fragment);
            fragmentManager.popBackStack("SUB_MENU_Finance",
                    FragmentManager.POP_BACK_STACK_INCLUSIVE);
            fragmentTransaction.addToBackStack("SUB_MENU_Finance");
            fragmentTransaction.add(R.id.container_dashboard_new, financeSubMenu);
            fragmentTransaction.commitAllowingStateLoss();

            isFinanceSubMenu = true;

        } catch (Exception e) {
        }
    }

    /**
     * Follows the same pattern under SUB_MENU_GAME, passing mContext to the new GamesSubMenu;
     * failures are dropped silently.
     */
    private void openGameSubMenu() {
        try {

            gameSubMenu = new GamesSubMenu(mContext);
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.setCustomAnimations(R.anim.slide_in_fragment, R.anim.fade_out_fragment, R.anim.fade_in_fragment, R.anim.slide_out_fragment);
            fragmentManager.popBackStack("SUB_MENU_GAME",
                    FragmentManager.POP_BACK_STACK_INCLUSIVE);
            fragmentTransaction.addToBackStack("SUB_MENU_GAME");
            fragmentTransaction.add(R.id.container_dashboard_new, gameSubMenu);
            fragmentTransaction.commitAllowingStateLoss();

            isGameSubMenu = true;

        } catch (Exception e) {
        }
    }

    private void openGetInTouchFragment() {
        mGetInTouchFragment = new GetInTouchFragment();
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentManager.popBackStack("GETINTOUCH_BACK_STACK_ROOT",
                FragmentManager.POP_BACK_STACK_INCLUSIVE);
        fragmentTransaction.addToBackStack("GETINTOUCH_BACK_STACK_ROOT");
        fragmentTransaction.replace(R.id.container_dashboard_new, mGetInTouchFragment);
        fragmentTransaction.commit();
        getInTouchOpen = true;
    }

    /**
     * Follows the same pattern under SUB_MENU_HELP; a failure is printed and isHelpSubMenu stays
     * as it was.
     */
    private void openHelpSubmenu() {
        try {

            helpSubMenuFragment = new HelpSubMenuFragment(mContext);
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.setCustomAnimations(R.anim.slide_in_fragment, R.anim.fade_out_fragment, R.anim.fade_in_fragment, R.anim.slide_out_fragment);
            fragmentManager.popBackStack("SUB_MENU_HELP",
                    FragmentManager.POP_BACK_STACK_INCLUSIVE);
            fragmentTransaction.addToBackStack("SUB_MENU_HELP");
            fragmentTransaction.add(R.id.container_dashboard_new, helpSubMenuFragment);
            fragmentTransaction.commitAllowingStateLoss();

            isHelpSubMenu = true;

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Follows the same pattern under SUB_MENU_LEADERBOARD; a failure is printed and the flag stays
     * as it was.
     */
    private void openLeaderboardSubmenu() {
        try {

            submenuLeaderBoardFragment = new SubmenuLeaderBoardFragment(mContext);
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.setCustomAnimations(R.anim.slide_in_fragment, R.anim.fade_out_fragment, R.anim.fade_in_fragment, R.anim.slide_out_fragment);
            fragmentManager.popBackStack("SUB_MENU_LEADERBOARD",
                    FragmentManager.POP_BACK_STACK_INCLUSIVE);
            fragmentTransaction.addToBackStack("SUB_MENU_LEADERBOARD");
            fragmentTransaction.add(R.id.container_dashboard_new, submenuLeaderBoardFragment);
            fragmentTransaction.commitAllowingStateLoss();

            isLeaderboardSubMenu = true;

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Follows the same pattern as the other sub-menus but first hands allowed_purchases to
     * PowerupsSubMenu as its "allowed_purchases" argument, so a null list from onCreate reaches it
     * as null.
     */
    private void openPowerupSubMenu() {

        try {

            powerupSubMenu = new PowerupsSubMenu(mContext);

            Bundle postionBundle = new Bundle();
            postionBundle.putStringArrayList("allowed_purchases", allowed_purchases);
            powerupSubMenu.setArguments(postionBundle);

            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.setCustomAnimations(R.anim.slide_in_fragment, R.anim.fade_out_fragment, R.anim.fade_in_fragment, R.anim.slide_out_fragment);
            fragmentManager.popBackStack("SUB_MENU_PowerUps",
                    FragmentManager.POP_BACK_STACK_INCLUSIVE);
            fragmentTransaction.addToBackStack("SUB_MENU_PowerUps");
            fragmentTransaction.add(R.id.container_dashboard_new, powerupSubMenu);
            fragmentTransaction.commitAllowingStateLoss();

            isPowerupSubMenu = true;

        } catch (Exception e) {
        }

    }

    /**
     * Follows the same pattern under SUB_MENU_PROFILE; failures are dropped silently and
     * isprofileSubMenu is left unchanged.
     */
    private void openProfileSubMenu() {

        try {

            profileSubMenu = new ProfileSubMenu(mContext);
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.setCustomAnimations(R.anim.slide_in_fragment, R.anim.fade_out_fragment, R.anim.fade_in_fragment, R.anim.slide_out_fragment);
            fragmentManager.popBackStack("SUB_MENU_PROFILE",
                    FragmentManager.POP_BACK_STACK_INCLUSIVE);
            fragmentTransaction.addToBackStack("SUB_MENU_PROFILE");
            fragmentTransaction.add(R.id.container_dashboard_new, profileSubMenu);
            fragmentTransaction.commitAllowingStateLoss();

            isprofileSubMenu = true;

        } catch (Exception e) {
        }

    }

    private void openSendTriviaFragment() {

        mSendBradavioFragment = new SendBradavioFragment();
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentManager.popBackStack("SENDTRIVIA_BACK_STACK_ROOT",
                FragmentManager.POP_BACK_STACK_INCLUSIVE);
        fragmentTransaction.addToBackStack("SENDTRIVIA_BACK_STACK_ROOT");
        fragmentTransaction.replace(R.id.container_dashboard_new, mSendBradavioFragment);
        fragmentTransaction.commit();
        sendBradavioOpen = true;

    }

    /**
     * Same shape as the sub-menus, but it uses plain commit(), which throws IllegalStateException
     * after the activity has saved its state. The catch drops that exception, so the settings
     * screen does not open and gameSettingsOpen stays as it was.
     */
    private void openSettingsFragment() {

        try {

            settingsFragment = new SettingsFragment();
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.setCustomAnimations(R.anim.slide_in_fragment, R.anim.fade_out_fragment, R.anim.fade_in_fragment, R.anim.slide_out_fragment);
            fragmentManager.popBackStack("SETTINGS_BACK_STACK_ROOT",
                    FragmentManager.POP_BACK_STACK_INCLUSIVE);
            fragmentTransaction.addToBackStack("SETTINGS_BACK_STACK_ROOT");
            fragmentTransaction.add(R.id.container_dashboard_new, settingsFragment);
            fragmentTransaction.commit();
            gameSettingsOpen = true;

        } catch (Exception e) {
        }
    }

    private void redirectToStore() {

        String pakage_name = mContext.getPackageName();
        final Uri uri = Uri.parse("market://details?id=" + pakage_name);
        final Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);

        // Open the store as its own task that does not stay in the back stack
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);

        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + pakage_name)));
        }

    }

    /**
     * The setters store the given value and nothing more; they neither open nor pop any fragment,
     * so resetting a flag does not change what is on screen.
     */
    public void setContactSubMenu(boolean contactSubMenu) {
        isContactSubMenu = contactSubMenu;
    }

    public void setContentLibraryFragment(ContentLibraryFragment contentLibraryFragment) {
        this.contentLibraryFragment = contentLibraryFragment;
    }

    public void setContentLibrarySubMenu(boolean contentLibrarySubMenu) {
        isContentLibrarySubMenu = contentLibrarySubMenu;
    }

    public void setCouponCodeFragment(CouponCodeFragment couponCodeFragment) {
        this.couponCodeFragment = couponCodeFragment;
    }

    public void setCouponCodeFragmentOpen(boolean couponCodeFragmentOpen) {
        isCouponCodeFragmentOpen = couponCodeFragmentOpen;
    }

    public void setFinanceSubMenu(boolean financeSubMenu) {
        isFinanceSubMenu = financeSubMenu;
    }

    public void setGameSettingsOpen(boolean gameSettingsOpen) {
        this.gameSettingsOpen = gameSettingsOpen;
    }

    public void setGameSubMenu(boolean gameSubMenu) {
        isGameSubMenu = gameSubMenu;
    }

    public void setGetInTouchOpen(boolean getInTouchOpen) {
        this.getInTouchOpen = getInTouchOpen;
    }

    public void setHelpSubMenu(boolean helpSubMenu) {
        isHelpSubMenu = helpSubMenu;
    }

    public void setHowToPlayOpen(boolean howToPlayOpen) {
        this.howToPlayOpen = howToPlayOpen;
    }

    public void setHowToPlayVideoFlag(boolean howToPlayVideoFlag) {
        isHowToPlayVideoFlag = howToPlayVideoFlag;
    }

    public void setIsprofileSubMenu(boolean isprofileSubMenu) {
        this.isprofileSubMenu = isprofileSubMenu;
    }

    public void setLeaderboardSubMenu(boolean leaderboardSubMenu) {
        isLeaderboardSubMenu = leaderboardSubMenu;
    }

    public void setPowerupSubMenu(boolean powerupSubMenu) {
        isPowerupSubMenu = powerupSubMenu;
    }

    public void setSendBradavioOpen(boolean sendBradavioOpen) {
        this.sendBradavioOpen = sendBradavioOpen;
    }

    public void setTutorialFragmentOpen(boolean tutorialFragmentOpen) {
        this.tutorialFragmentOpen = tutorialFragmentOpen;
    }

    public void setWebViewOpen(boolean webViewOpen) {
        this.webViewOpen = webViewOpen;
    }

    private void setBackgroundColor() {

        int colors[] = new int[3];
        colors[0] = Color.parseColor(LanguageFactory.getInstance().getInfoFragmentModel().getBackground_main_color().getStart());
        colors[1] = Color.parseColor(LanguageFactory.getInstance().getInfoFragmentModel().getBackground_main_color().getCenter());
        colors[2] = Color.parseColor(LanguageFactory.getInstance().getInfoFragmentModel().getBackground_main_color().getEnd());

        GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
    }

}
