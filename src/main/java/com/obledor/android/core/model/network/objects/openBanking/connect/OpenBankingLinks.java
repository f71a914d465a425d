package com.obledor.android.core.model.network.objects.openBanking.connect;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Links returned when an open banking consent is started; scaRedirect is where the user authorizes it.
 */
public class OpenBankingLinks implements Serializable {

    @SerializedName("ScaRedirect")
    private Link scaRedirect;

    public Link getScaRedirect() {
        return scaRedirect;
    }

    public static class Link implements Serializable {

        @SerializedName("Href")
        private String value;

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
