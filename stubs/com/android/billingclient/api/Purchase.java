// Stand-in for Google Play Billing's purchase: the store's JSON record of it.
package com.android.billingclient.api;

public class Purchase {
    private final String originalJson;

    /**
     * Takes no signature and parses nothing, unlike Play Billing's, which throws JSONException on
     * bad JSON.
     */
    public Purchase(String originalJson) {
        this.originalJson = originalJson;
    }

    @Override
    public String toString() {
        return "Purchase. Json: " + originalJson;
    }
}
