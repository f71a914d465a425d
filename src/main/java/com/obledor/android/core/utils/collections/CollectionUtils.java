/*
 * Static helpers for collections: filter copies the elements a predicate accepts into a new list,
 * and the emptiness checks treat null the same as an empty collection or map.
 */
package com.obledor.android.core.utils.collections;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

public class CollectionUtils {
  public static <T> Collection<T> filter(Collection<T> collection, IPredicate<T> predicate) {
    // A new ArrayList is returned even when nothing matches, and the input is left unchanged;
    // order follows the source collection's iteration.
    Collection<T> result = new ArrayList<T>();
    for (T element : collection) {
      if (predicate.apply(element)) {
        result.add(element);
      }
    }
    return result;
  }

  public static Boolean isEmpty(Collection<?> collection){
    return collection == null || collection.isEmpty();
  }

  public static Boolean isNotEmpty(Collection<?> collection){
    return !com.obledor.android.core.utils.collections.CollectionUtils.isEmpty(collection);
  }

  public static Boolean isNotEmpty(Map<?, ?> map){
    return map != null && !map.isEmpty();
  }
}
