/*
 * Launch screen that shows the splash layout, turns off Firestore's local persistence, then picks
 * the next screen from stored sign-in data after splashDelay milliseconds and finishes.
 * MainActivity opens only when the stored username, phone number and account code are all
 * non-empty; otherwise SigninActivity opens. onDestroy drops pending callbacks, so leaving early
 * starts neither screen.
 */
package com.bradavio.live;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirebaseFirestoreSettings;
import com.bradavio.live.util.PrefsHelper;

public class SplashActivity extends Activity {

    private static int splashDelay = 2000; //delay in milliseconds before navigating
    private FirebaseAuth auth;
    private String placeholder = "";
    private Context context;
    private FirebaseFirestoreSettings firestoreSettings;
    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        context = this;
        auth = FirebaseAuth.getInstance();

        // Firestore settings can be applied only before the instance is first used, so this runs
        // in onCreate ahead of any query. With persistence off, nothing is cached on the device.
        firestoreSettings =
                new FirebaseFirestoreSettings.Builder()
                        .setPersistenceEnabled(false)
                        .build();
        FirebaseFirestore.getInstance()
                .setFirestoreSettings(firestoreSettings);

        handler = new Handler();
        handler.postDelayed(new Runnable(){
            @Override
            public void run() {
                checkLoginAndNavigate();

            }
        }, splashDelay);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    private void checkLoginAndNavigate() {
        String email = PrefsHelper.getUsername( context );
        String userPhone = PrefsHelper.getPhoneNumber( context );
        String accountCode = PrefsHelper.getAccountCode( context );

        try {
            // For example, a stored username with an empty account code still goes to sign-in.
            if( email != null && !email.equals( "" ) ) {
                if ( userPhone != null && !userPhone.equals( "" ) && accountCode != null && !accountCode.equals( "" ) ) {
                        goToMain();
                } else {
                    goToSignin();
                }
            } else {
                goToSignin();
            }
        }catch ( Exception e ) {
            e.getStackTrace();
        }
    }

    private void goToSignin() {
        Intent signinIntent = new Intent(this, SigninActivity.class);
        startActivity(signinIntent);
        // finish removes the splash from the back stack, so back from the next screen does not
        // return here.
        finish();
    }

    private void goToMain() {
        try {
            Intent mainIntent = new Intent(this, MainActivity.class);
            startActivity(mainIntent);
            finish();
        } catch (Exception e){
            e.getStackTrace();
        }

    }
}
