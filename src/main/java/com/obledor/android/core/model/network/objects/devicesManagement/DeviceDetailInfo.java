/*
 * Declares no fields, so Gson reads any matching JSON object into an empty instance.
 */
package com.obledor.android.core.model.network.objects.devicesManagement;

import java.io.Serializable;

public class DeviceDetailInfo implements Serializable {
}
