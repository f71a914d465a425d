package com.ralderel.sdk.visitor.internal.api;

/**
 * The visitor's side of the core bridge module.
 */
public interface VisitorApi {
}
