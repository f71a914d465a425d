/*
 * Carries the query for a page of digital documents: a type, a from/to date range and paging
 * values, set once in the constructor and read back through getters. Nothing here checks or parses
 * the values, so the dates stay strings and any field may be null.
 */
package com.obledor.android.core.model.input.digitalDocuments;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.List;

public class DigitalDocumentsInput extends BaseInput {

    private String type;
    private String dateFrom;
    private String dateTo;
    private Integer pageIndex;
    private Integer pageSize;

    /**
     * Version and extended properties go to BaseInput first, as Java requires of a super call, and
     * the other five arguments are stored unchanged.
     */
    public DigitalDocumentsInput(Integer version, List<ExtendedPropertie> extendedPropertiesList, String type, String dateFrom, String dateTo, Integer pageIndex, Integer pageSize) {
        super(version, extendedPropertiesList);
        this.type = type;
        this.dateFrom = dateFrom;
        this.dateTo = dateTo;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
    }

    public String getDateFrom() {
        return dateFrom;
    }

    public String getDateTo() {
        return dateTo;
    }

    public Integer getPageIndex() {
        return pageIndex;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public String getType() {
        return type;
    }

    @Override
    public String toString() {
        return "DigitalDocumentsInput{" +
                "type='" + type + '\'' +
                ", dateFrom='" + dateFrom + '\'' +
                ", dateTo='" + dateTo + '\'' +
                ", pageIndex=" + pageIndex +
                ", pageSize=" + pageSize +
                '}';
    }
}
