package ca.com.melvono.celero.pbc.passwordRecovery;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.io.Serializable;

/**
 * Request to e-mail a password reset code to the customer being recovered, who is named by the
 * (encrypted) identity value the recovery found.
 */
public class SendEmailTokenRequest extends RequestObject implements Serializable {

    @SerializedName("InteractionValue")
    private final String interactionValue;

    public SendEmailTokenRequest(String interactionValue) {
        super();
        this.interactionValue = interactionValue;
    }
}
