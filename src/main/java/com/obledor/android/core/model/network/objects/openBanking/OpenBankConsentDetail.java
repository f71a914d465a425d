/*
 * Declares no fields or methods, so it holds no consent data.
 */
package com.obledor.android.core.model.network.objects.openBanking;

import java.io.Serializable;

public class OpenBankConsentDetail implements Serializable {
}
