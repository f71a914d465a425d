/*
 * Pairs a username with one recovery data item for the user-validation step of password recovery.
 * The version and extended properties go to BaseInput, and the getters return the stored values
 * without change.
 */
package com.obledor.android.core.model.input.passwordRecovery.recovery;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.passwordRecovery.recover.RecoverDataItem;

import java.util.List;

public class PasswordRecoveryValidateRecoverUserInput extends BaseInput {

    private String username;
    /**
     * A single item, not a list; the constructor stores it as given, even if it is null.
     */
    private RecoverDataItem recoverDataItem;

    public PasswordRecoveryValidateRecoverUserInput(Integer version, List<ExtendedPropertie> extendedPropertiesList, String username, RecoverDataItem recoverDataItem) {
        super(version, extendedPropertiesList);
        this.username = username;
        this.recoverDataItem = recoverDataItem;
    }

    public RecoverDataItem getRecoverDataItem() {
        return recoverDataItem;
    }

    public String getUsername() {
        return username;
    }

    /**
     * The item is printed through RecoverDataItem's own toString.
     */
    @Override
    public String toString() {
        return "PasswordRecoveryValidateRecoverUserInput{" +
                "username='" + username + '\'' +
                ", recoverDataItem=" + recoverDataItem +
                '}';
    }
}
