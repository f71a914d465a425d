/*
 * Names one digital document to print by its name, date, type and entity, with extended properties
 * going to RequestObject. Gson writes three fields under keys starting with DigitalDocument and
 * the fourth under Entity. Unlike several sibling requests, this class does not implement
 * Serializable, so it cannot be placed in an Android Bundle as a Serializable extra.
 */
package com.obledor.android.core.model.network.request.digitalDocuments;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.util.List;

public class RequestDocumentPrint extends RequestObject {

	/**
	 * All four values are Strings stored unchanged, and the date's format is whatever the caller
	 * supplies.
	 */
	@SerializedName("DigitalDocumentName")
	private String digitalDocumentName;

	@SerializedName("DigitalDocumentDate")
	private String digitalDocumentDate;

	@SerializedName("DigitalDocumentType")
	private String digitalDocumentType;

	@SerializedName("Entity")
	private String entity;

	/**
	 * Four String parameters in a row mean swapped arguments still compile; the order is name,
	 * date, type, then entity.
	 */
	public RequestDocumentPrint(List<ExtendedPropertie> extendedProperties, String digitalDocumentName, String digitalDocumentDate, String digitalDocumentType, String entity) {
		super(extendedProperties);
		this.digitalDocumentName = digitalDocumentName;
		this.digitalDocumentDate = digitalDocumentDate;
		this.digitalDocumentType = digitalDocumentType;
		this.entity = entity;
	}

	public String getDigitalDocumentDate() {
		return digitalDocumentDate;
	}

	public String getDigitalDocumentName() {
		return digitalDocumentName;
	}

	public String getDigitalDocumentType() {
		return digitalDocumentType;
	}

	public String getEntity() {
		return entity;
	}

	public void setDigitalDocumentDate(String digitalDocumentDate) {
		this.digitalDocumentDate = digitalDocumentDate;
	}

	public void setDigitalDocumentName(String digitalDocumentName) {
		this.digitalDocumentName = digitalDocumentName;
	}

	public void setDigitalDocumentType(String digitalDocumentType) {
		this.digitalDocumentType = digitalDocumentType;
	}

	public void setEntity(String entity) {
		this.entity = entity;
	}

	@Override
	public String toString() {
		return "RequestDocumentPrint{" +
				"digitalDocumentName='" + digitalDocumentName + '\'' +
				", digitalDocumentDate='" + digitalDocumentDate + '\'' +
				", digitalDocumentType='" + digitalDocumentType + '\'' +
				", entity='" + entity + '\'' +
				'}';
	}
}
