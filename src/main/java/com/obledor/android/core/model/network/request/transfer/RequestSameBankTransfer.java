package com.obledor.android.core.model.network.request.transfer;

import com.obledor.android.core.model.input.transfers.SameBankTransferInput;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.io.Serializable;

/**
 * Same-bank transfer body. SameBankTransferInput adds no fields of its own, so only its extended
 * properties are sent; the transaction data travels as ITSAPP- headers.
 */
public class RequestSameBankTransfer extends RequestObject implements Serializable {

    private static final long serialVersionUID = -2285137700391854520L;

    public RequestSameBankTransfer(SameBankTransferInput input) {
        super(input.getExtendedProperties());
    }
}
