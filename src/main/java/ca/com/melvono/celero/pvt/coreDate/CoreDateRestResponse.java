/*
 * Gson target for the core date reply, reading the JSON key CoreDate into coreDate; its getter is
 * package-private.
 */
package ca.com.melvono.celero.pvt.coreDate;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CoreDateRestResponse implements Serializable {
    @SerializedName("CoreDate")
    private String coreDate;

    String getCoreDate() {
        return coreDate;
    }

    public void setCoreDate(String coreDate) {
        this.coreDate = coreDate;
    }

}
