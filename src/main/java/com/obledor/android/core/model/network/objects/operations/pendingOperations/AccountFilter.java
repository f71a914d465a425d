/*
 * Declares no fields, so an instance carries no filter data.
 */
package com.obledor.android.core.model.network.objects.operations.pendingOperations;

import java.io.Serializable;

public class AccountFilter implements Serializable {
}
