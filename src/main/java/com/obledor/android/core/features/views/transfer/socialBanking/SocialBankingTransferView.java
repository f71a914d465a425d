/*
 * Callbacks, added to those of BaseView, through which the results of four separate requests reach
 * the view: adding a contact, fetching international codes, loading cross-contact subscriptions
 * and sending a transfer. Each request has a failure form taking a message and an ErrorObj, and a
 * success form taking that request's output object. Two further callbacks report permission
 * problems.
 */
package com.obledor.android.core.features.views.transfer.socialBanking;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.countryCodes.SocialBankingInternationalCodesOutput;
import com.obledor.android.core.model.output.socialBanking.SocialBankingContactsWithCrossContactOutput;
import com.obledor.android.core.model.output.transactions.BaseTransactionOutput;

import java.util.List;

public interface SocialBankingTransferView extends BaseView {

    void onAddContactError(String errorMessage, ErrorObj errorObj);

    void onAddContactSuccess(SocialBankingContactsWithCrossContactOutput output);

    void onGetInternationalCodesError(String errorMessage, ErrorObj errorObj);

    void onGetInternationalCodesSuccess(SocialBankingInternationalCodesOutput output);

    /**
     * Like userInvalidateMandatoryPermission, this failure also passes the denied permissions as a
     * list of strings, which the other failure callbacks do not.
     */
    void onMandatoryPermissionsFailed(String errorMessage, ErrorObj errorObj, List<String> deniedPermissions);

    void onSocialBankingCrossContactSubscriptionsFailed(String errorMessage, ErrorObj errorObj);

    void onSocialBankingCrossContactSubscriptionsSuccess(SocialBankingContactsWithCrossContactOutput output);

    void onSocialBankingTransferFailed(String errorMessage, ErrorObj errorObj);

    void onSocialBankingTransferSuccess(BaseTransactionOutput transactionOutput);

    void userInvalidateMandatoryPermission(String errorMessage, ErrorObj errorObj, List<String> deniedPermissions);

}
