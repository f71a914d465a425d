package com.obledor.android.core.model.network.objects.customer;

import java.io.Serializable;

/**
 * Contact detail value of an operation; the same fields as the generic ContactDetailValue.
 */
public class ContactDetailValue extends com.obledor.android.core.model.network.objects.generic.ContactDetailValue implements Serializable {
}
