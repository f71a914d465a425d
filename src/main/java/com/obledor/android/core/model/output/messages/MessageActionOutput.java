package com.obledor.android.core.model.output.messages;

import com.obledor.android.core.model.output.BaseOutput;

import java.io.Serializable;

/**
 * Result of an action on a message (sending or deleting it).
 */
public class MessageActionOutput extends BaseOutput implements Serializable {

    private Boolean succeded;

    public MessageActionOutput(Boolean succeded) {
        this.succeded = succeded;
    }

    public Boolean getSucceded() {
        return succeded;
    }
}
