/*
 * Names the document to remove by two integer ids, instance and document, alongside the
 * superclass's extended properties. Gson writes them under capitalised keys.
 */
package com.obledor.android.core.model.network.request.accountOpening;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.io.Serializable;
import java.util.List;

public class RequestDeleteProductDocument extends RequestObject implements Serializable {

	/**
	 * The server keys start with a capital letter. The annotation is what makes the JSON key
	 * "InstanceId" even though the Java field is camel case.
	 */
	@SerializedName("InstanceId")
	private Integer instanceId;

	/**
	 * A boxed Integer allows null. With default Gson settings, a null id is dropped from the JSON
	 * instead of being sent as 0.
	 */
	@SerializedName("DocumentId")
	private Integer documentId;

	public RequestDeleteProductDocument(List<ExtendedPropertie> extendedProperties, Integer instanceId, Integer documentId) {
		super(extendedProperties);
		this.instanceId = instanceId;
		this.documentId = documentId;
	}

	public Integer getDocumentId() {
		return documentId;
	}

	public Integer getInstanceId() {
		return instanceId;
	}

	public void setDocumentId(Integer documentId) {
		this.documentId = documentId;
	}

	public void setInstanceId(Integer instanceId) {
		this.instanceId = instanceId;
	}

	@Override
	public String toString() {
		// Both ids are printed unquoted, so a missing id shows as documentId=null.
		return "RequestDeleteProductDocument{" +
				"instanceId=" + instanceId +
				", documentId=" + documentId +
				'}';
	}

}
