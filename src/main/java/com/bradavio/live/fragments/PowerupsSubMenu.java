/*
 * Shows the power-ups sub-menu and wires its three rows. The shop row builds a PowerUpFragment,
 * hands it this fragment's "allowed_purchases" list in a fresh Bundle, and swaps it into the
 * dashboard container through SubMenuRows.replace. The redeem row swaps in a RedeemPointsFragment
 * the same way. The back row defers to the activity's back handling.
 */
package com.bradavio.live.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bradavio.live.R;

/**
 * The power-ups sub-menu of the menu, opened with the argument "allowed_purchases": the shop
 * (PowerUpFragment, handed the same list, as the dashboard opens it) and redeeming reward points
 * (RedeemPointsFragment).
 */
public class PowerupsSubMenu extends Fragment {

    private Context mContext;

    /**
     * The no-argument constructor is the one the fragment framework calls when it recreates this
     * fragment, so it has to stay.
     */
    public PowerupsSubMenu() {
    }

    public PowerupsSubMenu(Context context) {
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_powerups_sub_menu, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SubMenuRows.onClick(view.findViewById(R.id.ll_shop_submenu), v -> openShop());
        SubMenuRows.onClick(view.findViewById(R.id.ll_redeem_points_submenu), v -> SubMenuRows.replace(this,
                new RedeemPointsFragment(),
                "REDEEM_POINTS_BACK_STACK_ROOT"));
        SubMenuRows.onClick(view.findViewById(R.id.rl_back_powerups), v -> getActivity().onBackPressed());
    }

    private void openShop() {
        PowerUpFragment powerUpFragment = new PowerUpFragment(false);
        Bundle bundle = new Bundle();
        // getArguments() is checked first because a sub-menu created without arguments returns
        // null there; in that case the shop receives null under the key.
        bundle.putStringArrayList("allowed_purchases",
                getArguments() == null ? null : getArguments().getStringArrayList("allowed_purchases"));
        powerUpFragment.setArguments(bundle);
        // Using replace takes this sub-menu out of the container while the shop shows. Popping
        // SHOP_BACK_STACK_ROOT first leaves a single shop entry after repeated taps.
        SubMenuRows.replace(this, powerUpFragment, "SHOP_BACK_STACK_ROOT");
    }
}
