/*
 * Shows the contact submenu, with rows for sending trivia, getting in touch and rating, plus a
 * back button. The first two rows each add a child fragment on top of the dashboard container
 * under a named back-stack entry. Any earlier entry with that name is popped first, so repeated
 * taps leave one copy. The fragment getters and the two flags let the host see which child was
 * opened. The rate row runs the Play in-app review flow and reports results with toasts.
 */
package com.bradavio.live.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.OnFailureListener;
import com.google.android.play.core.tasks.Task;
import com.bradavio.live.R;

public class SubMenuContactFragment extends Fragment {
    private LinearLayout llSendTrivia, llGetInTouch, llRateUs;
    private RelativeLayout rlBackBtn;
    /**
     * Set only by the one-argument constructor; a fragment the system recreates uses the no-arg
     * constructor, which leaves it null.
     */
    private Context mContext;
    /**
     * Each points to the last child fragment opened and is replaced on every tap of its row.
     */
    private SendBradavioFragment sendBradavioFragment;
    private GetInTouchFragment getInTouchFragment;

    private ReviewManager manager;
    private ReviewInfo reviewInfo;
    /**
     * Shown code only sets these to true, after a successful commit; the setters let callers clear
     * them.
     */
    private boolean isSendTriviaFlag = false;
    private boolean isGetInTouchFlag = false;

    public SubMenuContactFragment(Context mContext) {
        this.mContext = mContext;
    }

    public SubMenuContactFragment() {
    }

    public GetInTouchFragment getGetInTouchFragment() {
        return getInTouchFragment;
    }

    public boolean isGetInTouchFlag() {
        return isGetInTouchFlag;
    }

    public boolean isSendTriviaFlag() {
        return isSendTriviaFlag;
    }

    public SendBradavioFragment getSendBradavioFragment() {
        return sendBradavioFragment;
    }

    /**
     * Must run on the inflated fragment_sub_menu_contact view before clickListeners.
     */
    public void initViews(View view) {
        llSendTrivia = view.findViewById(R.id.ll_send_trivia_submenu);
        llGetInTouch = view.findViewById(R.id.ll_get_in_touch_submenu);
        llRateUs = view.findViewById(R.id.ll_rate_us_submenu);
        rlBackBtn = view.findViewById(R.id.rl_back_contact);
    }

    public void setGetInTouchFlag(boolean getInTouchFlag) {
        isGetInTouchFlag = getInTouchFlag;
    }

    public void setSendTriviaFlag(boolean sendTriviaFlag) {
        isSendTriviaFlag = sendTriviaFlag;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sub_menu_contact, container, false);
        // If lookup throws, the view is still returned and the fields may stay null, which
        // clickListeners guards against.
        try {
            initViews(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        clickListeners();
    }

    /**
     * findViewById returns null for an id missing from the layout, so each listener is attached
     * only to a view that was found.
     */
    private void clickListeners() {
        if (llSendTrivia != null)
            llSendTrivia.setOnClickListener(view -> onSendTriviaClicked(view));
        if (llGetInTouch != null)
            llGetInTouch.setOnClickListener(view -> onGetInTouchClicked(view));
        if (llRateUs != null)
            llRateUs.setOnClickListener(view -> onRateUsClicked(view));
        if (rlBackBtn != null)
            rlBackBtn.setOnClickListener(view -> onBackClicked(view));
    }

    private void onBackClicked(View view) {
        // Hands back handling to the host activity, which pops this submenu or a child on the back
        // stack.
        getActivity().onBackPressed();
    }

    private void onRateUsClicked(View view) {
        rateUs();
    }

    private void onGetInTouchClicked(View view) {
        openGetInTouchFragmen();
    }

    private void onSendTriviaClicked(View view) {
        openSendTriviaFragment();
    }

    /**
     * The inclusive pop of "GETINTOUCH_BACK_STACK_ROOT" is queued before this commit and runs
     * first. Tapping twice therefore leaves one get-in-touch entry. add keeps the submenu
     * underneath instead of replacing it. commitAllowingStateLoss lets the commit go through after
     * state is saved, at the cost of losing it on restore. Any exception is swallowed and leaves
     * the flag unchanged.
     */
    private void openGetInTouchFragmen() {
        try {
            getInTouchFragment = new GetInTouchFragment();
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.setCustomAnimations(R.anim.slide_in_fragment, R.anim.fade_out_fragment, R.anim.fade_in_fragment
                    , R.anim.slide_out_fragment);
            fragmentManager.popBackStack("GETINTOUCH_BACK_STACK_ROOT", FragmentManager.POP_BACK_STACK_INCLUSIVE);
            ft.addToBackStack("GETINTOUCH_BACK_STACK_ROOT");

            ft.add(R.id.container_dashboard_new, getInTouchFragment);
            ft.commitAllowingStateLoss();

            isGetInTouchFlag = true;
        } catch (Exception e) {

        }
    }

    /**
     * Same sequence as the get-in-touch row, keyed on "SENDTRIVIA_BACK_STACK_ROOT".
     */
    private void openSendTriviaFragment() {
        try {
            sendBradavioFragment = new SendBradavioFragment();
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.setCustomAnimations(R.anim.slide_in_fragment, R.anim.fade_out_fragment, R.anim.fade_in_fragment
                    , R.anim.slide_out_fragment);
            fragmentManager.popBackStack("SENDTRIVIA_BACK_STACK_ROOT", FragmentManager.POP_BACK_STACK_INCLUSIVE);
            ft.addToBackStack("SENDTRIVIA_BACK_STACK_ROOT");

            ft.add(R.id.container_dashboard_new, sendBradavioFragment);
            ft.commitAllowingStateLoss();

            isSendTriviaFlag = true;
        } catch (Exception e) {

        }
    }

    /**
     * A new ReviewManager is made on every tap. The review flow launches only after
     * requestReviewFlow succeeds, and a request failure shows "In-App Request Failed".
     */
    private void rateUs() {
        manager = ReviewManagerFactory.create(getContext());
        Task<ReviewInfo> request = manager.requestReviewFlow();
        request.addOnCompleteListener(new OnCompleteListener<ReviewInfo>() {
            @Override
            public void onComplete(@NonNull Task<ReviewInfo> task) {
                // The task completes asynchronously, so the fragment may have been detached by
                // then; with no activity the flow is not launched.
                if (task.isSuccessful() && getActivity() != null) {
                    reviewInfo = task.getResult();
                    Task<Void> flow = manager.launchReviewFlow(getActivity(), reviewInfo);
                    flow.addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(Exception e) {
                            // Both listeners check getContext again because the launch flow also
                            // ends after an unknown delay.
                            if (getContext() != null)
                                Toast.makeText(getContext(), "Rating Failed", Toast.LENGTH_SHORT).show();
                        }
                    }).addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(@NonNull Task<Void> task) {
                            if (task.isSuccessful() && getContext() != null)
                                Toast.makeText(getContext(), "Review Completed, Thank You!", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                Context context = getContext();
                if (context == null) return;
                Toast.makeText(context, "In-App Request Failed", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
