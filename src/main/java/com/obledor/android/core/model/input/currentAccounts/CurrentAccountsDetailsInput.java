/*
 * Request model asking for the details of one current account, holding only its number beside the
 * version and extended properties passed to BaseInput; there is no constructor taking headers.
 */
package com.obledor.android.core.model.input.currentAccounts;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.List;

public class CurrentAccountsDetailsInput extends BaseInput {

    private String accountNumber;

    public CurrentAccountsDetailsInput(Integer version, List<ExtendedPropertie> extendedPropertiesList, String accountNumber) {
        super(version, extendedPropertiesList);
        this.accountNumber = accountNumber;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    @Override
    public String toString() {
        return "CurrentAccountsDetailsInput{" +
                "accountNumber='" + accountNumber + '\'' +
                '}';
    }
}
