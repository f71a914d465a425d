/*
 * Serializable type with no fields, carrying no data of its own.
 */
package com.obledor.android.core.model.network.objects.securityTokens;

import java.io.Serializable;

public class CardPositions implements Serializable {
}
