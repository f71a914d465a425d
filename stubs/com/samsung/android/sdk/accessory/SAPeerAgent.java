// Stand-in for the Samsung Accessory SDK's peer agent (the app on the connected watch), which is
// not on Maven Central. A plain stand-in: it carries nothing.
package com.samsung.android.sdk.accessory;

public class SAPeerAgent {
}
