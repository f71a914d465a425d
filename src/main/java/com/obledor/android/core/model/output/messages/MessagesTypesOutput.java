/*
 * Copies the error, status and headers of a message types response into BaseOutput, with no
 * extended properties, and keeps the list of message types from its result.
 */
package com.obledor.android.core.model.output.messages;

import com.obledor.android.core.model.network.objects.messages.ItemMessagesTypes;
import com.obledor.android.core.model.network.response.messages.ResponseMessagesTypes;
import com.obledor.android.core.model.output.BaseOutput;

import java.io.Serializable;
import java.util.List;

public class MessagesTypesOutput extends BaseOutput implements Serializable {

    private List<ItemMessagesTypes> itemsMessagesTypes;

    public MessagesTypesOutput(ResponseMessagesTypes response) {
        super(response.getError(), response.getStatus(), null, response.getHeaders());
        // Without a result, or when the result holds no list, the field stays null rather than
        // empty.
        if (response.getResult() != null) {
            this.itemsMessagesTypes = response.getResult().getItemsMessagesTypes();
        }
    }

    public List<ItemMessagesTypes> getItemsMessagesTypes() {
        return itemsMessagesTypes;
    }
}
