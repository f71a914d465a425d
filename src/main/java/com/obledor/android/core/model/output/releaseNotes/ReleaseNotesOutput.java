/*
 * Holds the latest release-notes data read from a ResponseLatestUpdateNotes: a title, a date and a
 * number kept as strings, a mandatory flag, the list of notes and an Android download link. The
 * constructor copies each of these from the response result in one pass and does nothing else.
 * Setters allow later changes, and the class is Serializable.
 */
package com.obledor.android.core.model.output.releaseNotes;

import com.obledor.android.core.model.network.objects.releaseNotes.ReleaseNote;
import com.obledor.android.core.model.network.response.releaseNotes.ResponseLatestUpdateNotes;
import com.obledor.android.core.model.output.BaseOutput;

import java.io.Serializable;
import java.util.List;

public class ReleaseNotesOutput extends BaseOutput implements Serializable {

    private String title;
    private String date;
    private String number;
    /**
     * Boxed so that a missing value stays null instead of defaulting to false; its accessors are
     * named getMandatory and setMandatory.
     */
    private Boolean isMandatory;
    private List<ReleaseNote> releaseNotes;
    private String androidDownloadLink;

    public ReleaseNotesOutput(ResponseLatestUpdateNotes output) {
        super();

        // If the response or its result is null, nothing is copied and every getter returns null,
        // getMandatory included, so an unboxing test such as if (getMandatory()) would throw a
        // NullPointerException.
        if (output != null && output.getResult() != null) {
            ResponseLatestUpdateNotes.ResponseLatestUpdateNotesResult result = output.getResult();

            this.title = result.getTitle();
            this.date = result.getDate();
            this.number = result.getNumber();
            this.isMandatory = result.getMandatory();
            this.releaseNotes = result.getReleaseNotes();
            this.androidDownloadLink = result.getAndroidDownloadLink();
        }
    }

    public String getAndroidDownloadLink() {
        return androidDownloadLink;
    }

    public String getDate() {
        return date;
    }

    public Boolean getMandatory() {
        return isMandatory;
    }

    public String getNumber() {
        return number;
    }

    public List<ReleaseNote> getReleaseNotes() {
        return releaseNotes;
    }

    public String getTitle() {
        return title;
    }

    public void setAndroidDownloadLink(String androidDownloadLink) {
        this.androidDownloadLink = androidDownloadLink;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setMandatory(Boolean mandatory) {
        isMandatory = mandatory;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setReleaseNotes(List<ReleaseNote> releaseNotes) {
        this.releaseNotes = releaseNotes;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
