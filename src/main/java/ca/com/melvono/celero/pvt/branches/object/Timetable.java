/*
 * Holds one Gson-mapped timetable entry made of a Name with OpeningHours and ClosingHours kept as
 * text, plus Closed and OpenLate flags. Those flags are Boolean and stay null when the JSON omits
 * them. The class is Serializable, and every field is a String or Boolean, which are both
 * serializable, so Java serialization can write a whole entry.
 */
package ca.com.melvono.celero.pvt.branches.object;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Timetable implements Serializable {
    @SerializedName("Closed")
    private Boolean closed;
    @SerializedName("ClosingHours")
    private String closingHours;
    @SerializedName("Name")
    private String name;
    @SerializedName("OpenLate")
    private Boolean openLate;
    @SerializedName("OpeningHours")
    private String openingHours;

    /**
     * May return null when the JSON had no "Closed" key, so test it against Boolean.TRUE instead
     * of unboxing it.
     */
    public Boolean getClosed() {
        return this.closed;
    }

    public String getClosingHours() {
        return this.closingHours;
    }

    public String getName() {
        return this.name;
    }

    public Boolean getOpenLate() {
        return this.openLate;
    }

    /**
     * Returned exactly as received; no time parsing or format check happens here.
     */
    public String getOpeningHours() {
        return this.openingHours;
    }

    public void setClosed(Boolean closed) {
        this.closed = closed;
    }

    public void setClosingHours(String closingHours) {
        this.closingHours = closingHours;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOpenLate(Boolean openLate) {
        this.openLate = openLate;
    }

    public void setOpeningHours(String openingHours) {
        this.openingHours = openingHours;
    }
}
