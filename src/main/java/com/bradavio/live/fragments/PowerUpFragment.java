/*
 * Builds the shop from the Firestore document InAppPurchases/Items, kept to the items whose db_key
 * is in allowed_purchases, and fills a second list from the user's power_up_usage document. The
 * identifiers of the kept items are priced through a Play Billing connection opened in setItems;
 * prices arrive asynchronously and redraw the cards. A tap on a priced slot launches the billing
 * flow, and onPurchasesUpdated adds the bought amount to the item's count in the user preferences
 * and consumes the purchase. The in-app settings object decides both whether buy buttons show and
 * whether buy proceeds.
 */
package com.bradavio.live.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.bradavio.live.Localization.LanguageFactory;
import com.bradavio.live.R;
import com.bradavio.live.UserPreferences;
import com.bradavio.live.adapters.PowerUpUsageAdapter;
import com.bradavio.live.collectionfirebase.domain.SettingsInAppPurchases;
import com.bradavio.live.events.ShopScreenEvents;
import com.bradavio.live.inapp.InAppPurchaseItems;
import com.bradavio.live.inapp.InAppPurchaseItemsAdapter;
import com.bradavio.live.inapp.PowerUpClickListener;
import com.bradavio.live.model.PowerUpUsageItemModel;
import com.bradavio.live.singleton.MyCustomEvents;
import com.bradavio.live.utilities.CommonMethods;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The power-up shop, opened with the argument "allowed_purchases" (ArrayList of String): one card
 * per allowed power-up of InAppPurchases/Items with the user's count, its store prices, and the
 * user's power-up history. Purchases go through Play Billing; a completed purchase adds the
 * number at the end of its SKU ("lifeline_5" gives 5) to the item's count.
 */
public class PowerUpFragment extends Fragment implements PowerUpClickListener, PurchasesUpdatedListener {

    private boolean fromGame;
    /**
     * Replaced in onCreate by the argument list when there is one; an empty list means no item is
     * shown.
     */
    private ArrayList<String> allowed_purchases = new ArrayList<>();
    /**
     * items, skuDetails and usage are the lists the two adapters were given, so they are cleared
     * and refilled in place and never reassigned.
     */
    private final List<InAppPurchaseItems> items = new ArrayList<>();
    private final List<SkuDetails> skuDetails = new ArrayList<>();
    private final List<PowerUpUsageItemModel> usage = new ArrayList<>();
    private InAppPurchaseItemsAdapter itemsAdapter;
    private PowerUpUsageAdapter usageAdapter;
    private SettingsInAppPurchases settingsInAppPurchases;
    /**
     * Created only once setItems has SKUs to price; it stays null otherwise, which buy checks.
     */
    private BillingClient billingClient;

    public PowerUpFragment() {
    }

    public PowerUpFragment(boolean fromGame) {
        this.fromGame = fromGame;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null && getArguments().getStringArrayList("allowed_purchases") != null) {
            allowed_purchases = getArguments().getStringArrayList("allowed_purchases");
        }
        // Logged once per fragment creation, not each time the view is rebuilt.
        MyCustomEvents.getInstance().addEvent(ShopScreenEvents.screen_open, "Shop");
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_power_up, container, false);
        TextView tvPowerUp = rootView.findViewById(R.id.tvPowerUp);
        // Any failure in the configured title or gradient, such as a missing model or a color
        // string parseColor rejects, is printed and leaves the layout's background; a title
        // already set stays.
        try {
            tvPowerUp.setText(LanguageFactory.getInstance().getPowerUpModel().getTvPowerUp());
            int[] colors = new int[3];
            colors[0] = Color.parseColor(LanguageFactory.getInstance().getPowerUpModel().getBackground_main_color().getStart());
            colors[1] = Color.parseColor(LanguageFactory.getInstance().getPowerUpModel().getBackground_main_color().getCenter());
            colors[2] = Color.parseColor(LanguageFactory.getInstance().getPowerUpModel().getBackground_main_color().getEnd());
            rootView.setBackground(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors));
        } catch (Exception e) {
            e.printStackTrace();
        }

        Context context = requireContext();
        FirebaseFirestore firestore = FirebaseFirestore.getInstance();
        // Created before the adapter, since binding and buy both read isEnableBalancePurchase from
        // it.
        settingsInAppPurchases = new SettingsInAppPurchases(firestore, context);
        settingsInAppPurchases.getSettingsInAppPurchases();

        itemsAdapter = new InAppPurchaseItemsAdapter(items, allowed_purchases, skuDetails, context, this) {
            @Override
            public void onBindViewHolder(@NonNull InAppPurchaseItemsViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                // With the store switched off in the settings, the slots keep their prices but
                // cannot be bought.
                int visibility = settingsInAppPurchases.isEnableBalancePurchase() ? View.VISIBLE : View.GONE;
                holder.btnFiftyFiftyPowerupLayout1.setVisibility(visibility);
                holder.btnFiftyFiftyPowerupLayout2.setVisibility(visibility);
                holder.btnFiftyFiftyPowerupLayout3.setVisibility(visibility);
                holder.btnFiftyFiftyPowerupLayout4.setVisibility(visibility);
            }
        };
        RecyclerView rvPowerUps = rootView.findViewById(R.id.rvPowerUps);
        rvPowerUps.setLayoutManager(new LinearLayoutManager(context));
        rvPowerUps.setAdapter(itemsAdapter);

        usageAdapter = new PowerUpUsageAdapter(context, usage);
        RecyclerView rvPowerUpUsage = rootView.findViewById(R.id.rvPowerUpUsage);
        rvPowerUpUsage.setLayoutManager(new LinearLayoutManager(context));
        rvPowerUpUsage.setAdapter(usageAdapter);

        // A failed read or a missing document shows the shop-unavailable message and leaves the
        // list empty, so no billing connection is made.
        firestore.collection("InAppPurchases").document("Items").get().addOnCompleteListener(task -> {
            if (!isAdded()) return;
            if (!task.isSuccessful() || !task.getResult().exists()) {
                CommonMethods.showMessage(getContext(), getString(R.string.shop_not_available));
                return;
            }
            setItems(task.getResult());
        });
        // The history is keyed by the stored phone number; a failed read or missing document just
        // leaves it empty.
        firestore.collection("power_up_usage").document(CommonMethods.getUserPhoneNumber(context)).get().addOnCompleteListener(task -> {
            if (isAdded() && task.isSuccessful() && task.getResult().exists()) {
                setUsage(task.getResult());
            }
        });
        return rootView;
    }

    @SuppressWarnings("unchecked")
    private void setItems(DocumentSnapshot snapshot) {
        items.clear();
        List<String> skus = new ArrayList<>();
        // An items field that is not a list is treated like an empty one; the adapter is still
        // refreshed and startBilling then returns at once.
        if (snapshot.get("items") instanceof List) {
            for (Map<String, Object> data : (List<Map<String, Object>>) snapshot.get("items")) {
                InAppPurchaseItems item = new InAppPurchaseItems(data);
                if (allowed_purchases.contains(item.getDb_key())) {
                    items.add(item);
                    // All identifiers of each kept item go into one price query.
                    skus.addAll(item.getIdentifiersList());
                }
            }
        }
        itemsAdapter.notifyDataSetChanged();
        startBilling(skus);
    }

    @SuppressWarnings("unchecked")
    private void setUsage(DocumentSnapshot snapshot) {
        usage.clear();
        if (snapshot.get("history") instanceof List) {
            for (Map<String, Object> row : (List<Map<String, Object>>) snapshot.get("history")) {
                // String.valueOf turns a missing field into the text "null", so a row with gaps
                // still produces an entry.
                usage.add(new PowerUpUsageItemModel(String.valueOf(row.get("date")), String.valueOf(row.get("used")),
                        String.valueOf(row.get("added")), String.valueOf(row.get("total")), String.valueOf(row.get("action"))));
            }
        }
        usageAdapter.notifyDataSetChanged();
    }

    /** Asks the store for the prices of the listed SKUs; without a store there are none. */
    private void startBilling(final List<String> skus) {
        // No SKUs or a detached fragment means no connection, so billingClient stays null.
        if (skus.isEmpty() || getContext() == null) return;
        billingClient = BillingClient.newBuilder(requireContext()).setListener(this).enablePendingPurchases().build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                // A failed setup leaves skuDetails empty, so no slot gets prices.
                if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) return;
                SkuDetailsParams params = SkuDetailsParams.newBuilder().setSkusList(skus).setType(BillingClient.SkuType.INAPP).build();
                billingClient.querySkuDetailsAsync(params, (result, list) -> {
                    if (result.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null && getActivity() != null) {
                        // The adapter's list is changed and redrawn on the UI thread, where the
                        // RecyclerView reads it.
                        getActivity().runOnUiThread(() -> {
                            skuDetails.clear();
                            skuDetails.addAll(list);
                            itemsAdapter.notifyDataSetChanged();
                        });
                    }
                });
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    /** A slot's tag holds its SkuDetails once the store has priced it; until then there is nothing to buy. */
    private void buy(View view) {
        // Buying needs the store enabled in settings, a priced slot, a billing connection and an
        // attached activity; otherwise the tap does nothing.
        if (!settingsInAppPurchases.isEnableBalancePurchase() || !(view.getTag() instanceof List)
                || billingClient == null || getActivity() == null) {
            return;
        }
        // Only the first entry of the tag list is bought.
        SkuDetails details = (SkuDetails) ((List<?>) view.getTag()).get(0);
        BillingResult result = billingClient.launchBillingFlow(getActivity(),
                BillingFlowParams.newBuilder().setSkuDetails(details).build());
        // Only the launch result is checked here; the purchase outcome arrives later in
        // onPurchasesUpdated.
        if (result.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            CommonMethods.showMessage(getContext(), getString(R.string.shop_not_available));
        }
    }

    @Override
    public void onPurchasesUpdated(@NonNull BillingResult billingResult, List<Purchase> purchases) {
        // Cancelled or failed purchases and a detached fragment add nothing.
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK || purchases == null || getContext() == null) {
            return;
        }
        SharedPreferences prefs = requireContext().getSharedPreferences(UserPreferences.PREFS_NAME, Context.MODE_PRIVATE);
        for (Purchase purchase : purchases) {
            // Pending purchases are skipped, neither counted nor consumed.
            if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) continue;
            for (String sku : purchase.getSkus()) {
                for (InAppPurchaseItems item : items) {
                    if (item.getIdentifiersList().contains(sku)) {
                        // The regex keeps the trailing digits behind a leading 0: "lifeline_5"
                        // becomes "05", so 5, and a quantity of two makes 10; a SKU without
                        // trailing digits becomes "0" and adds nothing.
                        int quantity = Integer.parseInt(sku.replaceAll("^.*?(\\d*)$", "0$1")) * purchase.getQuantity();
                        // The item's count lives in the user preferences under its db_key,
                        // starting from 0 when absent.
                        prefs.edit().putInt(item.getDb_key(), prefs.getInt(item.getDb_key(), 0) + quantity).apply();
                        CommonMethods.savePurchasedInApp(getContext(), String.valueOf(quantity));
                        CommonMethods.savePurchasedInAppSku(getContext(), sku);
                    }
                }
            }
            CommonMethods.savePurchasedInAppPurchasedToken(getContext(), purchase.getPurchaseToken());
            // Consuming lets the same consumable SKU be bought again; the consume result is not
            // used.
            billingClient.consumeAsync(ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build(), (result, token) -> {
            });
        }
        // Redraws the cards so they show the new counts.
        itemsAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        if (billingClient != null) {
            // Closes the billing connection with the view; a new one is opened when the view is
            // rebuilt and the items load again.
            billingClient.endConnection();
        }
        super.onDestroyView();
    }

    @Override
    public void onItem1Click(View view, int position) {
        // All four slots buy the same way; the slot's view carries what is bought, so position is
        // not needed.
        buy(view);
    }

    @Override
    public void onItem2Click(View view, int position) {
        buy(view);
    }

    @Override
    public void onItem3Click(View view, int position) {
        buy(view);
    }

    @Override
    public void onItem4Click(View view, int position) {
        buy(view);
    }

    /** No action is tied to the bottom button or text. */
    @Override
    public void onBottomButtonClick(View view, int position) {
    }

    @Override
    public void onBottomTextClick(View view, int position) {
    }
}
