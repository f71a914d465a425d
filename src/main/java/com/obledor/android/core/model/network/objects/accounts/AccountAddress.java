/*
 * Serializable account address type that declares no fields of its own.
 */
package com.obledor.android.core.model.network.objects.accounts;

import java.io.Serializable;

public class AccountAddress implements Serializable {
}
