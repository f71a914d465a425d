/*
 * Maps alert source categories to integer ids 1 to 6, with a linear lookup from an id back to its
 * constant.
 */
package com.obledor.android.core.features.constants;

import java.io.Serializable;

public enum AlertSourceType implements Serializable {

    Account(1),
    Security(2),
    Transactions(3),
    Business(4),
    Generic(5),
    Other(6);

    private int id;

    AlertSourceType(int id) {
        this.id = id;
    }

    public static AlertSourceType getAlertSourceType(int id) {
        for (AlertSourceType e : AlertSourceType.values()) {
            if (e.getTypeId() == id)
                return e;
        }
        // Ids outside 1 to 6, such as 0, yield null, so callers must check the result.
        return null;
    }

    public boolean equals(int id) {
        return this.id == id;
    }

    public int getTypeId() {
        return id;
    }
}
