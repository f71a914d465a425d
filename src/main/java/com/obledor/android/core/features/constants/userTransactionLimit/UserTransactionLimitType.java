package com.obledor.android.core.features.constants.userTransactionLimit;

/**
 * A kind of limit on the user's transactions that can be validated before a transaction is made.
 */
public class UserTransactionLimitType {

    private final String name;

    public UserTransactionLimitType(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
