/*
 * Lists the Firestore "coupons" documents and redeems one through PromoCodeAlertDialog. Each load
 * converts every document's data to a CouponResponModel with Gson and refills couponsList, which
 * the adapter shares. A tap builds a dialog for that coupon and keeps it in promoCodeAlertDialog.
 * Redeeming checks the typed code and the local redeemed flag, then runs a Firestore transaction
 * that re-reads the coupon and writes the redemption only if it is still free.
 */
package com.bradavio.live.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bradavio.live.R;
import com.bradavio.live.adapters.CouponsCodeAdapter;
import com.bradavio.live.dialog.PromoCodeAlertDialog;
import com.bradavio.live.model.CouponResponModel;
import com.bradavio.live.utilities.CommonMethods;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The coupon codes, a sub-screen of the menu. It lists the brand coupons of the Firestore
 * collection "coupons" (one document per coupon, named by its "id"). A tapped coupon opens
 * PromoCodeAlertDialog: the code typed there redeems the coupon when it matches the coupon's
 * coupon_id and the coupon is not redeemed yet.
 */
public class CouponCodeFragment extends Fragment implements CouponsCodeAdapter.CouponClickListener {

    private RelativeLayout rlBack;
    private RecyclerView rvCouponCode;
    private CouponsCodeAdapter couponsCodeAdapter;
    /**
     * Shared with the adapter, so showCoupons edits it in place and then notifies.
     */
    private final ArrayList<CouponResponModel> couponsList = new ArrayList<>();
    /**
     * Null until a coupon is tapped, then the dialog of the latest tap.
     */
    private PromoCodeAlertDialog promoCodeAlertDialog;

    public CouponCodeFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_coupon_code, container, false);
        rlBack = view.findViewById(R.id.rl_back_coupon_code);
        rvCouponCode = view.findViewById(R.id.rvCouponCode);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rlBack.setOnClickListener(v -> getActivity().onBackPressed());
        couponsCodeAdapter = new CouponsCodeAdapter(getContext(), couponsList);
        couponsCodeAdapter.onCouponItemClick(this);
        rvCouponCode.setLayoutManager(new LinearLayoutManager(getContext()));
        rvCouponCode.setAdapter(couponsCodeAdapter);
        // Only success is handled; a failed read leaves the list empty.
        FirebaseFirestore.getInstance().collection("coupons").get().addOnSuccessListener(this::showCoupons);
    }

    private void showCoupons(QuerySnapshot querySnapshot) {
        Gson gson = new Gson();
        couponsList.clear();
        for (DocumentSnapshot documentSnapshot : querySnapshot.getDocuments()) {
            // Gson maps the document's fields onto the model by name through a JSON tree; each
            // load rebuilds the whole list.
            couponsList.add(gson.fromJson(gson.toJsonTree(documentSnapshot.getData()), CouponResponModel.class));
        }
        couponsCodeAdapter.notifyDataSetChanged();
    }

    public PromoCodeAlertDialog getPromoCodeAlertDialog() {
        return promoCodeAlertDialog;
    }

    @Override
    public void onCouponClick(int position, View view) {
        // Ignores positions outside the list, such as a tap on a row that is gone.
        if (position < 0 || position >= couponsList.size()) {
            return;
        }
        final CouponResponModel coupon = couponsList.get(position);
        // The dialog is given five texts in this order: brand, discount, details, then the two
        // string resources.
        promoCodeAlertDialog = new PromoCodeAlertDialog(getContext(), Arrays.asList(coupon.getBrandName(),
                coupon.getDiscountPercentage(), coupon.getCouponsDetail(),
                getString(R.string.coupon_enter_code), getString(R.string.coupon_dont_have)));
        promoCodeAlertDialog.setCancelable(true);
        promoCodeAlertDialog.getTvDontHavePromoCode().setOnClickListener(v -> openCouponSite(coupon));
        promoCodeAlertDialog.getBtnContinuePromoCode().setOnClickListener(v -> redeem(coupon));
        promoCodeAlertDialog.displayDialog();
    }

    private void openCouponSite(CouponResponModel coupon) {
        String url = coupon.getCouponUrl() == null ? "" : coupon.getCouponUrl();
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url.startsWith("http") ? url : "https://" + url)));
    }

    private void redeem(final CouponResponModel coupon) {
        // Captured locally so the callbacks below keep acting on this dialog even if another
        // coupon is tapped and the field is replaced.
        final PromoCodeAlertDialog dialog = promoCodeAlertDialog;
        String code = dialog.getEtPromoCode().getText().toString().trim();
        // Trimmed and compared ignoring case: " save10 " matches a coupon_id of "SAVE10"; an empty
        // code is always rejected.
        if (code.isEmpty() || !code.equalsIgnoreCase(coupon.getCouponId())) {
            dialog.getEtPromoCode().setError(getString(R.string.coupon_invalid));
            return;
        }
        // A coupon already known to be redeemed is refused without a network call.
        if ("1".equals(coupon.getRadeem())) {
            dialog.getEtPromoCode().setError(getString(R.string.coupon_already_redeemed));
            return;
        }
        // Disabled while the transaction runs so a second tap cannot start another; both failure
        // paths below turn it back on.
        dialog.disableContinueButton();
        Map<String, Object> update = new HashMap<>();
        update.put("radeem", "1");
        update.put("accountcode", CommonMethods.getUserAccountCode(getContext()));
        // Device-local time, formatted with the US locale so the digits do not depend on the
        // device language.
        update.put("updated_date", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
        final DocumentReference reference = FirebaseFirestore.getInstance().collection("coupons").document(coupon.getId());
        // Re-reads the coupon and redeems it only if no one has redeemed it since the list loaded.
        FirebaseFirestore.getInstance().runTransaction(transaction -> {
                    // Firestore can rerun this function when the document changes during the
                    // transaction, so the check uses the freshly read value on each run.
                    if ("1".equals(transaction.get(reference).getString("radeem"))) {
                        return false;
                    }
                    transaction.update(reference, update);
                    return true;
                })
                .addOnSuccessListener(redeemed -> {
                    // Marked locally in both outcomes, so a later attempt on this coupon fails the
                    // local check before any network call.
                    coupon.setRadeem("1");
                    if (!redeemed) {
                        // Uses the dialog's context rather than the fragment's, which may be
                        // detached by now.
                        dialog.getEtPromoCode().setError(dialog.getContext().getString(R.string.coupon_already_redeemed));
                        dialog.enableContinueButton();
                        return;
                    }
                    // getString needs an attached fragment, so the message is skipped once the
                    // fragment has no context; the dialog is dismissed either way.
                    if (getContext() != null) {
                        CommonMethods.showMessage(getContext(), getString(R.string.coupon_redeemed));
                    }
                    dialog.dismissDialog();
                })
                .addOnFailureListener(e -> dialog.enableContinueButton());
    }
}
