/*
 * Carries one document to upload: its content as a String, the instance it belongs to, its own id,
 * its content type and its filename, along with the superclass's extended properties. Gson writes
 * the fields under capitalised keys. The class is Serializable with a fixed version UID.
 */
package com.obledor.android.core.model.network.request.accountOpening;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.io.Serializable;
import java.util.List;

public class RequestProductDocument extends RequestObject implements Serializable {

	/**
	 * The whole document body is held in a single String, so the full content stays in memory and
	 * goes into the JSON body as it is.
	 */
	@SerializedName("DocumentData")
	private String documentData;

	@SerializedName("InstanceId")
	private Integer instanceId;

	/**
	 * The JSON key is just "Id", which is separate from "InstanceId". Both are boxed, so either
	 * may be null.
	 */
	@SerializedName("Id")
	private Integer id;

	@SerializedName("ContentType")
	private String contentType;

	@SerializedName("Filename")
	private String filename;

	/**
	 * Keeps Java-serialized instances readable as long as this value stays the same.
	 */
	private static final long serialVersionUID = -1685890114559863142L;

	public RequestProductDocument(List<ExtendedPropertie> extendedProperties, String documentData, Integer instanceId, Integer id, String contentType, String filename) {
		super(extendedProperties);
		this.documentData = documentData;
		this.instanceId = instanceId;
		this.id = id;
		this.contentType = contentType;
		this.filename = filename;
	}

	public String getContentType() {
		return contentType;
	}

	public String getDocumentData() {
		return documentData;
	}

	public String getFilename() {
		return filename;
	}

	public Integer getId() {
		return id;
	}

	public Integer getInstanceId() {
		return instanceId;
	}

	public void setContentType(String contentType) {
		this.contentType = contentType;
	}

	public void setDocumentData(String documentData) {
		this.documentData = documentData;
	}

	public void setFilename(String filename) {
		this.filename = filename;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public void setInstanceId(Integer instanceId) {
		this.instanceId = instanceId;
	}

	@Override
	public String toString() {
		// documentData is printed in full and without quotes, so a large document makes this
		// string equally large.
		return "RequestProductDocument{" +
				"documentData=" + documentData +
				", instanceId=" + instanceId +
				", id=" + id +
				", contentType='" + contentType + '\'' +
				", filename='" + filename + '\'' +
				'}';
	}
}
