package com.obledor.android.core.model.output.transactions;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ProgressObj;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.output.BaseOutput;

import java.util.List;

/**
 * Output of an operation (a transfer, a payment, ...): the envelope of its response (error, status,
 * headers), the messages and progress the server added, and the id the operation got ("OperationId"
 * of the result). A null response leaves everything null.
 */
public class BaseTransactionOutput extends BaseOutput {

    private List<ApiMessages> messages;
    private ProgressObj progress;
    private String operationId;

    public BaseTransactionOutput(ResponseObject responseObject) {
        super();
        if (responseObject != null) {
            setBaseError(responseObject.getError());
            setBaseStatus(responseObject.getStatus());
            setHeaders(responseObject.getHeaders());
            this.messages = responseObject.getApiMessages();
            this.progress = responseObject.getProgress();
            this.operationId = readOperationId(responseObject);
        }
    }

    /**
     * Each response type has its own result class, so the id is read from the serialised result.
     */
    private static String readOperationId(ResponseObject responseObject) {
        JsonElement json = new Gson().toJsonTree(responseObject);
        if (!json.isJsonObject()) {
            return null;
        }
        JsonElement result = json.getAsJsonObject().get("Result");
        if (result == null || !result.isJsonObject()) {
            return null;
        }
        JsonObject resultObject = result.getAsJsonObject();
        JsonElement operationId = resultObject.get("OperationId");
        if (operationId == null || operationId.isJsonNull() || !operationId.isJsonPrimitive()) {
            return null;
        }
        return operationId.getAsString();
    }

    public List<ApiMessages> getMessages() {
        return messages;
    }

    public ProgressObj getProgress() {
        return progress;
    }

    public String getOperationId() {
        return operationId;
    }
}
