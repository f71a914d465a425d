/*
 * Declares a serializable type with no fields or methods, so its instances carry no data.
 */
package com.obledor.android.core.model.network.objects.exchanges;

import java.io.Serializable;

public class Exchange implements Serializable {
}
