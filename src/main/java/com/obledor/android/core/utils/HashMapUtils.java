/*
 * Both methods delete, in place, entries whose value equals that of another entry still in the
 * map, and return the same map instance.
 */
package com.obledor.android.core.utils;

import java.util.ArrayList;
import java.util.HashMap;

public class HashMapUtils {

    public static HashMap<String, String> removedRepeatedElementsBasedOnStringValues(HashMap<String, String> hashMap) {

        // Iterate over copies of the keys so entries can be removed while looping
        for (String key : new ArrayList<>(hashMap.keySet())) {
            // Keys already removed as duplicates are skipped. Which key of a duplicate group
            // survives depends on HashMap iteration order. Values must be non-null for equals to
            // be called.
            if (!hashMap.containsKey(key)) {
                continue;
            }
            for (String key2 : new ArrayList<>(hashMap.keySet())) {
                if (!key.equals(key2)) {
                    if (hashMap.get(key).equals(hashMap.get(key2))) {
                        hashMap.remove(key2);
                    }
                }
            }
        }
        return hashMap;
    }

    public static HashMap<Object, Integer> removedRepeatedElementsBasedOnIntValues(HashMap<Object, Integer> hashMap) {

        // Iterate over copies of the keys so entries can be removed while looping
        for (Object key : new ArrayList<>(hashMap.keySet())) {
            if (!hashMap.containsKey(key)) {
                continue;
            }
            for (Object key2 : new ArrayList<>(hashMap.keySet())) {
                // Keys are compared by toString, so distinct keys with the same string form never
                // remove each other. intValue needs non-null values.
                if (!key.toString().equals(key2.toString())) {
                    if (hashMap.get(key).intValue() == hashMap.get(key2).intValue()) {
                        hashMap.remove(key2);
                    }
                }
            }
        }
        return hashMap;
    }
}
