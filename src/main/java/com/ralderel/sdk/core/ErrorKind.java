/*
 * Two broad error categories: fatal errors and unexpected execution errors.
 */
package com.ralderel.sdk.core;

public enum ErrorKind {
	FATAL_ERROR,
	UNEXPECTED_EXECUTION_ERROR
}
