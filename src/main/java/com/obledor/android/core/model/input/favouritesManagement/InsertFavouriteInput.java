/*
 * Gathers what is needed to save a favourite: an operation id, two account flags, a name and a
 * destin value, all fixed at construction and read through getters. The flags are boxed Booleans,
 * so each can be true, false or null. Callers must handle the null case before unboxing.
 */
package com.obledor.android.core.model.input.favouritesManagement;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.List;

public class InsertFavouriteInput extends BaseInput {

    private String operationId;
    private Boolean numberAccount;
    private Boolean ownAccount;
    private String name;
    private String destin;

    public InsertFavouriteInput(Integer version, List<ExtendedPropertie> extendedPropertiesList, String operationId, Boolean numberAccount, Boolean ownAccount, String name, String destin) {
        super(version, extendedPropertiesList);
        this.operationId = operationId;
        this.numberAccount = numberAccount;
        this.ownAccount = ownAccount;
        this.name = name;
        this.destin = destin;
    }

    public String getDestin() {
        return destin;
    }

    public String getName() {
        return name;
    }

    public Boolean getNumberAccount() {
        return numberAccount;
    }

    public String getOperationId() {
        return operationId;
    }

    public Boolean getOwnAccount() {
        return ownAccount;
    }

    /**
     * The flags print as true, false or null without quotes, while the three strings are quoted;
     * for example a null name shows as name='null'.
     */
    @Override
    public String toString() {
        return "InsertFavouriteInput{" +
                "operationId='" + operationId + '\'' +
                ", numberAccount=" + numberAccount +
                ", ownAccount=" + ownAccount +
                ", name='" + name + '\'' +
                ", destin='" + destin + '\'' +
                '}';
    }
}
