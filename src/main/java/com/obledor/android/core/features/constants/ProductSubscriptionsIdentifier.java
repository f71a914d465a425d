package com.obledor.android.core.features.constants;

/**
 * Products the customer can subscribe to, by the identifier the server sends in a subscription.
 */
public enum ProductSubscriptionsIdentifier {

    SOCIAL_BANKING(1);

    private int id;

    ProductSubscriptionsIdentifier(int id) {
        this.id = id;
    }

    /**
     * Returns null for a null or unknown identifier.
     */
    public static ProductSubscriptionsIdentifier getValueOf(Integer id) {
        if (id == null) {
            return null;
        }
        for (ProductSubscriptionsIdentifier e : ProductSubscriptionsIdentifier.values()) {
            if (e.getId() == id) {
                return e;
            }
        }
        return null;
    }

    public int getId() {
        return id;
    }
}
