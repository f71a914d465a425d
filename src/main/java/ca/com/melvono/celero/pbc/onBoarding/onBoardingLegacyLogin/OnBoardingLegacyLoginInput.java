/*
 * Carries the fields of a legacy-login onboarding request. Gson writes each private field under
 * its annotated key: Pan, DateOfBirth, InternationalDialingCode, MobileNumber and Email.
 * Serializable lets instances travel in Android bundles or intents.
 */
package ca.com.melvono.celero.pbc.onBoarding.onBoardingLegacyLogin;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.input.BaseInput;

import java.io.Serializable;

public class OnBoardingLegacyLoginInput extends BaseInput implements Serializable {

    @SerializedName("Pan")
    private String pan;
    @SerializedName("DateOfBirth")
    private String dateOfBirth;
    @SerializedName("InternationalDialingCode")
    private String internationalDialingCode;
    @SerializedName("MobileNumber")
    private String mobileNumber;
    @SerializedName("Email")
    private String email;

    /**
     * Values are stored as given with no checks, so null arguments stay null.
     */
    public OnBoardingLegacyLoginInput(String pan, String dateOfBirth, String internationalDialingCode, String mobileNumber, String email) {
        this.pan = pan;
        this.dateOfBirth = dateOfBirth;
        this.internationalDialingCode = internationalDialingCode;
        this.mobileNumber = mobileNumber;
        this.email = email;
    }
}
