/*
 * Fetches every transaction configuration from the server and works out which credential one
 * transaction requires. The request carries the input's extended properties in an otherwise empty
 * body and merged headers, and BaseModel's executeTask runs it. On success the listener is called
 * twice: first with the resolved credential type id, then with the raw response. On failure it
 * gets the message and error object. The resolution step finds the response items for the
 * request's transaction id and combines each item's credential fields with the access code types
 * stored in ConfigData.
 */
package com.obledor.android.core.features.models.transactionconfiguration;

import com.obledor.android.core.features.constants.CredentialType;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.database.ConfigData;
import com.obledor.android.core.model.input.transactionConfiguration.TransactionConfigurationInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.transactionConfiguration.TransactionConfigurationItem;
import com.obledor.android.core.model.network.request.generic.RequestEmpty;
import com.obledor.android.core.model.network.response.transationConfiguration.ResponseAllTransactionConfiguration;

import retrofit2.Call;
import retrofit2.Response;

import java.util.HashMap;

public class TransactionConfigurationModel extends BaseModel {

    public interface TransactionConfigurationCallback {
        void onTransactionConfigurationSuccess(int resolvedCredentialType);

        void onTransactionConfigurationSuccess(Response<ResponseAllTransactionConfiguration> response);

        void onTransactionConfigurationFailed(String message,ErrorObj error);
    }

    /**
     * Replaced on every request.
     */
    private BaseModelInterface<ResponseAllTransactionConfiguration> resultCallback;
    private TransactionConfigurationCallback listener;

    public TransactionConfigurationModel(TransactionConfigurationCallback listener) {
        this.listener = listener;
    }


    public void requestTransactionConfiguration(boolean isSynchronous, HashMap<String, String> headers,
                                                TransactionConfigurationInput transactionConfigurationInput) {
        // Each response is resolved against its own request's id.
        final int requestTransactionId = transactionConfigurationInput.getTransactionId();
        resultCallback =
                new BaseModelInterface<ResponseAllTransactionConfiguration>() {

                    @Override
                    public void onTaskFailed(String message,ErrorObj error) {
                        listener.onTransactionConfigurationFailed(message,error);
                    }

                    @Override
                    public void onTaskSuccess(Call<ResponseAllTransactionConfiguration> call,
                                              Response<ResponseAllTransactionConfiguration> response) {
                        // The resolved id is always delivered before the raw response.
                        listener.onTransactionConfigurationSuccess(resolveCredentialTypeId(response.body(), requestTransactionId));
                        listener.onTransactionConfigurationSuccess(response);
                    }
                };

        RequestEmpty requestEmpty = new RequestEmpty(transactionConfigurationInput.getExtendedProperties());
        // isSynchronous is passed through to NetworkService.create, and the caller's headers are
        // merged with the input's custom extra headers.
        Call<ResponseAllTransactionConfiguration> call = NetworkService.create(mergeHeaders(headers,
                transactionConfigurationInput.getCustomExtraHeaders()), isSynchronous)
                .getAllTransactionConfiguration(requestEmpty);

        executeTask(transactionConfigurationInput.getComponentTag(), call, resultCallback,
                ResponseAllTransactionConfiguration.class);
    }

    /**
     * Returns the unknown type id when the body is null, when no item has the transaction id, or
     * when none of its items resolves. A credential of "Ok" means no authentication is required.
     * The credential field is compared case-insensitively, but the credential type is compared
     * exactly. For example, if transaction 7 has a "Positions" item while matrix is off, followed
     * by an "SMS" item while SMS is on, the result is SMS.
     */
    private int resolveCredentialTypeId(ResponseAllTransactionConfiguration body, int transactionId) {
        CredentialType type = CredentialType.UNKNOWN_AUTHENTICATION_TYPE;
        if (null != body) {
            for (TransactionConfigurationItem item : body.getResult().getItems()) {
                if (transactionId == item.getContactTransactionID()) {
                    if (!item.getCredential().equalsIgnoreCase("Ok")) {
                        if (item.getCredentialType().equals("PositionsAndSMS")) {
                            if (ConfigData.getAccessCodeTypeMatriz() && ConfigData.getAccessCodeTypeSms()) {
                                type = CredentialType.SMS_TOKEN_AND_MATRIX_CARD;
                            } else if (ConfigData.getAccessCodeTypeMatriz() && !ConfigData.getAccessCodeTypeSms()) {
                                type = CredentialType.MATRIX_CARD;
                            } else if (!ConfigData.getAccessCodeTypeMatriz() && ConfigData.getAccessCodeTypeSms()) {
                                type = CredentialType.SMS;
                            }
                            // with neither access code type the search ends with the unknown type
                            break;
                        } else if (item.getCredentialType().equals("Positions")) {
                            if (ConfigData.getAccessCodeTypeMatriz()) {
                                type = CredentialType.MATRIX_CARD;
                                break;
                            } else {
                                // Skipping lets a later item for the same transaction supply the
                                // type.
                                continue;
                            }
                        } else if (item.getCredentialType().equals("SMS")) {
                            if (ConfigData.getAccessCodeTypeSms()) {
                                type = CredentialType.SMS;
                                break;
                            } else {
                                continue;
                            }
                        } else {
                            // An unrecognized credential type ends the search; since no earlier
                            // branch set a type before continuing, the result is unknown.
                            break;
                        }
                    } else if (item.getCredential().equalsIgnoreCase("Ok")) {
                        type = CredentialType.NOT_REQUIRED_AUTHENTICATION;
                        break;
                    }
                }
            }
        }
        return type.getTypeId();
    }
}
