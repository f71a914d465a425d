// Stand-in for Reprint (com.github.ajalt.reprint:core, JitPack only, not served by Maven Central):
// why a fingerprint authentication did not succeed.
package com.github.ajalt.reprint.core;

public enum AuthenticationFailureReason {
    /** The device has no fingerprint sensor. */
    NO_HARDWARE,
    /** The sensor is there but cannot be used now. */
    HARDWARE_UNAVAILABLE,
    /** No fingerprint is enrolled on the device. */
    NO_FINGERPRINTS_REGISTERED,
    /** The sensor could not read the finger (dirty, moved too fast, partial). */
    SENSOR_FAILED,
    /** Too many failed attempts: the sensor is locked for a while. */
    LOCKED_OUT,
    /** The sensor gave up waiting for a finger. */
    TIMEOUT,
    /** A finger was read but not recognised. */
    AUTHENTICATION_FAILED,
    UNKNOWN
}
