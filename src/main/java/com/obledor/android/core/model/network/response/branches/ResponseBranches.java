/*
 * Wraps the list of branches returned by the API. Gson fills the inherited envelope fields, then
 * the "Result" object, whose "Branches" array becomes an ArrayList of Branch entries. The toString
 * methods chain, so printing the outer object prints the nested result and, through it, each
 * branch's own string form.
 */
package com.obledor.android.core.model.network.response.branches;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.branches.Branch;
import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ResponseBranches extends ResponseObject implements Serializable {

    @SerializedName("Result")
    private ResponseBranchesResult result;



    public ResponseBranches(ErrorObj errorObj, List<ApiMessages> messagesArrayList, Boolean success, MetaInfoObj metaInfo, String requestId, ResponseBranchesResult result) {
        super(errorObj, messagesArrayList, success, metaInfo, requestId);
        this.result = result;
    }

    public ResponseBranchesResult getResult() {
        return result;
    }

    public void setResult(ResponseBranchesResult result) {
        this.result = result;
    }

    /**
     * Prints only the result; the envelope fields from the parent are left out of this string.
     */
    @Override
    public String toString() {
        return "ResponseBranches{" +
                "result=" + result +
                '}';
    }

    /**
     * Inner class tied to an enclosing ResponseBranches instance. The list is held by reference,
     * so setListBranches and getListBranches share the caller's ArrayList rather than a copy.
     */
    public class ResponseBranchesResult extends ResponseResultObject implements Serializable {
        /**
         * If the reply has no "Branches" key, the list stays null rather than empty.
         */
        @SerializedName("Branches")
        private ArrayList<Branch> listBranches;

        public ResponseBranchesResult(List<ExtendedPropertie> extendedProperties, ArrayList<Branch> listBranches) {
            super(extendedProperties);
            this.listBranches = listBranches;
        }

        public ArrayList<Branch> getListBranches() {
            return listBranches;
        }

        public void setListBranches(ArrayList<Branch> listBranches) {
            this.listBranches = listBranches;
        }

        @Override
        public String toString() {
            return "ResponseBranchesResult{" +
                    "listBranches=" + listBranches +
                    '}';
        }
    }
}
