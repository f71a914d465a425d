/*
 * Models the reply listing audit data types. Gson maps the top-level "Result" key to an inner
 * result, whose "ListAuditDataTypes" array becomes a list of AuditDataType. The other envelope
 * values go to the ResponseObject base. Neither class has setters, but the getter hands back the
 * stored list itself, so callers can still change its contents.
 */
package com.obledor.android.core.model.network.response.exportData;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.exportData.AuditDataType;
import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.io.Serializable;
import java.util.List;

public class ResponseAuditDataTypes extends ResponseObject implements Serializable {

    /**
     * Inner class, so every instance belongs to an enclosing ResponseAuditDataTypes.
     */
    public class ResponseAuditDataTypesResult extends ResponseResultObject implements Serializable {

        @SerializedName(value = "ListAuditDataTypes")
        private List<AuditDataType> auditDataTypeList;


        public ResponseAuditDataTypesResult(List<ExtendedPropertie> extendedProperties, List<AuditDataType> auditDataTypeList) {
            super(extendedProperties);
            this.auditDataTypeList = auditDataTypeList;
        }

        public List<AuditDataType> getAuditDataTypeList() {
            return auditDataTypeList;
        }

        @Override
        public String toString() {
            return "ResponseAuditDataTypesResult{" +
                    "auditDataTypeList=" + auditDataTypeList +
                    '}';
        }
    }

    @SerializedName(value = "Result")
    private ResponseAuditDataTypesResult result;

    /**
     * Note the order: status comes before metaInfo, matching the five-argument base constructor
     * rather than the eight-argument form with code, progress and operationId.
     */
    public ResponseAuditDataTypes(ErrorObj error, List<ApiMessages> apiMessages, Boolean status, MetaInfoObj metaInfo, String responseObject, ResponseAuditDataTypesResult result) {
        super(error, apiMessages, status , metaInfo, responseObject);
        this.result = result;
    }

    public ResponseAuditDataTypesResult getResult() {
        return result;
    }

    /**
     * Prints only the nested result, which in turn prints the list through the list's own
     * toString.
     */
    @Override
    public String toString() {
        return "ResponseAuditDataTypes{" +
                "result=" + result +
                '}';
    }
}
