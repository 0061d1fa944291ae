/*
 * Screen that shows an avatar image and a prize wheel. onCreate binds the views, creates the empty
 * item list, wires both buttons and the wheel's result listener, and only then calls luckyWheel,
 * which fills the list and hands it to the wheel. The avatar button opens AvatarBottomSheet, and
 * this activity, as that sheet's listener, swaps the avatar drawable in onAvatarClicked. Tapping
 * spin asks the wheel for a fixed target index, and the index the wheel reports back is shown as a
 * toast.
 */
package com.bradavio.live.activities;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.bradavio.live.R;
import com.bradavio.live.dialog.AvatarBottomSheet;

import java.util.ArrayList;
import java.util.List;

import rubikstudio.library.LuckyWheelView;
import rubikstudio.library.model.LuckyItem;

public class TestActivity extends AppCompatActivity implements AvatarBottomSheet.BottomSheetListener {

    private ImageView ivUserAvatar;
    private Button  spin;
    LuckyWheelView luckyWheelView;
    /**
     * Wheel entries in the order they were added; created in onCreate and filled once by
     * luckyWheel.
     */
    List<LuckyItem> data;

    /**
     * Adds 21 entries, with background colors alternating between two values, then passes the
     * finished list to the wheel. setData comes after all the adds so the wheel receives the full
     * list at once. Calling this method again would append another 21 entries to the same list,
     * giving 42.
     */
    private void  luckyWheel()
    {


         luckyWheelItems("250",R.drawable.gp_lucky_wheel,"#FFDEB9");
         luckyWheelItems("1",R.drawable.lifeline_luckydraw,"#E20000");
         luckyWheelItems("200",R.drawable.gp_lucky_wheel,"#FFDEB9");
         luckyWheelItems("",R.drawable.fish,"#E20000");
         luckyWheelItems("150",R.drawable.gp_lucky_wheel,"#FFDEB9");
         luckyWheelItems("1",R.drawable.plustime_main,"#E20000");
         luckyWheelItems("100",R.drawable.gp_lucky_wheel,"#FFDEB9");
         luckyWheelItems("",R.drawable.fish,"#E20000");
         luckyWheelItems("50",R.drawable.gp_lucky_wheel,"#FFDEB9");
         luckyWheelItems("1",R.drawable.fifty_silver_disable,"#E20000");
         luckyWheelItems("40",R.drawable.gp_lucky_wheel,"#FFDEB9");
        luckyWheelItems("",R.drawable.fish,"#E20000");
         luckyWheelItems("30",R.drawable.gp_lucky_wheel,"#FFDEB9");
         luckyWheelItems("1",R.drawable.powerup_gold,"#E20000");
         luckyWheelItems("20",R.drawable.gp_lucky_wheel,"#FFDEB9");
        luckyWheelItems("",R.drawable.fish,"#E20000");
         luckyWheelItems("10",R.drawable.gp_lucky_wheel,"#FFDEB9");
         luckyWheelItems("1",R.drawable.bundle_lucky_wheel,"#E20000");
         luckyWheelItems("5",R.drawable.gp_lucky_wheel,"#FFDEB9");
        luckyWheelItems("",R.drawable.fish,"#E20000");
         luckyWheelItems("1",R.drawable.gp_lucky_wheel,"#FFDEB9");



        luckyWheelView.setData(data);
        luckyWheelView.setRound(5);
    }

    /**
     * Builds one entry from a label, a drawable resource and a hex color string, and appends it to
     * data. Color.parseColor throws IllegalArgumentException for a string it cannot parse, so each
     * color must be in a form such as "#RRGGBB".
     */
    public void luckyWheelItems(String topText,int icon,String color)
    {
        LuckyItem luckyItem = new LuckyItem();
        luckyItem.topText = topText;
        luckyItem.icon = icon;
        luckyItem.color = Color.parseColor(color);
        data.add(luckyItem);
    }

    /**
     * Maps each of 12 tags, male1 to male7 and female1 to female5, to the drawable with the same
     * number. The checks are separate ifs, so all of them run, but at most one can match. An
     * unknown tag leaves the current image unchanged. tag must be non-null, since equals is called
     * on it.
     */
    @Override
    public void onAvatarClicked(String tag) {

        if(tag.equals("male1"))
        {
            ivUserAvatar.setImageDrawable(ContextCompat.getDrawable(this,R.drawable.male_1));
        }

        if(tag.equals("male2"))
        {
            ivUserAvatar.setImageDrawable(ContextCompat.getDrawable(this,R.drawable.male_2));
        }

        if(tag.equals("male3"))
        {
            ivUserAvatar.setImageDrawable(ContextCompat.getDrawable(this,R.drawable.male_3));
        }

        if(tag.equals("male4"))
        {
            ivUserAvatar.setImageDrawable(ContextCompat.getDrawable(this,R.drawable.male_4));
        }

        if(tag.equals("male5"))
        {
            ivUserAvatar.setImageDrawable(ContextCompat.getDrawable(this,R.drawable.male_5));
        }

        if(tag.equals("male6"))
        {
            ivUserAvatar.setImageDrawable(ContextCompat.getDrawable(this,R.drawable.male_6));
        }

        if(tag.equals("male7"))
        {
            ivUserAvatar.setImageDrawable(ContextCompat.getDrawable(this,R.drawable.male_7));
        }

        if(tag.equals("female1"))
        {
            ivUserAvatar.setImageDrawable(ContextCompat.getDrawable(this,R.drawable.female_1));
        }

        if(tag.equals("female2"))
        {
            ivUserAvatar.setImageDrawable(ContextCompat.getDrawable(this,R.drawable.female_2));
        }

        if(tag.equals("female3"))
        {
            ivUserAvatar.setImageDrawable(ContextCompat.getDrawable(this,R.drawable.female_3));
        }

        if(tag.equals("female4"))
        {
            ivUserAvatar.setImageDrawable(ContextCompat.getDrawable(this,R.drawable.female_4));
        }

        if(tag.equals("female5"))
        {
            ivUserAvatar.setImageDrawable(ContextCompat.getDrawable(this,R.drawable.female_5));
        }


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);

        ivUserAvatar = findViewById(R.id.ivUserAvatar);
         spin = findViewById(R.id.spin);
        Button buttonOpenBottomSheet = findViewById(R.id.button_open_bottom_sheet);
         luckyWheelView = findViewById(R.id.luckyWheel);
         data = new ArrayList<>();



        buttonOpenBottomSheet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new sheet is created on every tap and shown through the support fragment
                // manager under the tag "avatarBottomSheet".
                AvatarBottomSheet avatarBottomSheet = new AvatarBottomSheet();
                avatarBottomSheet.show(getSupportFragmentManager(), "avatarBottomSheet");
            }
        });

        spin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the same index, 1, on every tap.
                luckyWheelView.startLuckyWheelWithTargetIndex(1);

            }
        });

        luckyWheelView.setLuckyRoundItemSelectedListener(new LuckyWheelView.LuckyRoundItemSelectedListener() {
            @Override
            public void LuckyRoundItemSelected(int index) {
                // Prefixes the index with a space, so index 1 appears as " 1".
                Toast.makeText(TestActivity.this," "+index,Toast.LENGTH_SHORT).show();

            }
        });

        // Runs last, after the list exists and the listeners are set, because luckyWheelItems adds
        // to data.
        luckyWheel();
    }
}
