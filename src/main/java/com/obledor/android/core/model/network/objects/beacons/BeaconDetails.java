/*
 * Wraps a beacon lookup response: the shared status, error, message and meta-information parts go
 * to the ResponseObject superclass, while the beacon payload sits in the nested
 * BeaconDetailsResult. Gson fills the result's seven string fields from capitalised JSON keys
 * through @SerializedName. Both classes implement Serializable with fixed serialVersionUID values,
 * so instances can be written to Java object streams. Beyond construction the types hold no logic:
 * each getter and setter reads or replaces one field.
 */
package com.obledor.android.core.model.network.objects.beacons;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.response.generic.ResponseObject;

import java.io.Serializable;
import java.util.List;

public class BeaconDetails extends ResponseObject implements Serializable {

    /**
     * Fixed so that streams written by one build stay readable by the next; change it only when a
     * field change must deliberately break compatibility with stored instances.
     */
    private static final long serialVersionUID = 5021070130093821822L;

    /**
     * The constructor and setter accept any value, null included, and getResult returns it without
     * checks.
     */
    private BeaconDetailsResult result;

    /**
     * Forwards the five shared response parts unchanged and in the same order to the superclass,
     * then stores the result.
     */
    public BeaconDetails(ErrorObj error, List<ApiMessages> messages, Boolean responseStatus, MetaInfoObj metaInfo, String statusMessage, BeaconDetailsResult result) {
        super(error, messages, responseStatus, metaInfo, statusMessage);
        this.result = result;
    }

    public BeaconDetailsResult getResult() {
        return result;
    }

    public void setResult(BeaconDetailsResult result) {
        this.result = result;
    }

    /**
     * Static nested, so it can be built on its own without an enclosing BeaconDetails, which Gson
     * needs when it parses the result object.
     */
    public static class BeaconDetailsResult implements Serializable {

        private static final long serialVersionUID = 1568004413844088576L;

        @SerializedName("Title")
        private String title;

        /**
         * Gson matches key names case-sensitively, so this field is filled only from the exact key
         * UUid; the beacon keys here differ in case from those BeaconInfo uses.
         */
        @SerializedName("UUid")
        private String uUid;

        /**
         * Major and minor are kept as strings, so any numeric use needs a parse by the caller.
         */
        @SerializedName("Major")
        private String major;

        @SerializedName("Minor")
        private String minor;

        @SerializedName("Message")
        private String message;

        @SerializedName("Type")
        private String type;

        @SerializedName("Data")
        private String data;

        public BeaconDetailsResult(String title, String uUid, String major, String minor, String message, String type, String data) {
            this.title = title;
            this.uUid = uUid;
            this.major = major;
            this.minor = minor;
            this.message = message;
            this.type = type;
            this.data = data;
        }

        public String getData() {
            return data;
        }

        public String getMajor() {
            return major;
        }

        public String getMessage() {
            return message;
        }

        public String getMinor() {
            return minor;
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }

        public String getuUid() {
            return uUid;
        }

        public void setData(String data) {
            this.data = data;
        }

        public void setMajor(String major) {
            this.major = major;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setMinor(String minor) {
            this.minor = minor;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setuUid(String uUid) {
            this.uUid = uUid;
        }

        @Override
        public String toString() {
            return "BeaconDetailsResult{" + "title='" + title + '\'' + ", uUid='" + uUid + '\'' + ", major='" + major + '\'' + ", minor='" + minor + '\'' + ", message='" + message + '\'' + ", type='" + type + '\'' + ", data='" + data + '\'' + '}';
        }
    }
}
