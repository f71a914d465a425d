package com.obledor.android.core.model.network.response.login;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedProperty;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.objects.generic.SubscriptionObject;
import com.obledor.android.core.model.network.objects.login.AccessCodeTypes;
import com.obledor.android.core.model.network.objects.login.LoginAccounts;
import com.obledor.android.core.model.network.objects.login.UserType;
import com.obledor.android.core.model.network.response.generic.ResponseObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * No serialVersionUID is declared, so the version used by Java serialization is computed from the
 * class shape. Adding or renaming members breaks reading copies serialized earlier.
 */
public class ResponseSelectProfile extends ResponseObject implements Serializable {

	@SerializedName("Result")
	private ResponseSelectProfileResult result;

	public ResponseSelectProfile(ErrorObj err, List<ApiMessages> info, Boolean success,
								 MetaInfoObj metaInfo, String toastMsg,
								 ResponseSelectProfileResult result) {
		super(err, info, success, metaInfo, toastMsg);
		this.result = result;
	}

	public ResponseSelectProfileResult getResult() {
		return result;
	}

	public void setResult(ResponseSelectProfileResult result) {
		this.result = result;
	}

	@Override
	public String toString() {
		return "ResponseSelectProfile{" +
				"result=" + result +
				'}';
	}

    /**
     * Non-static inner class. It holds a hidden reference to the enclosing ResponseSelectProfile
     * and must be created through one. Serializing it also writes the enclosing object. It has no
     * serialVersionUID either.
     */
    public class ResponseSelectProfileResult implements Serializable{

        /**
         * These four list defaults apply only when the constructor below is not run. That
         * constructor replaces each with its argument, so a null argument leaves the field null.
         */
        @SerializedName("AccessCodeTypes")
		private List<AccessCodeTypes> accessCodeTypes = new ArrayList<>();

		@SerializedName("ConfigIds")
		private List<Integer> configIds = new ArrayList<>();

		@SerializedName("OperationsIds")
		private List<Integer> operationsIds = new ArrayList<>();

		@SerializedName("ExtendedProperties")
		private List<ExtendedProperty> extendedProperties = new ArrayList<>();

		/**
		 * Unlike the lists above, this field and the ones after it have no default and start null.
		 */
		@SerializedName("Accounts")
		private LoginAccounts accounts;

		@SerializedName("CorporateName")
		private String corporateName;

		@SerializedName("CustomerId")
		private String customerId;

		@SerializedName("DefaultAccount")
		private String defaultAccount;

		@SerializedName("DefaultAccountCurrency")
		private String defaultAccountCurrency;

		@SerializedName("InteractionId")
		private String interactionId;

		/**
		 * The key is LastSignonData, not the LastSignInData used by ResponseLogin.
		 */
		@SerializedName("LastSignonData")
		private String lastSignonData;

		@SerializedName("Name")
		private String name;

		@SerializedName("Token")
		private String token;

		/**
		 * Boxed counts that stay null when not supplied, so unboxing them directly throws
		 * NullPointerException. Nothing here keeps unreadMessages at or below totalMessages.
		 */
		@SerializedName("TotalMessages")
		private Integer totalMessages;

		@SerializedName("UnreadMessages")
		private Integer unreadMessages;

		@SerializedName("UserType")
		private UserType userType;

		@SerializedName("WasMigrated")
		private Boolean wasMigrated;

		@SerializedName("ProfileType")
		private String profileType;

		/**
		 * The field and its accessors say subscriptionObjects while the key is
		 * ProductSubscriptions. Renaming the field does not change the key.
		 */
		@SerializedName("ProductSubscriptions")
		private List<SubscriptionObject> subscriptionObjects;

		/**
		 * Parameter order differs from field order: accounts comes second and extendedProperties
		 * last. Runs of adjacent Strings mean a swapped pair still compiles, so positional callers
		 * must match this list.
		 */
		public ResponseSelectProfileResult(List<AccessCodeTypes> accessCodeTypes,
										   LoginAccounts accounts,
										   List<Integer> configIds,
										   List<Integer> operationsIds,
										   String corporateName, String customerId,
										   String defaultAccount,
										   String defaultAccountCurrency, String interactionId,
										   String lastSignonData, String name,
										   String token, Integer totalMessages,
										   Integer unreadMessages, UserType userType,
										   Boolean wasMigrated, String profileType,
										   List<SubscriptionObject> subscriptionObjects,
										   List<ExtendedProperty> extendedProperties) {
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
         * Getters return the stored lists themselves, not copies, so changes made by a caller
         * alter this object.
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

		/**
		 * Null fields print as the text null, in quotes for Strings, e.g. name='null'.
		 */
		@Override
		public String toString() {
			return "ResponseSelectProfileResult{" +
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
}
