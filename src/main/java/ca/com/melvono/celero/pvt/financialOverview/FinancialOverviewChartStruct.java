/*
 * Holds pie chart settings chosen by the kind of fragment passed in. initChartStruct tests for
 * FinancialOverviewFragment first and FinancialOverviewChartFragment second, and fills a different
 * subset of fields for each. Fields a branch does not set keep Java defaults (0 or null), and any
 * other fragment type leaves every field at its default. FinancialOverviewChartFragment reads the
 * slice space, both data labels, and the placeholder value and data.
 */
package ca.com.melvono.celero.pvt.financialOverview;

import com.github.mikephil.charting.data.PieEntry;

import ca.com.melvono.celero.newbase.NewBaseFragment;

import java.util.LinkedList;
import java.util.List;

class FinancialOverviewChartStruct
{
    private float chartHoleRadius;
    private float selectionShift;
    private float valueTextSize;
    private float sliceSpace;
    /**
     * Set only by the FinancialOverviewFragment branch, to two entries with values 1f and 0f, in
     * that order.
     */
    private List<PieEntry> entries;
    private String pieDataSetLabel;
    private int scale;
    private float otherChartHoleRadius;
    private String outerDataLabel;
    private String innerDataLabel;
    /**
     * Passed as the data object of a placeholder PieEntry and autoboxed to Integer.
     */
    private int pieEntryData;
    /**
     * Value of a placeholder slice. As the only entry in its data set, any positive value fills
     * the whole ring.
     */
    private float pieEntryValue;

    FinancialOverviewChartStruct(NewBaseFragment baseFragment)
    {
        initChartStruct(baseFragment);
    }

    private void initChartStruct(NewBaseFragment baseFragment){
        // The first matching instanceof wins.
        if(baseFragment instanceof FinancialOverviewFragment)
        {
            // This branch leaves otherChartHoleRadius, both data labels, pieEntryData and
            // pieEntryValue at their defaults.
            setChartHoleRadius(76.0f);
            setSliceSpace(0.0f);
            setSelectionShift(0f);
            setValueTextSize(0f);
            setPieDataSetLabel("Outer");
            List<PieEntry> entries = new LinkedList<>();
            entries.add(new PieEntry(1f));
            entries.add(new PieEntry(0f));
            setEntries(entries);
            setScale(2);
        }
        else if (baseFragment instanceof FinancialOverviewChartFragment)
        {
            // This branch leaves selectionShift, valueTextSize, pieDataSetLabel, entries and scale
            // at 0 or null.
            setChartHoleRadius(76.0f);
            setOtherChartHoleRadius(88f);
            setSliceSpace(0f);
            setInnerDataLabel("Innerdata");
            setPieEntryData(0);
            setPieEntryValue(1f);
            setOuterDataLabel("Outer data");
        }
    }

    float getChartHoleRadius()
    {
        return chartHoleRadius;
    }

    List<PieEntry> getEntries()
    {
        return entries;
    }

    String getInnerDataLabel()
    {
        return innerDataLabel;
    }

    float getOtherChartHoleRadius()
    {
        return otherChartHoleRadius;
    }

    String getOuterDataLabel()
    {
        return outerDataLabel;
    }

    String getPieDataSetLabel()
    {
        return pieDataSetLabel;
    }

    int getPieEntryData()
    {
        return pieEntryData;
    }

    float getPieEntryValue()
    {
        return pieEntryValue;
    }

    int getScale()
    {
        return scale;
    }

    float getSelectionShift()
    {
        return selectionShift;
    }

    float getSliceSpace()
    {
        return sliceSpace;
    }

    float getValueTextSize()
    {
        return valueTextSize;
    }

    void setChartHoleRadius(float chartHoleRadius)
    {
        this.chartHoleRadius = chartHoleRadius;
    }

    void setEntries(List<PieEntry> entries)
    {
        this.entries = entries;
    }

    void setInnerDataLabel(String innerDataLabel)
    {
        this.innerDataLabel = innerDataLabel;
    }

    void setOtherChartHoleRadius(float otherChartHoleRadius)
    {
        this.otherChartHoleRadius = otherChartHoleRadius;
    }

    void setOuterDataLabel(String outerDataLabel)
    {
        this.outerDataLabel = outerDataLabel;
    }

    void setPieDataSetLabel(String pieDataSetLabel)
    {
        this.pieDataSetLabel = pieDataSetLabel;
    }

    void setPieEntryData(int pieEntryData)
    {
        this.pieEntryData = pieEntryData;
    }

    void setPieEntryValue(float pieEntryValue)
    {
        this.pieEntryValue = pieEntryValue;
    }

    void setScale(int scale)
    {
        this.scale = scale;
    }

    void setSelectionShift(float selectionShift)
    {
        this.selectionShift = selectionShift;
    }

    void setSliceSpace(float sliceSpace)
    {
        this.sliceSpace = sliceSpace;
    }

    void setValueTextSize(float valueTextSize)
    {
        this.valueTextSize = valueTextSize;
    }
}
