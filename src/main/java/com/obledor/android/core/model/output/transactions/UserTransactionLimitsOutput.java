/*
 * Builds the output of a limits query for one limit type. BaseTransactionOutput takes the response
 * envelope, messages, progress and operation id. This class keeps the caller's limit type together
 * with the limit collection from the result.
 */
package com.obledor.android.core.model.output.transactions;

import com.obledor.android.core.features.constants.userTransactionLimit.UserTransactionLimitType;
import com.obledor.android.core.model.network.response.transactions.ResponseUserTransactionLimits;
import com.obledor.android.core.model.network.response.transactions.ResponseUserTransactionLimits.LimitCollection;
import com.obledor.android.core.model.output.transactions.BaseTransactionOutput;

import java.io.Serializable;

/**
 * The user's limits of one type, as returned by the limits service.
 */
public class UserTransactionLimitsOutput extends BaseTransactionOutput implements Serializable {

    private UserTransactionLimitType limitType;
    private LimitCollection limits;

    public UserTransactionLimitsOutput(UserTransactionLimitType limitType, ResponseUserTransactionLimits response) {
        super(response);
        // The type comes from the caller, not from the response.
        this.limitType = limitType;
        this.limits = response.getResult();
    }
}
