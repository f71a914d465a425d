/*
 * Holds a social-banking cross-contact subscriptions reply: ResponseObject's common fields plus a
 * "Result" whose "Items" array Gson reads into a list of SocialBankingCrossContacts. The types
 * only hold values, which are set by constructors or Gson and read back through getters and
 * setters.
 */
package com.obledor.android.core.model.network.response.socialBanking;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.objects.socialBanking.SocialBankingCrossContacts;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared here or in the inner class, so Java serialization computes one
 * from the class shape, and any change to fields or methods alters it.
 */
public class ResponseSocialBankingCrossContactSubscriptions extends ResponseObject {
    @SerializedName("Result")
    private ResponseSocialBankingCrossContactSubscriptionsResult result;

    public ResponseSocialBankingCrossContactSubscriptions(ErrorObj error, List<ApiMessages> apiMessages, Boolean success, MetaInfoObj meta, String token, ResponseSocialBankingCrossContactSubscriptionsResult result) {
        super(error, apiMessages, success, meta, token);
        this.result = result;
    }

    public ResponseSocialBankingCrossContactSubscriptionsResult getResult() {
        return result;
    }

    public void setResult(ResponseSocialBankingCrossContactSubscriptionsResult result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "ResponseSocialBankingCrossContactSubscriptions{" +
                "result=" + result +
                '}';
    }

    /**
     * Non-static inner class, tied to an enclosing ResponseSocialBankingCrossContactSubscriptions
     * instance.
     */
    public class ResponseSocialBankingCrossContactSubscriptionsResult extends ResponseResultObject implements Serializable {

        /**
         * Read from the JSON key "Items"; it stays null when that key is absent, and its order
         * follows the JSON array.
         */
        @SerializedName("Items")
        private List<SocialBankingCrossContacts> socialBankingCrossContactsList;


        /**
         * Keeps the caller's list reference rather than a copy, so later changes to that list show
         * up here.
         */
        public ResponseSocialBankingCrossContactSubscriptionsResult(List<ExtendedPropertie> extendedPropertie,
                                                                    List<SocialBankingCrossContacts> socialBankingCrossContactsList) {
            super(extendedPropertie);
            this.socialBankingCrossContactsList = socialBankingCrossContactsList;
        }

        /**
         * Returns the same list object, so edits through it modify this result.
         */
        public List<SocialBankingCrossContacts> getSocialBankingCrossContactsList() {
            return socialBankingCrossContactsList;
        }

        public void setSocialBankingCrossContactsList(List<SocialBankingCrossContacts> socialBankingCrossContactsList) {
            this.socialBankingCrossContactsList = socialBankingCrossContactsList;
        }

        /**
         * Lists only the items; the extended properties passed to the superclass are not printed.
         */
        @Override
        public String toString() {
            return "ResponseSocialBankingCrossContactSubscriptionsResult{" +
                    "socialBankingCrossContactsList=" + socialBankingCrossContactsList +
                    '}';
        }
    }

}
