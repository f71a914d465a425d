package ca.com.melvono.celero.pbc.firstTimeLogin.register;

import c.f.c.y.c_2;

import com.obledor.android.core.model.input.BaseInput;

import java.io.Serializable;

/**
 * Registration request. Its setters are public, unlike those of LegacyLoginInput, so code outside
 * this package can fill it.
 */
public class RegisterInput extends BaseInput implements Serializable {

	@c_2("OrgId")
	private String orgId;
	@c_2("PhoneNumber")
	private String phoneNumber;
	@c_2("PartyId")
	private String partyId;
	@c_2("Pan")
	private String pan;
	/**
	 * The annotation value is "Alias", not the field name username.
	 */
	@c_2("Alias")
	private String username;
	/**
	 * The value is stored exactly as given; nothing in this class transforms it.
	 */
	@c_2("EncryptedPassword")
	private String encryptedPassword;
	@c_2("Email")
	private String email;
	@c_2("InternationalDialingCode")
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
