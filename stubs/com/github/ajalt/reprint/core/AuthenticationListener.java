// Stand-in for Reprint (com.github.ajalt.reprint:core, JitPack only, not served by Maven Central):
// receives the outcome of Reprint.authenticate.
package com.github.ajalt.reprint.core;

public interface AuthenticationListener {
    /** @param moduleTag the tag of the module that authenticated (Reprint.MODULE_FINGERPRINT) */
    void onSuccess(int moduleTag);

    /**
     * @param fatal     true when this attempt is over; false when the user may try again
     * @param errorCode the platform's fingerprint error or help code, 0 for a finger not recognised
     */
    void onFailure(AuthenticationFailureReason failureReason, boolean fatal, CharSequence errorMessage,
                   int moduleTag, int errorCode);
}
