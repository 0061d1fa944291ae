/*
 * Starts an asynchronous read of the settings document when the view is created and configures the
 * VideoView only once that read completes. The completion listener is attached before playback
 * starts, so reaching the end sets the preference flag. onDestroyView stops playback before the
 * view is torn down.
 */
package com.bradavio.live.fragments;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;

import com.bradavio.live.R;
import com.bradavio.live.utilities.CommonMethods;
import com.google.firebase.firestore.FirebaseFirestore;

/**
 * The how-to-play video, opened from the dashboard and the menu. It plays the "video" url of
 * settings/HowToPlay; a video played to its end is remembered (CommonMethods.setVideoHowToPlayed).
 * An empty url plays nothing.
 */
public class HowToPlayVideoFragment extends Fragment {

    private Context mContext;

    public HowToPlayVideoFragment() {
    }

    public HowToPlayVideoFragment(Context context) {
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_how_to_play_video, container, false);
        final VideoView vvHowToPlay = rootView.findViewById(R.id.vvHowToPlay);
        // The one-argument constructor may supply the context; otherwise the fragment's own
        // context is taken here, because the completion callback needs it later.
        if (mContext == null) mContext = getContext();
        FirebaseFirestore.getInstance().collection("settings").document("HowToPlay").get()
                .addOnCompleteListener(task -> {
                    // A failed read, a missing document and a missing field all give null here.
                    String video = task.isSuccessful() && task.getResult() != null ? task.getResult().getString("video") : null;
                    // isAdded is checked so the player is not set up and started after the user
                    // has already left the screen.
                    if (video == null || video.trim().isEmpty() || !isAdded()) return;
                    vvHowToPlay.setOnCompletionListener(mp -> CommonMethods.setVideoHowToPlayed(mContext, true));
                    vvHowToPlay.setVideoURI(Uri.parse(video));
                    vvHowToPlay.start();
                });
        return rootView;
    }

    @Override
    public void onDestroyView() {
        ((VideoView) getView().findViewById(R.id.vvHowToPlay)).stopPlayback();
        // Playback is stopped before super, while the VideoView still belongs to the live view.
        super.onDestroyView();
    }
}
