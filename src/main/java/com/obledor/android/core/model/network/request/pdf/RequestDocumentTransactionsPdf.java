/*
 * Body asking for a PDF of account transactions. It combines a title, an integer type and a
 * CoreAccountTransactionsInput, which Gson writes as a nested value under the Input key. Extended
 * properties go to RequestObject. Title and type can be changed after construction, while the
 * input object is fixed.
 */
package com.obledor.android.core.model.network.request.pdf;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.CoreAccountTransactionsInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.io.Serializable;
import java.util.List;

public class RequestDocumentTransactionsPdf extends RequestObject implements Serializable {

    private static final long serialVersionUID = 7153767398106858L;

    @SerializedName("Title")
    private String title;
    /**
     * Type is a primitive int, so it can never be null and is always present in the JSON. Any
     * meaning of its values is decided outside this class.
     */
    @SerializedName("Type")
    private int type;
    /**
     * This holds the caller's object reference, so changes made to that object later are included
     * when the request is serialized.
     */
    @SerializedName("Input")
    private CoreAccountTransactionsInput input;

    public RequestDocumentTransactionsPdf(List<ExtendedPropertie> extendedProperties, String title, int type, CoreAccountTransactionsInput input) {
        super(extendedProperties);
        this.title = title;
        this.type = type;
        this.input = input;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public CoreAccountTransactionsInput getInput() {
        return input;
    }

    @Override
    public String toString() {
        return "RequestDocumentTransactionsPdf{" +
                "title='" + title + '\'' +
                ", type=" + type +
                ", input=" + input +
                '}';
    }
}
