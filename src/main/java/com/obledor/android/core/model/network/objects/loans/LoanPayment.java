/*
 * Declares no fields or methods, so an instance holds no payment data.
 */
package com.obledor.android.core.model.network.objects.loans;

import java.io.Serializable;

public class LoanPayment implements Serializable {
}
