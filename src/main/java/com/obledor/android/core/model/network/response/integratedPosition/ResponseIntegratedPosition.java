/*
 * Maps the JSON body of an integrated-position reply for Gson. The outer class pairs the common
 * reply fields handled by ResponseObject with a "Result" object. Its inner result class holds the
 * "Values" and "Groups" lists plus the "FirstHolderName" and "DefaultCurrency" strings. Data goes
 * in through the constructors, the setters or Gson, keyed by @SerializedName, and comes out
 * through the getters unchanged; nothing is computed or checked here, so any validation is left to
 * callers.
 */
package com.obledor.android.core.model.network.response.integratedPosition;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.objects.integratedPosition.GroupObj;
import com.obledor.android.core.model.network.objects.integratedPosition.Value;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ResponseIntegratedPosition extends ResponseObject implements Serializable {

    /**
     * Keeping this fixed lets serialized instances from earlier builds still be read; changing it
     * makes those forms fail with InvalidClassException.
     */
    private static final long serialVersionUID = 7100116626414651974L;
    /**
     * May be null, because the constructor and setResult store whatever they are given.
     */
    @SerializedName("Result")
    private ResponseIntegratedPositionResult result;

    /**
     * Passes the first five arguments unchanged to ResponseObject and keeps result by reference.
     */
    public ResponseIntegratedPosition(ErrorObj error, List<ApiMessages> apiMessages, Boolean status, MetaInfoObj metaInfo, String resultMessage, ResponseIntegratedPositionResult result) {
        super(error, apiMessages, status, metaInfo, resultMessage);
        this.result = result;
    }

    public ResponseIntegratedPositionResult getResult() {
        return result;
    }

    public void setResult(ResponseIntegratedPositionResult result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "ResponseIntegratedPosition{" +
                "result=" + result +
                '}';
    }

    /**
     * A non-static inner class, so each instance holds a hidden reference to an enclosing
     * ResponseIntegratedPosition. Code outside must create it as outer.new
     * ResponseIntegratedPositionResult(...), and Java serialization writes that outer object too,
     * which relies on the outer class being Serializable.
     */
    public class ResponseIntegratedPositionResult extends ResponseResultObject implements Serializable {

        private static final long serialVersionUID = 8829223906135614354L;

        /**
         * The empty ArrayList is only a default: the constructor and setValues replace it with the
         * caller's list, which may be null, so this field is not guaranteed to be non-null.
         */
        @SerializedName("Values")
        private List<Value> values = new ArrayList<>();

        @SerializedName("Groups")
        private List<GroupObj> groups = new ArrayList<>();

        @SerializedName("FirstHolderName")
        private String firstHolderName;

        @SerializedName("DefaultCurrency")
        private String defaultCurrency;

        /**
         * The two String parameters sit side by side, so swapping firstHolderName and
         * defaultCurrency compiles and silently stores wrong values; the two lists differ in
         * element type, so swapping those does not compile.
         */
        public ResponseIntegratedPositionResult(List<ExtendedPropertie> extendedProperties, String firstHolderName, String defaultCurrency, List<Value> values, List<GroupObj> groups) {
            super(extendedProperties);
            this.firstHolderName = firstHolderName;
            this.defaultCurrency = defaultCurrency;
            this.values = values;
            this.groups = groups;
        }

        public String getDefaultCurrency() {
            return defaultCurrency;
        }

        public String getFirstHolderName() {
            return firstHolderName;
        }

        public List<GroupObj> getGroups() {
            return groups;
        }

        public List<Value> getValues() {
            return values;
        }

        public void setDefaultCurrency(String defaultCurrency) {
            this.defaultCurrency = defaultCurrency;
        }

        public void setFirstHolderName(String firstHolderName) {
            this.firstHolderName = firstHolderName;
        }

        public void setGroups(List<GroupObj> groups) {
            this.groups = groups;
        }

        public void setValues(List<Value> values) {
            this.values = values;
        }

        /**
         * Wraps the String fields in single quotes and prints the lists through List.toString, so
         * a null name shows as firstHolderName='null' and a two-entry list shows as values=[a, b],
         * built from each element's own toString.
         */
        @Override
        public String toString() {
            return "ResponseIntegratedPositionResult{" +
                    "firstHolderName='" + firstHolderName + '\'' +
                    ", defaultCurrency='" + defaultCurrency + '\'' +
                    ", values=" + values +
                    ", groups=" + groups +
                    '}';
        }
    }
}
