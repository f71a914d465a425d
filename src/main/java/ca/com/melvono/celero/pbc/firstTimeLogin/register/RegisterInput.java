/*
 * Request body for registration, filled one field at a time through setters and serialized by Gson
 * under the JSON name in each annotation.
 */
package ca.com.melvono.celero.pbc.firstTimeLogin.register;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.input.BaseInput;

import java.io.Serializable;

public class RegisterInput extends BaseInput implements Serializable {

	@SerializedName("OrgId")
	private String orgId;
	@SerializedName("PhoneNumber")
	private String phoneNumber;
	@SerializedName("PartyId")
	private String partyId;
	@SerializedName("Pan")
	private String pan;
	/**
	 * The JSON key is Alias, not Username, so whatever setUsername stores is sent as Alias.
	 */
	@SerializedName("Alias")
	private String username;
	/**
	 * Stored exactly as given. LegacyLoginPresenter transforms its values before setting them, but
	 * no setter here alters its argument.
	 */
	@SerializedName("EncryptedPassword")
	private String encryptedPassword;
	@SerializedName("Email")
	private String email;
	@SerializedName("InternationalDialingCode")
	private String internationalDialingCode;

	public void setEmail(String email) {
		this.email = email;
	}

	public void setEncryptedPassword(String encryptedPassword) {
		this.encryptedPassword = encryptedPassword;
	}

	public void setInternationalDialingCode(String internationalDialingCode) {
		this.internationalDialingCode = internationalDialingCode;
	}

	public void setOrgId(String orgId) {
		this.orgId = orgId;
	}

	public void setPan(String pan) {
		this.pan = pan;
	}

	public void setPartyId(String partyId) {
		this.partyId = partyId;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	public void setUsername(String username) {
		this.username = username;
	}

}
