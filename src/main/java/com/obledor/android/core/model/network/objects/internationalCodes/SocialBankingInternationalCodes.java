/*
 * Declares no fields, so deserialization fills nothing and it carries no data.
 */
package com.obledor.android.core.model.network.objects.internationalCodes;

import java.io.Serializable;

public class SocialBankingInternationalCodes implements Serializable {
}
