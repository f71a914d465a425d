/*
 * Loads a customer's integrated position through IntegratedPositionModel and reshapes it into an
 * IntegratedPositionObject grouped by currency. For each group in the response, the flat values
 * list is filtered by currency and product type into asset and liability products. Values of the
 * same type are summed into one product. Group totals, the net total and percentages are then
 * derived for the group, each product and each item. The type filters come from the latest custom
 * request, or from fixed type codes while they are null. Each successful response replaces
 * integratedPositionObject, which is sent to the view inside IntegratedPositionOutput together
 * with the raw body.
 */
package com.obledor.android.core.features.presenters.integratedPosition;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.models.integratedPosition.IntegratedPositionModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.presenters.integratedPosition.objects.IntegratedPositionGroupObject;
import com.obledor.android.core.features.presenters.integratedPosition.objects.IntegratedPositionObject;
import com.obledor.android.core.features.presenters.integratedPosition.objects.IntegratedPositionProductObject;
import com.obledor.android.core.features.views.integratedPosition.IntegratedPositionView;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.integratedPosition.IntegratedPositionCustomInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.integratedPosition.GroupObj;
import com.obledor.android.core.model.network.objects.integratedPosition.Value;
import com.obledor.android.core.model.network.response.integratedPosition.ResponseIntegratedPosition;
import com.obledor.android.core.model.output.integratedPosition.IntegratedPositionOutput;

import retrofit2.Response;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import moxy.InjectViewState;

@InjectViewState
public class IntegratedPositionPresenter extends BasePresenter<IntegratedPositionView> implements IntegratedPositionModel.IntegratedPositionCallback {
    private static final String TAG = IntegratedPositionPresenter.class.getSimpleName();

    private Integer componentTag;
    /**
     * Replaced by a new model bound to this presenter on every request.
     */
    private IntegratedPositionModel integratedPositionModel;

    /**
     * Starts empty so the field is never null, and each parse replaces it.
     */
    private IntegratedPositionObject integratedPositionObject = new IntegratedPositionObject();
    /**
     * Both type lists stay null until getOverallIntegratedPositionCustom sets them. While null,
     * the fixed type codes are used. A plain request does not reset them, so a later plain request
     * still parses with the lists from the last custom request.
     */
    private List<Integer> assetsProductsTypeList = null;
    private List<Integer> liabilitiesProductsTypeList = null;

    /**
     * Returns one product per asset type found among the values in the given currency, in order of
     * first appearance. Each product holds its values as items, in input order, and their sum as
     * its total. Example: EUR values of type 1 at 100, type 3 at 20 and type 1 at 50 give two
     * products: type 1 with total 150 and two items, then type 3 with total 20.
     */
    private List<IntegratedPositionProductObject> createAssetsForGroup(List<Value> values, String currency) {
        List<IntegratedPositionProductObject> assets = new ArrayList<>();

        for (Value value : values) {
            // equals is called on each value's currency, so the group currency may be null, but a
            // value's currency may not.
            if (value.getCurrency().equals(currency)) {

                // With no custom list, only types 1, 3 and 21 count as assets. Values of any other
                // type are left out of this group's assets.
                if (assetsProductsTypeList == null) {
                    if (value.getType() == 1
                            || value.getType() == 3
                            || value.getType() == 21) {
                        // An index of -1 means this type has no product yet, so a new one is
                        // started with this value as its only item and its total.
                        int indexOfValue = getTypePositionOnArray(value.getType(), assets);
                        if (indexOfValue == -1) {//first element
                            IntegratedPositionProductObject assetProduct = new IntegratedPositionProductObject();
                            assetProduct.setProductType(value.getType());
                            assetProduct.setTotalValue(value.getValue());
                            assetProduct.getItems().add(value);

                            assets.add(assetProduct);
                        } else {
                            // BigDecimal is immutable, so the sum has to be stored back with
                            // setTotalValue.
                            BigDecimal totalValue = assets.get(indexOfValue).getTotalValue();
                            assets.get(indexOfValue).setTotalValue(totalValue.add(value.getValue()));
                            assets.get(indexOfValue).getItems().add(value);
                        }
                    }

                } else {
                    // Every entry of the custom list is tested, so a type listed twice adds a
                    // matching value twice and doubles its share of the total.
                    for (int integer : assetsProductsTypeList) {
                        if (value.getType() == integer) {
                            int indexOfValue = getTypePositionOnArray(value.getType(), assets);
                            if (indexOfValue == -1) {//first element
                                IntegratedPositionProductObject assetProduct = new IntegratedPositionProductObject();
                                assetProduct.setProductType(value.getType());
                                assetProduct.setTotalValue(value.getValue());
                                assetProduct.getItems().add(value);

                                assets.add(assetProduct);
                            } else {
                                BigDecimal totalValue = assets.get(indexOfValue).getTotalValue();
                                assets.get(indexOfValue).setTotalValue(totalValue.add(value.getValue()));
                                assets.get(indexOfValue).getItems().add(value);
                            }
                        }
                    }
                }
            }
        }
        return assets;
    }


    /**
     * Works the same way as createAssetsForGroup, but for liability types. The sign of each value
     * is kept in the totals, and later steps take absolute values where needed.
     */
    private List<IntegratedPositionProductObject> createLiabilitiesForGroup(List<Value> values, String currency) {
        List<IntegratedPositionProductObject> liabilities = new ArrayList<>();

        for (Value value : values) {
            if (value.getCurrency().equals(currency)) {

                if (liabilitiesProductsTypeList == null) {
                    // With no custom list, types 2, 5, 6, 12, 22 and 23 count as liabilities.
                    if (value.getType() == 2 ||
                            value.getType() == 5 ||
                            value.getType() == 6 ||
                            value.getType() == 12 || value.getType() == 23 || value.getType() == 22) {
                        int indexOfValue = getTypePositionOnArray(value.getType(), liabilities);
                        if (indexOfValue == -1) {//first element
                            IntegratedPositionProductObject liabilitieProduct = new IntegratedPositionProductObject();
                            liabilitieProduct.setProductType(value.getType());
                            liabilitieProduct.setTotalValue(value.getValue());
                            liabilitieProduct.getItems().add(value);

                            liabilities.add(liabilitieProduct);
                        } else {
                            BigDecimal totalValue = liabilities.get(indexOfValue).getTotalValue();
                            liabilities.get(indexOfValue).setTotalValue(totalValue.add(value.getValue()));
                            liabilities.get(indexOfValue).getItems().add(value);
                        }

                    }
                } else {
                    // As with assets, a type listed twice in the custom list adds each matching
                    // value twice.
                    for (int integer : liabilitiesProductsTypeList) {
                        if (value.getType() == integer) {
                            int indexOfValue = getTypePositionOnArray(value.getType(), liabilities);
                            if (indexOfValue == -1) {//first element
                                IntegratedPositionProductObject liabilitieProduct = new IntegratedPositionProductObject();
                                liabilitieProduct.setProductType(value.getType());
                                liabilitieProduct.setTotalValue(value.getValue());
                                liabilitieProduct.getItems().add(value);

                                liabilities.add(liabilitieProduct);
                            } else {
                                BigDecimal totalValue = liabilities.get(indexOfValue).getTotalValue();
                                liabilities.get(indexOfValue).setTotalValue(totalValue.add(value.getValue()));
                                liabilities.get(indexOfValue).getItems().add(value);
                            }
                        }
                    }
                }
            }
        }
        return liabilities;
    }

    /**
     * Rebuilds integratedPositionObject from the response groups in their given order, adding one
     * currency group per response group. Every group scans the full values list, so a value whose
     * currency matches no group appears nowhere. A value can count as both an asset and a
     * liability only if the type lists share a type.
     */
    private void getIntegratedPositionParsed(ResponseIntegratedPosition response) {
        List<Value> values = response.getResult().getValues();

        // A fresh object keeps groups from an earlier response from piling up in currencyGroups.
        integratedPositionObject = new IntegratedPositionObject();
        integratedPositionObject.setFirstHolderName(response.getResult().getFirstHolderName());
        integratedPositionObject.setDefaultCurrency(response.getResult().getDefaultCurrency());
        for (GroupObj group : response.getResult().getGroups()) {
            IntegratedPositionGroupObject currencyGroupObject = new IntegratedPositionGroupObject();
            currencyGroupObject.setCurrency(group.getCurrency());

            // The response's own group totals are used only for this check. If both are zero,
            // products are still built, but every group total and percentage is set to zero and no
            // product or item percentages are set.
            if (group.getTotalLiabilities().compareTo(BigDecimal.ZERO) == 0 & group.getTotalAssets().compareTo(BigDecimal.ZERO) == 0) {
                currencyGroupObject.setAssets(createAssetsForGroup(values, group.getCurrency()));
                currencyGroupObject.setLiabilities(createLiabilitiesForGroup(values, group.getCurrency()));
                currencyGroupObject.setTotalAssetsValue(BigDecimal.ZERO);
                currencyGroupObject.setTotalLiabilitiesValue(BigDecimal.ZERO);
                currencyGroupObject.setTotalValue(BigDecimal.ZERO);
                currencyGroupObject.setTotalLiabilitiesPercentage(BigDecimal.ZERO);
                currencyGroupObject.setTotalAssetsPercentage(BigDecimal.ZERO);
            } else {
                currencyGroupObject.setAssets(createAssetsForGroup(values, group.getCurrency()));
                currencyGroupObject.setLiabilities(createLiabilitiesForGroup(values, group.getCurrency()));
                // The group's totals come from summing the products built here, not from the
                // totals reported in the response.
                currencyGroupObject.setTotalAssetsValue(getTotalByGroup(currencyGroupObject.getAssets()));
                currencyGroupObject.setTotalLiabilitiesValue(getTotalByGroup(currencyGroupObject.getLiabilities()));
                // Net total is assets minus the absolute liabilities, so liabilities lower it
                // whether they arrive positive or negative. Example: assets 300 with liabilities
                // of -100 or 100 gives 200 either way.
                currencyGroupObject.setTotalValue(currencyGroupObject.getTotalAssetsValue().subtract(currencyGroupObject.getTotalLiabilitiesValue().abs()));

                // The percentage base adds assets to the absolute liabilities. Example: 300 +
                // |-100| = 400.
                BigDecimal absoluteTotals = currencyGroupObject.getTotalAssetsValue().add(currencyGroupObject.getTotalLiabilitiesValue().abs());
                // This guard avoids dividing by zero when the summed products cancel out, for
                // example when no value matches the type filters. In that case the product and
                // item percentages stay unset.
                if (absoluteTotals.compareTo(BigDecimal.ZERO) == 0) {
                    currencyGroupObject.setTotalAssetsPercentage(BigDecimal.ZERO);
                    currencyGroupObject.setTotalLiabilitiesPercentage(BigDecimal.ZERO);
                } else {
                // Example: 300 / 400 = 0.750000 at scale 6 with half-up rounding, times 100 gives
                // 75.000000. For liabilities, -100 / 400 = -0.250000, whose absolute value times
                // 100 gives 25.000000.
                currencyGroupObject.setTotalAssetsPercentage(currencyGroupObject.getTotalAssetsValue().divide(absoluteTotals, 6, BigDecimal.ROUND_HALF_UP).abs().multiply(new BigDecimal(100)));
                currencyGroupObject.setTotalLiabilitiesPercentage(currencyGroupObject.getTotalLiabilitiesValue().divide(absoluteTotals, 6, BigDecimal.ROUND_HALF_UP).abs().multiply(new BigDecimal(100)));

                // Products get their share of the whole base. Their items get shares of the
                // product and of their own side's total, which is the asset total for assets and
                // the liability total for liabilities.
                setPercentageValueForProduct(currencyGroupObject.getAssets(), absoluteTotals, currencyGroupObject.getTotalAssetsValue());
                setPercentageValueForProduct(currencyGroupObject.getLiabilities(), absoluteTotals, currencyGroupObject.getTotalLiabilitiesValue());
                }
            }

            integratedPositionObject.getCurrencyGroups().add(currencyGroupObject);
        }
    }

    /**
     * Adds up the product totals. An empty list gives BigDecimal.ZERO.
     */
    private BigDecimal getTotalByGroup(List<IntegratedPositionProductObject> groupItems) {
        BigDecimal total = BigDecimal.ZERO;

        for (IntegratedPositionProductObject productObject : groupItems) {
            total = total.add(productObject.getTotalValue());
        }

        return total;
    }

    /**
     * Returns the index of the product with the given type in the provided list, or -1 if there is none.
     */
    private int getTypePositionOnArray(Integer type, List<IntegratedPositionProductObject> products) {
        if (products != null && !products.isEmpty()) {
            for (IntegratedPositionProductObject product : products) {
                if (product.getProductType() == type) {
                    return products.indexOf(product);
                }
            }
        }
        return -1;
    }

    /**
     * Each quotient is rounded to 6 decimals before being multiplied by 100. Example: an item of
     * 50 in a product of 150 gives 0.333333 × 100 = 33.333300, and against a side total of 300
     * gives 0.166667 × 100 = 16.666700.
     */
    private void setPercentageValueForItem(List<Value> items, BigDecimal totalsByProduct, BigDecimal totalsByGroup) {
        /*
         * PercentageValueFromParentProduct is based on the amount relative to
         * product, or the sum of the product accounts. And PercentagefromParentGroup
         * is based on the amount relative to group totals.
         * */
        BigDecimal percentageFromParent;
        BigDecimal percentageFromGroup;

        for (Value value : items) {
            try {
                percentageFromParent = value.getValue().divide(totalsByProduct, 6, BigDecimal.ROUND_HALF_UP).abs().multiply(new BigDecimal(100));
                value.setTotalValuePercentageFromParent(percentageFromParent);
            } catch (ArithmeticException e) {
                value.setTotalValuePercentageFromParent(new BigDecimal(0));
            }

            try {
                percentageFromGroup = (value.getValue().divide(totalsByGroup, 6, BigDecimal.ROUND_HALF_UP)).abs().multiply(new BigDecimal(100));
                value.setTotalValuePercentageFromGroup(percentageFromGroup);
            } catch (ArithmeticException e) {
                value.setTotalValuePercentageFromGroup(new BigDecimal(0));
            }
        }

    }

    /**
     * The caller runs this only when groupTotals is nonzero, so the division in the loop cannot
     * fail. Items get the absolute values of the product total and side total, which keeps their
     * percentages positive.
     */
    private void setPercentageValueForProduct(List<IntegratedPositionProductObject> products, BigDecimal groupTotals, BigDecimal totalsByGroup) {
        for (IntegratedPositionProductObject product : products) {
            // Example: a product of 150 in a base of 400 gives 0.375000 × 100 = 37.500000. The
            // absolute value keeps liability products positive.
            BigDecimal productTotal = product.getTotalValue().divide(groupTotals, 6, BigDecimal.ROUND_HALF_UP).abs().multiply(new BigDecimal(100));
            product.setTotalValuePercentage(productTotal);
            setPercentageValueForItem(product.getItems(), product.getTotalValue().abs(), totalsByGroup.abs());
        }
    }

    public void cleanCacheOverallIntegratedPosition() {
        // Removes the response that NetworkService stored under the overall integrated position
        // path.
        NetworkService.cleanResponseFromCache("private/customer/overallIntegratedPosition");
    }

    public void getOverallIntegratedPosition(BaseInput inputObj) {
        if (inputObj == null) {
            // A null input is reported as failure code "5" with the localized invalid-input text,
            // before any loading is shown.
            ErrorObj error = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onGetIntegratedPositionFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), error);
            return;
        }

        componentTag = inputObj.getComponentTag();
        integratedPositionModel = new IntegratedPositionModel(this);

        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }

        integratedPositionModel.loadIntegratedPosition(true, null, inputObj);
    }

    public void getOverallIntegratedPositionCustom(IntegratedPositionCustomInput inputObj) {
        if (inputObj == null) {
            ErrorObj error = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onGetIntegratedPositionFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(R.string.error_invalid_presenter_input), error);
            return;
        }

        componentTag = inputObj.getComponentTag();
        // Same request path as getOverallIntegratedPosition, but it also stores the custom type
        // lists from the input first.
        integratedPositionModel = new IntegratedPositionModel(this);

        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }

        //assets/liabilities list
        assetsProductsTypeList = inputObj.getAssetsProductsTypeList();
        liabilitiesProductsTypeList = inputObj.getLiabilitiesProductsTypeList();

        integratedPositionModel.loadIntegratedPosition(true, null, inputObj);
    }


    @Override
    public void onGetIntegratedPositionFailed(String message, ErrorObj error) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onGetIntegratedPositionFailed(message, error);
    }

    @Override
    public void onGetIntegratedPositionSuccess(Response<ResponseIntegratedPosition> response) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }

        IntegratedPositionOutput output = null;
        // The body is parsed first so that integratedPositionObject holds this response when it is
        // wrapped. When the response or its body is null, the view still gets a success call, with
        // a null output.
        if (response != null && response.body() != null) {
            getIntegratedPositionParsed(response.body());
            output = new IntegratedPositionOutput(response.body().getError(),
                    response.body().getStatus(),
                    response.body().getResult().getExtendedProperties(),
                    response.body().getHeaders(),
                    integratedPositionObject,
                    response.body());
            getViewState().onGetIntegratedPositionSuccess(output);
        } else {
            getViewState().onGetIntegratedPositionSuccess(output);
        }
    }


}
