/*
 * Empty interface with no methods, usable as a type tag.
 */
package com.ralderel.sdk.core;

public interface Marker {

}
