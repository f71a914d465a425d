/*
 * Holds the server's reply about the latest app update. The outer class passes the shared response
 * envelope (error, messages, success flag, meta info and request id) to ResponseObject and keeps
 * one Result object of its own. The inner result class carries the update's title, date, number,
 * mandatory flag, release-note list, one download link per platform and a count. Each field is
 * tied to a capitalised JSON key by Gson's @SerializedName, so renaming a Java field keeps its
 * key, while editing a key string changes which JSON member it maps to. Values are stored exactly
 * as passed, with no checks or conversions.
 */
package com.obledor.android.core.model.network.response.releaseNotes;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.objects.releaseNotes.ReleaseNote;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.io.Serializable;
import java.util.List;

public class ResponseLatestUpdateNotes extends ResponseObject
{
    /**
     * Fixed serialization UID. While it stays unchanged, Java serialization accepts data written
     * by other builds of this class, and changing it makes earlier serialized data fail to load
     * with InvalidClassException.
     */
    private final static long serialVersionUID = -4039614348485455777L;
    /**
     * May be null, because the constructor and setter accept null and nothing here supplies a
     * default.
     */
    @SerializedName("Result")
    private ResponseLatestUpdateNotesResult result;


    /**
     * The envelope values go straight to the superclass, and only result is kept here. Because the
     * result type is an inner class, the argument was built from some enclosing
     * ResponseLatestUpdateNotes instance, which need not be this one.
     */
    public ResponseLatestUpdateNotes(ErrorObj error, List<ApiMessages> messages, Boolean success, MetaInfoObj metaInfo, String requestId, ResponseLatestUpdateNotesResult result)
    {
        super(error, messages, success, metaInfo, requestId);
        this.result = result;
    }

    public ResponseLatestUpdateNotesResult getResult()
    {
        return result;
    }

    public void setResult(ResponseLatestUpdateNotesResult result)
    {
        this.result = result;
    }

    @Override
    public String toString()
    {
        // Prints only the result through its own toString, so the envelope fields handed to the
        // superclass are left out; a null result prints as result=null.
        return "ResponseLatestUpdateNotes{" +
                "result=" + result +
                '}';
    }

    /**
     * Non-static inner class, so each instance holds a hidden reference to an enclosing response.
     * Code must create it as outer.new ResponseLatestUpdateNotesResult(...), and Java
     * serialization writes that enclosing object along with it.
     */
    public class ResponseLatestUpdateNotesResult extends ResponseResultObject implements Serializable
    {
        @SerializedName("Title")
        private String title;
        @SerializedName("Date")
        private String date;
        @SerializedName("Number")
        private String number;
        /**
         * Boxed flag that can be null. Unboxing a null Boolean in a condition throws
         * NullPointerException, so callers must handle null apart from false.
         */
        @SerializedName("IsMandatory")
        private Boolean isMandatory;
        /**
         * The explicit null matches Java's default, and the constructor always overwrites it with
         * its argument.
         */
        @SerializedName("ReleaseNotes")
        private List<ReleaseNote> releaseNotes = null;
        @SerializedName("AndroidDownloadLink")
        private String androidDownloadLink;
        @SerializedName("IosDownloadLink")
        private String iosDownloadLink;
        /**
         * Stored as sent and not derived from releaseNotes, so it can differ from that list's
         * size.
         */
        @SerializedName("Count")
        private Integer count;
        private final static long serialVersionUID = 3612144261098973824L;

        /**
         * extendedProperties must go to the superclass first, as Java requires, before the other
         * fields are copied. The list is kept by reference, so later edits to the caller's list
         * show through this result.
         */
        public ResponseLatestUpdateNotesResult(List<ExtendedPropertie> extendedProperties, String title, String date, String number, Boolean isMandatory, List<ReleaseNote> releaseNotes, String androidDownloadLink, String iosDownloadLink, Integer count)
        {
            super(extendedProperties);
            this.title = title;
            this.date = date;
            this.number = number;
            this.isMandatory = isMandatory;
            this.releaseNotes = releaseNotes;
            this.androidDownloadLink = androidDownloadLink;
            this.iosDownloadLink = iosDownloadLink;
            this.count = count;
        }

        public String getAndroidDownloadLink()
        {
            return androidDownloadLink;
        }

        public Integer getCount()
        {
            return count;
        }

        public String getDate()
        {
            return date;
        }

        public String getIosDownloadLink()
        {
            return iosDownloadLink;
        }

        public Boolean getMandatory()
        {
            return isMandatory;
        }

        public String getNumber()
        {
            return number;
        }

        /**
         * Returns the stored list itself rather than a copy, so adding or removing through it
         * changes this result.
         */
        public List<ReleaseNote> getReleaseNotes()
        {
            return releaseNotes;
        }

        public String getTitle()
        {
            return title;
        }

        public void setAndroidDownloadLink(String androidDownloadLink)
        {
            this.androidDownloadLink = androidDownloadLink;
        }

        public void setCount(Integer count)
        {
            this.count = count;
        }

        public void setDate(String date)
        {
            this.date = date;
        }

        public void setIosDownloadLink(String iosDownloadLink)
        {
            this.iosDownloadLink = iosDownloadLink;
        }

        /**
         * The accessor pair drops the "is" of the field name. The assignment needs no "this."
         * because the parameter is named mandatory.
         */
        public void setMandatory(Boolean mandatory)
        {
            isMandatory = mandatory;
        }

        public void setNumber(String number)
        {
            this.number = number;
        }

        public void setReleaseNotes(List<ReleaseNote> releaseNotes)
        {
            this.releaseNotes = releaseNotes;
        }

        public void setTitle(String title)
        {
            this.title = title;
        }

        @Override
        public String toString()
        {
            // String fields are wrapped in single quotes even when null, so a null title prints
            // title='null', while a null isMandatory or count prints bare as isMandatory=null.
            // releaseNotes prints through List.toString, for example [n1, n2].
            return "ResponseLatestUpdateNotesResult{" +
                    "title='" + title + '\'' +
                    ", date='" + date + '\'' +
                    ", number='" + number + '\'' +
                    ", isMandatory=" + isMandatory +
                    ", releaseNotes=" + releaseNotes +
                    ", androidDownloadLink='" + androidDownloadLink + '\'' +
                    ", iosDownloadLink='" + iosDownloadLink + '\'' +
                    ", count=" + count +
                    '}';
        }
    }
}
