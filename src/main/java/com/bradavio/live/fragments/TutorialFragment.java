/*
 * Shows a web page inside the app with JavaScript on; the address travels in the fragment's
 * arguments and is read back each time the view is built. The header's back control passes the tap
 * to the host activity's back handling.
 */
package com.bradavio.live.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bradavio.live.R;

/**
 * The tutorial page at the given address (the show's video channel), opened from the menu. It
 * plays inside the app: links stay in the page's view.
 */
public class TutorialFragment extends Fragment {

    private String url;

    /**
     * Android recreates fragments through this no-argument constructor; the address then comes
     * back from the saved arguments.
     */
    public TutorialFragment() {
    }

    /**
     * Putting the address in the arguments rather than only in a field lets it survive recreation.
     */
    public TutorialFragment(String url) {
        Bundle arguments = new Bundle();
        arguments.putString("url", url);
        setArguments(arguments);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tutorial, container, false);
        WebView webView = view.findViewById(R.id.webViewTutorial);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps followed links inside this WebView instead of handing them
        // to another app.
        webView.setWebViewClient(new WebViewClient());
        // With no arguments or no "url" entry the page stays blank.
        if (getArguments() != null) url = getArguments().getString("url");
        if (url != null) {
            webView.loadUrl(url);
        }
        view.findViewById(R.id.rl_back_tutorial).setOnClickListener(v -> getActivity().onBackPressed());
        return view;
    }
}
