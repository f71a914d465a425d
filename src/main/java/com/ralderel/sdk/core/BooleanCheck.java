/*
 * Functional interface that takes a boolean and returns a boolean, so it can be written as a
 * lambda.
 */
package com.ralderel.sdk.core;

@FunctionalInterface
public interface BooleanCheck {
	boolean check(boolean value);
}
