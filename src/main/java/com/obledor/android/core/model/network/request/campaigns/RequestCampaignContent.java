/*
 * Request body asking for campaign content at a list of Integer positions, narrowed by a map of
 * string filter values sent as FilterInputData.
 */
package com.obledor.android.core.model.network.request.campaigns;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.util.List;
import java.util.Map;

public class RequestCampaignContent extends RequestObject {

    @SerializedName("Positions")
    private List<Integer> positions;

    /**
     * Gson writes the map as a JSON object with one member per entry; for example, a map with the
     * single entry k to v gives {"k":"v"}.
     */
    @SerializedName("FilterInputData")
    private Map<String, String> filterInputData;



    public RequestCampaignContent(List<ExtendedPropertie> extendedProperties, List<Integer> positions,Map<String, String> filterInputData) {
        super(extendedProperties);
        // Both collections are kept by reference, so later changes by the caller show up when the
        // request is serialized.
        this.positions = positions;
        this.filterInputData = filterInputData;
    }

    public Map<String, String> getFilterInputData() {
        return filterInputData;
    }

    public List<Integer> getPositions() {
        return positions;
    }


    public void setFilterInputData(Map<String, String> filterInputData) {
        this.filterInputData = filterInputData;
    }

    public void setPositions(List<Integer> positions) {
        this.positions = positions;
    }

    @Override
    public String toString() {
        return "RequestCampaignContent{" +
                "positions=" + positions +
                ", filterInputData=" + filterInputData +
                '}';
    }
}
