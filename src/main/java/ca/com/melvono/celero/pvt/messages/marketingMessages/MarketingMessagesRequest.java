/*
 * Request body listing the message type codes to fetch; Gson writes the list under the JSON key
 * "MessageTypes", and Serializable lets the object travel in a Bundle or Intent.
 */
package ca.com.melvono.celero.pvt.messages.marketingMessages;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MarketingMessagesRequest implements Serializable {

    @SerializedName("MessageTypes")
    private List<Integer> messageTypes;

    public MarketingMessagesRequest(List<Integer> messageTypes) {
        this.messageTypes = messageTypes;
    }
}
