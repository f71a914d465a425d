/*
 * Wraps a single nullable export-file id for an audit-data query, beside the version and extended
 * properties kept by BaseInput.
 */
package com.obledor.android.core.model.input.exportData;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.List;

/**
 * Export file whose audit data is fetched; null lists them all.
 */
public class GetAuditDataFilesInput extends BaseInput {

    /**
     * A boxed Integer rather than an int keeps the null case possible, where a primitive would
     * default to zero.
     */
    private Integer idExportDataFile;

    public GetAuditDataFilesInput(Integer version, List<ExtendedPropertie> extendedPropertiesList, Integer idExportDataFile) {
        super(version, extendedPropertiesList);
        this.idExportDataFile = idExportDataFile;
    }

    public Integer getIdExportDataFile() {
        return idExportDataFile;
    }

    @Override
    public String toString() {
        return "GetAuditDataFilesInput{" +
                "idExportDataFile=" + idExportDataFile +
                '}';
    }
}
