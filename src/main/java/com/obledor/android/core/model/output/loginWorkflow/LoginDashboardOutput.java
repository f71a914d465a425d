/*
 * A mutable holder for the dashboard data returned after login: account and customer details,
 * access code types, id lists, message counters, user and profile information, subscriptions and
 * extended properties. Its only constructor assigns every field, and each field has a plain getter
 * and setter with no validation. Unlike its sibling output classes, it neither extends BaseOutput
 * nor implements Serializable. Lists pass in and out by reference, so the caller and this object
 * share them.
 */
package com.obledor.android.core.model.output.loginWorkflow;

import com.obledor.android.core.model.network.objects.generic.ExtendedProperty;
import com.obledor.android.core.model.network.objects.generic.SubscriptionObject;
import com.obledor.android.core.model.network.objects.login.AccessCodeTypes;
import com.obledor.android.core.model.network.objects.login.LoginAccounts;
import com.obledor.android.core.model.network.objects.login.UserType;

import java.util.ArrayList;
import java.util.List;

public class LoginDashboardOutput {

    /**
     * These empty-list defaults, like those on the other list fields, are always replaced by the
     * constructor's arguments, so a null argument leaves the field null rather than empty.
     */
    private List<AccessCodeTypes> accessCodeTypes = new ArrayList<>();
    private LoginAccounts accounts;
    private List<Integer> configIds = new ArrayList<>();
    private List<Integer> operationsIds = new ArrayList<>();
    private String corporateName;
    private String customerId;
    private String defaultAccount;
    private String defaultAccountCurrency;
    private String interactionId;
    private String lastSignonData;
    private String name;
    private String token;
    /**
     * The message counts use boxed Integer and may be null. Unboxing a null value into an int at
     * the caller throws NullPointerException.
     */
    private Integer totalMessages;
    private Integer unreadMessages;
    private UserType userType;
    /**
     * A boxed Boolean has three states, including null. Testing it directly in an if statement
     * would throw when it is null.
     */
    private Boolean wasMigrated;
    private String profileType;
    /**
     * Unlike the other lists, this field has no default, but the constructor assigns it in every
     * case anyway.
     */
    private List<SubscriptionObject> subscriptionObjects;
    private List<ExtendedProperty> extendedProperties = new ArrayList<>();

    /**
     * Copies each argument into the field of the same name, in declaration order, without copies
     * or checks. Changes that the caller later makes to the passed lists are therefore visible
     * through the getters.
     */
    public LoginDashboardOutput(List<AccessCodeTypes> accessCodeTypes, LoginAccounts accounts, List<Integer> configIds, List<Integer> operationsIds, String corporateName, String customerId, String defaultAccount, String defaultAccountCurrency, String interactionId, String lastSignonData, String name, String token, Integer totalMessages, Integer unreadMessages, UserType userType, Boolean wasMigrated, String profileType, List<SubscriptionObject> subscriptionObjects, List<ExtendedProperty> extendedProperties) {
        this.accessCodeTypes = accessCodeTypes;
        this.accounts = accounts;
        this.configIds = configIds;
        this.operationsIds = operationsIds;
        this.corporateName = corporateName;
        this.customerId = customerId;
        this.defaultAccount = defaultAccount;
        this.defaultAccountCurrency = defaultAccountCurrency;
        this.interactionId = interactionId;
        this.lastSignonData = lastSignonData;
        this.name = name;
        this.token = token;
        this.totalMessages = totalMessages;
        this.unreadMessages = unreadMessages;
        this.userType = userType;
        this.wasMigrated = wasMigrated;
        this.profileType = profileType;
        this.subscriptionObjects = subscriptionObjects;
        this.extendedProperties = extendedProperties;
    }

    /**
     * Returns the stored list itself, so a caller that adds to or removes from it changes this
     * object's state.
     */
    public List<AccessCodeTypes> getAccessCodeTypes() {
        return accessCodeTypes;
    }

    public LoginAccounts getAccounts() {
        return accounts;
    }

    public List<Integer> getConfigIds() {
        return configIds;
    }

    public String getCorporateName() {
        return corporateName;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getDefaultAccount() {
        return defaultAccount;
    }

    public String getDefaultAccountCurrency() {
        return defaultAccountCurrency;
    }

    public List<ExtendedProperty> getExtendedProperties() {
        return extendedProperties;
    }

    public String getInteractionId() {
        return interactionId;
    }

    public String getLastSignonData() {
        return lastSignonData;
    }

    public String getName() {
        return name;
    }

    public List<Integer> getOperationsIds() {
        return operationsIds;
    }

    public String getProfileType() {
        return profileType;
    }

    public List<SubscriptionObject> getSubscriptionObjects() {
        return subscriptionObjects;
    }

    public String getToken() {
        return token;
    }

    /**
     * Returns the boxed value as stored, null included; no default of zero is applied.
     */
    public Integer getTotalMessages() {
        return totalMessages;
    }

    public Integer getUnreadMessages() {
        return unreadMessages;
    }

    public UserType getUserType() {
        return userType;
    }

    public Boolean getWasMigrated() {
        return wasMigrated;
    }

    /**
     * Like every setter below, this replaces the reference outright with no null check, so a later
     * getter can return null.
     */
    public void setAccessCodeTypes(List<AccessCodeTypes> accessCodeTypes) {
        this.accessCodeTypes = accessCodeTypes;
    }

    public void setAccounts(LoginAccounts accounts) {
        this.accounts = accounts;
    }

    public void setConfigIds(List<Integer> configIds) {
        this.configIds = configIds;
    }

    public void setCorporateName(String corporateName) {
        this.corporateName = corporateName;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setDefaultAccount(String defaultAccount) {
        this.defaultAccount = defaultAccount;
    }

    public void setDefaultAccountCurrency(String defaultAccountCurrency) {
        this.defaultAccountCurrency = defaultAccountCurrency;
    }

    public void setExtendedProperties(List<ExtendedProperty> extendedProperties) {
        this.extendedProperties = extendedProperties;
    }

    public void setInteractionId(String interactionId) {
        this.interactionId = interactionId;
    }

    public void setLastSignonData(String lastSignonData) {
        this.lastSignonData = lastSignonData;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOperationsIds(List<Integer> operationsIds) {
        this.operationsIds = operationsIds;
    }

    public void setProfileType(String profileType) {
        this.profileType = profileType;
    }

    public void setSubscriptionObjects(List<SubscriptionObject> subscriptionObjects) {
        this.subscriptionObjects = subscriptionObjects;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setTotalMessages(Integer totalMessages) {
        this.totalMessages = totalMessages;
    }

    public void setUnreadMessages(Integer unreadMessages) {
        this.unreadMessages = unreadMessages;
    }

    public void setUserType(UserType userType) {
        this.userType = userType;
    }

    public void setWasMigrated(Boolean wasMigrated) {
        this.wasMigrated = wasMigrated;
    }

    @Override
    public String toString() {
        // Lists every field in declaration order, the token included. Lists and nested objects
        // print through their own toString, and strings are wrapped in single quotes.
        return "LoginDashboardOutput{" +
                "accessCodeTypes=" + accessCodeTypes +
                ", accounts=" + accounts +
                ", configIds=" + configIds +
                ", operationsIds=" + operationsIds +
                ", corporateName='" + corporateName + '\'' +
                ", customerId='" + customerId + '\'' +
                ", defaultAccount='" + defaultAccount + '\'' +
                ", defaultAccountCurrency='" + defaultAccountCurrency + '\'' +
                ", interactionId='" + interactionId + '\'' +
                ", lastSignonData='" + lastSignonData + '\'' +
                ", name='" + name + '\'' +
                ", token='" + token + '\'' +
                ", totalMessages=" + totalMessages +
                ", unreadMessages=" + unreadMessages +
                ", userType=" + userType +
                ", wasMigrated=" + wasMigrated +
                ", profileType='" + profileType + '\'' +
                ", subscriptionObjects=" + subscriptionObjects +
                ", extendedProperties=" + extendedProperties +
                '}';
    }
}
