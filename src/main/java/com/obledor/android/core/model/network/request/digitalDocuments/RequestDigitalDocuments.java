/*
 * Describes a query for digital documents by document type, entity, date range and page, with
 * extended properties passed to RequestObject. Gson sends the fields under PascalCase keys. No
 * field is validated or defaulted, so dates and paging pass through exactly as the caller gives
 * them.
 */
package com.obledor.android.core.model.network.request.digitalDocuments;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.io.Serializable;
import java.util.List;

public class RequestDigitalDocuments extends RequestObject implements Serializable {

	/**
	 * These are ready-made values for the type field. Nothing in this class applies them, so
	 * callers choose one and pass it to the constructor or to setType.
	 */
	public static final String DOCUMENT_TYPE_NOTES_TAG = "filter_1";
	public static final String DOCUMENT_TYPE_EXTRACTS_TAG = "filter_2";

	@SerializedName("Type")
	private String type;

	@SerializedName("Entity")
	private String entity;

	/**
	 * Dates are plain Strings, so the caller alone sets their format, and this class never checks
	 * that dateFrom comes before dateTo.
	 */
	@SerializedName("DateFrom")
	private String dateFrom;

	@SerializedName("DateTo")
	private String dateTo;

	/**
	 * Integer wrappers let paging be left null, and this class does not fix whether the page index
	 * counts from zero or one.
	 */
	@SerializedName("PageIndex")
	private Integer pageIndex;

	@SerializedName("PageSize")
	private Integer pageSize;

	public RequestDigitalDocuments(List<ExtendedPropertie> extendedProperties, String type, String entity, String dateFrom, String dateTo, Integer pageIndex, Integer pageSize) {
		super(extendedProperties);
		this.type = type;
		this.entity = entity;
		this.dateFrom = dateFrom;
		this.dateTo = dateTo;
		this.pageIndex = pageIndex;
		this.pageSize = pageSize;
	}

	public String getDateFrom() {
		return dateFrom;
	}

	public String getDateTo() {
		return dateTo;
	}

	public String getEntity() {
		return entity;
	}

	public Integer getPageIndex() {
		return pageIndex;
	}

	public Integer getPageSize() {
		return pageSize;
	}

	public String getType() {
		return type;
	}

	public void setDateFrom(String dateFrom) {
		this.dateFrom = dateFrom;
	}

	public void setDateTo(String dateTo) {
		this.dateTo = dateTo;
	}

	public void setEntity(String entity) {
		this.entity = entity;
	}

	public void setPageIndex(Integer pageIndex) {
		this.pageIndex = pageIndex;
	}

	public void setPageSize(Integer pageSize) {
		this.pageSize = pageSize;
	}

	public void setType(String type) {
		this.type = type;
	}

	@Override
	public String toString() {
		return "RequestDigitalDocuments{" +
				"type='" + type + '\'' +
				", entity='" + entity + '\'' +
				", dateFrom='" + dateFrom + '\'' +
				", dateTo='" + dateTo + '\'' +
				", pageIndex=" + pageIndex +
				", pageSize=" + pageSize +
				'}';
	}
}
