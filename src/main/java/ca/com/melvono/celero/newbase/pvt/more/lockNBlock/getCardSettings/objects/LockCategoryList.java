/*
 * Gson model of one lock category: its group number, a single lock type, an activity flag and a
 * list of lock types.
 */
package ca.com.melvono.celero.newbase.pvt.more.lockNBlock.getCardSettings.objects;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class LockCategoryList implements Serializable, Comparable {


    @SerializedName("LockGroup")
    private int lockGroup;

    @SerializedName("LockType")
    private LockType lockType;

    @SerializedName("IsTransactionActive")
    private Boolean isTransactionActive;

    @SerializedName("ListLockTypes")
    private List<LockType> listLockType;


    public List<LockType> getListLockType() {
        return listLockType;
    }


    public Integer getLockGroup() {
        return lockGroup;
    }

    public LockType getLockType() {
        return lockType;
    }

    public Boolean getTransactionActive() {
        return isTransactionActive;
    }

    @Override
    public int compareTo(final Object o) {
        return 0;
    }
}
