/*
 * Maps a reply whose "Result" is a single string, on top of the shared ResponseObject envelope.
 */
package com.obledor.android.core.model.network.response.generic;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;

import java.io.Serializable;
import java.util.List;

/**
 * The document or image comes back Base64-encoded under "Result".
 */
public class ResponseBase64 extends ResponseObject implements Serializable {

    private static final long serialVersionUID = -4080993296399341698L;

    /**
     * Kept as the raw encoded text; nothing here decodes it, so the caller decodes it and must
     * expect null when "Result" is absent.
     */
    @SerializedName("Result")
    private String base64Result;

    /**
     * No setter exists for the result, so this constructor or Gson parsing is the only way to fill
     * it.
     */
    public ResponseBase64(ErrorObj error, List<ApiMessages> apiMessages, Boolean success, MetaInfoObj metaInfo, String requestId, String base64Result) {
        super(error, apiMessages, success, metaInfo, requestId);
        this.base64Result = base64Result;
    }

    public String getBase64Result() {
        return base64Result;
    }

    @Override
    public String toString() {
        // Prints the whole encoded string, which can be long for a large document or image.
        return "ResponseBase64{" +
                "base64Result=" + base64Result +
                '}';
    }
}
