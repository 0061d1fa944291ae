/*
 * Sets the two row labels from the localized info model, then wires three rows through
 * SubMenuRows. The FAQ row builds a WebViewFragment whose url ends with the account code as its
 * query string, and replaces this screen under WEBVIEW_BACK_STACK_ROOT. The how-to-play row asks
 * MainActivity to open the video, and the back row defers to the activity.
 */
package com.bradavio.live.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bradavio.live.Localization.LanguageFactory;
import com.bradavio.live.MainActivity;
import com.bradavio.live.R;
import com.bradavio.live.utilities.CommonMethods;

/**
 * The help sub-menu of the menu: the FAQ page (WebViewFragment, with the account code, as the
 * right menu opens it) and the how-to-play video.
 */
public class HelpSubMenuFragment extends Fragment {

    private Context mContext;

    /**
     * The fragment manager uses this no-argument constructor when it recreates the fragment.
     */
    public HelpSubMenuFragment() {
    }

    public HelpSubMenuFragment(Context context) {
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_help_sub_menu, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A missing model or entry is caught, so the rows keep their layout labels and the click
        // wiring below still runs.
        try {
            ((TextView) view.findViewById(R.id.tvFAQS)).setText(LanguageFactory.getInstance().getInfoFragmentModel().getTvFAQS());
            ((TextView) view.findViewById(R.id.tvHowToPlay)).setText(LanguageFactory.getInstance().getInfoFragmentModel().getTvHowToPlay());
        } catch (Exception e) {
            e.printStackTrace();
        }
        SubMenuRows.onClick(view.findViewById(R.id.ll_faqs_submenu), v -> openFaqs());
        SubMenuRows.onClick(view.findViewById(R.id.ll_how_to_play_submenu), v -> {
            // Only a MainActivity host can open the video; in any other host the tap does nothing.
            if (getActivity() instanceof MainActivity) {
                ((MainActivity) getActivity()).openHowToPlayVideoFragment(false);
            }
        });
        SubMenuRows.onClick(view.findViewById(R.id.rl_back_help), v -> getActivity().onBackPressed());
    }

    private void openFaqs() {
        WebViewFragment webViewFragment = new WebViewFragment();
        Bundle bundle = new Bundle();
        // The account code is the entire query string, placed right after "?", e.g. account code
        // "AB12" makes the url end in "?AB12".
        bundle.putString("url", "https://www.quizshow.example/content/faq.html?" + CommonMethods.getUserAccountCode(getContext()));
        bundle.putString("textHeader", "FAQS");
        // The arguments are attached before the fragment is handed over, so they are in place when
        // it creates its view.
        webViewFragment.setArguments(bundle);
        SubMenuRows.replace(this, webViewFragment, "WEBVIEW_BACK_STACK_ROOT");
    }
}
