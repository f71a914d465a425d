/*
 * Holds a list of corporate custom groups and a total row count, plus the shared error, status,
 * extended properties and headers, all given directly by the caller.
 */
package com.obledor.android.core.model.output.corporate;

import com.obledor.android.core.model.network.objects.corporate.CorporateCustomGroup;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.output.BaseOutput;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CorporateCustomGroupsOutput extends BaseOutput implements Serializable {

    private ArrayList<CorporateCustomGroup> corporateCustomGroupList;
    /**
     * Stored as given and never checked against the size of corporateCustomGroupList.
     */
    private Integer totalRows;

    /**
     * The list is kept as the concrete ArrayList passed in, and no copy is made.
     */
    public CorporateCustomGroupsOutput(ErrorObj error, String status, List<ExtendedPropertie> extendedProperties, HashMap<String, List<String>> headers, ArrayList<CorporateCustomGroup> corporateCustomGroupList, Integer totalRows) {
        super(error, status, extendedProperties, headers);
        this.corporateCustomGroupList = corporateCustomGroupList;
        this.totalRows = totalRows;
    }

    public ArrayList<CorporateCustomGroup> getCorporateCustomGroupList() {
        return corporateCustomGroupList;
    }

    public Integer getTotalRows() {
        return totalRows;
    }
}
