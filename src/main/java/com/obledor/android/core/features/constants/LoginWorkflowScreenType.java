package com.obledor.android.core.features.constants;

/**
 * Screens of the login workflow, in the order a login goes through them. START asks the workflow
 * to begin; ERROR means no next screen could be chosen.
 */
public enum LoginWorkflowScreenType {
    START,
    AUTHENTICATION,
    REGISTRATION,
    SECURITY_QUESTIONS,
    CONSENTS,
    SELECT_PROFILE,
    DASHBOARD,
    ERROR
}
