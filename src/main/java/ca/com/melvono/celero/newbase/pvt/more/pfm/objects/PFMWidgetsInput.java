/*
 * Request body for the widget-address service. Gson writes the list of widgets.
 */
package ca.com.melvono.celero.newbase.pvt.more.pfm.objects;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Request for the web addresses of money-manager widgets.
 */
public class PFMWidgetsInput implements Serializable {

    /**
     * The JSON key the service reads the widget list from.
     */
    @SerializedName("Widgets")
    private final ArrayList<PfmWidget> widgets;

    public PFMWidgetsInput(ArrayList<PfmWidget> widgets) {
        this.widgets = widgets;
    }
}
