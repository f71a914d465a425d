/*
 * Generic response wrapper: the constructor sets ResponseObject's shared fields, and Gson reads a
 * payload of type T from the JSON key "Result".
 */
package ca.com.melvono.celero.customNetwork;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.objects.generic.ProgressObj;
import com.obledor.android.core.model.network.response.generic.ResponseObject;

import java.util.List;

public class ResponseObjectResult<T> extends ResponseObject {

    private static final long serialVersionUID = -5056371622564050290L;
    /**
     * T is erased at runtime, so Gson needs the full parameterized type, for example through a
     * TypeToken, to build a T rather than a generic map.
     */
    @SerializedName("Result")
    private T result;

    /**
     * Only the inherited fields are set here; result stays null until setResult or deserialization
     * fills it.
     */
    public ResponseObjectResult(ErrorObj error, List<ApiMessages> apiMessages, MetaInfoObj metaInfoObj, String developerMessage, String userMessage, ProgressObj progress, Boolean signOutButton, String sideBarMessage) {
        super(error, apiMessages, metaInfoObj, developerMessage, userMessage, progress, signOutButton, sideBarMessage);
    }

    public T getResult() {
        return result;
    }

    public void setResult(T result) {
        this.result = result;
    }
}
