/*
 * Request value carrying a list of cross contacts for subscription. Its single constructor
 * requires headers and passes them, with version and extended properties, to BaseInput.
 */
package com.obledor.android.core.model.input.transfers.socialBanking;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.socialBanking.SocialBankingCrossContacts;

import java.util.HashMap;
import java.util.List;

public class SocialBankingCrossContactSubscriptionsInput extends BaseInput {

    /**
     * The caller's list is kept as is, not copied, and the getter hands back that same list.
     */
    private List<SocialBankingCrossContacts> socialBankingCrossContactsList;

    public SocialBankingCrossContactSubscriptionsInput(Integer version, List<ExtendedPropertie> extendedPropertiesList, HashMap<String, String> headers, List<SocialBankingCrossContacts> socialBankingCrossContactsList) {
        super(version, extendedPropertiesList, headers);
        this.socialBankingCrossContactsList = socialBankingCrossContactsList;
    }

    public List<SocialBankingCrossContacts> getSocialBankingCrossContactsList() {
        return socialBankingCrossContactsList;
    }

    /**
     * Relies on the list's own toString, which in turn prints each contact through its toString.
     */
    @Override
    public String toString() {
        return "SocialBankingCrossContactSubscriptionsInput{" +
                "socialBankingCrossContactsList=" + socialBankingCrossContactsList +
                '}';
    }
}
