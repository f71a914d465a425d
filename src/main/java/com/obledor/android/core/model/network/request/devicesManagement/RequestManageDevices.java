/*
 * Packages an access code status and a device Credential for a device management call, with
 * extended properties given to RequestObject. Gson writes the two fields under AccessCodeStatus
 * and DevicesCredential, and the constructor and setters accept any values, null included.
 */
package com.obledor.android.core.model.network.request.devicesManagement;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.devicesManagement.Credential;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.io.Serializable;
import java.util.List;

public class RequestManageDevices extends RequestObject implements Serializable {

	/**
	 * The Integer wrapper allows null, and this class does not define what each status number
	 * means.
	 */
	@SerializedName("AccessCodeStatus")
	private Integer accessCodeStatus;

	@SerializedName("DevicesCredential")
	private Credential devicesCredential;

	public RequestManageDevices(List<ExtendedPropertie> extendedProperties, Integer accessCodeStatus, Credential devicesCredential) {
		super(extendedProperties);
		this.accessCodeStatus = accessCodeStatus;
		this.devicesCredential = devicesCredential;
	}

	public Integer getAccessCodeStatus() {
		return accessCodeStatus;
	}

	public Credential getDevicesCredential() {
		return devicesCredential;
	}

	public void setAccessCodeStatus(Integer accessCodeStatus) {
		this.accessCodeStatus = accessCodeStatus;
	}

	public void setDevicesCredential(Credential devicesCredential) {
		this.devicesCredential = devicesCredential;
	}

	@Override
	public String toString() {
		// The Credential shows up through its own toString, whatever that prints.
		return "RequestManageDevices{" +
				"accessCodeStatus=" + accessCodeStatus +
				", devicesCredential=" + devicesCredential +
				'}';
	}
}
