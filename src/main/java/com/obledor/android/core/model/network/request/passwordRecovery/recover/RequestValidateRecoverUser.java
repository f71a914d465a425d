/*
 * Sends one RecoverData object under the JSON key RecoverData. It has the same two constructor
 * shapes as the security-answer request: one passes null extended properties to RequestObject and
 * the other forwards them.
 */
package com.obledor.android.core.model.network.request.passwordRecovery.recover;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.passwordRecovery.recover.RecoverData;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.io.Serializable;
import java.util.List;

public class RequestValidateRecoverUser extends RequestObject implements Serializable {
    /**
     * A fixed serialVersionUID keeps previously serialized instances readable after compatible
     * changes to this class.
     */
    private static final long serialVersionUID = -9041380568938395555L;
    @SerializedName("RecoverData")
    private RecoverData recoverData;

    public RequestValidateRecoverUser(RecoverData recoverData) {
        // Passes null, not an empty list, as the extended properties.
        super(null);
        this.recoverData = recoverData;
    }
    public RequestValidateRecoverUser(List<ExtendedPropertie> extendedProperties, RecoverData recoverData) {
        super(extendedProperties);
        this.recoverData = recoverData;
    }

    public RecoverData getRecoverData() {
        return recoverData;
    }

    public void setRecoverData(RecoverData recoverData) {
        this.recoverData = recoverData;
    }

    @Override
    public String toString() {
        // recoverData is printed through its own toString, so the text depends on RecoverData, and
        // a null value prints as null.
        return "RequestValidateRecoverUser{" +
                "recoverData=" + recoverData +
                '}';
    }
}
