/*
 * Has no fields, so Gson skips all keys of a matching JSON object.
 */
package com.obledor.android.core.model.network.objects.cards;

import java.io.Serializable;

public class CardReason implements Serializable {
}
