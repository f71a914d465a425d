package ca.com.melvono.celero.objects.accounts.open.intended;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.generic.GenericItem;

import java.io.Serializable;
import java.util.List;

/**
 * Whether the account opening asks for the intended use, and the uses to choose from.
 */
public class IntendedUseOutput implements Serializable {

    @SerializedName("ShowIntendedUse")
    private Boolean showIntendedUse;
    @SerializedName("Items")
    private List<GenericItem> items;

    public Boolean getShowIntendedUse() {
        return showIntendedUse;
    }

    public List<GenericItem> getItems() {
        return items;
    }
}
