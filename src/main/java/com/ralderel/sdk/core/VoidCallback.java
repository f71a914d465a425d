/*
 * A Callback with no result value that adds no methods of its own.
 */
package com.ralderel.sdk.core;

public interface VoidCallback extends Callback<Void> {

}
