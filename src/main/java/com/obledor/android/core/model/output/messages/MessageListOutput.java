/*
 * Copies the error, status and headers of a messages response into BaseOutput, with no extended
 * properties, and takes the item list and total count from its result.
 */
package com.obledor.android.core.model.output.messages;

import com.obledor.android.core.model.network.objects.messages.MessageItem;
import com.obledor.android.core.model.network.response.messages.ResponseMessages;
import com.obledor.android.core.model.output.BaseOutput;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A page of messages and the total number of messages. A missing result gives an empty list.
 */
public class MessageListOutput extends BaseOutput implements Serializable {

    private List<MessageItem> items;
    private int totalResults;

    public MessageListOutput(ResponseMessages response) {
        super(response.getError(), response.getStatus(), null, response.getHeaders());
        // Set before the checks so that getItems never returns null; a result with a null item
        // list also leaves it empty.
        this.items = new ArrayList<>();
        if (response.getResult() != null) {
            if (response.getResult().getItems() != null) {
                this.items = response.getResult().getItems();
            }
            // A missing total gives 0 even when items are present, so a result holding 5 items and
            // no total reports 5 items with a total of 0.
            this.totalResults = response.getResult().getTotalResults() != null ? response.getResult().getTotalResults() : 0;
        }
    }

    public List<MessageItem> getItems() {
        return items;
    }

    public int getTotalResults() {
        return totalResults;
    }
}
