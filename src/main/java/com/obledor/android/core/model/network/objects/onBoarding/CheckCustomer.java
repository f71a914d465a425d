/*
 * Declares no fields or methods, so it holds no customer data.
 */
package com.obledor.android.core.model.network.objects.onBoarding;

import java.io.Serializable;

public class CheckCustomer implements Serializable {
}
