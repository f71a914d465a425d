/*
 * Wraps one customer id, plus the superclass's extended properties, as the body of a
 * pending-process check; Gson writes it under the key "customerId".
 */
package com.obledor.android.core.model.network.request.accountOpening;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.io.Serializable;
import java.util.List;

public class RequestCheckPendingProcess extends RequestObject implements Serializable {
	@SerializedName("customerId")
	private String customerId;

	/**
	 * Fixed so that Java-serialized instances stay readable as long as the value is unchanged.
	 */
	private static final long	serialVersionUID	= 657446560099847633L;

	public RequestCheckPendingProcess(List<ExtendedPropertie> extendedProperties, String customerId) {
		super(extendedProperties);
		this.customerId = customerId;
	}

	/**
	 * Only exposes the constant. Gson ignores static members by default, so it does not appear in
	 * the request body.
	 */
	public static long getSerialVersionUID() {
		return serialVersionUID;
	}

	public String getCustomerId() {
		return customerId;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	@Override
	public String toString() {
		// Prints only customerId, quoted, so a null id appears as customerId='null'.
		return "{" +
				"customerId='" + customerId + '\'' +
				'}';
	}
}
