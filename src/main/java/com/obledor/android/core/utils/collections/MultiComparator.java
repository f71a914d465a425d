/*
 * Chains comparators into one: each pair is decided by the first comparator in list order that
 * reports a difference, and later ones are used only to break ties.
 */
package com.obledor.android.core.utils.collections;

import java.util.Comparator;
import java.util.List;

public class MultiComparator<T> implements Comparator<T> {
    private final List<Comparator<T>> comparators;

    public MultiComparator(List<Comparator<T>> comparators) {
        this.comparators = comparators;
    }

    @Override
    public int compare(T o1, T o2) {
        for (Comparator<T> comparator : comparators) {
            int result = comparator.compare(o1, o2);
            if (result != 0) {
                return result;
            }
        }
        // Zero comes back only when every comparator ties, or when the list is empty.
        return 0;
    }
}
