// Stand-in for the Samsung Accessory SDK (com.samsung.android.sdk.accessory), which is not on Maven
// Central. A plain stand-in that lets the code run: there is no accessory framework behind it.
package com.samsung.android.sdk.accessory;

import android.content.Context;

public class SA {

    public void initialize(Context context) {
        // nothing to start: the stand-in has no accessory framework
    }
}
