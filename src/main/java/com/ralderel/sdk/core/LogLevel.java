package com.ralderel.sdk.core;

/**
 * Comparison uses declaration order, so reordering these constants changes every isLowerThan
 * result.
 */
public enum LogLevel {
	VERBOSE, DEBUG, INFO, WARN, ERROR;

	/**
	 * Returns {@code true} only if this LogLevel is lower (more verbose) than the given one.
	 */
	public boolean isLowerThan(LogLevel l) {
		// Strictly lower only. Example: DEBUG.isLowerThan(WARN) is true (1 < 3), but
		// WARN.isLowerThan(WARN) is false.
		return ordinal() < l.ordinal();
	}
}
