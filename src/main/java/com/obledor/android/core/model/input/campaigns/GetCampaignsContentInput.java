/*
 * Holds campaign positions and a filter map on top of BaseInput. Its only constructor takes a
 * header map and passes it, with the version argument as the component tag, to BaseInput's
 * three-argument constructor.
 */
package com.obledor.android.core.model.input.campaigns;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Campaign positions to fetch content for, with optional filter data sent along.
 */
public class GetCampaignsContentInput extends BaseInput {

    private List<Integer> positions;
    /**
     * Typed as Map, while the header parameter is a HashMap, so any Map implementation fits here;
     * it is stored as passed and may be null.
     */
    private Map<String, String> filterInputData;

    public GetCampaignsContentInput(Integer version, List<ExtendedPropertie> extendedPropertiesList, HashMap<String, String> headers, List<Integer> positions, Map<String, String> filterInputData) {
        super(version, extendedPropertiesList, headers);
        this.positions = positions;
        this.filterInputData = filterInputData;
    }

    public Map<String, String> getFilterInputData() {
        return filterInputData;
    }

    public List<Integer> getPositions() {
        return positions;
    }

    /**
     * Prints positions and filters only; the headers passed to BaseInput do not appear.
     */
    @Override
    public String toString() {
        return "GetCampaignsContentInput{" +
                "positions=" + positions +
                ", filterInputData=" + filterInputData +
                '}';
    }
}
