// Stand-in for Google Play Billing 4.x (com.android.billingclient, not served). There is no
// store here, and it ANSWERS UNPAID: it knows no products (querySkuDetailsAsync answers OK with
// an empty list), owns no purchases (queryPurchasesAsync answers OK with an empty list), and a
// billing flow, when one is launched, ends with USER_CANCELED and no purchase. There is no key
// and no way to pay from the app. Every answer comes on the main thread, after the call.
//
// TEST ONLY: a test may stand in for the store by filling the static fields marked "Test only"
// below (products it sells, purchases it holds, how a billing flow ends, or that it is paid).
// App code never sets them.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BillingClient {

    private static final int OK = 0;
    private static final int USER_CANCELED = 1;
    private static final int DEVELOPER_ERROR = 5;
    private static final int CONNECTING = 1;
    private static final int CONNECTED = 2;

    /** Test only: the products the store sells; none unless a test adds them. */
    public static final List<SkuDetails> testProducts = new ArrayList<>();
    /** Test only: the purchases the store holds for the user; none unless a test adds them. */
    public static final List<Purchase> testOwnedPurchases = new ArrayList<>();
    /**
     * Test only: a launched billing flow is paid: it ends OK with a purchase of the product that
     * carries the flow's ids, and the store holds that purchase until it is consumed.
     */
    public static boolean testFlowPays = false;
    private static int purchaseCount = 0;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private int connectionState;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.purchasesUpdatedListener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    public void startConnection(BillingClientStateListener listener) {
        connectionState = CONNECTING;
        mainHandler.post(() -> {
            connectionState = CONNECTED;
            listener.onBillingSetupFinished(new BillingResult(OK));
        });
    }

    /** 0 disconnected, 1 connecting, 2 connected. */
    public int getConnectionState() {
        return connectionState;
    }

    public void queryPurchasesAsync(String skuType, PurchasesResponseListener listener) {
        List<Purchase> owned = new ArrayList<>(testOwnedPurchases);
        mainHandler.post(() -> listener.onQueryPurchasesResponse(new BillingResult(OK), owned));
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        List<SkuDetails> found = new ArrayList<>();
        for (SkuDetails product : testProducts) {
            if (params.getSkusList().contains(product.getSku())
                    && (params.getSkuType() == null || params.getSkuType().equals(product.getType()))) {
                found.add(product);
            }
        }
        mainHandler.post(() -> listener.onSkuDetailsResponse(new BillingResult(OK), found));
    }

    /** OK means the flow started; how it ends reaches the PurchasesUpdatedListener. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (params.skuDetails == null) {
            return new BillingResult(DEVELOPER_ERROR);
        }
        Purchase paid = testFlowPays ? paidPurchase(params) : null;
        if (paid != null) testOwnedPurchases.add(paid);
        int responseCode = paid != null ? OK : USER_CANCELED;
        List<Purchase> purchases = paid != null ? new ArrayList<>(Collections.singletonList(paid)) : null;
        mainHandler.post(() -> purchasesUpdatedListener.onPurchasesUpdated(new BillingResult(responseCode), purchases));
        return new BillingResult(OK);
    }

    private static Purchase paidPurchase(BillingFlowParams params) {
        try {
            purchaseCount++;
            JSONObject json = new JSONObject()
                    .put("orderId", "GPA.TEST-" + purchaseCount)
                    .put("productId", params.skuDetails.getSku())
                    .put("purchaseToken", "token-" + purchaseCount)
                    .put("purchaseState", 0)
                    .put("obfuscatedAccountId", params.obfuscatedAccountId)
                    .put("obfuscatedProfileId", params.obfuscatedProfileId);
            return new Purchase(json.toString(), "");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The purchase is no longer held. */
    public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) {
        String token = params.getPurchaseToken();
        for (int i = testOwnedPurchases.size() - 1; i >= 0; i--) {
            if (testOwnedPurchases.get(i).getPurchaseToken().equals(token)) {
                testOwnedPurchases.remove(i);
            }
        }
        mainHandler.post(() -> listener.onConsumeResponse(new BillingResult(OK), token));
    }
}
