package com.obledor.android.core.utils.collections;

/**
 * Test applied to each element by CollectionUtils.filter: elements for which apply returns true
 * are kept.
 */
public interface IPredicate<T> {
    boolean apply(T type);
}
