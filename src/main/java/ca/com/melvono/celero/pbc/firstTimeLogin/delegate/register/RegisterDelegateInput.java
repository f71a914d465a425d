package ca.com.melvono.celero.pbc.firstTimeLogin.delegate.register;

import c.f.c.y.c_2;

import com.obledor.android.core.model.input.BaseInput;

import java.io.Serializable;

/**
 * Request body for registering a delegate. The serialized names come from the annotations, not the
 * field names.
 */
public class RegisterDelegateInput extends BaseInput implements Serializable {

    @c_2("Alias")
    private String alias;

    @c_2("Token")
    private String token;

    @c_2("TokenId")
    private int tokenId;

    /**
     * The keys on this field and the next differ from the Java names. They must stay exactly as
     * written to match the serialized form.
     */
    @c_2("OldAcessCode")
    private String oldAccessCode;

    @c_2("NewAcessCode")
    private String newAccessCode;

    @c_2("AccessCodeTypeId")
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
