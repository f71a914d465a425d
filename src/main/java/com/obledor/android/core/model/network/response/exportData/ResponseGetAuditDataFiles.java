/*
 * Models the reply listing audit data files. The top-level "Result" key fills an inner result,
 * whose "ListAuditDataFiles" array becomes a list of AuditDataFile. The envelope values go to the
 * ResponseObject base through the five-argument constructor. The outer class does not itself
 * declare Serializable; the inner result does.
 */
package com.obledor.android.core.model.network.response.exportData;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.exportData.AuditDataFile;
import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.io.Serializable;
import java.util.List;

public class ResponseGetAuditDataFiles extends ResponseObject {

    public class ResponseGetAuditDataFilesResult extends ResponseResultObject implements Serializable {


        /**
         * No access modifier, so any class in this package can read or replace the list directly
         * without the getter.
         */
        @SerializedName(value = "ListAuditDataFiles")
        List<AuditDataFile> auditDataFileList;

        public ResponseGetAuditDataFilesResult(List<ExtendedPropertie> extendedProperties, List<AuditDataFile> auditDataFileList) {
            super(extendedProperties);
            this.auditDataFileList = auditDataFileList;
        }

        public List<AuditDataFile> getAuditDataFileList() {
            return auditDataFileList;
        }

        /**
         * The list's toString calls toString on each AuditDataFile in turn, so the output grows
         * with the number of files.
         */
        @Override
        public String toString() {
            return "ResponseGetAuditDataFilesResult{" +
                    "auditDataFileList=" + auditDataFileList +
                    '}';
        }
    }


    @SerializedName(value = "Result")
    private ResponseGetAuditDataFilesResult result;

    /**
     * Arguments reach the base with status before metaInfo, the five-argument order.
     */
    public ResponseGetAuditDataFiles(ErrorObj error, List<ApiMessages> apiMessages, Boolean status, MetaInfoObj metaInfo, String responseObject, ResponseGetAuditDataFilesResult result) {
        super(error, apiMessages, status, metaInfo, responseObject);
        this.result = result;
    }

    public ResponseGetAuditDataFilesResult getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "ResponseGetAuditDataFiles{" +
                "result=" + result +
                '}';
    }
}
