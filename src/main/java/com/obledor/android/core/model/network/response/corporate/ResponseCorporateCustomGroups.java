/*
 * Models the reply that lists corporate custom groups. Gson maps the JSON key Result to
 * ResponseCorporateCustomGroupsResult, whose Collection array becomes CorporateCustomGroup objects
 * and whose TotalRows becomes a row count. Extended properties are held by ResponseResultObject.
 * The outer class passes error, messages, meta, transaction, user, progress, success and token
 * details to the eight-argument ResponseObject constructor and keeps only the result.
 */
package com.obledor.android.core.model.network.response.corporate;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.corporate.CorporateCustomGroup;
import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.objects.generic.ProgressObj;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ResponseCorporateCustomGroups extends ResponseObject implements Serializable {

    @SerializedName("Result")
    private ResponseCorporateCustomGroupsResult result;

    /**
     * All arguments but result are forwarded unchanged and in the same order to ResponseObject, so
     * a caller building one by hand must follow that order.
     */
    public ResponseCorporateCustomGroups(ErrorObj error, List<ApiMessages> apiMessagesList, MetaInfoObj metaInfoObj, String transactionId, String userId, ProgressObj progressObj, Boolean success, String token, ResponseCorporateCustomGroupsResult result) {
        super(error, apiMessagesList, metaInfoObj, transactionId, userId, progressObj, success, token);
        this.result = result;
    }

    public ResponseCorporateCustomGroupsResult getResult() {
        return result;
    }

    public void setResult(ResponseCorporateCustomGroupsResult result) {
        this.result = result;
    }

    @Override
    public String toString() {
        // Prints only the nested result; the fields kept in ResponseObject do not appear.
        return "ResponseCorporateCustomGroups{" +
                "result=" + result +
                '}';
    }

    /**
     * A non-static inner class: outside code needs an existing outer instance to create one, and
     * Java serialization of it also writes that outer object.
     */
    public class ResponseCorporateCustomGroupsResult extends ResponseResultObject implements Serializable {

        @SerializedName("Collection")
        private ArrayList<CorporateCustomGroup> corporateCustomGroupList = new ArrayList<>();

        @SerializedName("TotalRows")
        private Integer totalRows;

        public ResponseCorporateCustomGroupsResult(List<ExtendedPropertie> extendedProperties, ArrayList<CorporateCustomGroup> corporateCustomGroupList, Integer totalRows) {
            super(extendedProperties);
            this.corporateCustomGroupList = corporateCustomGroupList;
            this.totalRows = totalRows;
        }

        /**
         * Returns the stored list itself rather than a copy, so edits by the caller change this
         * result.
         */
        public ArrayList<CorporateCustomGroup> getCorporateCustomGroupList() {
            return corporateCustomGroupList;
        }

        public Integer getTotalRows() {
            return totalRows;
        }

        public void setCorporateCustomGroupList(ArrayList<CorporateCustomGroup> corporateCustomGroupList) {
            this.corporateCustomGroupList = corporateCustomGroupList;
        }

        public void setTotalRows(Integer totalRows) {
            this.totalRows = totalRows;
        }

        @Override
        public String toString() {
            return "ResponseCorporateCustomGroupsResult{" +
                    "corporateCustomGroupList=" + corporateCustomGroupList +
                    ", totalRows=" + totalRows +
                    '}';
        }
    }
}
