/*
 * Carries a request for the beacons feature. BaseInput holds the channel and extended properties,
 * and this class adds whether to start scanning and an API key string. The two constructors differ
 * only in whether a translation dictionary is passed on to BaseInput. The other members are plain
 * accessors, and toString prints only the two fields declared here.
 */
package com.obledor.android.core.model.input.beacons;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.HashMap;
import java.util.List;

public class BeaconsInput extends BaseInput {
    /**
     * Boxed Boolean, so it can be null as well as true or false; callers that unbox it must check
     * for null first.
     */
    private Boolean startScan;
    private String apiKEY;

    public BeaconsInput(Integer typeChannel, List<ExtendedPropertie> extendedProperties,Boolean startScan,String apiKEY) {
        super(typeChannel, extendedProperties);
        this.startScan = startScan;
        this.apiKEY = apiKEY;
    }

    public BeaconsInput(Integer typeChannel, List<ExtendedPropertie> extendedProperties, HashMap<String, String> translationDictionary, Boolean startScan,String apiKEY) {
        super(typeChannel, extendedProperties, translationDictionary);
        this.startScan = startScan;
        this.apiKEY = apiKEY;
    }

    public String getApiKEY() {
        return apiKEY;
    }

    public Boolean getStartScan() {
        return startScan;
    }

    public void setApiKEY(String apiKEY) {
        this.apiKEY = apiKEY;
    }

    public void setStartScan(Boolean startScan) {
        this.startScan = startScan;
    }

    @Override
    public String toString() {
        return "BeaconsInput{" +
                "startScan=" + startScan +
                ", apiKEY='" + apiKEY + '\'' +
                '}';
    }
}
