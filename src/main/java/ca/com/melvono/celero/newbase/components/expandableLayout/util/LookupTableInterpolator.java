/*
 * Maps an animation fraction through a table of evenly spaced samples, interpolating linearly
 * between the two samples around the input and pinning inputs at or beyond 0 and 1 to those ends.
 */
package ca.com.melvono.celero.newbase.components.expandableLayout.util;

import android.view.animation.Interpolator;

abstract class LookupTableInterpolator implements Interpolator {

    private final float[] mValues;
    private final float mStepSize;

    public LookupTableInterpolator(float[] values) {
        mValues = values;
        // The table needs at least two values, since the step divides by length minus one.
        mStepSize = 1f / (values.length - 1);
    }

    @Override
    public float getInterpolation(float input) {
        if (input >= 1.0f) {
            return 1.0f;
        }
        if (input <= 0f) {
            return 0f;
        }

        // Calculate index and clamp it to mValues.length - 2
        // so that position + 1 stays inside the table
        final int position = Math.min((int) (input * (mValues.length - 1)), mValues.length - 2);
        // With 5 values the step is 0.25. Input 0.6 gives position 2, quantized 0.5 and weight
        // 0.4, so the result is values[2] plus 40% of the gap to values[3].
        final float quantized = position * mStepSize;
        final float difference = input - quantized;
        final float weight = difference / mStepSize;
        return mValues[position] + weight * (mValues[position + 1] - mValues[position]);
    }
}
