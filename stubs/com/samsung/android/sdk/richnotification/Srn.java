// Stand-in for the Samsung Rich Notification SDK (com.samsung.android.sdk.richnotification), which
// is not on Maven Central. A plain stand-in that lets the code run: no watch is ever connected.
package com.samsung.android.sdk.richnotification;

import android.content.Context;

public class Srn {

    public void initialize(Context context) {
        // nothing to start: the stand-in has no accessory framework
    }
}
