package ca.com.melvono.celero.pvt.financialOverview;

import android.content.Context;
import android.graphics.Color;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.newbase.NewBaseFragment;

import java.util.LinkedList;
import java.util.List;

/**
 * Colours of the financial overview charts: the total ring (assets against liabilities), and the
 * per-product slices, where each product type (FinancialEnum) gets a shade of the assets or the
 * liabilities colour and each account of a product a lighter step of its product's shade. The
 * colour list being built for the total ring is kept here (colorResourceToArray) until it is set
 * as the total colours.
 */
class FinancialOverviewColorsStruct {

    /**
     * How much lighter each further shade is (a blend towards white).
     */
    private static final float SHADE_STEP = 0.18f;
    private static final int SHADES = 5;

    private final int[] colorsAssets;
    private final int[] colorsLiabilities;
    private final int[] allColorsGray;
    private List<Integer> colors = new LinkedList<>();
    private List<Integer> colorsTotal = new LinkedList<>();

    FinancialOverviewColorsStruct(NewBaseFragment baseFragment) {
        Context context = baseFragment.requireContext();
        int assets = ContextCompat.getColor(context, R.color.financial_overview_main_assets);
        int liabilities = ContextCompat.getColor(context, R.color.financial_overview_main_liabilities);
        int gray = ContextCompat.getColor(context, R.color.financial_overview_main_gray);
        colorsAssets = shades(assets);
        colorsLiabilities = shades(liabilities);
        allColorsGray = new int[]{gray, lighter(gray, 1)};
    }

    private static int[] shades(int baseColor) {
        int[] result = new int[SHADES];
        for (int i = 0; i < SHADES; i++) {
            result[i] = lighter(baseColor, i);
        }
        return result;
    }

    private static int lighter(int color, int step) {
        return ColorUtils.blendARGB(color, Color.WHITE, Math.min(step * SHADE_STEP, 0.9f));
    }

    /**
     * The list the total ring's colours are collected in.
     */
    List<Integer> colorResourceToArray() {
        return colors;
    }

    void setColors(LinkedList<Integer> colors) {
        this.colors = colors;
    }

    List<Integer> getColorsTotal() {
        return colorsTotal;
    }

    void setColorsTotal(List<Integer> colorsTotal) {
        this.colorsTotal = colorsTotal;
    }

    int[] getColorsAssets() {
        return colorsAssets;
    }

    int[] getColorsLiabilities() {
        return colorsLiabilities;
    }

    int[] getAllColorsGray() {
        return allColorsGray;
    }

    /**
     * The shade of a product type: its place among the asset or liability types picks the shade
     * of the assets or liabilities colour; an unknown type is gray.
     */
    int getProductMainColor(int productType) {
        int index = FinancialEnum.getAssets().indexOf(productType);
        if (index >= 0) {
            return colorsAssets[index % colorsAssets.length];
        }
        index = FinancialEnum.getLiabilities().indexOf(productType);
        if (index >= 0) {
            return colorsLiabilities[index % colorsLiabilities.length];
        }
        return allColorsGray[0];
    }

    /**
     * The colour of the position-th account of a product type: its product's shade, lighter for
     * each further account.
     */
    int getProductColor(int productType, int position) {
        return lighter(getProductMainColor(productType), position % SHADES);
    }
}
