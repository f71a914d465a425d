package com.obledor.android.core.model.network.response.login;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedProperty;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.objects.generic.MobileMenu;
import com.obledor.android.core.model.network.objects.login.AccessCodeTypes;
import com.obledor.android.core.model.network.objects.login.PendingTasks;
import com.obledor.android.core.model.network.objects.login.UserProfile;
import com.obledor.android.core.model.network.objects.login.UserType;
import com.obledor.android.core.model.network.response.generic.ResponseObject;

import java.io.Serializable;
import java.util.List;

public class ResponseLogin extends ResponseObject {

    /**
     * Fixed so that changes to the class shape do not alter the version checked when reading
     * serialized copies. Changing the number makes copies stored earlier unreadable.
     */
    private static final long serialVersionUID = 2509015583903397239L;

    @SerializedName("Result")
	private ResponseLoginResult result;

	public ResponseLogin(ErrorObj err, List<ApiMessages> info,
						 Boolean success, MetaInfoObj metaInfo, String toastMsg,
						 ResponseLoginResult result) {
		super(err, info, success, metaInfo, toastMsg);
		this.result = result;
	}

	public ResponseLoginResult getResult() {
		return result;
	}

	public void setResult(ResponseLoginResult result) {
		this.result = result;
	}

	/**
	 * Prints only the result; the fields held by ResponseObject are left out.
	 */
	@Override
	public String toString() {
		return "ResponseLogin{" +
				"result=" + result +
				'}';
	}

    /**
     * Non-static inner class. Instances hold a hidden reference to the enclosing ResponseLogin and
     * must be built through one, as outer.new ResponseLoginResult(...). Java serialization writes
     * that enclosing object along with this one.
     */
    public class ResponseLoginResult implements Serializable {

        /**
         * Versions this inner class separately from ResponseLogin, under the same rule: changing
         * it invalidates copies stored earlier.
         */
        private static final long serialVersionUID = -7656822165287247292L;

        @SerializedName("AccessCodeTypes")
		private List<AccessCodeTypes> accessCodeTypes;

		@SerializedName("SessionId")
		private String sessionId;

		@SerializedName("CustomerId")
		private String customerId;

		/**
		 * The key here is LastSignInData, while ResponseSelectProfile uses LastSignonData for its
		 * counterpart. The two spellings are not interchangeable.
		 */
		@SerializedName("LastSignInData")
		private String lastSignInData;

		@SerializedName("Name")
		private String name;

		/**
		 * The Boolean fields in this class are boxed and stay null when not supplied. Unboxing
		 * them directly, as in if (getNeedApproval()), throws NullPointerException.
		 */
		@SerializedName("NeedApproval")
		private Boolean needApproval;

		@SerializedName("NeedsActivation")
		private Boolean needsActivation;

		@SerializedName("Token")
		private String token;

		@SerializedName("UserType")
		private UserType userType;

		@SerializedName("WasMigrated")
		private Boolean wasMigrated;

		@SerializedName("HasSecurityQuestions")
		private Boolean hasSecurityQuestions;

		/**
		 * The lists in this class have no default, so they can be null. They are stored and
		 * returned by reference, so a caller's later edits show through.
		 */
		@SerializedName("UserProfiles")
		private List<UserProfile> userProfiles;

		@SerializedName("Menus")
		private List<MobileMenu> menus;

		@SerializedName("PendingTasks")
		private PendingTasks pendingTasks;

		@SerializedName("ExtendedProperties")
		private List<ExtendedProperty> extendedProperties;

		/**
		 * Fifteen positional arguments, with several adjacent Strings and Booleans. The compiler
		 * cannot catch two swapped values of the same type, so callers must follow this order
		 * exactly.
		 */
		public ResponseLoginResult(List<AccessCodeTypes> accessCodeTypes, String sessionId,
								   String customerId, String lastSignInData,
								   String name, Boolean needApproval, Boolean needsActivation,
								   String token, UserType userType, Boolean wasMigrated,
								   Boolean hasSecurityQuestions, List<UserProfile> userProfiles,
								   List<MobileMenu> menus, PendingTasks pendingTasks,
								   List<ExtendedProperty> extendedProperties) {
			this.accessCodeTypes = accessCodeTypes;
			this.sessionId = sessionId;
			this.customerId = customerId;
			this.lastSignInData = lastSignInData;
			this.name = name;
			this.needApproval = needApproval;
			this.needsActivation = needsActivation;
			this.token = token;
			this.userType = userType;
			this.wasMigrated = wasMigrated;
			this.hasSecurityQuestions = hasSecurityQuestions;
			this.userProfiles = userProfiles;
			this.menus = menus;
			this.pendingTasks = pendingTasks;
			this.extendedProperties = extendedProperties;
		}

        public List<AccessCodeTypes> getAccessCodeTypes() {
			return accessCodeTypes;
		}

		public String getCustomerId() {
			return customerId;
		}

		public List<ExtendedProperty> getExtendedProperties() {
			return extendedProperties;
		}

		public Boolean getHasSecurityQuestions() {
			return hasSecurityQuestions;
		}

		public String getLastSignInData() {
			return lastSignInData;
		}

		public List<MobileMenu> getMenus() {
			return menus;
		}

		public String getName() {
			return name;
		}

		public Boolean getNeedApproval() {
			return needApproval;
		}

		public Boolean getNeedsActivation() {
			return needsActivation;
		}

		public PendingTasks getPendingTasks() {
			return pendingTasks;
		}

		public String getSessionId() {
			return sessionId;
		}

		public String getToken() {
			return token;
		}

		public List<UserProfile> getUserProfiles() {
			return userProfiles;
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

		public void setCustomerId(String customerId) {
			this.customerId = customerId;
		}

		public void setExtendedProperties(List<ExtendedProperty> extendedProperties) {
			this.extendedProperties = extendedProperties;
		}

		public void setHasSecurityQuestions(Boolean hasSecurityQuestions) {
			this.hasSecurityQuestions = hasSecurityQuestions;
		}

		public void setLastSignInData(String lastSignInData) {
			this.lastSignInData = lastSignInData;
		}

		public void setMenus(List<MobileMenu> menus) {
			this.menus = menus;
		}

		public void setName(String name) {
			this.name = name;
		}

		public void setNeedApproval(Boolean needApproval) {
			this.needApproval = needApproval;
		}

		public void setNeedsActivation(Boolean needsActivation) {
			this.needsActivation = needsActivation;
		}

		public void setPendingTasks(PendingTasks pendingTasks) {
			this.pendingTasks = pendingTasks;
		}

		public void setSessionId(String sessionId) {
			this.sessionId = sessionId;
		}

		public void setToken(String token) {
			this.token = token;
		}

		public void setUserProfiles(List<UserProfile> userProfiles) {
			this.userProfiles = userProfiles;
		}

		public void setUserType(UserType userType) {
			this.userType = userType;
		}

		public void setWasMigrated(Boolean wasMigrated) {
			this.wasMigrated = wasMigrated;
		}

		@Override
		public String toString() {
			return "ResponseLoginResult{" +
					"accessCodeTypes=" + accessCodeTypes +
					", sessionId='" + sessionId + '\'' +
					", customerId='" + customerId + '\'' +
					", lastSignInData='" + lastSignInData + '\'' +
					", name='" + name + '\'' +
					", needApproval=" + needApproval +
					", needsActivation=" + needsActivation +
					", token='" + token + '\'' +
					", userType=" + userType +
					", wasMigrated=" + wasMigrated +
					", hasSecurityQuestions=" + hasSecurityQuestions +
					", userProfiles=" + userProfiles +
					", menus=" + menus +
					", pendingTasks=" + pendingTasks +
					", extendedProperties=" + extendedProperties +
					'}';
		}
	}
}
