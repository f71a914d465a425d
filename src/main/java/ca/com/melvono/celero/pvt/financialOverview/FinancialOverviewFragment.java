/*
 * Shows the user's integrated position per currency as a total ring chart plus separate assets and
 * liabilities breakdowns. onCreate asks the presenter for assets and liabilities data, and the
 * answer comes back through the success or failure view callbacks. On success the GLOBAL group is
 * dropped, the remaining currencies fill a picker, and updateCharts draws the chosen currency. It
 * draws the total ring itself and hands the per-category data to two child chart fragments placed
 * in the assets and liabilities frames. integratedPositionObject is the shared state, and picker
 * positions index straight into its filtered group list.
 */
package ca.com.melvono.celero.pvt.financialOverview;

import android.obledor.com.uicomponents.alert.AlertButtonListener;
import android.obledor.com.uicomponents.alert.AlertDialogFragment;
import android.obledor.com.uicomponents.alert.EbkAlertButton;
import android.obledor.com.uicomponents.pickerView.EbkPickerView;
import android.obledor.com.uicomponents.pickerView.selection.SelectionItem;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.data.PieEntry;

import ca.com.melvono.celero.MobileApplicationClass;
import ca.com.melvono.celero.R;
import ca.com.melvono.celero.controller.SuperRelativeLayout;
import ca.com.melvono.celero.newbase.NewBaseFragment;
import ca.com.melvono.celero.newbase.application.ApplicationPageTag;
import ca.com.melvono.celero.newbase.utils.TextUtils;
import com.obledor.android.core.utils.collections.CollectionUtils;
import ca.com.melvono.celero.utils.MobileCurrencyUtils;

import com.obledor.android.core.features.presenters.integratedPosition.IntegratedPositionPresenter;
import com.obledor.android.core.features.presenters.integratedPosition.objects.IntegratedPositionGroupObject;
import com.obledor.android.core.features.presenters.integratedPosition.objects.IntegratedPositionObject;
import com.obledor.android.core.features.presenters.integratedPosition.objects.IntegratedPositionProductObject;
import com.obledor.android.core.features.views.integratedPosition.IntegratedPositionView;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.integratedPosition.IntegratedPositionCustomInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.integratedPosition.Value;
import com.obledor.android.core.model.output.integratedPosition.IntegratedPositionOutput;
import com.github.mikephil.charting.charts.PieChart;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import moxy.presenter.InjectPresenter;

public class FinancialOverviewFragment extends NewBaseFragment implements IntegratedPositionView {
    private static final String TAG = FinancialOverviewFragment.class.getSimpleName();
    /**
     * Derived from the class, not the instance, so every instance sends the same tag with its
     * requests, including the retry.
     */
    private static final Integer COMPONENT_TAG = FinancialOverviewFragment.class.hashCode();
    /**
     * Currency code of the group that is left out of the picker and the charts; it is compared
     * ignoring case.
     */
    private static final String GLOBAL = "GLOBAL";
    /**
     * Arrow angle while a section is collapsed; 270 is used while it is expanded.
     */
    private static final int DOWN_DEGREES_ROTATION = 90;
    private static final int ORIGINAL_DEGREES_ROTATION = 270;
    /**
     * Milliseconds for both axes of the total ring animation.
     */
    private static final int ANIMATION_DURATION = 1500;

    /**
     * Filled by the generated presenter binder, which assigns it directly, so it must stay visible
     * to that package.
     */
    @InjectPresenter
    IntegratedPositionPresenter integratedPositionPresenter;

    /**
     * Created on the first updateCharts call, then updated in place; onDestroyView clears both so
     * the next draw creates fresh ones.
     */
    FinancialOverviewChartFragment assetsFinancialOverviewChartFragment;
    FinancialOverviewChartFragment liabilitiesFinancialOverviewChartFragment;

    private FinancialOverviewChartStruct mChartStruct;
    private FinancialOverviewColorsStruct mColorsStruct;

    /**
     * Holds the response with its currency groups already filtered, so index N here matches picker
     * item N.
     */
    private IntegratedPositionObject integratedPositionObject;

    private EbkPickerView dashboardIntegratedPositionCurrencyPicker;

    private FrameLayout assetsFL;
    private FrameLayout liabilitiesFL;

    private PieChart chartTotal;

    private ImageView assetsArrowIV;
    private ImageView liabilitiesArrowIV;

    private SuperRelativeLayout rootView;
    private ScrollView overviewScrollView;

    public FinancialOverviewFragment() {
        //empty
    }

    //View*******************************************************************************************

    @Override
    public void showLoading() {
        rootView.showLoadingView();
    }

    @Override
    public void hideLoading() {
        rootView.hideLoadingView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The request carries the component tag, a null second argument, and the asset and
        // liability lists from FinancialEnum.
        IntegratedPositionCustomInput input = new IntegratedPositionCustomInput(
                COMPONENT_TAG,
                null,
                FinancialEnum.getAssets(),
                FinancialEnum.getLiabilities()
        );
        integratedPositionPresenter.getOverallIntegratedPositionCustom(input);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView must be set before showLoading or hideLoading run, since both go through its
        // loading view.
        rootView = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_financial_overview, container, false);
        overviewScrollView = rootView.findViewById(R.id.overview_scroll_view);
        dashboardIntegratedPositionCurrencyPicker = rootView.findViewById(R.id.dashboard_integrated_position_chooser_currency_picker);
        assetsFL = rootView.findViewById(R.id.assets_fl);
        liabilitiesFL = rootView.findViewById(R.id.liabilities_fl);

        mChartStruct = new FinancialOverviewChartStruct(this);
        mColorsStruct = new FinancialOverviewColorsStruct(this);

        chartTotal = rootView.findViewById(R.id.total_chart);
        // configureChart sets its own fixed hole size, so the struct's radius only reaches it as
        // an argument.
        configureChart(chartTotal, mChartStruct.getChartHoleRadius());

        LinearLayout assetsLayout = rootView.findViewById(R.id.assets_ll);
        LinearLayout liabilitiesLayout = rootView.findViewById(R.id.liabilities_ll);

        assetsArrowIV = rootView.findViewById(R.id.financial_overview_assets_arrow_iv);
        liabilitiesArrowIV = rootView.findViewById(R.id.financial_overview_liabilities_arrow_iv);

        assetsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener removes itself at the first layout pass after the tap, so repeated
                // taps never leave listeners behind.
                overviewScrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        overviewScrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });
                // Collapsing turns the arrow to 90 degrees; expanding turns it to 270 and replays
                // the child chart's animation when that chart exists.
                if (assetsFL.getVisibility() == View.VISIBLE) {
                    assetsFL.setVisibility(View.GONE);
                    assetsArrowIV.setRotation(DOWN_DEGREES_ROTATION);
                } else {
                    assetsFL.setVisibility(View.VISIBLE);
                    if (assetsFinancialOverviewChartFragment != null) {
                        assetsFinancialOverviewChartFragment.animate();
                    }
                    assetsArrowIV.setRotation(ORIGINAL_DEGREES_ROTATION);
                }
            }
        });

        liabilitiesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                overviewScrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        overviewScrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });
                // Taps do nothing until updateCharts has created the liabilities chart, whereas
                // the assets row toggles even before data arrives.
                if (liabilitiesFinancialOverviewChartFragment != null) {
                    if (liabilitiesFL.getVisibility() == View.VISIBLE) {
                        liabilitiesFL.setVisibility(View.GONE);
                        liabilitiesArrowIV.setRotation(DOWN_DEGREES_ROTATION);
                    } else {
                        liabilitiesFL.setVisibility(View.VISIBLE);
                        liabilitiesFinancialOverviewChartFragment.animate();
                        liabilitiesArrowIV.setRotation(ORIGINAL_DEGREES_ROTATION);
                    }
                }
            }
        });
        return rootView;
    }

    @Override
    public void onGetIntegratedPositionSuccess(IntegratedPositionOutput response) {
        hideLoading();
        if (response != null && response.getIntegratedPositionObject() != null) {
            integratedPositionObject = response.getIntegratedPositionObject();
            if (integratedPositionObject != null && CollectionUtils.isNotEmpty(integratedPositionObject.getCurrencyGroups())) {
                List<IntegratedPositionGroupObject> libCurrencyGroups = new ArrayList<>();
                ArrayList<SelectionItem> libSelectionItems = new ArrayList<>();

                // For example, groups [GLOBAL, CAD, USD] give groups and picker items [CAD, USD].
                // With [GLOBAL, CAD] only one item is left and the picker is hidden; with [GLOBAL]
                // alone both lists are empty and nothing is drawn.
                for (IntegratedPositionGroupObject integratedPositionGroupObject : integratedPositionObject.getCurrencyGroups()) {
                    if (!GLOBAL.equalsIgnoreCase(integratedPositionGroupObject.getCurrency())) {
                        libCurrencyGroups.add(integratedPositionGroupObject);
                        libSelectionItems.add(new SelectionItem(integratedPositionGroupObject.getCurrency()));
                    }
                }
                // Writing the filtered list back keeps updateCharts' indexes aligned with the
                // picker positions.
                integratedPositionObject.setCurrencyGroups(libCurrencyGroups);

                if (!libSelectionItems.isEmpty()) {
                    // Pre-checking the first item makes the picker agree with the updateCharts(0)
                    // drawing below.
                    libSelectionItems.get(0).isChecked = true;
                }
                dashboardIntegratedPositionCurrencyPicker.setListItems(libSelectionItems);
                dashboardIntegratedPositionCurrencyPicker.refreshUI();
                if (libSelectionItems.size() <= 1) {
                    dashboardIntegratedPositionCurrencyPicker.setVisibility(View.GONE);
                }

                if (CollectionUtils.isNotEmpty(libCurrencyGroups)) {
                    updateCharts(0);
                }

                // The listener is attached after the first draw, and later label changes redraw
                // using the first selected position.
                dashboardIntegratedPositionCurrencyPicker.setPickerLabelChangeListener(new EbkPickerView.PickerLabelChangeListener() {
                    @Override
                    public void onTextChanged() {
                        if (org.apache.commons.lang3.StringUtils.isNotBlank((String) dashboardIntegratedPositionCurrencyPicker.getPickerLabel().getText()))
                            updateCharts(dashboardIntegratedPositionCurrencyPicker.getSelectedPositions().get(0));
                    }
                });
            } else {
                // The single button takes the user to the home page.
                AlertButtonListener buttonListener = () -> goToPage(ApplicationPageTag.GOTO_HOMEPAGE);
                EbkAlertButton button = new EbkAlertButton((getResources().getString(R.string.general_transactions_empty_list_dashboard)), buttonListener);
                showAlertWithOneButton(null, getResources().getString(R.string.error_no_data_to_display),
                        button,
                        AlertDialogFragment.AlertType.ERROR.getValue(), false);
            }
        } else {
            // With an empty message and a null error, the failure handler only hides the loading
            // view, so a null response shows no alert.
            onGetIntegratedPositionFailed("", null);
        }
    }

    @Override
    public void onGetIntegratedPositionFailed(String errorMessage, ErrorObj errorObj) {
        hideLoading();
        // The alert appears only when there is an error object or a non-blank message; an empty
        // message with a null error ends silently.
        if (errorObj != null || !org.apache.commons.lang3.StringUtils.isBlank(errorMessage)) {
            AlertButtonListener buttonListenerRetry = new AlertButtonListener() {
                @Override
                public void buttonClicked() {
                    // Retry sends a plain BaseInput with the same tag through
                    // getOverallIntegratedPosition, not the custom assets and liabilities request
                    // used in onCreate.
                    BaseInput input = new BaseInput(COMPONENT_TAG, null);
                    integratedPositionPresenter.getOverallIntegratedPosition(input);
                }
            };
            AlertButtonListener buttonListener = () -> gotoDashboard();
            EbkAlertButton retryButton = new EbkAlertButton((getResources().getString(R.string.error_retry)), buttonListenerRetry);
            EbkAlertButton authenticationButton = new EbkAlertButton((getResources().getString(R.string.general_transactions_empty_list_dashboard)), buttonListener);
            showAlertWithTwoButtons(null, errorMessage, retryButton, authenticationButton, AlertDialogFragment.AlertType.ERROR.getValue(), true);
        }
    }

    @Override
    public void onDestroyView() {
        // Clearing these before the view goes away makes the next updateCharts take the create
        // path. That path attaches new child fragments to the new frames instead of updating ones
        // bound to the old view.
        assetsFinancialOverviewChartFragment = null;
        liabilitiesFinancialOverviewChartFragment = null;
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The title is set again on every resume, so it returns after another screen has changed
        // it.
        setActionBarTitle(getString(R.string.integrated_position_page_title));
    }

    //Chart******************************************************************************************

    private void configureChart(PieChart chart, float holeRadius) {
        chart.getLegend().setEnabled(false);
        chart.setCenterText("");
        chart.setDrawEntryLabels(false);
        chart.setDrawSliceText(false);
        chart.setRotationEnabled(false);
        chart.setTouchEnabled(false);
        chart.setHoleRadius(75f);
        chart.setHoleColor(ContextCompat.getColor(getContext(), R.color.white));
        Description description = new Description();
        description.setText("");
        chart.setDescription(description);
    }

    /**
     * Writes the total, assets and liabilities amounts as text in two sizes, one for the number
     * and one for the currency. It then builds the two-slice ring for this currency and animates
     * it.
     */
    private void setDataTotal(IntegratedPositionGroupObject integratedPositionGroupObject, PieChart chart, String currency) {
        TextView totalValueTV = rootView.findViewById(R.id.financial_overview_total_value_tv);
        // Each BigDecimal is turned into a string and parsed back as a double before it is
        // formatted with the currency.
        totalValueTV.setText(TextUtils.convertAmountInTwoSizesString(MobileCurrencyUtils.formatAmountWithCurrency(
                currency,
                Double.parseDouble(integratedPositionGroupObject.getTotalValue().toString())),
                MobileApplicationClass.getInstance().getContext().getResources().getDimensionPixelSize(R.dimen.FinancialOverviewAmountTextSize),
                MobileApplicationClass.getInstance().getContext().getResources().getDimensionPixelSize(R.dimen.FinancialOverviewCurrencyTextSize))
        );
        TextView assetsTV = rootView.findViewById(R.id.financial_overview_assets_value_tv);
        assetsTV.setText(TextUtils.convertAmountInTwoSizesString(MobileCurrencyUtils.formatAmountWithCurrency(
                currency,
                Double.parseDouble(integratedPositionGroupObject.getTotalAssetsValue().toString())),
                MobileApplicationClass.getInstance().getContext().getResources().getDimensionPixelSize(R.dimen.FinancialOverviewAmountTextSize),
                MobileApplicationClass.getInstance().getContext().getResources().getDimensionPixelSize(R.dimen.FinancialOverviewCurrencyTextSize))
        );
        TextView liabilitiesTV = rootView.findViewById(R.id.financial_overview_liabilities_value_tv);
        liabilitiesTV.setText(TextUtils.convertAmountInTwoSizesString(MobileCurrencyUtils.formatAmountWithCurrency(
                currency,
                Double.parseDouble(integratedPositionGroupObject.getTotalLiabilitiesValue().toString())),
                MobileApplicationClass.getInstance().getContext().getResources().getDimensionPixelSize(R.dimen.FinancialOverviewAmountTextSize),
                MobileApplicationClass.getInstance().getContext().getResources().getDimensionPixelSize(R.dimen.FinancialOverviewCurrencyTextSize))
        );

        // The non-short-circuit & evaluates both comparisons. compareTo ignores scale, so 0.00
        // counts as zero.
        if (integratedPositionGroupObject.getTotalAssetsValue().compareTo(BigDecimal.ZERO) == 0 &
                integratedPositionGroupObject.getTotalLiabilitiesValue().compareTo(BigDecimal.ZERO) == 0) {
            // Colours are applied to entries by index, so the second colour pairs with the zero
            // entry and never shows.
            mColorsStruct.setColors(new LinkedList<>());
            // Values 1 and 0 draw the whole ring in the first colour, gray.
            mChartStruct.setEntries(new LinkedList<>());
            mChartStruct.getEntries().add(new PieEntry(1f));
            mChartStruct.getEntries().add(new PieEntry(0f));
            mColorsStruct.colorResourceToArray().add(getResources().getColor(R.color.financial_overview_main_gray));
            mColorsStruct.colorResourceToArray().add(getResources().getColor(R.color.financial_overview_main_liabilities));
            mColorsStruct.setColorsTotal(mColorsStruct.colorResourceToArray());
        } else {
            mColorsStruct.setColors(new LinkedList<>());
            // Assets colour first and liabilities colour second, matching the order of the entries
            // added below.
            mColorsStruct.colorResourceToArray().add(getResources().getColor(R.color.financial_overview_main_assets));
            mColorsStruct.colorResourceToArray().add(getResources().getColor(R.color.financial_overview_main_liabilities));
            mColorsStruct.setColorsTotal(mColorsStruct.colorResourceToArray());
            mChartStruct.setEntries(new LinkedList<>());

            mChartStruct.getEntries().add(new PieEntry(integratedPositionGroupObject.getTotalAssetsValue().floatValue()));
            // Liabilities may be negative, and abs turns them into a slice size. With assets 7500
            // and liabilities -2500 the entries are 7500 and 2500, so assets fill three quarters
            // of the ring.
            mChartStruct.getEntries().add(new PieEntry(Math.abs(integratedPositionGroupObject.getTotalLiabilitiesValue().floatValue())));
        }

        // The data set takes the rebuilt entries and colours, with spacing, shift and label taken
        // from the chart struct.
        com.github.mikephil.charting.data.PieDataSet pieDataSetTotal = new com.github.mikephil.charting.data.PieDataSet(mChartStruct.getEntries(), mChartStruct.getPieDataSetLabel());
        pieDataSetTotal.setSliceSpace(mChartStruct.getSliceSpace());
        pieDataSetTotal.setSelectionShift(mChartStruct.getSelectionShift());
        pieDataSetTotal.setColors(mColorsStruct.getColorsTotal());

        com.github.mikephil.charting.data.ChartData<com.github.mikephil.charting.interfaces.datasets.IPieDataSet> pieDataTotal = new com.github.mikephil.charting.data.PieData(pieDataSetTotal);
        pieDataTotal.setValueFormatter(new com.github.mikephil.charting.formatter.PercentFormatter());
        pieDataTotal.setValueTextSize(mChartStruct.getValueTextSize());
        pieDataTotal.setValueTextColor(Color.WHITE);

        chart.setData(pieDataTotal);
        // Clears any highlighted slice, redraws, then runs the ring animation on both axes.
        chart.highlightValues(null);
        chart.invalidate();
        chart.animateXY(ANIMATION_DURATION, ANIMATION_DURATION);
    }

    /**
     * position must be a valid index into the filtered groups, which is always true for the picker
     * positions since they share the same order.
     */
    private void updateCharts(int position) {
        String libCurrency = integratedPositionObject.getCurrencyGroups().get(position).getCurrency();
        setDataTotal(integratedPositionObject.getCurrencyGroups().get(position), chartTotal, libCurrency);
        // If either child chart is missing, both are created and placed in their frames with
        // replace; otherwise both are updated in place with the chosen currency's data.
        if (assetsFinancialOverviewChartFragment == null || liabilitiesFinancialOverviewChartFragment == null) {
            assetsFinancialOverviewChartFragment = FinancialOverviewChartFragment.newInstance(
                    integratedPositionObject.getCurrencyGroups().get(position).getAssets(),
                    integratedPositionObject.getCurrencyGroups().get(position).getTotalAssetsValue(),
                    integratedPositionObject.getCurrencyGroups().get(position).getTotalAssetsPercentage(),
                    libCurrency,
                    true);
            // Using replace means a recreated chart takes the frame's place rather than stacking
            // on top of an earlier one.
            getChildFragmentManager().beginTransaction().replace(R.id.assets_fl, assetsFinancialOverviewChartFragment).commit();

            liabilitiesFinancialOverviewChartFragment = FinancialOverviewChartFragment.newInstance(
                    integratedPositionObject.getCurrencyGroups().get(position).getLiabilities(),
                    integratedPositionObject.getCurrencyGroups().get(position).getTotalLiabilitiesValue(),
                    integratedPositionObject.getCurrencyGroups().get(position).getTotalLiabilitiesPercentage(),
                    libCurrency,
                    false);
            getChildFragmentManager().beginTransaction().replace(R.id.liabilities_fl, liabilitiesFinancialOverviewChartFragment).commit();
        } else {
            // Update path: the existing fragments receive the new currency group's items, totals
            // and percentages.
            assetsFinancialOverviewChartFragment.updateData(
                    integratedPositionObject.getCurrencyGroups().get(position).getAssets(),
                    integratedPositionObject.getCurrencyGroups().get(position).getTotalAssetsValue(),
                    integratedPositionObject.getCurrencyGroups().get(position).getTotalAssetsPercentage(),
                    libCurrency);
            liabilitiesFinancialOverviewChartFragment.updateData(
                    integratedPositionObject.getCurrencyGroups().get(position).getLiabilities(),
                    integratedPositionObject.getCurrencyGroups().get(position).getTotalLiabilitiesValue(),
                    integratedPositionObject.getCurrencyGroups().get(position).getTotalLiabilitiesPercentage(),
                    libCurrency);
        }
    }

    //Utils******************************************************************************************

    public static double getAccountGroupPercentage(IntegratedPositionProductObject ipObject, int type) {
        // For example, items 20.5 and 10 with a matching type give 30.5; a different type, or no
        // items, gives 0.
        double percentage = 0d;
        for (Value item : ipObject.getItems()) {
            if (ipObject.getProductType() == type) {
                percentage += item.getTotalValuePercentageFromGroup().doubleValue();
            }
        }
        return percentage;
    }

    /**
     * The fragment is created with an empty arguments bundle, since it needs no parameters.
     */
    public static FinancialOverviewFragment newInstance() {
        FinancialOverviewFragment financialOverviewFragment = new FinancialOverviewFragment();
        Bundle args = new Bundle();
        financialOverviewFragment.setArguments(args);
        return financialOverviewFragment;
    }
}
