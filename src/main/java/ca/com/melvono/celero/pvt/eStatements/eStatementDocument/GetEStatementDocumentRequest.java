/*
 * Request body for a single statement document. Gson writes the account number, branch and
 * document id under the JSON keys AccountNumber, AccountBranchId and DocId, and only the
 * constructor sets them.
 */
package ca.com.melvono.celero.pvt.eStatements.eStatementDocument;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GetEStatementDocumentRequest implements Serializable {
    @SerializedName("AccountNumber")
    private String accountNumber;
    @SerializedName("AccountBranchId")
    private String accountBranch;
    @SerializedName("DocId")
    private String docId;

    public GetEStatementDocumentRequest(String accountNumber, String accountBranch, String docId) {
        this.accountNumber = accountNumber;
        this.accountBranch = accountBranch;
        this.docId = docId;
    }
}
