/*
 * Holds the cheque image service's answer. The inherited response fields (error, messages, success
 * flag, meta info and request id) go through the constructor. The two images sit in the nested
 * Result, which is filled from the "Result" key.
 */
package ca.com.melvono.celero.objects.ChequeImage;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.response.generic.ResponseObject;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of the cheque image service: the front and back of the cheque as Base64 images.
 */
public class ChequeImageResult extends ResponseObject implements Serializable {

    /**
     * Null when the answer carries no "Result" key, so a reader checks it before taking either
     * image.
     */
    @SerializedName("Result")
    public Result result;

    public ChequeImageResult(ErrorObj error, List<ApiMessages> apiMessages, Boolean success, MetaInfoObj metaInfo, String requestId) {
        super(error, apiMessages, success, metaInfo, requestId);
    }

    /**
     * Static nested, so it can be built and serialized without an enclosing ChequeImageResult.
     */
    public static class Result implements Serializable {
        @SerializedName("FrontImage")
        public String frontImage;
        @SerializedName("BackImage")
        public String backImage;
    }
}
