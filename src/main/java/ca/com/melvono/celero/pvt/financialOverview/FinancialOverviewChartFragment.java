/*
 * Draws two concentric pie charts and a header list for one group of products. Data arrives either
 * through the newInstance arguments, which onCreateView reads, or later through updateData. Both
 * paths end in updateView. It builds outer data with one slice per product total and inner data
 * with one slice per item, then gives both AdapterObjects to the list adapter, so rows can reuse
 * the slice colors. When the total is zero, only the outer chart shows, with a single gray
 * placeholder slice. onCreateView creates the color and chart structs and finds the views, so it
 * must run before any updateView.
 */
package ca.com.melvono.celero.pvt.financialOverview;

import android.obledor.com.uicomponents.superRecyclerView.SuperRecyclerView;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.orhanobut.logger.Logger;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.adapters.financialOverview.FinancialOverviewHeaderListViewAdapter;
import ca.com.melvono.celero.components.SimpleDividerItemDecoration;
import ca.com.melvono.celero.controller.SuperRelativeLayout;
import ca.com.melvono.celero.newbase.NewBaseFragment;

import com.obledor.android.core.features.presenters.integratedPosition.objects.IntegratedPositionProductObject;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class FinancialOverviewChartFragment extends NewBaseFragment
{
    /**
     * Bundle keys that newInstance writes and onCreateView reads. The total and percentage travel
     * as BigDecimal strings.
     */
    private static final String INTEGRATED_POSITION_PRODUCT_OBJECT_LIST = "integratedPositionProductObjectList";
    private static final String INTEGRATED_POSITION_PRODUCT_CURRENCY = "integratedPositionProductIsCurrency";
    private static final String INTEGRATED_POSITION_PRODUCT_TOTAL = "integratedPositionProductTotal";
    private static final String INTEGRATED_POSITION_PRODUCT_PERCENTAGE = "integratedPositionProductPercentage";
    private static final String INTEGRATED_POSITION_PRODUCT_IS_ASSET = "integratedPositionProductIsAsset";
    private static final String TAG = FinancialOverviewChartFragment.class.getSimpleName();
    /**
     * Passed for both axes to every animateXY call; MPAndroidChart reads it as milliseconds.
     */
    private static final int ANIMATION_DURATION = 1500;
    private FinancialOverviewChartStruct mChartStruct;
    private FinancialOverviewColorsStruct mColorsStruct;
    private BigDecimal percentage;
    private BigDecimal total;
    /**
     * Selects the asset or liability palette and decides whether the outer chart drops products
     * with non-positive totals. Only the arguments set it; updateData keeps the earlier value.
     */
    private boolean isAsset;
    private SuperRelativeLayout rootView;
    private PieChart outerChart, innerChart;
    /**
     * An ArrayList so it can go into the Bundle as a Serializable. updateData replaces it with a
     * new list.
     */
    private ArrayList<IntegratedPositionProductObject> integratedPositionProductObjectList;
    private SuperRecyclerView superRecyclerView;

    /**
     * Applies the shared look: no legend, entry labels, description text, rotation or touch, and a
     * white hole of the given radius.
     */
    private void configureChart(PieChart pieChart, float holeRadius)
    {
        pieChart.getLegend().setEnabled(false);
        pieChart.setCenterText("");
        pieChart.setDrawEntryLabels(false);
        pieChart.setDrawEntryLabels(false);
        pieChart.setRotationEnabled(false);
        pieChart.setTouchEnabled(false);
        pieChart.setHoleRadius(holeRadius);

        // getContext() must be non-null here, so this only works while the fragment is attached.
        pieChart.setHoleColor(getContext().getColor(R.color.white));

        Description description = new Description();
        description.setText("");

        pieChart.setDescription(description);
    }

    /**
     * Unboxes to the int[] that PieDataSet.setColors takes. The array length always equals the
     * list size, so colors stay aligned with entries. A null element leaves 0 in its slot, and an
     * empty list gives an empty array.
     */
    public static int[] convertToArray(List<Integer> integerArrayList)
    {
        int[] intArray = new int[integerArrayList.size()];
        for (int i = 0; i < intArray.length; i++) {
            if(integerArrayList.get(i)!=null) {
                intArray[i] = integerArrayList.get(i);
            }
        }
        return intArray;
    }

    /**
     * Builds one slice per item across all products, in product order and then item order. Each
     * slice is drawn at the absolute item value, so negative balances still show. An item's color
     * comes from its type and its index j within its own product. The returned AdapterObject keeps
     * entries, labels and colors in the same order for the adapter.
     */
    private AdapterObject generatePieDataForInner(List<IntegratedPositionProductObject> integratedPositionProductObjects, BigDecimal total, boolean isAsset){
        AdapterObject pieData = new AdapterObject();
        ArrayList<PieEntry> entries = new ArrayList<>();
        ArrayList<String> xVals = new ArrayList<>();
        List<Integer> allColors = new LinkedList<>();
        int[] colors = null;

        // This fallback palette is used only for the placeholder slice. A zero total takes element
        // 1 of the gray array, whereas the outer chart's placeholder takes element 0.
        if (total.signum() !=0) {
            colors = isAsset ? mColorsStruct.getColorsAssets() : mColorsStruct.getColorsLiabilities();
        }
        else {
            colors = new int[]{mColorsStruct.getAllColorsGray()[1]};
        }

        // A running index across all products, stored as each entry's data. For example, products
        // with 2 and 1 items give 0, 1, 2.
        int totalIndex=0;
        for (int i =0; i < integratedPositionProductObjects.size(); i++){
            Logger.e(TAG, "T:" + integratedPositionProductObjects.get(i).getProductType());
            List<Integer> productColors = new ArrayList<>();

            int size = integratedPositionProductObjects.get(i).getItems().size();
            for (int j = 0; j < size; j++){
                xVals.add(integratedPositionProductObjects.get(i).getItems().get(j).getDescription());
                entries.add(new PieEntry(Math.abs(integratedPositionProductObjects.get(i).getItems().get(j).getValue().floatValue()), totalIndex));

                int color = mColorsStruct.getProductColor(integratedPositionProductObjects.get(i).getItems().get(j).getType(), j);
                productColors.add(color);

                totalIndex++;
            }
            allColors.addAll(productColors);
        }

        // Reached when the list is empty or no product has items. One placeholder slice, using the
        // value and data from mChartStruct, takes the first fallback color so the ring still
        // draws.
        if (entries.size() == 0){
            xVals.add("");
            entries.add(new PieEntry(mChartStruct.getPieEntryValue(),mChartStruct.getPieEntryData()));
            allColors.add(colors[0]);
        }

        PieDataSet dataSet = new PieDataSet(entries, mChartStruct.getInnerDataLabel());
        dataSet.setDrawValues(false);
        dataSet.setSliceSpace(mChartStruct.getSliceSpace());
        dataSet.setColors(convertToArray(allColors));

        PieData innerPieData = new PieData(dataSet);
        pieData.setEntries(entries);
        pieData.setxVals(xVals);
        pieData.setChosenColors(allColors);

        pieData.setPieData(innerPieData);
        return pieData;
    }

    /**
     * Builds one slice per product total. allColors gets one color per product, so index i matches
     * product i, and the adapter reads it as chosenColors. sliceColors gets only the colors of
     * products that produced a slice. Entry data is the product index i, so it still points at the
     * right product after filtering. For example, assets with totals 100, 0 and 50 give entries
     * with data 0 and 2, two slice colors and three allColors.
     */
    private AdapterObject generatePieDataForOuter(List<IntegratedPositionProductObject> integratedPositionProductObjects, BigDecimal total, boolean isAsset) {
        AdapterObject pieData = new AdapterObject();
        ArrayList<PieEntry> entries = new ArrayList<>();
        ArrayList<String> xVals = new ArrayList<>();
        List<Integer> allColors = new ArrayList<>();
        List<Integer> sliceColors = new ArrayList<>();
        int[] colors = null;
        boolean emptyProduct = false;
        if (total.signum() !=0) {
            colors = isAsset ? mColorsStruct.getColorsAssets() : mColorsStruct.getColorsLiabilities();
        }
        else {
            // A zero total skips all products and draws a single gray placeholder.
            colors = new int[]{mColorsStruct.getAllColorsGray()[0]};
            emptyProduct = true;
        }


        if (!emptyProduct){
            for (int i =0; i < integratedPositionProductObjects.size(); i++){


                // A color is added for every product before the filter below, for the header
                // rows. The slices get their own list, so their colors stay aligned with entries.
                allColors.add(mColorsStruct.getProductMainColor(integratedPositionProductObjects.get(i).getProductType()));
                // Asset products need a positive total to get a slice. Liability products always
                // get one, drawn at absolute size.
                if (integratedPositionProductObjects.get(i).getTotalValue().signum() >0 || !isAsset){
                    sliceColors.add(allColors.get(i));
                    // BigDecimal.toString, which can use exponent notation for some scales.
                    xVals.add(integratedPositionProductObjects.get(i).getTotalValue().toString());
                    entries.add(new PieEntry(Math.abs(integratedPositionProductObjects.get(i).getTotalValue().floatValue()), i));
                }


            }



            // Reached when no asset total is positive or the list is empty. The placeholder color
            // is also appended to allColors, which then has one element more than there are
            // products.
            if (entries.size() == 0){
                xVals.add("");
                entries.add(new PieEntry(mChartStruct.getPieEntryValue(), mChartStruct.getPieEntryData()));
                allColors.add(colors[0]);
                sliceColors.add(colors[0]);
            }




        }else {
            xVals.add("");
            entries.add(new PieEntry(mChartStruct.getPieEntryValue(), mChartStruct.getPieEntryData()));
            allColors.add(colors[0]);
            sliceColors.add(colors[0]);
        }

        PieDataSet dataSet = new PieDataSet(entries, mChartStruct.getOuterDataLabel());
        dataSet.setDrawValues(false);
        dataSet.setSliceSpace(mChartStruct.getSliceSpace());
        // Uses sliceColors, not allColors, so each slice gets the color of its own product.
        dataSet.setColors(convertToArray(sliceColors));

        PieData newData = new PieData(dataSet);
        pieData.setEntries(entries);
        pieData.setxVals(xVals);
        pieData.setChosenColors(allColors);

        pieData.setPieData(newData);
        return pieData;
    }

    /**
     * The empty Bundle lacks the total key, so onCreateView skips updateView and the charts stay
     * empty until updateData.
     */
    public static FinancialOverviewChartFragment newInstance()
    {
        FinancialOverviewChartFragment fragment = new FinancialOverviewChartFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Copies the list into an ArrayList to store it as a Serializable. Total and percentage are
     * stored as strings and rebuilt with new BigDecimal(String) in onCreateView.
     */
    public static FinancialOverviewChartFragment newInstance(List<IntegratedPositionProductObject> list, BigDecimal total, BigDecimal percentage, String currency, boolean isAsset){
        FinancialOverviewChartFragment financialOverviewHeaderListViewFragment = new FinancialOverviewChartFragment();
        Bundle args = new Bundle();
        args.putSerializable(INTEGRATED_POSITION_PRODUCT_OBJECT_LIST, new ArrayList<>(list));
        args.putString(INTEGRATED_POSITION_PRODUCT_TOTAL, total.toString());
        args.putString(INTEGRATED_POSITION_PRODUCT_PERCENTAGE, percentage.toString());
        args.putString(INTEGRATED_POSITION_PRODUCT_CURRENCY, currency);
        args.putBoolean(INTEGRATED_POSITION_PRODUCT_IS_ASSET, isAsset);
        financialOverviewHeaderListViewFragment.setArguments(args);
        return financialOverviewHeaderListViewFragment;
    }

    /**
     * Sets visibility first, then fills the outer and inner charts. The adapter is built last
     * because it needs both AdapterObjects. A new adapter replaces the old one on every call.
     */
    private void updateView(String currency){
        if (total.compareTo(BigDecimal.ZERO) ==0){
            outerChart.setVisibility(View.VISIBLE);
            innerChart.setVisibility(View.GONE);
        }else{
            outerChart.setVisibility(View.VISIBLE);
            innerChart.setVisibility(View.VISIBLE);
        }
        // The hole radius is set again after setData, and the transparent circle gets the same
        // radius as the hole.
        configureChart(outerChart, 85f);
        AdapterObject outerObject=generatePieDataForOuter(integratedPositionProductObjectList, total,isAsset);
        outerChart.setData(outerObject.getPieData());
        // Clears any highlight left over from earlier data.
        outerChart.highlightValues(null);
        outerChart.setHoleRadius(85f);
        outerChart.setTransparentCircleRadius(85f);
        outerChart.invalidate();
        outerChart.animateXY(ANIMATION_DURATION, ANIMATION_DURATION);

        configureChart(innerChart, 70f);
        AdapterObject innerObject = generatePieDataForInner(integratedPositionProductObjectList, total, isAsset);
        innerChart.setData(innerObject.getPieData());
        innerChart.setHoleRadius(70f);
        innerChart.setTransparentCircleRadius(70f);
        innerChart.highlightValues(null);
        innerChart.invalidate();
        innerChart.animateXY(ANIMATION_DURATION, ANIMATION_DURATION);
        FinancialOverviewHeaderListViewAdapter adapter = new FinancialOverviewHeaderListViewAdapter(getActivity(), integratedPositionProductObjectList, outerObject, innerObject, currency);
        superRecyclerView.setAdapter(adapter);
    }

    /**
     * Replays the grow animation. The null checks allow calls before onCreateView has found the
     * charts.
     */
    public void animate(){
        if (innerChart != null){
            innerChart.invalidate();
            innerChart.animateXY(ANIMATION_DURATION, ANIMATION_DURATION);
        }

        if (outerChart !=null){
            outerChart.invalidate();
            outerChart.animateXY(ANIMATION_DURATION, ANIMATION_DURATION);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        rootView = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_financial_overview_chart, container, false);
        rootView.hideLoadingView();

        // Both structs branch on the fragment's runtime type, so passing this selects the
        // chart-fragment settings, such as the data labels and the placeholder value.
        mColorsStruct = new FinancialOverviewColorsStruct(this);
        mChartStruct = new FinancialOverviewChartStruct(this);

        outerChart = (PieChart) rootView.findViewById(R.id.outer_chart);
        innerChart = (PieChart) rootView.findViewById(R.id.inner_chart);
        superRecyclerView = (SuperRecyclerView) rootView.findViewById(R.id.financial_overview_header_list_srv);
        superRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        superRecyclerView.addItemDecoration(new SimpleDividerItemDecoration(getActivity()));

        // The no-argument newInstance omits the total key, so this branch runs only for fragments
        // built with data.
        if(getArguments() !=null && getArguments().containsKey(INTEGRATED_POSITION_PRODUCT_TOTAL)) {
            percentage = new BigDecimal(getArguments().getString(INTEGRATED_POSITION_PRODUCT_PERCENTAGE));
            String currency = getArguments().getString(INTEGRATED_POSITION_PRODUCT_CURRENCY);
            total = new BigDecimal(getArguments().getString(INTEGRATED_POSITION_PRODUCT_TOTAL));
            isAsset = getArguments().getBoolean(INTEGRATED_POSITION_PRODUCT_IS_ASSET);

            // An unchecked cast back to the ArrayList stored by newInstance.
            integratedPositionProductObjectList = ((ArrayList<IntegratedPositionProductObject>) getArguments().getSerializable(INTEGRATED_POSITION_PRODUCT_OBJECT_LIST));
            updateView(currency);
        }

        return rootView;
    }

    /**
     * Copies the list, then replaces total and percentage; isAsset stays as it was. The views and
     * structs must already exist, so this must run after onCreateView.
     */
    public void updateData(List<IntegratedPositionProductObject> list, BigDecimal total, BigDecimal percentage, String currency){
        integratedPositionProductObjectList =new ArrayList<>();
        integratedPositionProductObjectList.addAll(list);
        this.percentage=percentage;
        this.total=total;
        updateView(currency);
    }

    /**
     * Carries one chart's entries, labels, colors and PieData to the header list adapter. Its
     * setters are package-private, so only code in this package fills it.
     */
    public class AdapterObject
    {
        private ArrayList<PieEntry> entries = new ArrayList<>();
        private ArrayList<String> xVals = new ArrayList<>();
        private PieData pieData;
        private List<Integer> chosenColors=new ArrayList<>();


        public List<Integer> getChosenColors() {
            return chosenColors;
        }

        public ArrayList<PieEntry> getEntries() {
            return entries;
        }

        PieData getPieData() {
            return pieData;
        }

        public ArrayList<String> getxVals() {
            return xVals;
        }

        void setChosenColors(List<Integer> chosenColors) {
            this.chosenColors = chosenColors;
        }

        void setEntries(ArrayList<PieEntry> entries) {
            this.entries = entries;
        }

        void setPieData(PieData pieData) {
            this.pieData = pieData;
        }

        void setxVals(ArrayList<String> xVals) {
            this.xVals = xVals;
        }
    }


}
