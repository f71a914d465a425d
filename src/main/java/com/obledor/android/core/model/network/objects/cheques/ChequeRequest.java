/*
 * Carries a set of amounts (price, taxes, expenditure, committees and other debits) together with
 * a tax currency and an operation identifier, bound to JSON keys by Gson through @SerializedName.
 * Every amount is stored as a string, so this class does no arithmetic or formatting. Summing them
 * requires parsing first, because joining "10" and "5" as strings yields "105" rather than 15.
 */
package com.obledor.android.core.model.network.objects.cheques;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ChequeRequest implements Serializable
{

    /**
     * Fixes the Java serialization version, so serialized instances stay readable while this value
     * is unchanged.
     */
    private static final long serialVersionUID = 5649254208573385231L;

    @SerializedName("Price")
    private String price;

    @SerializedName("Taxes")
    private String taxes;

    @SerializedName("Expenditure")
    private String expenditure;

    @SerializedName("Committees")
    private String committees;

    @SerializedName("OtherDebits")
    private String otherDebits;

    /**
     * Only the taxes have their own currency field; no currency is stored alongside the other
     * amounts in this class.
     */
    @SerializedName("TaxesCurrency")
    private String taxesCurrency;

    @SerializedName("OperationId")
    private String operationId;

    /**
     * The only constructor overwrites this empty default with its argument, so the list is
     * whatever the caller passed, null included.
     */
    @SerializedName("ExtendedProperties")
    private List<ExtendedPropertie> extendedProperties = new ArrayList<>();

    /**
     * Stores all eight arguments as given with no validation or parsing; the list is shared with
     * the caller rather than copied.
     */
    public ChequeRequest(String price, String taxes, String expenditure, String committees, String otherDebits, String taxesCurrency, String operationId, List<ExtendedPropertie> extendedProperties)
    {
        this.price = price;
        this.taxes = taxes;
        this.expenditure = expenditure;
        this.committees = committees;
        this.otherDebits = otherDebits;
        this.taxesCurrency = taxesCurrency;
        this.operationId = operationId;
        this.extendedProperties = extendedProperties;
    }

    public String getCommittees()
    {
        return committees;
    }

    public String getExpenditure()
    {
        return expenditure;
    }

    public List<ExtendedPropertie> getExtendedProperties()
    {
        return extendedProperties;
    }

    public String getOperationId()
    {
        return operationId;
    }

    public String getOtherDebits()
    {
        return otherDebits;
    }

    public String getPrice()
    {
        return price;
    }

    public String getTaxes()
    {
        return taxes;
    }

    public String getTaxesCurrency()
    {
        return taxesCurrency;
    }

    public void setCommittees(String committees)
    {
        this.committees = committees;
    }

    public void setExpenditure(String expenditure)
    {
        this.expenditure = expenditure;
    }

    public void setExtendedProperties(List<ExtendedPropertie> extendedProperties)
    {
        this.extendedProperties = extendedProperties;
    }

    public void setOperationId(String operationId)
    {
        this.operationId = operationId;
    }

    public void setOtherDebits(String otherDebits)
    {
        this.otherDebits = otherDebits;
    }

    public void setPrice(String price)
    {
        this.price = price;
    }

    public void setTaxes(String taxes)
    {
        this.taxes = taxes;
    }

    public void setTaxesCurrency(String taxesCurrency)
    {
        this.taxesCurrency = taxesCurrency;
    }

    @Override
    public String toString()
    {
        // Builds a logging string with each amount in single quotes exactly as stored, e.g.
        // price='12.50', and a null amount shown as 'null'.
        return "ChequeRequest{" +
                "price='" + price + '\'' +
                ", taxes='" + taxes + '\'' +
                ", expenditure='" + expenditure + '\'' +
                ", committees='" + committees + '\'' +
                ", otherDebits='" + otherDebits + '\'' +
                ", taxesCurrency='" + taxesCurrency + '\'' +
                ", operationId='" + operationId + '\'' +
                ", extendedProperties=" + extendedProperties +
                '}';
    }
}
