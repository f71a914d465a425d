/*
 * Holds one valued entry: its type, description, account, currency and amount, a sign flag, and
 * its share of its group and of its parent as BigDecimal percentages. Gson fills every field from
 * the keys shown. Setters let code replace most fields, while the sign flag is read-only.
 */
package com.obledor.android.core.model.network.objects.integratedPosition;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.math.BigDecimal;

public class Value implements Serializable {

    /**
     * Primitive, so 0 when the Type key is missing.
     */
    @SerializedName("Type")
    private int type;

    @SerializedName("Description")
    private String description;

    @SerializedName("AccountNumber")
    private String accountNumber;

    @SerializedName("Currency")
    private String currency;

    /**
     * Compare these amounts with compareTo rather than equals: 10.0 and 10.00 have different
     * scales and are not equal under equals.
     */
    @SerializedName("Value")
    private BigDecimal value;

    /**
     * A boxed Boolean taken only from the JSON. It is null when the key is absent, and nothing
     * here derives it from the sign of value.
     */
    @SerializedName("IsPositive")
    private Boolean isPositive;

    /**
     * Stored as sent; nothing checks that the percentages lie in any range or add up within a
     * group.
     */
    @SerializedName("TotalValuePercentageFromGroup")
    private BigDecimal totalValuePercentageFromGroup;

    @SerializedName("TotalValuePercentageFromParent")
    private BigDecimal totalValuePercentageFromParent;

    public int getType() {
        return type;
    }

    public String getDescription() {
        return description;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getCurrency() {
        return currency;
    }

    public BigDecimal getValue() {
        return value;
    }

    public Boolean getIsPositive() {
        return isPositive;
    }

    public BigDecimal getTotalValuePercentageFromGroup() {
        return totalValuePercentageFromGroup;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setValue(BigDecimal value) {
        this.value = value;
    }

    public void setTotalValuePercentageFromGroup(BigDecimal totalValuePercentageFromGroup) {
        this.totalValuePercentageFromGroup = totalValuePercentageFromGroup;
    }

    public void setTotalValuePercentageFromParent(BigDecimal totalValuePercentageFromParent) {
        this.totalValuePercentageFromParent = totalValuePercentageFromParent;
    }
}
