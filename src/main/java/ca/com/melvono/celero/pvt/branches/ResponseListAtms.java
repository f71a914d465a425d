/*
 * Carries the ATM list answer: the common error, messages, success flag, meta info and request id
 * go to ResponseObject, and the ATM entries are kept as given.
 */
package ca.com.melvono.celero.pvt.branches;

import ca.com.melvono.celero.pvt.branches.object.ATMItem;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.response.generic.ResponseObject;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of the ATM list service.
 */
public class ResponseListAtms extends ResponseObject implements Serializable {

    /**
     * Gson fills this from the "Result" key, and it stays null when the answer has no such key.
     */
    @SerializedName("Result")
    private List<ATMItem> result;

    public ResponseListAtms(ErrorObj error, List<ApiMessages> apiMessages, Boolean success, MetaInfoObj metaInfo, String requestId, List<ATMItem> result) {
        super(error, apiMessages, success, metaInfo, requestId);
        this.result = result;
    }

    /**
     * Returns the held list itself, not a copy.
     */
    public List<ATMItem> getResult() {
        return result;
    }
}
