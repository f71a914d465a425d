package ca.com.melvono.celero.objects.accounts.open.groupingType;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The kinds of account offered for a major type.
 */
public class MinorTypesResponse implements Serializable {

    @SerializedName("MinorTypes")
    private ArrayList<MinorType> minorTypes;

    public ArrayList<MinorType> getMinorTypes() {
        return minorTypes;
    }
}
