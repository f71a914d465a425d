/*
 * Keeps arbitrary Java objects in a key-value cache table. writeCacheObject serializes the object
 * with Java serialization and stores the bytes with the key and the current time; readCacheObject
 * looks the key up and deserializes the bytes back. Typed save and get methods wrap these for
 * fixed keys, and some keys are prefixed with the saved username from CustomLogin so each user has
 * separate entries. The Async variants wrap the same work in an RxJava Observable that runs on the
 * io scheduler once subscribed. A static flag decides whether a missing entry reads as null or as
 * an empty ArrayList; the load methods set it, and every later read that does not capture its own
 * value sees that setting.
 */
package com.obledor.android.core.model.database;

import android.content.ContentValues;
import android.database.Cursor;

import com.obledor.android.core.features.constants.CredentialType;
import com.obledor.android.core.features.presenters.biometric.objects.BiometricSettingsItem;
import com.obledor.android.core.model.network.objects.loyaltyCards.LoyaltyCard;
import com.obledor.android.core.model.network.objects.loyaltyCards.LoyaltyCardCategory;
import com.obledor.android.core.model.network.objects.quickActions.QuickAction;
import com.obledor.android.core.model.network.objects.socialBanking.PhoneContact;
import com.obledor.android.core.utils.LogUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectInputStream;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.Callable;

import net.sqlcipher.database.SQLiteDatabase;

public class DatabaseCache {

    private static final String logTag = "a";

    // When set, a missing cache entry is read as an empty list instead of null
    private static boolean returnEmptyLists = false;

    /**
     * Wraps any callable, for writes as well as reads, in an Observable that emits the single
     * result and does not call onComplete. An exception from the callable is logged and swallowed,
     * so the subscriber gets neither an item nor an error. Nothing runs until something
     * subscribes.
     */
    private static <T> Observable<T> createReadObservable(final Callable<T> callable) {
        return Observable.create(new ObservableOnSubscribe<T>() {
            @Override
            public void subscribe(ObservableEmitter<T> emitter) {
                try {
                    // RxJava 2 rejects null items, so a callable that returns null reaches the
                    // subscriber as a NullPointerException through onError. A read of a missing
                    // key with the empty-list flag off is one such case.
                    emitter.onNext(callable.call());
                } catch (Exception ex) {
                    LogUtils.e(logTag, "Error reading from the database", ex);
                }
            }
        });
    }

    public static Callable<Object> createReadCallable(final String key) {
        // The shared flag is read now, not when the deferred read runs, so a later load that
        // changes it does not change this read.
        final boolean emptyLists = isReturnEmptyLists();
        return new Callable<Object>() {
            @Override
            public Object call() {
                return readCacheObject(key, emptyLists);
            }
        };
    }

    /**
     * The result is always true, because writeCacheObject returns true on every path, so a failed
     * serialization is not reported here.
     */
    public static Callable<Boolean> createWriteCallable(final String key, final Object object) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                writeCacheObject(key, object);
                return true;
            }
        };
    }

    /**
     * Returns null when writing throws an IOException, for example when the object graph holds a
     * class that is not Serializable. That null is stored as the blob, and later reads treat it
     * like a missing entry.
     */
    private static byte[] serialize(Object obj) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();

        ObjectOutput os = null;
        try {
            os = new ObjectOutputStream(out);
            os.writeObject(obj);
            return out.toByteArray();
        } catch (IOException ex) {
            return null;
        } finally {
            try {
                if (os != null)
                    os.close();
            } catch (IOException ex) {
                LogUtils.e(logTag, ex.getMessage());
            }
            try {
                out.close();
            } catch (IOException ex) {
                LogUtils.e(logTag, ex.getMessage());
            }
        }
    }

    /**
     * The returned Observable is cold: the database write happens only when something subscribes,
     * and once for each subscription.
     */
    public static Observable<Boolean> writeCacheObjectAsync(String key, Object object) {
        return createReadObservable(createWriteCallable(key, object)).subscribeOn(io.reactivex.schedulers.Schedulers.io());
    }

    public static Observable<Boolean> saveFavouritesIdWidgets(ArrayList<String> list) {
        // A null list is stored as an empty list so a later read finds a list rather than a
        // missing entry. The element type is erased at run time, so the stored ArrayList carries
        // no QuickAction type.
        if (list == null) {
            return writeCacheObjectAsync(DatabaseConsts.DATA_CACHE_FAVOURITES_ID_WIDGETS_LIST, new ArrayList<QuickAction>());
        }

        return writeCacheObjectAsync(DatabaseConsts.DATA_CACHE_FAVOURITES_ID_WIDGETS_LIST, list);
    }

    public static Observable<Boolean> saveProductsIdWidgets(ArrayList<String> list) {
        if (list == null) {
            return writeCacheObjectAsync(DatabaseConsts.DATA_CACHE_PRODUCTS_ID_WIDGETS_LIST, new ArrayList<QuickAction>());
        }
        return writeCacheObjectAsync(DatabaseConsts.DATA_CACHE_PRODUCTS_ID_WIDGETS_LIST, list);
    }

    public static Observable<Boolean> saveQuickActions(ArrayList<QuickAction> list) {
        if (list == null) {
            return writeCacheObjectAsync(DatabaseConsts.DATA_CACHE_QUICK_ACTIONS_LIST, new ArrayList<QuickAction>());
        }
        return writeCacheObjectAsync(DatabaseConsts.DATA_CACHE_QUICK_ACTIONS_LIST, list);
    }

    /**
     * Unlike the list savers above, this and the following save methods write synchronously on the
     * calling thread and always return true.
     */
    public static Boolean saveBiometricSettings(HashMap<CredentialType, BiometricSettingsItem> hashMap) {
        if (hashMap == null) {
            DatabaseCache.writeCacheObject(DatabaseConsts.DATA_CACHE_BIOMETRIC_SETTINGS_ITEM_MAP, new HashMap<CredentialType, BiometricSettingsItem>());
            return true;
        }
        DatabaseCache.writeCacheObject(DatabaseConsts.DATA_CACHE_BIOMETRIC_SETTINGS_ITEM_MAP, hashMap);
        return true;
    }

    public static Boolean saveLoyaltyCards(ArrayList<LoyaltyCard> list) {
        // The key joins the saved username and the list name with an underscore, for example
        // user1_loyaltyCardsList. With no saved login, String.format writes null_loyaltyCardsList,
        // a single entry for every case without a login.
        String key = String.format("%s_%s", CustomLogin.getUsername(), DatabaseConsts.DATA_CACHE_LOYALTY_CARDS_LIST);
        if (list == null) {
            DatabaseCache.writeCacheObject(key, new ArrayList<LoyaltyCard>());
            return true;
        }
        DatabaseCache.writeCacheObject(key, list);
        return true;
    }

    public static Boolean saveLoyaltyCardCategories(ArrayList<LoyaltyCardCategory> list) {
        String key = String.format("%s_%s", CustomLogin.getUsername(), DatabaseConsts.DATA_CACHE_LOYALTY_CARD_CATEGORIES_LIST);
        if (list == null) {
            DatabaseCache.writeCacheObject(key, new ArrayList<LoyaltyCardCategory>());
            return true;
        }
        DatabaseCache.writeCacheObject(key, list);
        return true;
    }

    public static Boolean saveRecentPhoneContacts(ArrayList<PhoneContact> list) {
        String key = String.format("%s_%s", CustomLogin.getUsername(), DatabaseConsts.DATA_CACHE_RECENT_PHONE_CONTACT_LIST);
        if (list == null) {
            DatabaseCache.writeCacheObject(key, new ArrayList<PhoneContact>());
            return true;
        }
        DatabaseCache.writeCacheObject(key, list);
        return true;
    }

    public static Boolean saveServiceCustomEndpoints(HashMap<String, String> hashMap) {
        if (hashMap == null) {
            DatabaseCache.writeCacheObject(DatabaseConsts.DATA_CACHE_SERVICE_CUSTOM_ENDPOINTS_HASHMAP, new HashMap<String, String>());
            return true;
        }
        DatabaseCache.writeCacheObject(DatabaseConsts.DATA_CACHE_SERVICE_CUSTOM_ENDPOINTS_HASHMAP, hashMap);
        return true;
    }

    /**
     * Stores the key, the serialized bytes and System.currentTimeMillis. With CONFLICT_REPLACE, a
     * row that clashes on a unique column is replaced instead of the insert failing, so a repeated
     * key overwrites its entry when the key column is unique.
     */
    public static boolean writeCacheObject(String key, Object object) {
        SQLiteDatabase database = SessionInformation.getSingleton().getDatabaseHelper().obtainDatabase();

        ContentValues contentValues = new ContentValues();
        contentValues.put(DatabaseConsts.DATA_CACHE_KEY, key);
        contentValues.put(DatabaseConsts.DATA_CACHE_OBJECT, serialize(object));
        contentValues.put(DatabaseConsts.DATA_CACHE_TIMESTAMP, System.currentTimeMillis());

        database.insertWithOnConflict(DatabaseConsts.TABLE_DATA_CACHE, null, contentValues, SQLiteDatabase.CONFLICT_REPLACE);

        return true;
    }

    public static Observable<Object> loadFavouritesIdWidgets() {
        // The flag is set before the read is built, so the read captures true and a missing widget
        // list arrives as an empty list rather than as an error. The flag then stays true for
        // later reads that do not set it.
        setReturnEmptyLists(true);
        return readCacheObjectAsync(DatabaseConsts.DATA_CACHE_FAVOURITES_ID_WIDGETS_LIST);
    }

    public static Observable<Object> loadProductsIdWidgets() {
        setReturnEmptyLists(true);
        return readCacheObjectAsync(DatabaseConsts.DATA_CACHE_PRODUCTS_ID_WIDGETS_LIST);
    }

    public static Observable<Object> loadQuickActions() {
        // With the flag false, a missing quick action list yields null, which the Observable
        // delivers as an error rather than as an item.
        setReturnEmptyLists(false);
        return readCacheObjectAsync(DatabaseConsts.DATA_CACHE_QUICK_ACTIONS_LIST);
    }

    /**
     * If the shared flag is still true from a widget load, a missing entry comes back as an empty
     * ArrayList. The cast to HashMap then throws ClassCastException, which is caught, so the
     * result is null either way.
     */
    public static HashMap<CredentialType, BiometricSettingsItem> getBiometricSettings() {
        Object object;
        try {
            object = (HashMap<CredentialType, BiometricSettingsItem>) readCacheObject(DatabaseConsts.DATA_CACHE_BIOMETRIC_SETTINGS_ITEM_MAP);
        } catch (Exception ex) {
            object = null;
        }

        return (HashMap<CredentialType, BiometricSettingsItem>) object;
    }

    /**
     * A missing list yields an empty list whatever the flag, but a stored value of another type,
     * or any other exception, yields null.
     */
    public static ArrayList<LoyaltyCard> getLoyaltyCards() {
        Object object;
        try {
            String key = String.format("%s_%s", CustomLogin.getUsername(), DatabaseConsts.DATA_CACHE_LOYALTY_CARDS_LIST);
            object = (ArrayList<LoyaltyCard>) readCacheObject(key);
            if (object == null) {
                object = new ArrayList<LoyaltyCard>();
            }
        } catch (Exception ex) {
            object = null;
        }

        return (ArrayList<LoyaltyCard>) object;
    }

    /**
     * Unlike getLoyaltyCards, this method does not replace a missing entry, so the result is null
     * when the flag is false.
     */
    public static ArrayList<LoyaltyCardCategory> getLoyaltyCardCategories() {
        Object object;
        try {
            String key = String.format("%s_%s", CustomLogin.getUsername(), DatabaseConsts.DATA_CACHE_LOYALTY_CARD_CATEGORIES_LIST);
            object = (ArrayList<LoyaltyCardCategory>) readCacheObject(key);
        } catch (Exception ex) {
            object = null;
        }

        return (ArrayList<LoyaltyCardCategory>) object;
    }

    public static ArrayList<PhoneContact> getRecentPhoneContacts() {
        Object object;
        try {
            String key = String.format("%s_%s", CustomLogin.getUsername(), DatabaseConsts.DATA_CACHE_RECENT_PHONE_CONTACT_LIST);
            object = (ArrayList<PhoneContact>) readCacheObject(key);
            if (object == null) {
                object = new ArrayList<PhoneContact>();
            }
        } catch (Exception ex) {
            object = null;
        }

        return (ArrayList<PhoneContact>) object;
    }

    public static HashMap<String, String> getServiceCustomEndpoints() {
        Object object;
        try {
            object = (HashMap<String, String>) readCacheObject(DatabaseConsts.DATA_CACHE_SERVICE_CUSTOM_ENDPOINTS_HASHMAP);
        } catch (Exception ex) {
            object = null;
        }

        return (HashMap<String, String>) object;
    }

    public static Observable<Object> readCacheObjectAsync(String key) {
        return createReadObservable(createReadCallable(key)).subscribeOn(io.reactivex.schedulers.Schedulers.io());
    }

    /**
     * Uses the flag's value at the moment of the call, so the result depends on which load method
     * ran last.
     */
    public static Object readCacheObject(String key) {
        return readCacheObject(key, isReturnEmptyLists());
    }

    /**
     * A null key is queried as the text "null", because String.valueOf turns null into that
     * string.
     */
    private static Object readCacheObject(String key, boolean emptyLists) {
        Cursor cursor = SessionInformation.getSingleton().getDatabaseHelper().awaitDatabase().query(
                DatabaseConsts.TABLE_DATA_CACHE,
                new String[]{DatabaseConsts.DATA_CACHE_OBJECT},
                DatabaseConsts.DATA_CACHE_KEY + " = ?",
                new String[]{String.valueOf(key)}, null, null, null);
        Object obj;
        // No row and a row with a null blob are handled alike: an empty ArrayList when emptyLists
        // is set, otherwise null.
        if (!cursor.moveToFirst()) {
            cursor.close();
            if (emptyLists)
                return new ArrayList<>();
            return null;
        }
        if (cursor.getBlob(0) == null) {
            cursor.close();
            if (emptyLists)
                return new ArrayList<>();
            return null;
        } else {
            // Bytes that fail to deserialize give null even when emptyLists is set, because the
            // empty-list substitution covers only the two cases above.
            obj = deserialize(cursor.getBlob(0));
        }
        cursor.close();
        return obj;
    }

    public static boolean isReturnEmptyLists() {
        return returnEmptyLists;
    }

    public static void setReturnEmptyLists(boolean returnEmptyLists) {
        DatabaseCache.returnEmptyLists = returnEmptyLists;
    }

    /**
     * Reading an object whose class is absent throws ClassNotFoundException, and one whose stored
     * form no longer matches the current class throws InvalidClassException, an IOException. Both
     * return null, so such entries read as missing.
     */
    private static Object deserialize(byte[] bytes) {
        ByteArrayInputStream in = new ByteArrayInputStream(bytes);
        ObjectInput is = null;
        try {
            is = new ObjectInputStream(in);
            return is.readObject();
        } catch (IOException ex) {
            return null;
        } catch (ClassNotFoundException cex) {
            return null;
        } finally {
            try {
                in.close();
            } catch (IOException ex) {
                LogUtils.e(logTag, ex.getMessage());
            }
            try {
                if (is != null)
                    is.close();
            } catch (IOException ex) {
                LogUtils.e(logTag, ex.getMessage());
            }
        }
    }
}
