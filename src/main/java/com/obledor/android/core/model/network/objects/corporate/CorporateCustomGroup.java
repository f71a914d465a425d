/*
 * A Serializable type with no fields or methods, so it carries no data.
 */
package com.obledor.android.core.model.network.objects.corporate;

import java.io.Serializable;

public class CorporateCustomGroup implements Serializable {
}
