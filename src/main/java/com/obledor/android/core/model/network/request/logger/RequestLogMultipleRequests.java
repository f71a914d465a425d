/*
 * Request body that batches LogRequestIn entries into one JSON array under the key LogRequests,
 * with the extended properties passed to RequestObject.
 */
package com.obledor.android.core.model.network.request.logger;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.logger.LogRequestIn;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RequestLogMultipleRequests extends RequestObject implements Serializable {

    private static final long serialVersionUID = 2472399481576339233L;

    @SerializedName("LogRequests")
    private ArrayList<LogRequestIn> logRequests;

    /**
     * Keeps the caller's ArrayList reference rather than a copy, so changes made to that list
     * before serialization show up in the request.
     */
    public RequestLogMultipleRequests(List<ExtendedPropertie> extendedProperties, ArrayList<LogRequestIn> logRequests) {
        super(extendedProperties);
        this.logRequests = logRequests;
    }

    @Override
    public String toString() {
        // Uses ArrayList's toString, which prints each element's own toString between square
        // brackets.
        return "RequestLogMultipleRequests{" +
                "logRequests=" + logRequests +
                '}';
    }
}
