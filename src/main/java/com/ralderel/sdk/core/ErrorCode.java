package com.ralderel.sdk.core;

/**
 * Constant names arrive as strings in error events and are parsed with valueOf, so renaming a
 * constant breaks that match.
 */
public enum ErrorCode {
  /**
   * - An internal error occurred
   */
  INTERNAL,

  /**
   * - The server could not be reached.
   */
  SERVER_UNREACHABLE,

  DISABLED,

  /**
   * - the function is unknown
   */
  UNKNOWN_FUNCTION,

  /**
   * - the function does not support the specified arguments
   */
  INVALID_FUNCTION_ARGS,

  /**
   * - API key is missing
   */
  MISSING_API_KEY,

  UNSUPPORTED_VERSION,

  /**
   * - a string represents a bad url
   */
  INVALID_URL,

  /**
   * - the user could not be authenticated
   */
  AUTHENTICATION,

  /**
   * - the user has not sufficient authorization
   */
  AUTHORIZATION,

  /**
   * - execution has failed
   */
  EXECUTION
}
