/*
 * Shows one lucky-draw tile: the model arrives in the fragment's arguments, is read back when the
 * view is built, and fills the title, the description and, when it has a URL, a background image
 * loaded with Picasso.
 */
package com.bradavio.live.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bradavio.live.R;
import com.bradavio.live.model.LuckyDrawTileModel;
import com.squareup.picasso.Picasso;

/**
 * One lucky-draw page: background picture, title and description of its model.
 */
public class LuckyDrawTileFragment extends Fragment {

    private LuckyDrawTileModel luckyDrawTileModel;

    /**
     * The framework re-creates fragments through this no-argument constructor, so the model must
     * come from the arguments and not from a field set by the other constructor.
     */
    public LuckyDrawTileFragment() {
    }

    public LuckyDrawTileFragment(LuckyDrawTileModel luckyDrawTileModel) {
        Bundle arguments = new Bundle();
        // Stored under the key onCreateView reads back, so the model survives re-creation; it must
        // therefore be Serializable.
        arguments.putSerializable("luckyDrawTileModel", luckyDrawTileModel);
        setArguments(arguments);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.lucky_draw_tile_content, container, false);
        if (getArguments() != null) luckyDrawTileModel = (LuckyDrawTileModel) getArguments().getSerializable("luckyDrawTileModel");
        if (luckyDrawTileModel != null) {
            ((TextView) rootView.findViewById(R.id.tvTitleContent)).setText(luckyDrawTileModel.getTitle());
            ((TextView) rootView.findViewById(R.id.tvDescContent)).setText(luckyDrawTileModel.getDescription());
            String background = luckyDrawTileModel.getBackground();
            // A null or empty URL leaves the layout's own background; otherwise the placeholder
            // shows until Picasso's load ends.
            if (background != null && !background.isEmpty()) {
                Picasso.get().load(background).placeholder(R.drawable.placeholder_img)
                        .into((ImageView) rootView.findViewById(R.id.ivBackgroundTile));
            }
        }
        return rootView;
    }
}
