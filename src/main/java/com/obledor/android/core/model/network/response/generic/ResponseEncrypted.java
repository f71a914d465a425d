/*
 * Maps the reply of an encrypted call: the shared ResponseObject envelope plus one string read
 * from "Data".
 */
package com.obledor.android.core.model.network.response.generic;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of an encrypted call: Data holds the encrypted JSON of the real response, which BaseModel
 * decrypts and parses into the expected class.
 */
public class ResponseEncrypted extends ResponseObject implements Serializable {

    private static final long serialVersionUID = -4902746380127705116L;

    /**
     * Bound to "Data", not "Result" like the other replies, and stored as the encrypted text
     * unchanged; nothing in this class decrypts it.
     */
    @SerializedName("Data")
    private String data;

    /**
     * Sets the envelope values and the data; status, message, progress and headers stay null.
     */
    public ResponseEncrypted(ErrorObj error, List<ApiMessages> apiMessages, Boolean success, MetaInfoObj metaInfo, String requestId, String data) {
        super(error, apiMessages, success, metaInfo, requestId);
        this.data = data;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // Prints the encrypted text in single quotes, so a null value shows as 'null'.
        return "ResponseEncrypted{" +
                "data='" + data + '\'' +
                '}';
    }
}
