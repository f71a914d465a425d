/*
 * Models a reply carrying a user's aliases: the "Result" body holds a main alias string and an
 * alternative alias string. Unlike its sibling responses, it calls the eight-argument
 * ResponseObject constructor, passing build version, progress object and a func string alongside
 * the usual envelope fields. The setters allow either alias to be replaced after construction.
 */
package com.obledor.android.core.model.network.response.changeOmnichannelCode;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.objects.generic.ProgressObj;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.io.Serializable;
import java.util.List;

/**
 * Neither this class nor its nested result declares a serialVersionUID. The JVM therefore derives
 * one from the class shape, and any change to fields or members makes earlier serialized copies
 * unreadable.
 */
public class ResponseAllUserAlias extends ResponseObject implements Serializable {

    @SerializedName("Result")
    private ResponseAllUserAliasResult result;

    /**
     * The parameter order differs from the five-field form used by the other responses: success
     * comes after progressObj and buildVersion, not right after apiMessages. The super call must
     * keep that order.
     */
    public ResponseAllUserAlias(ErrorObj error, List<ApiMessages> apiMessages, MetaInfoObj metainfo, String requestId, String buildVersion, ProgressObj progressObj, Boolean success, String func, ResponseAllUserAliasResult result) {
        super(error, apiMessages, metainfo, requestId, buildVersion, progressObj, success, func);
        this.result = result;
    }

    public ResponseAllUserAliasResult getResult() {
        return result;
    }

    public void setResult(ResponseAllUserAliasResult result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "ResponseAllUserAlias{" +
                "result=" + result +
                '}';
    }

    /**
     * This is a non-static inner class, so every result holds a reference to its enclosing
     * ResponseAllUserAlias, and Java serialization writes that object along with it.
     */
    public class ResponseAllUserAliasResult extends ResponseResultObject implements Serializable {

        @SerializedName("MainAlias")
        private String mainAlias;

        @SerializedName("AlternativeAlias")
        private String alternativeAlias;

        public ResponseAllUserAliasResult(List<ExtendedPropertie> extendedProperties, String mainAlias, String alternativeAlias) {
            super(extendedProperties);
            this.mainAlias = mainAlias;
            this.alternativeAlias = alternativeAlias;
        }

        /**
         * Either alias is null when the reply omits its key or null was passed in; nothing here
         * checks for it.
         */
        public String getAlternativeAlias() {
            return alternativeAlias;
        }

        public String getMainAlias() {
            return mainAlias;
        }

        public void setAlternativeAlias(String alternativeAlias) {
            this.alternativeAlias = alternativeAlias;
        }

        public void setMainAlias(String mainAlias) {
            this.mainAlias = mainAlias;
        }

        /**
         * Both aliases are wrapped in single quotes, so a null prints as 'null' and an empty alias
         * as ''.
         */
        @Override
        public String toString() {
            return "ResponseAllUserAliasResult{" +
                    "mainAlias='" + mainAlias + '\'' +
                    ", alternativeAlias='" + alternativeAlias + '\'' +
                    '}';
        }
    }
}
