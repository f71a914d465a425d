/*
 * Builds the output of fetching a product document directly from its network response. Error,
 * status and headers go to BaseOutput, extended properties are passed as null, and the response's
 * result is kept as the document.
 */
package com.obledor.android.core.model.output.productSubscription;

import com.obledor.android.core.model.network.response.productSubscription.ResponseProductGetDocument;
import com.obledor.android.core.model.network.response.productSubscription.ResponseProductGetDocument.Document;
import com.obledor.android.core.model.output.BaseOutput;

import java.io.Serializable;

public class ProductGetDocumentOutput extends BaseOutput implements Serializable {

    private Document document;

    public ProductGetDocumentOutput(ResponseProductGetDocument response) {
        // The response is read at once, so it must not be null.
        super(response.getError(), response.getStatus(), null, response.getHeaders());
        this.document = response.getResult();
    }

    public Document getDocument() {
        return document;
    }
}
