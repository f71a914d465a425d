/*
 * Describes a pre-login widget as received from the server: id, name, type, display order, two
 * visibility flags and an optional nested WidgetAccount. InputPreLoginWidgets reads these fields
 * to build the outgoing form, lifting the account's number and percentage settings to the top
 * level. Every field is boxed, so any key missing from the JSON reads as null.
 */
package com.obledor.android.core.model.network.objects.widgets;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PreLoginWidgets implements Serializable {

    @SerializedName("Id")
    private Integer id;

    @SerializedName("Name")
    private String name;

    @SerializedName("Type")
    private Integer type;

    /**
     * Display order kept as an Integer; nothing in this class sorts by it.
     */
    @SerializedName("Order")
    private Integer order;

    @SerializedName("VisibleInPreLogin")
    private Boolean visibleInPreLogin;

    @SerializedName("VisibleInSystemWidget")
    private Boolean visibleInSystemWidget;

    /**
     * Null when the JSON has no WidgetAccount, and InputPreLoginWidgets checks for that before
     * copying account fields.
     */
    @SerializedName("WidgetAccount")
    private WidgetAccount widgetAccount;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Integer getType() {
        return type;
    }

    public Integer getOrder() {
        return order;
    }

    public Boolean getVisibleInPreLogin() {
        return visibleInPreLogin;
    }

    public Boolean getVisibleInSystemWidget() {
        return visibleInSystemWidget;
    }

    public WidgetAccount getWidgetAccount() {
        return widgetAccount;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setOrder(Integer order) {
        this.order = order;
    }

    public void setVisibleInPreLogin(Boolean visibleInPreLogin) {
        this.visibleInPreLogin = visibleInPreLogin;
    }

    public void setVisibleInSystemWidget(Boolean visibleInSystemWidget) {
        this.visibleInSystemWidget = visibleInSystemWidget;
    }

    /**
     * The account a widget shows, and how its balance is shown.
     */
    public static class WidgetAccount implements Serializable {

        /**
         * Copied into the outgoing form as its top-level AccountNumber.
         */
        @SerializedName("AccountNumber")
        private String accountNumber;

        @SerializedName("Currency")
        private String currency;

        /**
         * Balance is a Double that can be null, so unboxing it without a check would throw.
         */
        @SerializedName("Balance")
        private Double balance;

        /**
         * Works together with valueForPercentage, and both are copied into InputPreLoginWidgets,
         * while currency, balance and removed are not.
         */
        @SerializedName("Percentage")
        private Boolean percentage;

        @SerializedName("ValueForPercentage")
        private Double valueForPercentage;

        /**
         * Removed has a getter but no setter, so only Gson sets it.
         */
        @SerializedName("Removed")
        private Boolean removed;

        public String getAccountNumber() {
            return accountNumber;
        }

        public String getCurrency() {
            return currency;
        }

        public Double getBalance() {
            return balance;
        }

        public Boolean getPercentage() {
            return percentage;
        }

        public Double getValueForPercentage() {
            return valueForPercentage;
        }

        public Boolean getRemoved() {
            return removed;
        }

        public void setAccountNumber(String accountNumber) {
            this.accountNumber = accountNumber;
        }

        public void setCurrency(String currency) {
            this.currency = currency;
        }

        public void setBalance(Double balance) {
            this.balance = balance;
        }

        public void setPercentage(Boolean percentage) {
            this.percentage = percentage;
        }

        public void setValueForPercentage(Double valueForPercentage) {
            this.valueForPercentage = valueForPercentage;
        }
    }
}
