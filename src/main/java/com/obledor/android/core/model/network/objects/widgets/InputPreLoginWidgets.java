/*
 * Flattens a PreLoginWidgets into the shape sent to the server. It keeps the widget's own fields
 * and lifts the account number, percentage flag and percentage value from the nested WidgetAccount
 * to the top level. The no-argument constructor leaves every field null so setters can fill it.
 */
package com.obledor.android.core.model.network.objects.widgets;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A pre-login widget as sent to the server when it is added or changed.
 */
public class InputPreLoginWidgets implements Serializable {

    @SerializedName("Id")
    private Integer id;

    @SerializedName("Name")
    private String name;

    @SerializedName("Type")
    private Integer type;

    @SerializedName("Order")
    private Integer order;

    @SerializedName("AccountNumber")
    private String accountNumber;

    @SerializedName("Percentage")
    private Boolean percentage;

    @SerializedName("ValueForPercentage")
    private Double valueForPercentage;

    @SerializedName("VisibleInPreLogin")
    private Boolean visibleInPreLogin;

    @SerializedName("VisibleInSystemWidget")
    private Boolean visibleInSystemWidget;

    /**
     * Leaves all fields null. Under Gson's default settings, null fields are left out when
     * serializing, so unset fields do not appear in the JSON.
     */
    public InputPreLoginWidgets() {
    }

    /**
     * Copies references and boxed values straight from the widget. It reads the widget without a
     * check, so a null widget throws NullPointerException.
     */
    public InputPreLoginWidgets(PreLoginWidgets widget) {
        this.id = widget.getId();
        this.name = widget.getName();
        this.type = widget.getType();
        this.order = widget.getOrder();
        this.visibleInPreLogin = widget.getVisibleInPreLogin();
        this.visibleInSystemWidget = widget.getVisibleInSystemWidget();
        // Account fields are copied only when the widget has an account; otherwise accountNumber,
        // percentage and valueForPercentage stay null. For example, a widget whose account has
        // number AC1, percentage true and value 25.0 yields those three values at the top level
        // here.
        if (widget.getWidgetAccount() != null) {
            this.accountNumber = widget.getWidgetAccount().getAccountNumber();
            this.percentage = widget.getWidgetAccount().getPercentage();
            this.valueForPercentage = widget.getWidgetAccount().getValueForPercentage();
        }
    }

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

    public String getAccountNumber() {
        return accountNumber;
    }

    public Boolean getPercentage() {
        return percentage;
    }

    public Double getValueForPercentage() {
        return valueForPercentage;
    }

    public Boolean getVisibleInPreLogin() {
        return visibleInPreLogin;
    }

    public Boolean getVisibleInSystemWidget() {
        return visibleInSystemWidget;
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

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setPercentage(Boolean percentage) {
        this.percentage = percentage;
    }

    public void setValueForPercentage(Double valueForPercentage) {
        this.valueForPercentage = valueForPercentage;
    }

    public void setVisibleInPreLogin(Boolean visibleInPreLogin) {
        this.visibleInPreLogin = visibleInPreLogin;
    }

    public void setVisibleInSystemWidget(Boolean visibleInSystemWidget) {
        this.visibleInSystemWidget = visibleInSystemWidget;
    }
}
