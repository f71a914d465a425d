package ca.com.melvono.celero.pbc.aliasrecovery.services.loginusername;

import c.f.c.y.c_2;

import com.obledor.android.core.model.network.objects.generic.ExtendedProperty;
import com.obledor.android.core.model.network.objects.login.AuthCredential;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.io.Serializable;
import java.util.List;

/**
 * Request body for simulateLogin. Each field is serialized under the key in its annotation, so
 * username goes out as "Alias".
 */
public class RecoverUsernameLoginRequest extends RequestObject implements Serializable {

    /**
     * The expected values for messageType. The constructor stores whatever it is given without
     * checking.
     */
    public static final String MESSAGE_EMAIL = "EMAIL";
    public static final String MESSAGE_SMS = "SMS";

    @c_2("Alias")
    private String username;

    @c_2("Credentials")
    private List<AuthCredential> authCredentials;

    @c_2("AliasExtendedProperties")
    private List<ExtendedProperty> aliasExtendedProperties;

    @c_2("MessageType")
    private String messageType;

    public RecoverUsernameLoginRequest(String username, List<AuthCredential> authCredentials, List<ExtendedProperty> aliasExtendedProperties, String messageType) {
        this.username = username;
        this.authCredentials = authCredentials;
        this.aliasExtendedProperties = aliasExtendedProperties;
        this.messageType = messageType;
    }
}
