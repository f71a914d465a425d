/*
 * Gson reply holding the statement document as a string under EStatementDocument; the getter
 * returns null when that key is absent.
 */
package ca.com.melvono.celero.pvt.eStatements.eStatementDocument;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GetEStatementDocumentResponse implements Serializable {

    @SerializedName("EStatementDocument")
    private String eStatementDocument;

    public GetEStatementDocumentResponse() {}

    public String getEStatementDocument() {
        return eStatementDocument;
    }
}
