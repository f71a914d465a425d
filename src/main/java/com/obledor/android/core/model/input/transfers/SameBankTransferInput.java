/*
 * Same-bank transfer type that adds no fields; both constructors pass straight to
 * BaseTransactionInput, the second with headers. With no toString override, printing one gives the
 * BaseTransactionInput{...} text.
 */
package com.obledor.android.core.model.input.transfers;

import com.obledor.android.core.model.input.transactions.BaseTransactionInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.HashMap;
import java.util.List;

/**
 * Same-bank transfer. Its data is held by BaseTransactionInput and sent as headers.
 */
public class SameBankTransferInput extends BaseTransactionInput {

    public SameBankTransferInput(Integer version, List<ExtendedPropertie> extendedPropertiesList) {
        super(version, extendedPropertiesList);
    }

    public SameBankTransferInput(Integer version, List<ExtendedPropertie> extendedPropertiesList, HashMap<String, String> headers) {
        super(version, extendedPropertiesList, headers);
    }
}
