/*
 * Builds the content library screen from two sources: the sign-up gift counts CommonMethods keeps,
 * shown in a list view, and a Firestore document whose "content" list fills a recycler view.
 * onCreateView only finds the views. onViewCreated fills the gift list, wires the adapter to the
 * shared contentLibraryList and starts the Firestore read, whose success callback refills that
 * list. A tap opens the chosen page in a WebViewFragment stacked over the dashboard.
 */
package com.bradavio.live.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bradavio.live.R;
import com.bradavio.live.adapters.ContentLibraryAdapter;
import com.bradavio.live.adapters.ContentWelcomeAdapter;
import com.bradavio.live.model.ContentLibraryModel;
import com.bradavio.live.utilities.CommonMethods;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The content library, a sub-screen of the menu. It shows the welcome gifts the user received on
 * sign-up (ContentWelcomeAdapter) and the list of content pages read from Firestore
 * settings/ContentLibrary ("content": title and url per entry). A tapped title opens its page in
 * WebViewFragment.
 */
public class ContentLibraryFragment extends Fragment {

    private RelativeLayout rlBack;
    private ListView lvContentWelcome;
    private RecyclerView rvContentLibrary;
    private ContentLibraryAdapter contentLibraryAdapter;
    /**
     * The adapter is given this same list, so showContentLibrary's clear-and-refill followed by
     * notifyDataSetChanged is how the recycler view changes.
     */
    private final ArrayList<ContentLibraryModel> contentLibraryList = new ArrayList<>();

    public ContentLibraryFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_content_library, container, false);
        rlBack = view.findViewById(R.id.rl_back_content_library);
        lvContentWelcome = view.findViewById(R.id.lvContentWelcome);
        rvContentLibrary = view.findViewById(R.id.rvContentLibrary);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rlBack.setOnClickListener(v -> getActivity().onBackPressed());

        // Only the gifts the user actually holds get a row.
        Map<String, Integer> counts = new LinkedHashMap<>();
        // A LinkedHashMap keeps insertion order, so the adapter receives the keys in the order of
        // these calls, minus any left out.
        putCount(counts, "Lifelines", CommonMethods.getNewUserLifelines(getContext()));
        putCount(counts, "FiftyFiftyGold", CommonMethods.getNewUserFiftyFiftyGold(getContext()));
        putCount(counts, "FiftyFiftySilver", CommonMethods.getNewUserFiftyFiftySilver(getContext()));
        putCount(counts, "Plustime", CommonMethods.getNewUserPlustime(getContext()));
        putCount(counts, "RewardPoints", CommonMethods.getNewUserRewardPoints(getContext()));
        lvContentWelcome.setAdapter(new ContentWelcomeAdapter(getContext(), counts, true));

        contentLibraryAdapter = new ContentLibraryAdapter(getContext(), contentLibraryList);
        contentLibraryAdapter.setOnItemClickListener((position, v) -> {
            // Guards against a position outside the list, for instance a tap delivered after the
            // list was cleared.
            if (position >= 0 && position < contentLibraryList.size()) {
                openContent(contentLibraryList.get(position));
            }
        });
        rvContentLibrary.setLayoutManager(new LinearLayoutManager(getContext()));
        rvContentLibrary.setAdapter(contentLibraryAdapter);
        loadContentLibrary();
    }

    /**
     * Leaves out zero and negative counts: with 3 lifelines and 0 gold, the map holds only
     * Lifelines=3.
     */
    private static void putCount(Map<String, Integer> counts, String key, int count) {
        if (count > 0) {
            counts.put(key, count);
        }
    }

    private void loadContentLibrary() {
        // Only success is handled: a failed read leaves the list empty and shows nothing.
        FirebaseFirestore.getInstance().collection("settings").document("ContentLibrary").get()
                .addOnSuccessListener(this::showContentLibrary);
    }

    private void showContentLibrary(DocumentSnapshot documentSnapshot) {
        // Cleared first, so each load replaces the entries instead of appending to them.
        contentLibraryList.clear();
        Object content = documentSnapshot.get("content");
        // A missing or non-list "content" leaves the list empty; entries that are not maps are
        // skipped.
        if (content instanceof List) {
            for (Object item : (List<?>) content) {
                if (item instanceof Map) {
                    Map<?, ?> map = (Map<?, ?>) item;
                    // String.valueOf turns a missing title or url into the text "null" rather than
                    // a null reference.
                    contentLibraryList.add(new ContentLibraryModel(String.valueOf(map.get("title")), String.valueOf(map.get("url"))));
                }
            }
        }
        contentLibraryAdapter.notifyDataSetChanged();
    }

    private void openContent(ContentLibraryModel contentLibraryModel) {
        WebViewFragment webViewFragment = new WebViewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", contentLibraryModel.getUrlContentLibrary());
        bundle.putString("textHeader", contentLibraryModel.getTitleContentLibrary());
        webViewFragment.setArguments(bundle);
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Adds the page over the dashboard container instead of replacing it, and records the step
        // on the back stack so back returns to this list.
        fragmentTransaction.addToBackStack("CONTENT_LIBRARY_PAGE");
        fragmentTransaction.add(R.id.container_dashboard_new, webViewFragment);
        // Commits even after the activity's state has been saved; the transaction is then lost if
        // the activity is restored.
        fragmentTransaction.commitAllowingStateLoss();
    }
}
