package com.obledor.android.core.model.network.response.login;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.objects.login.GroupCredential;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java serialization computes the version from the class
 * shape. Adding or renaming any member makes copies serialized earlier unreadable.
 */
public class ResponseListGroupCredential extends ResponseObject implements Serializable {

	@SerializedName("Result")
	private ResponseListGroupCredentialResult result;

	public ResponseListGroupCredential(ErrorObj internalError, List<ApiMessages> messages,
									   Boolean success, MetaInfoObj metaInfoObj, String toastMessage, ResponseListGroupCredentialResult result) {
		super(internalError, messages, success, metaInfoObj, toastMessage);
		this.result = result;
	}

	public ResponseListGroupCredentialResult getResult() {
		return result;
	}

	public void setResult(ResponseListGroupCredentialResult result) {
		this.result = result;
	}

	@Override
	public String toString() {
		return "ResponseListGroupCredential{" +
				"result=" + result +
				'}';
	}

	/**
	 * Non-static inner class. Every instance keeps a hidden reference to the enclosing
	 * ResponseListGroupCredential and must be created through one. Serializing it writes that
	 * enclosing object too.
	 */
	public class ResponseListGroupCredentialResult extends ResponseResultObject implements Serializable {

		@SerializedName("groupCredentials")
		private List<GroupCredential> groupCredentials = new ArrayList<>();

		public ResponseListGroupCredentialResult(List<ExtendedPropertie> extendedProperties,
												 List<GroupCredential> groupCredentials) {
			super(extendedProperties);
			this.groupCredentials = groupCredentials;
		}

		public List<GroupCredential> getGroupCredentials() {
			return groupCredentials;
		}

		public void setGroupCredentials(List<GroupCredential> groupCredentials) {
			this.groupCredentials = groupCredentials;
		}

		@Override
		public String toString() {
			return "ResponseListGroupCredentialResult{" +
					"groupCredentials=" + groupCredentials +
					'}';
		}
	}

}
