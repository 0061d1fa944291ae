/*
 * Inflates the dvc_layout overlay into a caller's RelativeLayout, sized to fill it and hidden at
 * first. It exposes the inflated view and its close image so the caller can show the overlay and
 * handle closing.
 */
package com.bradavio.live.screens;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bradavio.live.R;

public class DvcLayout extends LinearLayout {


    private ImageView ivCloseDvc;
    private View view;

    public DvcLayout(Context context) {
        super(context);
    }

    public void bindViews(RelativeLayout rvDvcScreen){
        LayoutInflater mInflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so the XML root's layout attributes are ignored and the params
        // set below decide the size instead.
        view = mInflater.inflate(R.layout.dvc_layout, null);
        ivCloseDvc = view.findViewById(R.id.iv_close_dvc);
        view.setVisibility(View.GONE);
        LayoutParams layoutParams = new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        view.setLayoutParams(layoutParams);
        // Each call adds another copy to the container, and the fields then refer to the newest
        // copy.
        rvDvcScreen.addView(view);
    }

    public ImageView getIvCloseDvc() {
        return ivCloseDvc;
    }

    public View getView() {
        return view;
    }

    public void setIvCloseDvc(ImageView ivCloseDvc) {
        this.ivCloseDvc = ivCloseDvc;
    }
}
