/*
 * Request body that asks for one lookup table by number; Gson writes it as a GenericTable integer
 * alongside whatever RequestObject contributes.
 */
package ca.com.melvono.celero.pvt.updateContactInfo.provinceStates;

import com.obledor.android.core.model.network.request.generic.RequestObject;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Tells Moxy which presenters ContactInfoSBFragment needs and how to create and assign them.
 * getPresenterFields returns two fields: content first, then generic table. For each field,
 * providePresenter builds a new presenter, and bind casts it and writes it into the fragment's
 * package-private field. The fragment uses those fields from its onCreate.
 */
public class GenericTableRequest extends RequestObject implements Serializable {

    @SerializedName("GenericTable")
    private int tableType;

    public GenericTableRequest(int tableType) {
        this.tableType = tableType;
    }
}
