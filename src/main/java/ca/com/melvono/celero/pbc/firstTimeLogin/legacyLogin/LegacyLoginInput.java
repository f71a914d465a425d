package ca.com.melvono.celero.pbc.firstTimeLogin.legacyLogin;

import c.f.c.y.c_2;

import com.obledor.android.core.model.input.BaseInput;

import java.io.Serializable;

/**
 * Request body for the legacy login, holding the pan and pac values.
 */
public class LegacyLoginInput extends BaseInput implements Serializable {
		
	@c_2("Pan")
	private String pan;
	@c_2("Pac")
	private String pac;

	/**
	 * The constructor and setters are package-private, so only code in this package can build or
	 * fill one.
	 */
	LegacyLoginInput() {
	}

	void setPac(String pac) {
		this.pac = pac;
	}

	void setPan(String pan) {
		this.pan = pan;
	}

}
