/*
 * Handles two social-banking operations: checking which phone contacts have subscriptions, and
 * sending a transfer to a phone contact. Each constructor sets one listener, so an instance serves
 * only the operation whose listener it was given. The subscription check uses an anonymous
 * adapter, while the transfer uses the model itself as BaseModel callback. For the transfer,
 * doSocialBankingTransfer stores the input's phone contact in a field that onTaskSuccess reads
 * later; after the listener is notified, a contact with a non-null id is moved to the front of the
 * recent contacts list kept in DatabaseCache.
 */
package com.obledor.android.core.features.models.transfer.socialBanking;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.database.DatabaseCache;
import com.obledor.android.core.model.input.transfers.socialBanking.SocialBankingCrossContactSubscriptionsInput;
import com.obledor.android.core.model.input.transfers.socialBanking.SocialBankingTransferInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.socialBanking.PhoneContact;
import com.obledor.android.core.model.network.request.socialBanking.RequestSocialBankingCrossContactSubscriptions;
import com.obledor.android.core.model.network.request.socialBanking.RequestSocialBankingTransfer;
import com.obledor.android.core.model.network.response.socialBanking.ResponseSocialBankingCrossContactSubscriptions;
import com.obledor.android.core.model.network.response.transfer.ResponseGenericTransfer;

import retrofit2.Call;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.HashMap;

public class SocialBankingModel extends BaseModel implements BaseModel.BaseModelInterface<ResponseGenericTransfer> {

    /**
     * Only one of these two listeners is set per instance; the other stays null.
     */
    private CrossContactSubscriptionsCallback crossContactListener;
    private SocialBankingTransferCallback transferListener;

    /**
     * Written by doSocialBankingTransfer before the request starts and read when success arrives;
     * a second transfer on the same instance replaces it.
     */
    PhoneContact phoneContact = null;

    public SocialBankingModel(CrossContactSubscriptionsCallback listener) {
        this.crossContactListener = listener;
    }

    public SocialBankingModel(SocialBankingTransferCallback listener) {
        this.transferListener = listener;
    }

    // Moves the last used contact to the front of the stored recent contacts list
    private void saveContact() {
        // Matches by id, so a known contact is moved rather than duplicated: with [A, B, C] and B
        // the list becomes [B, A, C]; an unknown D gives [D, A, B, C]; with no stored list the
        // result is [D].
        ArrayList<PhoneContact> phoneContact_list = DatabaseCache.getRecentPhoneContacts();
        boolean found = false;

        if (phoneContact_list != null) {
            for (PhoneContact phone : phoneContact_list) {
                if (phone.getId().equals(phoneContact.getId())) {
                    found = true;
                    // Breaking right after the remove and add keeps the for-each from advancing
                    // over a list it has just changed, which would make the ArrayList iterator
                    // throw ConcurrentModificationException.
                    phoneContact_list.remove(phone);
                    phoneContact_list.add(0, phoneContact);
                    break;
                }
            }
            if (!found)
                phoneContact_list.add(0, phoneContact);
        } else {
            phoneContact_list = new ArrayList<>();
            phoneContact_list.add(phoneContact);
        }
        // The whole list is written back each time; no size limit is applied here, so it grows by
        // one for each new id.
        DatabaseCache.saveRecentPhoneContacts(phoneContact_list);
    }

    public void doCrossContactSubscriptions(boolean useTestMode, HashMap<String, String> headers, SocialBankingCrossContactSubscriptionsInput input) {
        BaseModel.BaseModelInterface callback = new BaseModelInterface<ResponseSocialBankingCrossContactSubscriptions>() {
            @Override
            public void onTaskFailed(String requestTag, ErrorObj errorObj) {
                crossContactListener.onDoSocialBankingCrossContactSubscriptionsFailed(requestTag, errorObj);
            }

            @Override
            public void onTaskSuccess(Call<ResponseSocialBankingCrossContactSubscriptions> call, Response<ResponseSocialBankingCrossContactSubscriptions> operationResult) {
                crossContactListener.onDoSocialBankingCrossContactSubscriptionsSuccess(operationResult);
            }
        };

        // The request carries the input's extended properties and its cross-contacts list; this
        // operation stores no contact, so saveContact never runs for it.
        RequestSocialBankingCrossContactSubscriptions requestCrossContactSubscription = new RequestSocialBankingCrossContactSubscriptions(input.getExtendedProperties(), input.getSocialBankingCrossContactsList());
        Call<ResponseSocialBankingCrossContactSubscriptions> call = NetworkService.create(mergeHeaders(headers, input.getCustomExtraHeaders()), useTestMode).getSocialBankingCrossContactSubscriptions(requestCrossContactSubscription);
        executeTask(input.getComponentTag(), call, callback, ResponseSocialBankingCrossContactSubscriptions.class);
    }

    public void doSocialBankingTransfer(boolean useTestMode, HashMap<String, String> headers, SocialBankingTransferInput input) {
        RequestSocialBankingTransfer requestCrossContactSubscription = new RequestSocialBankingTransfer(input);
        phoneContact = input.getPhoneContact();
        Call<ResponseGenericTransfer> call = NetworkService.create(mergeHeaders(headers, input.getCustomExtraHeaders()), useTestMode).makeSocialBankingTransfer(requestCrossContactSubscription);
        executeTask(input.getComponentTag(), call, this, ResponseGenericTransfer.class);
    }

    @Override
    public void onTaskFailed(String requestTag, ErrorObj error) {
        transferListener.onSocialBankingTransferFailed(requestTag, error);
    }

    @Override
    public void onTaskSuccess(Call<ResponseGenericTransfer> call, Response<ResponseGenericTransfer> result) {
        transferListener.onSocialBankingTransferSuccess(result);
        // Runs only after the listener has been notified; contacts without an id are left out of
        // the recent list.
        if (phoneContact.getId() != null) saveContact();
    }


    public interface CrossContactSubscriptionsCallback {

        void onDoSocialBankingCrossContactSubscriptionsFailed(String requestTag, ErrorObj error);

        void onDoSocialBankingCrossContactSubscriptionsSuccess(Response<ResponseSocialBankingCrossContactSubscriptions> result);
    }

    public interface SocialBankingTransferCallback {

        void onSocialBankingTransferFailed(String requestTag, ErrorObj error);

        void onSocialBankingTransferSuccess(Response<ResponseGenericTransfer> result);
    }
}
