/*
 * Runs a full-screen menu in which each entry opens one sub-screen. Tapping an entry disables the
 * other entries, the close icon and the back area, adds a fragment to fragment_container_left_menu
 * and sets that entry's open flag. onBackPressed checks the flags in a fixed order, removes the
 * fragment belonging to the first flag that is set, clears that flag and re-enables the controls.
 * When no flag is set it finishes the activity. The power-up entry starts another activity
 * instead, logout wipes preferences but keeps the FCM token, and a static reference lets other
 * code reach the live instance to swap in the cash-out details screen.
 */
package com.bradavio.live.menu;

import androidx.fragment.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.AccessToken;
import com.bradavio.live.MainActivity;
import com.bradavio.live.R;
import com.bradavio.live.SigninActivity;
import com.bradavio.live.fragments.EditProfileFragment;
import com.bradavio.live.fragments.EditProfileFragment2;
import com.bradavio.live.fragments.LeaderboardFragment2;
import com.bradavio.live.fragments.ReferralCodeFragment;
import com.bradavio.live.fragments.SettingsFragment;
import com.bradavio.live.fragments.WebViewFragment;
import com.bradavio.live.fragments.WithdrawFragment;
import com.bradavio.live.fragments.WithdrawVerificationFragment;
import com.bradavio.live.inapp.PowerUpActivity;
import com.bradavio.live.util.PrefsHelper;

import java.util.ArrayList;

public class LeftMenuActivity extends AppCompatActivity {

    private TextView inviteFriendsText, leaderboardText, cashoutText, editProfileText, gameSettingsText, powerUpText;
    private TextView logoutText;
    private ImageView closeImage;
    /**
     * Each boolean flag pairs with the fragment field next to it and is read only by
     * onBackPressed. Opening a sub-screen disables every menu entry, so a second one cannot be
     * opened from the menu until onBackPressed clears the flag.
     */
    private boolean inviteFriendsOpen = false;
    private WebViewFragment webFragment;
    private boolean webFragmentOpen = false;
    private WithdrawFragment cashoutFragment;
    private boolean cashoutOpen = false;
    /**
     * Decoded once in readIntentData. It stays null when the stored string is missing or does not
     * decode to an image.
     */
    private Bitmap profileBitmap;
    private Context context;
    private ReferralCodeFragment inviteFriendsFragment;
    private LeaderboardFragment2 leaderboardFragment;
    private boolean leaderboardOpen = false;
    private boolean cashoutDetailsOpen = false;
    private WithdrawVerificationFragment cashoutDetailsFragment;
    private SettingsFragment gameSettingsFragment;
    private RelativeLayout iconBackLayout;
    private boolean gameSettingsOpen = false;
    private EditProfileFragment facebookLoginFragment;
    private EditProfileFragment2 profileFragment;
    /**
     * Starts as "" but is overwritten by the intent extra, which is null when the launching intent
     * did not supply fb_message. The value is only handed on to EditProfileFragment.
     */
    private String fbMessage = "";
    private boolean loggingOut = false;
    private boolean profileOpen = false;
    /**
     * Captured once at creation. openEditProfile and the profile branch of onBackPressed both read
     * this same snapshot, so they agree on the token even if the login state changes while the
     * menu is open.
     */
    private AccessToken facebookAccessToken;
    private String countryCode;
    /**
     * Static handle to the most recent instance that got through readIntentData. onDestroy clears
     * it.
     */
    private static LeftMenuActivity instance;
    /**
     * Taken from the launching intent and passed unchanged to PowerUpActivity. It is null when the
     * extra is absent.
     */
    private ArrayList<String> allowedPurchases;

    MainActivity mainActivity = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before bindViews, because findViewById searches it.
        // readIntentData runs before the listeners exist, so the fields the handlers read are
        // already filled.
        setContentView(R.layout.fragment_drawer_left);
        readIntentData();
        bindViews();
        setClickListeners();
    }

    private void readIntentData() {
        try {
            context = this;
            // context is assigned first because every PrefsHelper call needs it. Everything here
            // shares one try block. If this line throws, profileBitmap, facebookAccessToken,
            // fbMessage, instance and allowedPurchases all keep their defaults, and getInstance
            // does not return this activity.
            countryCode = PrefsHelper.getUsername(context).toUpperCase();
            profileBitmap = decodeBase64Image(PrefsHelper.getBitmapValue(context));
            facebookAccessToken = AccessToken.getCurrentAccessToken();
            fbMessage = getIntent().getStringExtra("fb_message");
            instance = this;
            allowedPurchases = getIntent().getStringArrayListExtra("allowed_purchases");
        } catch (Exception e) {
            e.getStackTrace();
        }
    }

    /**
     * Returns null before any menu has been created and after the current one is destroyed.
     */
    public static LeftMenuActivity getInstance() {
        return instance;
    }

    @Override
    protected void onDestroy() {
        // The comparison matters when a newer menu has already replaced instance. In that case the
        // older activity's destruction must not wipe the newer reference.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    private Bitmap decodeBase64Image(String profileBitmapString) {
        try {
            // Flag 0 is Base64.DEFAULT. Malformed Base64 throws and is caught. Valid Base64 that
            // is not an image makes decodeByteArray return null, so both failures end in a null
            // bitmap.
            byte[] decodedBytes = Base64.decode(profileBitmapString, 0);
            return BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);
        } catch (Exception e) {
            e.getMessage();
            return null;
        }
    }

    private void bindViews() {
        inviteFriendsText = (TextView) findViewById(R.id.tvInviteFriends);
        leaderboardText = (TextView) findViewById(R.id.tvLeaderboard);
        cashoutText = (TextView) findViewById(R.id.tvCashout);
        editProfileText = (TextView) findViewById(R.id.tvEditProfile);
        gameSettingsText = (TextView) findViewById(R.id.tvGameSettings);
        powerUpText = (TextView) findViewById(R.id.tvPowerUp);

        logoutText = (TextView) findViewById(R.id.tvLogout);
        closeImage = (ImageView) findViewById(R.id.ivCloseLeftMenu);
        inviteFriendsText.setTextColor(getResources().getColor(
                R.color.blackish_gray));

        editProfileText.setTextColor(getResources().getColor(
                R.color.blackish_gray));
        leaderboardText.setTextColor(getResources().getColor(
                R.color.blackish_gray));
        cashoutText.setTextColor(getResources().getColor(
                R.color.blackish_gray));
        // The back area is bound here and, like closeImage, routes its taps to onBackPressed.
        iconBackLayout = (RelativeLayout) findViewById(R.id.layoutIconBack);
        logoutText.setTextColor(getResources().getColor(R.color.blackish_gray));
    }

    private void setClickListeners() {
        inviteFriendsText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                openInviteFriends();
            }

        });

        editProfileText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                openEditProfile();

            }
        });

        leaderboardText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                openLeaderboard();

            }
        });

        cashoutText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                openCashout();
            }
        });

        powerUpText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                openPowerUp();
            }
        });

        gameSettingsText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                openGameSettings();
            }

        });

        logoutText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // keep the FCM token across the preference wipe
                String fcmToken=PrefsHelper.getFcmToken(context);
                // The sign-in hand-off only happens when the wipe reports success; otherwise the
                // tap does nothing and the user stays in the menu. The token read above is written
                // back after the wipe, and only if one existed.
                if(PrefsHelper.clearPreferences(context)) {
                    if(fcmToken!=null) {
                        PrefsHelper.setFcmToken(context,fcmToken);
                    }
                    loggingOut = true;
                    // The sign-in screen is started first. Then this menu and the main screen are
                    // both finished, so going back from sign-in does not return to either.
                    Intent in = new Intent(LeftMenuActivity.this,
                            SigninActivity.class);
                    startActivity(in);
                    finish();
                    MainActivity.getInstance().finish();
                }

            }
        });

        closeImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // open* methods disable this icon and the back area. A tap therefore reaches
                // onBackPressed only while the menu entries themselves are showing, and there it
                // normally falls through to finishing the activity.
                onBackPressed();

            }
        });

        iconBackLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }

    /**
     * No entries are disabled here because the power-up screen is a separate activity on top of
     * this one. Any failure while starting it is swallowed.
     */
    private void openPowerUp() {
        try {
            Intent i = new Intent(this, PowerUpActivity.class);
            i.putStringArrayListExtra("allowed_purchases", allowedPurchases);
            startActivity(i);
        } catch (Exception e) {
            e.getStackTrace();
        }
    }

    /**
     * This shows the pattern every sub-screen opener repeats. First the nine controls are
     * disabled. Then a fresh fragment is added on top of the menu with add, not replace, and
     * without addToBackStack. Finally the flag is set so onBackPressed knows which fragment to
     * remove.
     */
    private void openGameSettings() {

        inviteFriendsText.setEnabled(false);
        leaderboardText.setEnabled(false);
        cashoutText.setEnabled(false);
        gameSettingsText.setEnabled(false);
        powerUpText.setEnabled(false);

        logoutText.setEnabled(false);
        closeImage.setEnabled(false);
        editProfileText.setEnabled(false);
        iconBackLayout.setEnabled(false);
        gameSettingsFragment = new SettingsFragment();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager()
                .beginTransaction();
        fragmentTransaction.add(R.id.fragment_container_left_menu,
                gameSettingsFragment);
        fragmentTransaction.commit();
        gameSettingsOpen = true;
    }

    private void openCashout() {

        inviteFriendsText.setEnabled(false);
        leaderboardText.setEnabled(false);
        cashoutText.setEnabled(false);
        gameSettingsText.setEnabled(false);
        powerUpText.setEnabled(false);

        logoutText.setEnabled(false);
        closeImage.setEnabled(false);
        editProfileText.setEnabled(false);
        iconBackLayout.setEnabled(false);
        cashoutFragment = new WithdrawFragment();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager()
                .beginTransaction();
        fragmentTransaction.add(R.id.fragment_container_left_menu,
                cashoutFragment);
        fragmentTransaction.commit();
        cashoutOpen = true;
    }

    /**
     * Public entry point for showing the cash-out verification screen with the given values under
     * the bundle keys cnicName, cnic, amount and type. It leaves the menu controls as they are;
     * onBackPressed re-enables them when this screen is closed.
     */
    public void openCashoutDetails(String cnicName, String cnic, int amount, String type) {
        cashoutDetailsFragment = new WithdrawVerificationFragment();
        Bundle bundle = new Bundle();
        bundle.putString("cnicName", cnicName);
        bundle.putString("cnic", cnic);
        bundle.putInt("amount", amount);
        bundle.putString("type", type);
        cashoutDetailsFragment.setArguments(bundle);
        // replace clears whatever sits in the container, such as the cash-out fragment, before
        // adding this one. commitAllowingStateLoss avoids an exception if the activity's state has
        // already been saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container_left_menu, cashoutDetailsFragment).commitAllowingStateLoss();
        cashoutDetailsOpen = true;
        // The flag moves from cash-out to details. The next back press then takes the
        // cashoutDetailsOpen branch and removes the details fragment, not the cash-out fragment
        // that replace already took away.
        cashoutOpen = false;
    }

    private void openEditProfile() {
        inviteFriendsText.setEnabled(false);
        leaderboardText.setEnabled(false);
        cashoutText.setEnabled(false);
        gameSettingsText.setEnabled(false);
        powerUpText.setEnabled(false);

        logoutText.setEnabled(false);
        closeImage.setEnabled(false);
        editProfileText.setEnabled(false);
        iconBackLayout.setEnabled(false);
        // Three cases pick the profile fragment. With the preference flag false and a token
        // present, EditProfileFragment2 is shown. With the flag false and no token,
        // EditProfileFragment is shown and receives fb_message. With the flag true,
        // EditProfileFragment2 is shown whatever the token. onBackPressed repeats this same test
        // to choose which fragment to remove.
        if (!PrefsHelper.getFacebookConnectivityFlag(context)) {
            if (facebookAccessToken != null) {
                profileFragment = new EditProfileFragment2();
                FragmentTransaction fragmentTransaction = getSupportFragmentManager()
                        .beginTransaction();
                fragmentTransaction.add(R.id.fragment_container_left_menu,
                        profileFragment);
                fragmentTransaction.commit();
            } else {
                facebookLoginFragment = new EditProfileFragment();
                Bundle bundle = new Bundle();
                bundle.putString("fb_message", fbMessage);
                facebookLoginFragment.setArguments(bundle);
                FragmentTransaction fragmentTransaction = getSupportFragmentManager()
                        .beginTransaction();
                // Only this branch commits with commitAllowingStateLoss; the others use commit.
                fragmentTransaction.add(R.id.fragment_container_left_menu,
                        facebookLoginFragment).commitAllowingStateLoss();
            }
        } else {
            profileFragment = new EditProfileFragment2();
            FragmentTransaction fragmentTransaction = getSupportFragmentManager()
                    .beginTransaction();
            fragmentTransaction.add(R.id.fragment_container_left_menu,
                    profileFragment);
            fragmentTransaction.commit();
        }
        // One flag covers both profile fragments. The profile branch of onBackPressed works out
        // which one is showing.
        profileOpen = true;
    }

    private void openInviteFriends() {

        inviteFriendsText.setEnabled(false);
        leaderboardText.setEnabled(false);
        cashoutText.setEnabled(false);
        gameSettingsText.setEnabled(false);
        powerUpText.setEnabled(false);

        logoutText.setEnabled(false);
        closeImage.setEnabled(false);
        editProfileText.setEnabled(false);
        iconBackLayout.setEnabled(false);
        inviteFriendsFragment = new ReferralCodeFragment();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager()
                .beginTransaction();
        fragmentTransaction.add(R.id.fragment_container_left_menu,
                inviteFriendsFragment);
        fragmentTransaction.commit();
        inviteFriendsOpen = true;

    }

    private void openLeaderboard() {

        inviteFriendsText.setEnabled(false);
        leaderboardText.setEnabled(false);
        cashoutText.setEnabled(false);
        gameSettingsText.setEnabled(false);
        powerUpText.setEnabled(false);

        logoutText.setEnabled(false);
        closeImage.setEnabled(false);
        editProfileText.setEnabled(false);
        iconBackLayout.setEnabled(false);
        leaderboardFragment = new LeaderboardFragment2();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager()
                .beginTransaction();
        fragmentTransaction.add(R.id.fragment_container_left_menu,
                leaderboardFragment);
        fragmentTransaction.commit();
        leaderboardOpen = true;

    }

    @Override
    public void onBackPressed() {
        // The flags are checked in the order invite friends, web, cash-out, cash-out details,
        // profile, leaderboard, game settings. Only the first one set is handled per press.
        if (inviteFriendsOpen) {
            getSupportFragmentManager().popBackStack();
            // No opener calls addToBackStack, so this explicit remove is what takes the fragment
            // off the screen.
            getSupportFragmentManager().beginTransaction()
                    .remove(inviteFriendsFragment).commit();
            inviteFriendsOpen = false;
            // Re-enables the same nine controls the opener disabled. Every branch below does the
            // same, so they all return the menu to its idle state.
            inviteFriendsText.setEnabled(true);
            leaderboardText.setEnabled(true);
            cashoutText.setEnabled(true);
            gameSettingsText.setEnabled(true);
            logoutText.setEnabled(true);

            closeImage.setEnabled(true);
            iconBackLayout.setEnabled(true);
            powerUpText.setEnabled(true);
            editProfileText.setEnabled(true);
        } else if (webFragmentOpen) {
            getSupportFragmentManager().popBackStack();
            getSupportFragmentManager().beginTransaction().remove(webFragment).commit();
            webFragmentOpen = false;
            inviteFriendsText.setEnabled(true);
            leaderboardText.setEnabled(true);
            cashoutText.setEnabled(true);
            gameSettingsText.setEnabled(true);
            powerUpText.setEnabled(true);
            logoutText.setEnabled(true);
            closeImage.setEnabled(true);
            iconBackLayout.setEnabled(true);
            editProfileText.setEnabled(true);
        } else if (cashoutOpen) {
            getSupportFragmentManager().popBackStack();
            getSupportFragmentManager().beginTransaction().remove(cashoutFragment)
                    .commit();
            cashoutOpen = false;
            inviteFriendsText.setEnabled(true);
            leaderboardText.setEnabled(true);
            cashoutText.setEnabled(true);
            gameSettingsText.setEnabled(true);
            powerUpText.setEnabled(true);
            logoutText.setEnabled(true);
            closeImage.setEnabled(true);
            iconBackLayout.setEnabled(true);
            editProfileText.setEnabled(true);
        } else if (cashoutDetailsOpen) {
            getSupportFragmentManager().popBackStack();
            getSupportFragmentManager().beginTransaction().remove(cashoutDetailsFragment)
                    .commit();
            cashoutDetailsOpen = false;
            inviteFriendsText.setEnabled(true);
            leaderboardText.setEnabled(true);
            cashoutText.setEnabled(true);
            gameSettingsText.setEnabled(true);
            powerUpText.setEnabled(true);
            logoutText.setEnabled(true);
            closeImage.setEnabled(true);
            iconBackLayout.setEnabled(true);
            editProfileText.setEnabled(true);
        } else if (profileOpen) {
            getSupportFragmentManager().popBackStack();
            // This must mirror openEditProfile's test. The token comes from the same snapshot
            // field, but the preference flag is read again here.
            if (!PrefsHelper.getFacebookConnectivityFlag(context)) {
                if (facebookAccessToken != null) {
                    getSupportFragmentManager().beginTransaction().remove(profileFragment)
                            .commit();
                } else {
                    getSupportFragmentManager().beginTransaction().remove(facebookLoginFragment)
                            .commit();
                }
            } else {
                getSupportFragmentManager().beginTransaction().remove(profileFragment)
                        .commit();
            }
            profileOpen = false;
            inviteFriendsText.setEnabled(true);
            leaderboardText.setEnabled(true);
            cashoutText.setEnabled(true);
            logoutText.setEnabled(true);
            closeImage.setEnabled(true);
            powerUpText.setEnabled(true);
            gameSettingsText.setEnabled(true);
            iconBackLayout.setEnabled(true);
            editProfileText.setEnabled(true);
        } else if (leaderboardOpen) {
            getSupportFragmentManager().popBackStack();
            getSupportFragmentManager().beginTransaction().remove(leaderboardFragment)
                    .commit();
            leaderboardOpen = false;
            inviteFriendsText.setEnabled(true);
            leaderboardText.setEnabled(true);
            cashoutText.setEnabled(true);
            gameSettingsText.setEnabled(true);
            powerUpText.setEnabled(true);
            logoutText.setEnabled(true);
            closeImage.setEnabled(true);
            iconBackLayout.setEnabled(true);
            editProfileText.setEnabled(true);
        } else if (gameSettingsOpen) {
            getSupportFragmentManager().popBackStack();
            getSupportFragmentManager().beginTransaction()
                    .remove(gameSettingsFragment).commit();
            gameSettingsOpen = false;
            inviteFriendsText.setEnabled(true);
            leaderboardText.setEnabled(true);
            cashoutText.setEnabled(true);
            gameSettingsText.setEnabled(true);
            powerUpText.setEnabled(true);
            logoutText.setEnabled(true);
            closeImage.setEnabled(true);
            iconBackLayout.setEnabled(true);
            editProfileText.setEnabled(true);
        } else {

            // overridePendingTransition is called right after finish so the slide animation
            // applies to this exit.
            this.finish();
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

        }
    }

    /**
     * Lets other code register a different EditProfileFragment2 instance. In the token and
     * connected cases, the profile branch of onBackPressed removes whichever instance is stored
     * here, so a fragment swapped into the container must be set here to be removed on back.
     */
    public void setProfileFragment(EditProfileFragment2 profileFragment) {
        this.profileFragment = profileFragment;
    }

    public EditProfileFragment2 getProfileFragment() {
        return profileFragment;
    }
}
