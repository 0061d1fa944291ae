package com.bradavio.live;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The daily challenge screen, started from the dashboard tiles and the category grid with the
 * extras "add_reward", "deduct_reward" (ints) and "category" ("" for any category). The challenge
 * itself comes with its own issue; until then the screen only takes its extras.
 */
public class DailyChallengeActivity extends AppCompatActivity {

    private int addReward;
    private int deductReward;
    private String category;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addReward = getIntent().getIntExtra("add_reward", 0);
        deductReward = getIntent().getIntExtra("deduct_reward", 0);
        category = getIntent().getStringExtra("category");
    }
}
