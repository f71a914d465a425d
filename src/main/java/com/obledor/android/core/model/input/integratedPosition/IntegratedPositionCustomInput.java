/*
 * Carries two lists of product type ids, one for assets and one for liabilities, beside the
 * version and extended properties held by BaseInput.
 */
package com.obledor.android.core.model.input.integratedPosition;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.List;

/**
 * Product types counted as assets and as liabilities in the integrated position.
 */
public class IntegratedPositionCustomInput extends BaseInput {

    private List<Integer> assetsProductsTypeList;
    private List<Integer> liabilitiesProductsTypeList;

    /**
     * Both lists are stored by reference, not copied, so later changes the caller makes to them
     * are seen through this object.
     */
    public IntegratedPositionCustomInput(Integer version, List<ExtendedPropertie> extendedPropertiesList, List<Integer> assetsProductsTypeList, List<Integer> liabilitiesProductsTypeList) {
        super(version, extendedPropertiesList);
        this.assetsProductsTypeList = assetsProductsTypeList;
        this.liabilitiesProductsTypeList = liabilitiesProductsTypeList;
    }

    /**
     * Returns the same list held in the field, so a caller that edits it changes this input as
     * well.
     */
    public List<Integer> getAssetsProductsTypeList() {
        return assetsProductsTypeList;
    }

    public List<Integer> getLiabilitiesProductsTypeList() {
        return liabilitiesProductsTypeList;
    }

    @Override
    public String toString() {
        return "IntegratedPositionCustomInput{" +
                "assetsProductsTypeList=" + assetsProductsTypeList +
                ", liabilitiesProductsTypeList=" + liabilitiesProductsTypeList +
                '}';
    }
}
