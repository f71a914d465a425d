package com.obledor.android.core.features.constants.userTransactionLimit;

/**
 * The limit types the core knows.
 */
public class UserTransactionLimitConstants {

    /** Limit on the number of transactions. */
    public static final UserTransactionLimitType TransactionCount = new UserTransactionLimitType("TransactionCount");
}
