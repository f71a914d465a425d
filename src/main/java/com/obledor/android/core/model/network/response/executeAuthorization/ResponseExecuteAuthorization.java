/*
 * Models the reply to an authorization request for Gson. The JSON key "Result" fills an inner
 * result object with a success flag, a message and a list of generic items. The envelope values
 * reach the ResponseObject base only through the constructor. Neither class checks or converts
 * anything; they only store and return values.
 */
package com.obledor.android.core.model.network.response.executeAuthorization;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.generic.GenericItem;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.objects.generic.ProgressObj;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.io.Serializable;
import java.util.List;

public class ResponseExecuteAuthorization extends ResponseObject implements Serializable{

	/**
	 * Prints only the nested result, through the inner class's toString. Inherited envelope values
	 * such as error and status do not appear in the text.
	 */
	@Override
	public String toString() {
		return "ResponseExecuteAuthorization{" +
				"result=" + result +
				'}';
	}

	/**
	 * Fixed serial id, so Java serialization of earlier stored instances still matches. Changing
	 * it makes those stored forms fail to load.
	 */
	private static final long serialVersionUID = -1253826886642614264L;

	/**
	 * Non-static inner class, so each instance is tied to an enclosing
	 * ResponseExecuteAuthorization. Its "Success" flag is separate from the status passed to the
	 * envelope base.
	 */
	public class ResponseExecuteAuthorizationResult extends ResponseResultObject implements Serializable {
		private static final long serialVersionUID = -7414571788391871536L;

		@Override
		public String toString() {
			return "ResponseExecuteAuthorizationResult{" +
					"success=" + success +
					", message='" + message + '\'' +
					", items=" + items +
					'}';
		}

		/**
		 * Boolean wrapper, so it can be null, and unboxing a null to boolean throws
		 * NullPointerException.
		 */
		@SerializedName("Success")
		private Boolean success;


		@SerializedName("Message")
		private String message;

		@SerializedName("Items")
		private List<GenericItem> items;

		public ResponseExecuteAuthorizationResult(List<ExtendedPropertie> extendedProperties, Boolean success, String message, List<GenericItem> items) {
			super(extendedProperties);
			this.success = success;
			this.message = message;
			this.items = items;
		}

		public List<GenericItem> getItems() {
			return items;
		}

		public void setItems(List<GenericItem> items) {
			this.items = items;
		}

		public String getMessage() {
			return message;
		}

		public void setMessage(String message) {
			this.message = message;
		}

		public Boolean getSuccess() {
			return success;
		}

		public void setSuccess(Boolean success) {
			this.success = success;
		}
	}

	@SerializedName("Result")
	private ResponseExecuteAuthorizationResult result;

	/**
	 * The eight envelope values go to the base in the base constructor's order. Only result is
	 * kept here.
	 */
	public ResponseExecuteAuthorization(ErrorObj error, List<ApiMessages> apiMessages, MetaInfoObj metaInfo, String responseObject, String code, ProgressObj progress, Boolean status, String operationId, ResponseExecuteAuthorizationResult result) {
		super(error, apiMessages, metaInfo, responseObject, code, progress, status, operationId);
		this.result = result;
	}

	public ResponseExecuteAuthorizationResult getResult() {
		return result;
	}

	public void setResult(ResponseExecuteAuthorizationResult result) {
		this.result = result;
	}
}
