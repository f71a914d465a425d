/*
 * Stores each result in a concurrent map under its cache key, as a JSON string plus the time it
 * was saved. Loads turn the string back into an object of the handled class unless the entry is
 * older than the age the caller allows. isNotExpired holds the age rule shared by
 * loadDataFromCache and isDataInCache. loadAllDataFromCache walks a snapshot of the keys, so an
 * entry removed in the meantime is skipped rather than failing the load.
 */
package ca.com.melvono.celero.tizenWatchModule.spiceModule;

import android.app.Application;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.octo.android.robospice.persistence.DurationInMillis;
import com.octo.android.robospice.persistence.ObjectPersister;
import com.octo.android.robospice.persistence.exception.CacheLoadingException;
import com.octo.android.robospice.persistence.exception.CacheSavingException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps the results of one class in memory only, each stored as its JSON text, so nothing of a
 * response is written to the device and every load returns a fresh copy that callers may change.
 *
 * @param <T> the class of the cached results
 */
public class MemoryGsonObjectPersister<T> extends ObjectPersister<T> {

    private final Gson gson;
    /**
     * A ConcurrentHashMap, so saves, loads and removals from different threads need no lock; like
     * that map, every method here throws NullPointerException on a null key.
     */
    private final Map<Object, CacheEntry> cache = new ConcurrentHashMap<>();

    /**
     * @param gson the Gson used to write and read the entries; null uses a default one
     */
    public MemoryGsonObjectPersister(Application application, Class<T> clazz, Gson gson) {
        super(application, clazz);
        this.gson = gson != null ? gson : new Gson();
    }

    @Override
    public T loadDataFromCache(Object cacheKey, long maxTimeInCache) throws CacheLoadingException {
        CacheEntry entry = cache.get(cacheKey);
        // A missing or expired entry reads as null rather than failing; an expired entry is not
        // removed and stays in the map until removed or overwritten.
        if (entry == null || !isNotExpired(entry, maxTimeInCache)) {
            return null;
        }
        try {
            // Each call parses a new object from the stored text, so two loads of one key never
            // share an instance.
            return gson.fromJson(entry.json, getHandledClass());
        } catch (JsonParseException e) {
            throw new CacheLoadingException("Unable to read cached data for key " + cacheKey, e);
        }
    }

    @Override
    public List<T> loadAllDataFromCache() throws CacheLoadingException {
        List<T> result = new ArrayList<>();
        for (Object cacheKey : getAllCacheKeys()) {
            // ALWAYS_RETURNED makes isNotExpired skip the age check, so every entry still present
            // is returned; a key removed after the snapshot yields null and is left out.
            T data = loadDataFromCache(cacheKey, DurationInMillis.ALWAYS_RETURNED);
            if (data != null) {
                result.add(data);
            }
        }
        return result;
    }

    @Override
    public List<Object> getAllCacheKeys() {
        // A copy of the key set, so callers can iterate it while entries are added or removed.
        return new ArrayList<>(cache.keySet());
    }

    @Override
    public T saveDataToCacheAndReturnData(T data, Object cacheKey) throws CacheSavingException {
        try {
            // The time stamp is taken at save time; saving again under the same key replaces the
            // entry and restarts its age.
            cache.put(cacheKey, new CacheEntry(gson.toJson(data), System.currentTimeMillis()));
        } catch (JsonParseException e) {
            throw new CacheSavingException("Unable to cache data for key " + cacheKey, e);
        }
        // Returns the caller's own object, not a copy parsed back from the stored JSON.
        return data;
    }

    @Override
    public boolean removeDataFromCache(Object cacheKey) {
        // True only when an entry existed under the key.
        return cache.remove(cacheKey) != null;
    }

    @Override
    public void removeAllDataFromCache() {
        cache.clear();
    }

    @Override
    public long getCreationDateInCache(Object cacheKey) throws CacheLoadingException {
        CacheEntry entry = cache.get(cacheKey);
        if (entry == null) {
            // Unlike the load methods, a missing key is an error here, and expiry is not checked.
            throw new CacheLoadingException("Data could not be found in cache for cacheKey=" + cacheKey);
        }
        return entry.creationDate;
    }

    @Override
    public boolean isDataInCache(Object cacheKey, long maxTimeInCacheBeforeExpiry) {
        CacheEntry entry = cache.get(cacheKey);
        return entry != null && isNotExpired(entry, maxTimeInCacheBeforeExpiry);
    }

    private static boolean isNotExpired(CacheEntry entry, long maxTimeInCache) {
        // The two special durations are tested before the arithmetic so they are never treated as
        // real ages.
        if (maxTimeInCache == DurationInMillis.ALWAYS_RETURNED) {
            return true;
        }
        if (maxTimeInCache == DurationInMillis.ALWAYS_EXPIRED) {
            return false;
        }
        // Inclusive bound: with maxTimeInCache 60000, an entry saved 60000 ms ago is still valid
        // and one saved 60001 ms ago is expired.
        return System.currentTimeMillis() - entry.creationDate <= maxTimeInCache;
    }

    private static final class CacheEntry {
        private final String json;
        /**
         * Wall-clock milliseconds from System.currentTimeMillis, so a change of the device clock
         * shifts every entry's apparent age.
         */
        private final long creationDate;

        private CacheEntry(String json, long creationDate) {
            this.json = json;
            this.creationDate = creationDate;
        }
    }
}
