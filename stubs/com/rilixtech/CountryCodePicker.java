// Stand-in for rilixtech's CountryCodePicker (com.rilixtech; library not served here): shows the selected code, tap to choose.
package com.rilixtech;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import java.util.Locale;

public class CountryCodePicker extends TextView {

    /** Name code, phone code, name. The first row is the default unless the locale's country is listed. */
    private static final String[][] COUNTRIES = {
            {"PK", "92", "Pakistan"}, {"IN", "91", "India"}, {"BD", "880", "Bangladesh"},
            {"AE", "971", "United Arab Emirates"}, {"SA", "966", "Saudi Arabia"},
            {"GB", "44", "United Kingdom"}, {"US", "1", "United States"}};

    private int selected;
    private TextView phoneView;

    public CountryCodePicker(Context context) {
        this(context, null);
    }

    public CountryCodePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        String country = Locale.getDefault().getCountry();
        int i = COUNTRIES.length - 1;
        while (i > 0 && !COUNTRIES[i][0].equalsIgnoreCase(country)) i--;
        select(i);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showPicker();
            }
        });
    }

    private void showPicker() {
        String[] names = new String[COUNTRIES.length];
        for (int i = 0; i < names.length; i++) names[i] = COUNTRIES[i][2] + " (+" + COUNTRIES[i][1] + ")";
        new AlertDialog.Builder(getContext()).setItems(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                select(which);
            }
        }).show();
    }

    private void select(int i) {
        selected = i;
        setText(COUNTRIES[i][0] + " +" + COUNTRIES[i][1]);
    }

    /** The phone field whose digits getFullNumber adds to the code. */
    public void registerPhoneNumberTextView(TextView phoneView) {
        this.phoneView = phoneView;
    }

    /** Code and number digits with a plus, e.g. "+923001234567"; a leading 0 of the number is dropped. */
    public String getFullNumberWithPlus() {
        String digits = phoneView == null ? "" : phoneView.getText().toString().replaceAll("\\D", "");
        return "+" + COUNTRIES[selected][1] + (digits.startsWith("0") ? digits.substring(1) : digits);
    }
}
