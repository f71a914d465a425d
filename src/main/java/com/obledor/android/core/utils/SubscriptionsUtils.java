/*
 * Finds the social banking entry in a list of subscription objects and deserializes its JSON
 * subscription data with Gson into SocialBankingSubscriptionData, returning null when no entry
 * matches.
 */
package com.obledor.android.core.utils;

import com.google.gson.Gson;

import com.obledor.android.core.features.constants.ProductSubscriptionsIdentifier;
import com.obledor.android.core.model.network.objects.generic.SubscriptionObject;
import com.obledor.android.core.model.network.objects.socialBanking.SocialBankingSubscriptionData;

import java.util.List;

public class SubscriptionsUtils {

    /**
     * Scans the whole list and keeps the last match, so with duplicates the later entry wins; no
     * match returns null.
     */
    private static SubscriptionObject findSubscription(List<SubscriptionObject> subscriptionObjects, ProductSubscriptionsIdentifier identifier) {
        SubscriptionObject subscriptionObjectToReturn = null;
        for (SubscriptionObject subscriptionObject : subscriptionObjects) {
            if (ProductSubscriptionsIdentifier.getValueOf(subscriptionObject.getSubscriptionIdentifier()) == identifier) {
                subscriptionObjectToReturn = subscriptionObject;
            }
        }
        return subscriptionObjectToReturn;
    }

    public static SocialBankingSubscriptionData getSocialBankingSubscriptionData(List<SubscriptionObject> magnifierSubscriptionsObjects) {
        SocialBankingSubscriptionData subscriptionData = null;
        SubscriptionObject findSocialBankingSubscription = findSubscription(magnifierSubscriptionsObjects, ProductSubscriptionsIdentifier.SOCIAL_BANKING);
        if (findSocialBankingSubscription != null) {
            // Gson returns null for null or empty data, so the result can be null even when the
            // subscription exists.
            subscriptionData = new Gson().fromJson(findSocialBankingSubscription.getSubscriptionData(), SocialBankingSubscriptionData.class);
        }
        return subscriptionData;
    }
}
