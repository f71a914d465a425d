/*
 * Serializable type with no fields, so it carries no data of its own.
 */
package com.obledor.android.core.model.network.objects.passwordRecovery.recover;

import java.io.Serializable;

public class SecurityAnswer implements Serializable {
}
