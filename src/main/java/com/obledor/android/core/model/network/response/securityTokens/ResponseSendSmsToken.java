/*
 * Holds the reply to a send-SMS-token call: ResponseObject's common fields plus a "Result" that
 * Gson fills with a mobile number, SMS message text and a token id. Besides plain getters and
 * setters, the result class derives a display form of the number that hides all but its last three
 * characters.
 */
package com.obledor.android.core.model.network.response.securityTokens;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

public class ResponseSendSmsToken extends ResponseObject {

    private static final long serialVersionUID = -4039614348485455777L;

    @SerializedName("Result")
    private ResponseSendSmsTokenResult result;

    public ResponseSendSmsToken(ErrorObj error, List<ApiMessages> apiMessages, Boolean success, MetaInfoObj meta, String token, ResponseSendSmsTokenResult result) {
        super(error, apiMessages, success, meta, token);
        this.result = result;
    }

    public ResponseSendSmsTokenResult getResult() {
        return result;
    }

    public void setResult(ResponseSendSmsTokenResult result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "ResponseSendSmsToken{" +
                "result=" + result +
                '}';
    }

    /**
     * Non-static inner class, so each result belongs to an enclosing ResponseSendSmsToken.
     */
    public class ResponseSendSmsTokenResult extends ResponseResultObject implements Serializable {

        @SerializedName("MobileNumber")
        private String mobileNumber;

        @SerializedName("SMSMessage")
        private String smsMessage;

        @SerializedName("TokenId")
        private String tokenId;

        private static final long serialVersionUID = 3612144261098973824L;

        /**
         * Nothing is validated here, so the length that getMaskedMobileNumber depends on is only
         * used when that method runs.
         */
        public ResponseSendSmsTokenResult(List<ExtendedPropertie> extendedPropertie, String mobileNumber,
                                          String smsMessage, String tokenId) {
            super(extendedPropertie);

            this.mobileNumber = mobileNumber;
            this.smsMessage = smsMessage;
            this.tokenId = tokenId;
        }

        /**
         * Fills a char array of length minus three with '*', then appends the last three
         * characters, so the output has the input's length; "0123456789" becomes "*******789". A
         * three-character number comes back with no stars, a shorter one gives a negative array
         * size and throws NegativeArraySizeException, and a null number throws
         * NullPointerException.
         */
        public String getMaskedMobileNumber() {
            char[] masked = new char[mobileNumber.length() - 3];
            Arrays.fill(masked, '*');
            String maskedMobNumber = new String(masked);
            maskedMobNumber += mobileNumber.substring(mobileNumber.length() - 3, mobileNumber.length());
            return maskedMobNumber;
        }

        public String getMobileNumber() {
            return mobileNumber;
        }

        public String getSmsMessage() {
            return smsMessage;
        }

        public String getTokenId() {
            return tokenId;
        }

        public void setMobileNumber(String mobileNumber) {
            this.mobileNumber = mobileNumber;
        }

        public void setSmsMessage(String smsMessage) {
            this.smsMessage = smsMessage;
        }

        public void setTokenId(String tokenId) {
            this.tokenId = tokenId;
        }

        /**
         * Shows the number as stored, not the masked form from getMaskedMobileNumber.
         */
        @Override
        public String toString() {
            return "ResponseSendSmsTokenResult{" +
                    "mobileNumber='" + mobileNumber + '\'' +
                    ", smsMessage='" + smsMessage + '\'' +
                    ", tokenId='" + tokenId + '\'' +
                    '}';
        }
    }

}
