/*
 * Carries a password-recovery payload that Gson maps to and from JSON, with an alias under the key
 * Alias and a list of RecoverDataItem entries under Items. The constructor sets both fields, and
 * setters can replace them later.
 */
package com.obledor.android.core.model.network.objects.passwordRecovery.recover;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class RecoverData implements Serializable {

    @SerializedName("Alias")
    private String alias;

    @SerializedName("Items")
    private List<RecoverDataItem> items;

    public RecoverData(String alias, List<RecoverDataItem> items) {
        this.alias = alias;
        // Stores the caller's list reference as given, so later changes to that list show through
        // getItems.
        this.items = items;
    }

    public String getAlias() {
        return alias;
    }

    public List<RecoverDataItem> getItems() {
        return items;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setItems(List<RecoverDataItem> items) {
        this.items = items;
    }
}
