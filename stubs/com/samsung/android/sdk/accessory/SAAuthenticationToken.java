// Stand-in for the Samsung Accessory SDK's authentication token, which is not on Maven Central.
// A plain stand-in: it carries nothing.
package com.samsung.android.sdk.accessory;

public class SAAuthenticationToken {
}
