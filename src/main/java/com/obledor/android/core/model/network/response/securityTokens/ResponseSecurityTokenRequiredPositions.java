/*
 * Holds the reply that reports which security-token positions are needed, as Gson maps it from
 * JSON. The outer class adds a "Result" object to the error, messages, success, meta and token
 * fields that ResponseObject keeps. The inner result class carries three Boolean flags, a list of
 * integer token positions and a CardPositions object. Values arrive through Gson or the
 * constructors and are read back through getters, with no checks and no derived state.
 */
package com.obledor.android.core.model.network.response.securityTokens;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.objects.securityTokens.CardPositions;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ResponseSecurityTokenRequiredPositions extends ResponseObject {

    /**
     * Fixed version id for Java serialization; changing it makes instances serialized before the
     * change fail to read back with InvalidClassException.
     */
    private static final long serialVersionUID = 3860669686989313982L;

    /**
     * The annotation fixes the JSON key, so renaming the field does not change parsing.
     */
    @SerializedName("Result")
    private ResponseSecurityTokenRequiredPositionsResult result;

    public ResponseSecurityTokenRequiredPositions(ErrorObj error, List<ApiMessages> apiMessages, Boolean success, MetaInfoObj meta, String token, ResponseSecurityTokenRequiredPositionsResult result) {
        super(error, apiMessages, success, meta, token);
        this.result = result;
    }

    public ResponseSecurityTokenRequiredPositionsResult getResult() {
        return result;
    }

    public void setResult(ResponseSecurityTokenRequiredPositionsResult result) {
        this.result = result;
    }

    /**
     * Prints only the result; base-class fields such as error and success are left out.
     */
    @Override
    public String toString() {
        return "ResponseSecurityTokenRequiredPositions{" +
                "result=" + result +
                '}';
    }


    /**
     * A non-static inner class, so each instance is bound to an enclosing response and is created
     * in code with outer.new ResponseSecurityTokenRequiredPositionsResult(...).
     */
    public class ResponseSecurityTokenRequiredPositionsResult extends ResponseResultObject implements Serializable {

        /**
         * These Boolean flags are boxed, so a key missing from the JSON leaves them null and
         * unboxing them in a condition throws NullPointerException; Boolean.TRUE.equals(flag)
         * avoids that.
         */
        @SerializedName("SMSToken")
        private Boolean sMSToken;

        @SerializedName("MatrixCard")
        private Boolean matrixCard;

        @SerializedName("Token")
        private Boolean token;

        /**
         * The constructor replaces this empty-list initializer with its argument, so passing null
         * there leaves the field null.
         */
        @SerializedName("TokenPositions")
        private ArrayList<Integer> tokenPositions = new ArrayList<>();

        @SerializedName("CardPositions")
        private CardPositions cardPositions;

        private static final long serialVersionUID = 1223280674027195522L;


        /**
         * Stores every argument as given, with no copying or null checks; the parameter named
         * positions fills cardPositions.
         */
        public ResponseSecurityTokenRequiredPositionsResult(List<ExtendedPropertie> extendedPropertie, Boolean sMSToken,
                                                            Boolean matrixCard, Boolean token, ArrayList<Integer> tokenPositions, CardPositions positions) {
            super(extendedPropertie);
            this.sMSToken = sMSToken;
            this.matrixCard = matrixCard;
            this.token = token;
            this.tokenPositions = tokenPositions;
            this.cardPositions = positions;
        }

        public CardPositions getCardPositions() {
            return cardPositions;
        }

        public Boolean getMatrixCard() {
            return matrixCard;
        }

        public Boolean getToken() {
            return token;
        }

        /**
         * Returns the stored list itself, so changes made through it alter this result.
         */
        public ArrayList<Integer> getTokenPositions() {
            return tokenPositions;
        }

        public Boolean getsMSToken() {
            return sMSToken;
        }

        public void setCardPositions(CardPositions cardPositions) {
            this.cardPositions = cardPositions;
        }

        public void setMatrixCard(Boolean matrixCard) {
            this.matrixCard = matrixCard;
        }

        public void setToken(Boolean token) {
            this.token = token;
        }

        public void setTokenPositions(ArrayList<Integer> tokenPositions) {
            this.tokenPositions = tokenPositions;
        }

        public void setsMSToken(Boolean sMSToken) {
            this.sMSToken = sMSToken;
        }

        /**
         * The extended properties handed to the superclass are not included.
         */
        @Override
        public String toString() {
            return "ResponseSecurityTokenRequiredPositionsResult{" +
                    "sMSToken=" + sMSToken +
                    ", matrixCard=" + matrixCard +
                    ", token=" + token +
                    ", tokenPositions=" + tokenPositions +
                    ", cardPositions=" + cardPositions +
                    '}';
        }
    }


}
