/*
 * Request body for the simulated login, serialized by Gson under the key names in the annotations:
 * the alias, its credentials, its extended properties and a message type. The fields are set only
 * by the constructor, and the class has no getters.
 */
package ca.com.melvono.celero.pbc.aliasrecovery.services.loginusername;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ExtendedProperty;
import com.obledor.android.core.model.network.objects.login.AuthCredential;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.io.Serializable;
import java.util.List;

public class RecoverUsernameLoginRequest extends RequestObject implements Serializable {

    /**
     * These are plain string constants. Nothing in this class checks that messageType equals
     * either of them, and any string, including null, is accepted.
     */
    public static final String MESSAGE_EMAIL = "EMAIL";
    public static final String MESSAGE_SMS = "SMS";

    @SerializedName("Alias")
    private String username;

    @SerializedName("Credentials")
    private List<AuthCredential> authCredentials;

    @SerializedName("AliasExtendedProperties")
    private List<ExtendedProperty> aliasExtendedProperties;

    @SerializedName("MessageType")
    private String messageType;

    public RecoverUsernameLoginRequest(String username, List<AuthCredential> authCredentials, List<ExtendedProperty> aliasExtendedProperties, String messageType) {
        this.username = username;
        this.authCredentials = authCredentials;
        this.aliasExtendedProperties = aliasExtendedProperties;
        this.messageType = messageType;
    }
}
