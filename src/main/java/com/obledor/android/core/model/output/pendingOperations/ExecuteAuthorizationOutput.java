/*
 * Turns an execute-authorization response into a transaction output with a success flag, a message
 * and a list of generic items. The specific-response constructor lets BaseTransactionOutput take
 * the shared fields, then copies extended properties and the three own fields from the response's
 * result. The ResponseObject constructor fills only the base part.
 */
package com.obledor.android.core.model.output.pendingOperations;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.GenericItem;
import com.obledor.android.core.model.network.response.executeAuthorization.ResponseExecuteAuthorization;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.output.transactions.BaseTransactionOutput;

import java.util.List;

public class ExecuteAuthorizationOutput extends BaseTransactionOutput {

    /**
     * Gson uses these names as the JSON keys for the fields when this object is serialized or
     * deserialized with it.
     */
    @SerializedName("Success")
    private Boolean success;
    @SerializedName("Message")
    private String message;
    @SerializedName("Items")
    private List<GenericItem> items;

    public ExecuteAuthorizationOutput(ResponseExecuteAuthorization responseExecuteAuthorization) {
        super(responseExecuteAuthorization);

        setExtendedProperties(responseExecuteAuthorization.getResult().getExtendedProperties());
        this.success = responseExecuteAuthorization.getResult().getSuccess();
        this.message = responseExecuteAuthorization.getResult().getMessage();
        this.items = responseExecuteAuthorization.getResult().getItems();
    }

    /**
     * Leaves success, message and items null, so getSuccess returns null here rather than false.
     */
    public ExecuteAuthorizationOutput(ResponseObject responseObject) {
        super(responseObject);
    }

    public List<GenericItem> getItems() {
        return items;
    }

    public String getMessage() {
        return message;
    }

    public Boolean getSuccess() {
        return success;
    }

    public void setItems(List<GenericItem> items) {
        this.items = items;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }
}
