/*
 * Request value carrying widget ids as strings. The field is typed as ArrayList, so callers must
 * pass that concrete class, and the getter returns the same list instance.
 */
package com.obledor.android.core.model.input.widgets;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.ArrayList;
import java.util.List;

public class StoreIdWidgetsInDatabaseInput extends BaseInput {

    private ArrayList<String> idWidgetsArrayList;

    public StoreIdWidgetsInDatabaseInput(Integer version, List<ExtendedPropertie> extendedPropertiesList, ArrayList<String> idWidgetsArrayList) {
        super(version, extendedPropertiesList);
        this.idWidgetsArrayList = idWidgetsArrayList;
    }

    public ArrayList<String> getIdWidgetsArrayList() {
        return idWidgetsArrayList;
    }

    /**
     * Prints the ids in list order, for example idWidgetsArrayList=[a, b].
     */
    @Override
    public String toString() {
        return "StoreIdWidgetsInDatabaseInput{" +
                "idWidgetsArrayList=" + idWidgetsArrayList +
                '}';
    }
}
