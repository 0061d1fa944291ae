/*
 * Shows a web page in an embedded WebView, taking the page address and a header title from the
 * fragment arguments. onCreate reads both values, onCreateView inflates the layout, and
 * setupWebView wires a progress bar that fills as the page loads and hides when loading completes
 * or fails.
 */
package com.bradavio.live.fragments;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bradavio.live.R;

public class WebViewFragment extends Fragment {

    ProgressBar progressBar ;
    private WebView webView ;
    private String url;
    private View rootView;
    private TextView headerView;
    private String headerText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must be present with a "url" entry; a null bundle throws here.
        Bundle bundle = getArguments();
        url = bundle.getString("url");
        headerText = bundle.getString("textHeader");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_web_view, container, false);
        setupWebView();
        return rootView;
    }

    private void setupWebView() {
        progressBar = rootView.findViewById(R.id.webViewPbar);
        webView = rootView.findViewById(R.id.webview);
        headerView = rootView.findViewById(R.id.tvHeader);
        headerView.setText(headerText);
        headerView.setTextColor(getResources().getColor(R.color.blackish_gray));

        // JavaScript is enabled so that scripted pages render and run.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);

        webView.setWebChromeClient(new WebChromeClient() {

            public void onProgressChanged(WebView view, int progress) {
                super.onProgressChanged(view, progress);
                progressBar.setProgress(progress);

                // Hidden at 100 percent; onPageFinished and onReceivedError also hide it, so the
                // bar disappears even if progress never reaches 100.
                if(progress == 100) {
                    progressBar.setVisibility(View.GONE);
                }
            }
        });
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loads each followed link inside this WebView and returns true, so the system
                // does not hand the link to an external browser.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (progressBar != null)
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                if (progressBar != null)
                progressBar.setVisibility(View.GONE);
            }
        });

        webView.loadUrl(url);
    }
}
