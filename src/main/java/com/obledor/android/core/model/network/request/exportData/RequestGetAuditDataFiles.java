/*
 * Builds the request for audit data files, optionally narrowed to one idExportDataFile, with the
 * extended properties passed to RequestObject.
 */
package com.obledor.android.core.model.network.request.exportData;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.util.List;

public class RequestGetAuditDataFiles extends RequestObject {

    /**
     * Declared as Integer rather than int, so the field can be null instead of defaulting to 0.
     */
    @SerializedName("idExportDataFile")
    private Integer idExportDataFile;

    /**
     * Leaves idExportDataFile null; there is no setter, so a request made this way keeps it null.
     */
    public RequestGetAuditDataFiles(List<ExtendedPropertie> extendedProperties) {
        super(extendedProperties);
    }

    public RequestGetAuditDataFiles(List<ExtendedPropertie> extendedProperties, Integer idExportDataFile) {
        super(extendedProperties);
        this.idExportDataFile = idExportDataFile;
    }

    public Integer getIdExportDataFile() {
        return idExportDataFile;
    }

    @Override
    public String toString() {
        return "RequestGetAuditDataFiles{" +
                "idExportDataFile=" + idExportDataFile +
                '}';
    }
}
