package com.bradavio.live.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.Fragment;

import com.bradavio.live.R;
import com.bradavio.live.SigninActivity;
import com.rilixtech.CountryCodePicker;

/**
 * The phone step of sign-in: country, number and the button that moves on. Its views are handed
 * to SigninActivity, which enables them again when Back returns here.
 */
public class PhoneVerificationFragment extends Fragment {

    private CountryCodePicker countryPicker;
    private AppCompatEditText phoneInput;
    private Button nextButton;
    private TextView hintView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_phone_verification, container, false);
        countryPicker = rootView.findViewById(R.id.ccpPhoneVerification);
        phoneInput = rootView.findViewById(R.id.etPhoneVerification);
        nextButton = rootView.findViewById(R.id.btnSendCode);
        hintView = rootView.findViewById(R.id.tvDetailPhoneverification);

        SigninActivity signinActivity = SigninActivity.getInstance();
        signinActivity.setCountryPicker(countryPicker);
        signinActivity.setPhoneInput(phoneInput);
        signinActivity.setNextButton(nextButton);
        signinActivity.setHintView(hintView);
        return rootView;
    }
}
