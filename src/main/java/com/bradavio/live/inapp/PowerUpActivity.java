/*
 * Hosts the shop fragment, forwarding the activity's "allowed_purchases" list into the fragment's
 * arguments on first creation only.
 */
package com.bradavio.live.inapp;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.bradavio.live.R;
import com.bradavio.live.fragments.PowerUpFragment;

/**
 * The left menu's power-up shop: hosts PowerUpFragment with the extra "allowed_purchases".
 */
public class PowerUpActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_power_up);
        // After recreation the fragment manager restores the fragment itself; adding here again
        // would stack a second copy.
        if (savedInstanceState == null) {
            PowerUpFragment powerUpFragment = new PowerUpFragment(false);
            Bundle bundle = new Bundle();
            // If the intent has no such extra, null is stored under the key.
            bundle.putStringArrayList("allowed_purchases", getIntent().getStringArrayListExtra("allowed_purchases"));
            powerUpFragment.setArguments(bundle);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container_power_up, powerUpFragment).commit();
        }
    }
}
