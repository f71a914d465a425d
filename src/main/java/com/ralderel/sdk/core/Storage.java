/*
 * A key-value store of strings, used by SdkConfig for persisted values.
 */
package com.ralderel.sdk.core;

public interface Storage {
	void setValue(String key, String value);
	String getValue(String key);
}
