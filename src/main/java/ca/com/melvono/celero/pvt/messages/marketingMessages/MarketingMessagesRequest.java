package ca.com.melvono.celero.pvt.messages.marketingMessages;

import c.f.c.y.c_2;

import java.io.Serializable;
import java.util.List;

public class MarketingMessagesRequest implements Serializable {

    @c_2("MessageTypes")
    private List<Integer> messageTypes;

    /**
     * The list is stored as given, with no copy and no null check.
     */
    public MarketingMessagesRequest(List<Integer> messageTypes) {
        this.messageTypes = messageTypes;
    }
}
