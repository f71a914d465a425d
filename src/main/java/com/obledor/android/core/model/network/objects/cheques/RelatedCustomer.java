/*
 * A Serializable type with no fields or methods, so it carries no data.
 */
package com.obledor.android.core.model.network.objects.cheques;

import java.io.Serializable;

public class RelatedCustomer implements Serializable {
}
