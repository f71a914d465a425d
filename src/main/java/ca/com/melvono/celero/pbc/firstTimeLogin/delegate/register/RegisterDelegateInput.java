/*
 * Holds the request fields for registering a delegate. All are set once in the constructor and
 * serialized by Gson under the JSON names in the annotations. The component tag is stored in the
 * base input, not as a field here.
 */
package ca.com.melvono.celero.pbc.firstTimeLogin.delegate.register;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.input.BaseInput;

import java.io.Serializable;

public class RegisterDelegateInput extends BaseInput implements Serializable {

    @SerializedName("Alias")
    private String alias;

    @SerializedName("Token")
    private String token;

    @SerializedName("TokenId")
    private int tokenId;

    /**
     * The JSON key is used exactly as written; renaming the Java field leaves the wire name
     * unchanged, but editing this string changes what the server receives.
     */
    @SerializedName("OldAcessCode")
    private String oldAccessCode;

    @SerializedName("NewAcessCode")
    private String newAccessCode;

    @SerializedName("AccessCodeTypeId")
    private int accessCodeTypeId;

    public RegisterDelegateInput(Integer componentTag, String alias, String token, int tokenId, String oldAccessCode, String newAccessCode, int accessCodeTypeId) {
        super.setComponentTag(componentTag);

        this.alias = alias;
        this.token = token;
        this.tokenId = tokenId;
        this.oldAccessCode = oldAccessCode;
        this.newAccessCode = newAccessCode;
        this.accessCodeTypeId = accessCodeTypeId;
    }
}
