/*
 * Static helpers for the login workflow that read login and session state and turn it into
 * credential choices, keystore key choices and the next screen to show. The class keeps no state
 * of its own. It reads the SessionInformation singleton and the static CustomLogin values on each
 * call. First-level credential options are built from the credential groups in the stored alias
 * output. A chosen first-level option is then matched back to a group to derive its second-level
 * options. The pending tasks of the stored login result decide how the screens advance.
 */
package com.obledor.android.core.features.presenters.loginWorkflow;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.github.ajalt.reprint.core.Reprint;

import com.obledor.android.core.features.constants.CredentialType;
import com.obledor.android.core.features.constants.LoginWorkflowScreenType;
import com.obledor.android.core.features.models.biometric.BiometricSettingsModel;
import com.obledor.android.core.model.database.CustomLogin;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.input.loginWorkflow.LoginAuthenticationInput;
import com.obledor.android.core.model.network.objects.login.AuthCredential;
import com.obledor.android.core.model.network.objects.login.CredentialDescription;
import com.obledor.android.core.model.network.objects.login.GroupCredential;
import com.obledor.android.core.model.network.objects.login.PendingTasks;
import com.obledor.android.core.model.network.objects.login.UserProfile;
import com.obledor.android.core.model.output.login.AliasAvailableCredentialsOutput;
import com.obledor.android.core.model.output.loginWorkflow.LoginWorkflowCredentialType;
import com.obledor.android.core.utils.KeyStoreType;
import com.obledor.android.core.utils.NewKeyStoreHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Utility functions for the login workflow. Calls the {@link com.obledor.android.core.model.database.SessionInformation} singleton directly.
 */
class LoginWorkflowHelper {

    /**
     * Method to delete the invalid fingerprint key.
     */
    static void deleteInvalidFingerprintKey() {
        BiometricSettingsModel biometricSettingsModel = new BiometricSettingsModel(null);
        // Delegates entirely to the biometric settings model's disable routine for the fingerprint
        // credential type; the model is built with a null argument and used only for this one
        // call.
        biometricSettingsModel.disableBiometric(CredentialType.FINGERPRINT);
    }

    /**
     * Get the authentication level to be used for first level authentication call.
     * @param loginAuthenticationInput the authentication data.
     */
    static int getAuthenticationLevelForCustomLogin(LoginAuthenticationInput loginAuthenticationInput) {
        // Credentials present: the result follows the selected option's level, 1 or 2, and is -1
        // for no selection or any other level. Credentials null or empty: the result is -1 when an
        // option is selected but the username is empty, and 0 otherwise. For example, non-empty
        // credentials with a level 2 selection give 2, and null credentials with no selection give
        // 0.
        if (loginAuthenticationInput.getAuthCredentials() != null && !loginAuthenticationInput.getAuthCredentials().isEmpty()) {
            if (loginAuthenticationInput.getSelectedWorkflowCredentialType() == null) {
                return -1;
            }
            if (loginAuthenticationInput.getSelectedWorkflowCredentialType().getAuthenticationLevel() == 1) {
                return 1;
            }
            if (loginAuthenticationInput.getSelectedWorkflowCredentialType().getAuthenticationLevel() == 2) {
                return 2;
            }
            return -1;
        } else if (loginAuthenticationInput.getSelectedWorkflowCredentialType() != null && TextUtils.isEmpty(loginAuthenticationInput.getUsername())) {
            return -1;
        }

        return 0;
    }

    /**
     * Getter for {@link CustomLogin#getValue()}
     */
    static String getCustomLogin() {
        return CustomLogin.getValue();
    }

    /**
     * Returns the credential type stored in the session.
     * @return CredentialType
     */
    static CredentialType getDefaultCredentialType() {
        // The stored id is mapped through CredentialType.getCredentialType, so what comes back for
        // an unknown id depends on that lookup.
        return CredentialType.getCredentialType(SessionInformation.getSingleton().getAuthCredentialType());
    }

    /**
     * Verifies if there is a fingerprint key or device authentication key for the selected credential type,
     * falling back to the authentication key when that key is missing.
     * @param keyStoreHelper The KeyStoreHelper instance.
     * @param credentialTypeId The id of the selected credential type.
     * @return The keyStoreType alias if there is a key. Otherwise, returns null.
     */
    static KeyStoreType getFingerprintOrDeviceKeystoreType(NewKeyStoreHelper keyStoreHelper, int credentialTypeId) {
        // Only the fingerprint and device authentication type ids are checked. For any other id
        // both branches are skipped, the flag stays false, and the method returns null without
        // looking for the authentication key.
        KeyStoreType keyStoreType = null;
        boolean deviceKeyNotFound = false;
        if (credentialTypeId == CredentialType.FINGERPRINT.getTypeId()) {
            boolean fingerprKeystornExists = keyStoreHelper.checkKeyExistance(KeyStoreType.FINGERPRINT_KEY);
            if (fingerprKeystornExists) {
                keyStoreType = KeyStoreType.FINGERPRINT_KEY;
            } else {
                deviceKeyNotFound = true;
            }
        }

        if (credentialTypeId == CredentialType.DEVICE_AUTHENTICATION.getTypeId()) {
            boolean deviceKeyStoreExists = keyStoreHelper.checkKeyExistance(KeyStoreType.DEVICE_AUTHENTICATION_KEY);
            if (deviceKeyStoreExists) {
                keyStoreType = KeyStoreType.DEVICE_AUTHENTICATION_KEY;
            } else {
                deviceKeyNotFound = true;
            }
        }

        // This is the fallback for a missing type-specific key. For example, a fingerprint id with
        // no fingerprint key but an existing authentication key returns AUTHENTICATION_KEY. If
        // neither key exists, the result is null.
        if (deviceKeyNotFound) {
            boolean authKeyStoreExists = keyStoreHelper.checkKeyExistance(KeyStoreType.AUTHENTICATION_KEY);
            if (authKeyStoreExists) {
                keyStoreType = KeyStoreType.AUTHENTICATION_KEY;
            }
        }

        return keyStoreType;
    }

    /*
    * Searches for a group that has the same credential types has the selected LoginWorkflowCredentialType
    * */
    private static GroupCredential getGroupCredentialForFirstLevelCredentials(LoginWorkflowCredentialType loginWorkflowCredentialType) {
        AliasAvailableCredentialsOutput aliasAvailableCredentialsOutput =
                SessionInformation.getSingleton().getAliasAvailableCredentialsOutput();

        // The selection must hold at least one credential type, because its first entry is read on
        // every comparison below.
        boolean hasOneCredential = loginWorkflowCredentialType.getCredentialTypes().size() == 1;
        if (aliasAvailableCredentialsOutput != null) {
            for (GroupCredential groupCredential : aliasAvailableCredentialsOutput.getGroupCredentials()) {
                for (CredentialDescription credentialDescription : groupCredential.getListCredentials()) {
                    // A group is a candidate once it holds the first selected type as an active
                    // (status 1) level-1 entry. Groups are scanned in list order, and the first
                    // group that fully matches is returned.
                    if (credentialDescription.getAccessCodeTypeId().equals(loginWorkflowCredentialType.getCredentialTypes().get(0).getTypeId())
                            && credentialDescription.getAccessCodeStatusId().intValue() == 1
                            && credentialDescription.getLevel().intValue() == 1) {
                        if (hasOneCredential) {
                            return groupCredential;
                        }

                        // Each further selected type needs its own active level-1 entry somewhere
                        // in the group. The first missing type breaks out, and the scan resumes
                        // with the group's next description. The group may hold extra level-1
                        // entries and still match. For example, a selection [A, B] against a group
                        // holding active level-1 entries A, B and C finds B at i = 1, which is the
                        // last index, so the group is returned.
                        for (int i = 1; i < loginWorkflowCredentialType.getCredentialTypes().size(); i++) {
                            boolean hasSecondCredential = false;
                            for (CredentialDescription otherCredentialDescription : groupCredential.getListCredentials()) {
                                if (otherCredentialDescription.getAccessCodeTypeId().equals(loginWorkflowCredentialType.getCredentialTypes().get(i).getTypeId())
                                        && otherCredentialDescription.getAccessCodeStatusId().intValue() == 1
                                        && otherCredentialDescription.getLevel().intValue() == 1) {
                                    hasSecondCredential = true;
                                }
                            }
                            if (!hasSecondCredential) {
                                break;
                            }
                            if (i == loginWorkflowCredentialType.getCredentialTypes().size() - 1) {
                                return groupCredential;
                            }
                        }
                    }
                }

            }
        }
        return null;
    }

    /**
     * Method to return the list of credential types available for sign in.
     */
    static List<LoginWorkflowCredentialType> getListCredentialsFirstLevel() {
        AliasAvailableCredentialsOutput aliasAvailableCredentialsOutput =
                SessionInformation.getSingleton().getAliasAvailableCredentialsOutput();

        // Each group yields one option whose types are the group's active level-1 credentials. If
        // there is no alias output, the result is an empty list.
        List<LoginWorkflowCredentialType> loginWorkflowCredentialTypes = new ArrayList<>();

        // With the information returned from credentialsoutput, the credential groups are built with the information which is then shown on the ui.
        if (aliasAvailableCredentialsOutput != null) {
            for (GroupCredential groupCredential : aliasAvailableCredentialsOutput.getGroupCredentials()) {
                LoginWorkflowCredentialType loginWorkflowCredentialTypeFirstLevel = new LoginWorkflowCredentialType();
                loginWorkflowCredentialTypeFirstLevel.setCredentialTypes(getListCredentialsOfGroupAndLevel(groupCredential, 1));
                for (CredentialDescription credentialDescription : groupCredential.getListCredentials()) {
                    // Any primary level-2 entry in the group marks this option as having a
                    // mandatory next step. Non-primary level-2 entries leave both flags unset.
                    if (credentialDescription.getLevel().equals(2)
                            && credentialDescription.getIsPrimary().byteValue() == 1) {
                        loginWorkflowCredentialTypeFirstLevel.setHasNextAuthenticationLevel(true);
                        loginWorkflowCredentialTypeFirstLevel.setNextAuthenticationMandatory(true);
                    }
                }
                if (loginWorkflowCredentialTypeFirstLevel.getCredentialTypes() != null) {
                    loginWorkflowCredentialTypes.add(loginWorkflowCredentialTypeFirstLevel);
                }
            }
        }

        return loginWorkflowCredentialTypes;

    }

    /*
    * Returns a list of credential types for a credential group at a given authentication level
    * */
    private static List<CredentialType> getListCredentialsOfGroupAndLevel(GroupCredential groupCredential, int level) {
        List<CredentialType> listCredentialTypes = new ArrayList<>();
        for (CredentialDescription credentialDescription : groupCredential.getListCredentials()) {
            // Only active (status 1) entries at the requested level are kept, in group order.
            // Duplicates are not removed.
            if (credentialDescription.getLevel().equals(level) &&
                    credentialDescription.getAccessCodeStatusId().intValue() == 1) {
                listCredentialTypes.add(CredentialType.getCredentialType(credentialDescription.getAccessCodeTypeId().intValue()));
            }
        }
        return listCredentialTypes;
    }

    /*
    * Returns a list of credential types for the second authentication step and their level
    * */
    static List<LoginWorkflowCredentialType> getListCredentialsSecondLevel(LoginWorkflowCredentialType
                                                                                   firstAuthStepCredentialType) {
        // If no group matches the first-level selection, the result is an empty list.
        List<LoginWorkflowCredentialType> credentialTypesLevel2 = new ArrayList<>();
        GroupCredential groupCredential = getGroupCredentialForFirstLevelCredentials(firstAuthStepCredentialType);
        if (groupCredential != null) {
            for (CredentialDescription c : groupCredential.getListCredentials()) {
                // One option is added for each primary level-2 entry, and each option carries all
                // of the group's active level-2 types. So a group with two primary level-2 entries
                // gives two options with the same type list. Options built for non-primary entries
                // are simply dropped.
                if (c.getLevel().intValue() == 2) {
                    LoginWorkflowCredentialType loginWorkflowCredentialType =
                            new LoginWorkflowCredentialType(getListCredentialsOfGroupAndLevel
                                    (groupCredential, 2),
                                    2,
                                    false,
                                    false, false);
                    if (c.getIsPrimary().byteValue() == 1) {
                        loginWorkflowCredentialType.setMandatory(true);
                        credentialTypesLevel2.add(loginWorkflowCredentialType);
                    }
                }
            }
        }
        return credentialTypesLevel2;
    }

    static PendingTasks getLoginPendingTasks() {
        // Returns null when no login result is stored in the session yet.
        return SessionInformation.getSingleton().getLoginResult() != null ? SessionInformation.getSingleton().getLoginResult().getPendingTasks() : null;
    }

    /**
     * Getter for {@link SessionInformation#getUserProfiles()}
     */
    static List<UserProfile> getMultiProfileData(){
        return SessionInformation.getSingleton().getUserProfiles();
    }

    /**
     * Screens advance in a fixed order: registration, security questions, consents, profile
     * selection, then dashboard. Steps whose pending task is not set are skipped. For example,
     * from AUTHENTICATION with only consents required, the next screen is CONSENTS. Without
     * pending tasks, every input screen leads to ERROR, SELECT_PROFILE included.
     */
    static LoginWorkflowScreenType getNextStepOfAuthentication(LoginWorkflowScreenType loginWorkflowScreenType) {
        PendingTasks pendingTasks = getLoginPendingTasks();
        if (pendingTasks == null) {
            return LoginWorkflowScreenType.ERROR;
        }

        switch (loginWorkflowScreenType) {
            case AUTHENTICATION:
                // Either activation or a credential update sends the user to the registration
                // screen.
                if (pendingTasks.getRequiresActivation()|| pendingTasks.getRequiresCredentialUpdate()) {
                    return LoginWorkflowScreenType.REGISTRATION;
                } else if (pendingTasks.getRequiresSecurityQuestionsDefinition()) {
                    return LoginWorkflowScreenType.SECURITY_QUESTIONS;
                }  else if ( pendingTasks.getRequiresConsentsApproval()){
                    return LoginWorkflowScreenType.CONSENTS;
                } else {
                    return LoginWorkflowScreenType.SELECT_PROFILE;
                }

            case REGISTRATION:
                if (pendingTasks.getRequiresSecurityQuestionsDefinition()) {
                    return LoginWorkflowScreenType.SECURITY_QUESTIONS;
                } else if ( pendingTasks.getRequiresConsentsApproval()){
                    return LoginWorkflowScreenType.CONSENTS;
                } else {
                    return LoginWorkflowScreenType.SELECT_PROFILE;
                }

            case SECURITY_QUESTIONS:
                if ( pendingTasks.getRequiresConsentsApproval()){
                    return LoginWorkflowScreenType.CONSENTS;
                } else {
                    return LoginWorkflowScreenType.SELECT_PROFILE;
                }

            case CONSENTS:
                return LoginWorkflowScreenType.SELECT_PROFILE;
            case SELECT_PROFILE:
                return LoginWorkflowScreenType.DASHBOARD;
            // Screens outside the handled cases, such as DASHBOARD, also map to ERROR.
            default:
                return LoginWorkflowScreenType.ERROR;
        }
    }

    /**
     * Returns the password of the first credential whose type id equals the session's default
     * type, or null if there is none. The list must not be null, because it is iterated directly.
     */
    static String getPasswordForDefaultCredentialType(List<AuthCredential> authCredentials) {
        CredentialType credentialType = getDefaultCredentialType();
        for (AuthCredential authCredential : authCredentials) {
            if (authCredential.getAccessCodeTypeId().equals(credentialType.getTypeId())) {
                return authCredential.getPassword();
            }
        }
        return null;
    }

    static UserProfile getSingleProfileData(){
        // Expects the session to hold at least one user profile. An empty list fails on get(0).
        return SessionInformation.getSingleton().getUserProfiles().get(0);
    }

    /**
     * Getter for {@link CustomLogin#getPicture()}
     */
    static Bitmap getUserProfilePicture(){
        return CustomLogin.getPicture();
    }

    static String getUsernameForAuthentication(LoginAuthenticationInput loginAuthenticationInput) {
        // Only a null username falls back to the stored custom login. An empty username is passed
        // through unchanged.
        return loginAuthenticationInput.getUsername() == null ? getCustomLogin() : loginAuthenticationInput.getUsername();
    }

    /**
     * Verification of the existence of custom login for the user previously authenticated.
     */
    static boolean hasCustomLogin() {
        return !TextUtils.isEmpty(CustomLogin.getValue());
    }

    /**
     * Verifies if there is any fingerprint type in the specified credential list
     *
     * @param credentials The list of credentials.
     * @return True if the credential list contains a fingerprint credential. Otherwise returns false.
     */

    static boolean hasFingerprintCredentials(List<AuthCredential> credentials) {
        // A null list counts as having no fingerprint credential.
        if (credentials != null) {
            for (AuthCredential c : credentials) {
                if (c.getAccessCodeTypeId() == CredentialType.FINGERPRINT.getTypeId()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Getter for {@link SessionInformation#isOauthEnable()}
     */
    static boolean isOAuthAuthentication() {
        return SessionInformation.getSingleton().isOauthEnable();
    }

    static boolean isSingleProfile() {
        return SessionInformation.getSingleton().isSingleProfile();
    }

    /**
     * Returns false only when both fingerprint checks succeed.
     */
    static boolean validateFingerprintExistence() {
        // The non-short-circuit | makes both Reprint queries run on every call. A true result
        // means there is no fingerprint hardware or no enrolled fingerprint.
        return (!Reprint.isHardwarePresent()) | !Reprint.hasFingerprintRegistered();
    }

}
