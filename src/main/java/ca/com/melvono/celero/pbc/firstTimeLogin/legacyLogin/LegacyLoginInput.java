/*
 * Carries the two legacy login values; Gson serializes them under the keys Pan and Pac, and only
 * same-package code can create the object or set them.
 */
package ca.com.melvono.celero.pbc.firstTimeLogin.legacyLogin;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.input.BaseInput;

import java.io.Serializable;

public class LegacyLoginInput extends BaseInput implements Serializable {
		
	@SerializedName("Pan")
	private String pan;
	@SerializedName("Pac")
	private String pac;

	LegacyLoginInput() {
	}

	void setPac(String pac) {
		this.pac = pac;
	}

	void setPan(String pan) {
		this.pan = pan;
	}

}
