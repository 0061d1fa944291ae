/*
 * First sign-in screen, which SigninActivity shows when it starts. The start button opens
 * PhoneVerificationFragment when a connected network exists. The three text links each open a
 * WebViewFragment for a fixed page and header. Each opening also reports the new fragment and a
 * step flag to SigninActivity.getInstance(), and that activity's onBackPressed uses them to take
 * the fragment away again.
 */
package com.bradavio.live;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.bradavio.live.fragments.PhoneVerificationFragment;
import com.bradavio.live.fragments.WebViewFragment;

public class SigninFragment extends Fragment {
    Button getStartedButton;
    FragmentManager fragmentManager;
    FragmentTransaction fragmentTransaction;
    Context context;
    private TextView policyText, howToWinText, termsText, privacyText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The hosting activity, kept for the toast and the connectivity lookup.
        context = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View signinFragment = inflater.inflate(R.layout.fragment_signin, container, false);
        getStartedButton = (Button) signinFragment.findViewById(R.id.btnGetStarted);
        howToWinText = (TextView) signinFragment.findViewById(R.id.btnHowToWin);
        policyText = (TextView) signinFragment.findViewById(R.id.tvPolicy);
        termsText = (TextView) signinFragment.findViewById(R.id.tvTermsSigninFragment);
        privacyText = (TextView) signinFragment.findViewById(R.id.tvPrivacySigninFragment);
        getStartedButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the presence of a connected network is checked here; the page itself is not
                // contacted.
                if (!isNetworkAvailable()) {
                    Toast.makeText(context, "   No Internet Connection. Try Again   ", Toast.LENGTH_LONG).show();
                } else {
                    openPhoneFragment();
                }
            }
        });
        howToWinText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //How to Win
                openWebPage("http://www.quizsite.example/content/" +
                        "rules.html", "How to Win");
            }
        });
        privacyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Privacy Link
                openWebPage("http://www.quizsite.example/content/privacy-policy.html", "Privacy");
            }
        });
        termsText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Terms & Conditions
                openWebPage("http://www.quizsite.example/content/terms.html", "Terms");
            }
        });
        return signinFragment;
    }

    private void openPhoneFragment() {
        try {
            PhoneVerificationFragment nextFrag = new PhoneVerificationFragment();
            fragmentManager = getActivity().getSupportFragmentManager();
            fragmentTransaction = fragmentManager.beginTransaction();
            // Added over this fragment rather than replacing it, and not put on the back stack.
            // SigninFragment stays underneath, and only SigninActivity's countryStep branch
            // removes the phone fragment.
            fragmentTransaction.add(R.id.containerView, nextFrag).commit();
            SigninActivity.getInstance().setCountryStep(true);
            SigninActivity.getInstance().setPhoneFragment(nextFrag);
        } catch (Exception e) {
            e.getStackTrace();
        }
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        // True only when an active network exists and reports connected. With no default network
        // the call gives null and the result is false.
        return (networkInfo != null && networkInfo.isConnected());
    }

    private void openWebPage(String url, String textHeader) {
        try {
            WebViewFragment webViewFragment = new WebViewFragment();
            Bundle bundle = new Bundle();
            bundle.putString("url", url);
            bundle.putString("textHeader", textHeader);
            webViewFragment.setArguments(bundle);
            fragmentManager = getActivity().getSupportFragmentManager();
            // Pops the top back-stack entry, if any, before pushing the new page. A page opened
            // while another is stacked replaces that entry instead of adding a second one.
            fragmentManager.popBackStack();
            fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.addToBackStack(null);
            // Replacing with a back-stack entry removes SigninFragment's view until the entry is
            // popped, which SigninActivity's imageStep branch does.
            fragmentTransaction.replace(R.id.containerView, webViewFragment
            ).commit();
            // imageStep makes the next back press pop this entry and remove the web page fragment.
            SigninActivity.getInstance().setImageStep(true);
            SigninActivity.getInstance().setWebViewFragment(webViewFragment);
        } catch (Exception e) {
            e.getStackTrace();
        }
    }
}
