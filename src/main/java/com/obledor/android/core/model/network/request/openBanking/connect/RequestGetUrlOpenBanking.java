/*
 * Request body carrying a bank id and name, a corporation id, a language and a redirect URL, which
 * Gson maps to "BankId", "BankName", "CorporationId", "Language" and "RedirectUrl". Extended
 * properties go to RequestObject. The other five values are stored and serialized as given, with
 * no validation or formatting.
 */
package com.obledor.android.core.model.network.request.openBanking.connect;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.io.Serializable;
import java.util.List;

public class RequestGetUrlOpenBanking extends RequestObject implements Serializable {

    private static final long serialVersionUID = 3747053828287069439L;

    @SerializedName("BankId")
    private Integer bankId;
    @SerializedName("BankName")
    private String bankName;
    @SerializedName("CorporationId")
    private Integer corporationId;
    @SerializedName("Language")
    private String language;
    /**
     * redirectUrl is set only through the constructor. It reaches the JSON body through Gson's
     * field-based serialization, which reads the private field directly rather than going through
     * accessors.
     */
    @SerializedName("RedirectUrl")
    private String redirectUrl;

    public RequestGetUrlOpenBanking(List<ExtendedPropertie> extendedProperties, Integer bankId, String bankName, Integer corporationId, String language, String redirectUrl) {
        super(extendedProperties);
        this.bankId = bankId;
        this.bankName = bankName;
        this.corporationId = corporationId;
        this.language = language;
        this.redirectUrl = redirectUrl;
    }

    public Integer getBankId() {
        return bankId;
    }

    public void setBankId(Integer bankId) {
        this.bankId = bankId;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public Integer getCorporationId() {
        return corporationId;
    }

    public void setCorporationId(Integer corporationId) {
        this.corporationId = corporationId;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    @Override
    public String toString() {
        // Numeric fields print bare and strings quoted. With bankId 3 and bankName "B" the result
        // begins RequestGetUrlOpenBanking{bankId=3, bankName='B', and the remaining three fields
        // follow in declaration order.
        return "RequestGetUrlOpenBanking{" +
                "bankId=" + bankId +
                ", bankName='" + bankName + '\'' +
                ", corporationId=" + corporationId +
                ", language='" + language + '\'' +
                ", redirectUrl='" + redirectUrl + '\'' +
                '}';
    }
}
