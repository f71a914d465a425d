/*
 * Carries a postal address (postcode, street, city) with the customer's id, name and id number, a
 * numeric process id and a type string, on top of the superclass's extended properties. Gson maps
 * the fields to the annotated keys. Implementing Serializable with a fixed version UID also lets
 * instances pass through Java serialization. The constructor sets every field at once, and setters
 * allow later edits.
 */
package com.obledor.android.core.model.network.request.accountOpening;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class RequestAddress extends RequestObject implements Serializable {
	@SerializedName("postcode")
	private String postcode;
	@SerializedName("streetAddress")
	private String streetAddress;
	@SerializedName("city")
	private String city;
	@SerializedName("customerId")
	private String customerId;
	@SerializedName("customerName")
	private String customerName;
	@SerializedName("customerIdNumber")
	private String customerIdNumber;
	/**
	 * BigDecimal keeps the id's exact value at any size, and Gson writes it as a bare JSON number
	 * rather than a quoted string.
	 */
	@SerializedName("processId")
	private BigDecimal processId;
	@SerializedName("type")
	private String type;

	/**
	 * Java serialization compares this constant on read. Changing it makes instances serialized
	 * before the change fail to deserialize with InvalidClassException. Gson skips static fields
	 * by default, so it never appears in the JSON.
	 */
	private static final long	serialVersionUID	= -6711278771967755713L;

	/**
	 * Postcode, street, city and the three customer strings are adjacent String parameters, so
	 * passing them in the wrong order still compiles. Callers must follow this exact order.
	 */
	public RequestAddress(List<ExtendedPropertie> extendedProperties, String postcode, String streetAddress, String city, String customerId, String customerName, String customerIdNumber, BigDecimal processId, String type) {
		super(extendedProperties);
		this.postcode = postcode;
		this.streetAddress = streetAddress;
		this.city = city;
		this.customerId = customerId;
		this.customerName = customerName;
		this.customerIdNumber = customerIdNumber;
		this.processId = processId;
		this.type = type;
	}

	public String getCity()
	{
		return city;
	}

	public String getCustomerId()
	{
		return customerId;
	}

	public String getCustomerIdNumber()
	{
		return customerIdNumber;
	}

	public String getCustomerName()
	{
		return customerName;
	}

	public String getPostcode()
	{
		return postcode;
	}

	public BigDecimal getProcessId()
	{
		return processId;
	}

	public String getStreetAddress()
	{
		return streetAddress;
	}

	public String getType()
	{
		return type;
	}

	public void setCity(String city)
	{
		this.city = city;
	}

	public void setCustomerId(String customerId)
	{
		this.customerId = customerId;
	}

	public void setCustomerIdNumber(String customerIdNumber)
	{
		this.customerIdNumber = customerIdNumber;
	}

	public void setCustomerName(String customerName)
	{
		this.customerName = customerName;
	}

	public void setPostcode(String postcode)
	{
		this.postcode = postcode;
	}

	public void setProcessId(BigDecimal processId)
	{
		this.processId = processId;
	}

	public void setStreetAddress(String streetAddress)
	{
		this.streetAddress = streetAddress;
	}

	public void setType(String type)
	{
		this.type = type;
	}


	@Override
	public String toString() {
		// The string values are quoted and processId is not. For a process id of 42, that part
		// reads processId=42 with no quotes.
		return "{" +
				"postcode='" + postcode + '\'' +
				"streetAddress='" + streetAddress + '\'' +
				"city='" + city + '\'' +
				"customerId='" + customerId + '\'' +
				"customerName='" + customerName + '\'' +
				"customerIdNumber='" + customerIdNumber + '\'' +
				"processId=" + processId +
				"type='" + type + '\'' +
				'}';
	}
}
