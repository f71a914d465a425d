/*
 * Wraps a list of social-banking cross contacts into a request body. The list goes out under
 * SocialBankingCrossContactsList, and the extended properties stay with RequestObject.
 */
package com.obledor.android.core.model.network.request.socialBanking;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestObject;
import com.obledor.android.core.model.network.objects.socialBanking.SocialBankingCrossContacts;

import java.io.Serializable;
import java.util.List;

public class RequestSocialBankingCrossContactSubscriptions extends RequestObject implements Serializable {

    private static final long serialVersionUID = -1514701247101546473L;

    /**
     * The list is stored as given, with no copy and no check. A null list or duplicate contacts
     * reach serialization unchanged, and edits to the list before sending show up in the body.
     */
    @SerializedName("SocialBankingCrossContactsList")
    private List<SocialBankingCrossContacts> socialBankingCrossContactsList;

    public RequestSocialBankingCrossContactSubscriptions(List<ExtendedPropertie> extendedProperties, List<SocialBankingCrossContacts> socialBankingCrossContactsList) {
        super(extendedProperties);
        this.socialBankingCrossContactsList = socialBankingCrossContactsList;
    }

    public List<SocialBankingCrossContacts> getSocialBankingCrossContactsList() {
        return socialBankingCrossContactsList;
    }

    public void setSocialBankingCrossContactsList(List<SocialBankingCrossContacts> socialBankingCrossContactsList) {
        this.socialBankingCrossContactsList = socialBankingCrossContactsList;
    }

    @Override
    public String toString() {
        // Each element prints through its own toString, which this class does not define.
        return "RequestSocialBankingCrossContactSubscriptions{" +
                "socialBankingCrossContactsList=" + socialBankingCrossContactsList +
                '}';
    }
}
