/*
 * Pairs a numeric credential type with a ChallengeStateType, which has one constant, AUTHENTICATE,
 * carrying the text Authenticate.
 */
package com.obledor.android.core.model.input.generic;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.List;

/**
 * Credential type to challenge and the state the challenge is asked for.
 */
public class ChallengeInput extends BaseInput {

    /**
     * The mixed-case text is held in value and returned by getValue(), while name() and the
     * default toString() still give AUTHENTICATE.
     */
    public enum ChallengeStateType {
        AUTHENTICATE("Authenticate");

        private final String value;

        ChallengeStateType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * A primitive int, so it is never null, unlike the challenge state, which may be.
     */
    private int credentialType;
    private ChallengeStateType challengeStateType;

    public ChallengeInput(Integer version, List<ExtendedPropertie> extendedPropertiesList, int credentialType, ChallengeStateType challengeStateType) {
        super(version, extendedPropertiesList);
        this.credentialType = credentialType;
        this.challengeStateType = challengeStateType;
    }

    public ChallengeStateType getChallengeStateType() {
        return challengeStateType;
    }

    public int getCredentialType() {
        return credentialType;
    }

    /**
     * The state prints through the enum's default toString, so it shows AUTHENTICATE rather than
     * Authenticate.
     */
    @Override
    public String toString() {
        return "ChallengeInput{" +
                "credentialType=" + credentialType +
                ", challengeStateType=" + challengeStateType +
                '}';
    }
}
