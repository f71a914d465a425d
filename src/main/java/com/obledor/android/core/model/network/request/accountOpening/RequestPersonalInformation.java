/*
 * Carries a person's first and last name, birth date and nationality with the customer's id, name
 * and id number, an Integer process id and a type string, plus the superclass's extended
 * properties. Gson maps each field to the annotated key. All values arrive through the
 * ten-argument constructor and can be changed through the setters before serialization.
 */
package com.obledor.android.core.model.network.request.accountOpening;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.util.Date;
import java.util.List;

public class RequestPersonalInformation extends RequestObject {
	@SerializedName("firstName")
	private String firstName;
	@SerializedName("lastName")
	private String lastName;
	/**
	 * Gson writes a Date using whatever date format is configured on the Gson instance. No format
	 * is chosen here, so the text sent depends on that configuration.
	 */
	@SerializedName("birthDate")
	private Date birthDate;
	@SerializedName("nationality")
	private String nationality;
	@SerializedName("customerId")
	private String customerId;
	@SerializedName("customerName")
	private String customerName;
	@SerializedName("customerIdNumber")
	private String customerIdNumber;
	/**
	 * Unlike the BigDecimal process ids used in the other requests here, this one is an Integer,
	 * so it is limited to the int range.
	 */
	@SerializedName("processId")
	private Integer processId;
	@SerializedName("type")
	private String type;



	/**
	 * Nine of the parameters after the list are Strings, apart from birthDate and processId.
	 * Swapping two of them compiles silently, so callers must keep this order.
	 */
	public RequestPersonalInformation(List<ExtendedPropertie> extendedProperties, String firstName, String lastName
			, Date birthDate, String nationality, String customerId, String customerName, String customerIdNumber, Integer processId, String type) {
		super(extendedProperties);
		this.firstName = firstName;
		this.lastName = lastName;
		this.birthDate = birthDate;
		this.nationality = nationality;
		this.customerId = customerId;
		this.customerName = customerName;
		this.customerIdNumber = customerIdNumber;
		this.processId = processId;
		this.type = type;
	}

	public Date getBirthDate() {
		return birthDate;
	}

	public String getCustomerId() {
		return customerId;
	}

	public String getCustomerIdNumber() {
		return customerIdNumber;
	}

	public String getCustomerName() {
		return customerName;
	}

	public String getFirstName() {
		return firstName;
	}

	public String getLastName() {
		return lastName;
	}

	public String getNationality() {
		return nationality;
	}

	public Integer getProcessId() {
		return processId;
	}

	public String getType() {
		return type;
	}

	/**
	 * Only the reference is stored. Because Date is mutable, a caller that later changes its own
	 * Date object also changes this request's birth date.
	 */
	public void setBirthDate(Date birthDate) {
		this.birthDate = birthDate;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	public void setCustomerIdNumber(String customerIdNumber) {
		this.customerIdNumber = customerIdNumber;
	}

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public void setNationality(String nationality) {
		this.nationality = nationality;
	}


	public void setProcessId(Integer processId) {
		this.processId = processId;
	}

	public void setType(String type) {
		this.type = type;
	}

    @Override
	public String toString() {
		// birthDate is rendered through Date.toString inside quotes, so its text follows that
		// method's format, not the JSON format.
		return "RequestPersonalInformation{" +
				"firstName='" + firstName + '\'' +
				", lastName='" + lastName + '\'' +
				", birthDate='" + birthDate + '\'' +
				", nationality='" + nationality + '\'' +
				", customerId='" + customerId + '\'' +
				", customerName='" + customerName + '\'' +
				", customerIdNumber='" + customerIdNumber + '\'' +
				", processId='" + processId + '\'' +
				", type='" + type + '\'' +
				'}';
	}
}
