/*
 * Layers-changed event that stores the given Layer array as a single parcelable-array extra under
 * "layerInfos".
 */
package com.ralderel.sdk.core.internal.event;

import com.ralderel.sdk.core.internal.conversation.layer.Layer;

public class RalderelLayersChangedEvent extends Event {

    public RalderelLayersChangedEvent(Layer[] layerInfos) {
        super("com.ralderel.internal.event.RalderelLayersChanged");
        this.putParcelableArray("layerInfos", layerInfos);
    }

}
