/*
 * Request body carrying an answer, the key of the question it answers and a DeviceInfo, under the
 * JSON keys Answer, QuestionKey and DeviceInfo, plus the extended properties passed to
 * RequestObject. The answer and question key have no setters, so only the device info can change
 * after construction.
 */
package com.obledor.android.core.model.network.request.login;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.login.DeviceInfo;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.io.Serializable;
import java.util.List;

public class RequestValidateSecurityQuestion extends RequestObject implements Serializable {

    private static final long serialVersionUID = 3803702625625612751L;

    @SerializedName("Answer")
    private String answer;
    @SerializedName("QuestionKey")
    private String questionKey;
    @SerializedName("DeviceInfo")
    private DeviceInfo deviceInfo;

    /**
     * The answer comes before the questionKey; both are Strings, so swapping them still compiles.
     */
    public RequestValidateSecurityQuestion(List<ExtendedPropertie> extendedProperties, String answer, String questionKey, DeviceInfo deviceInfo) {
        super(extendedProperties);
        this.answer = answer;
        this.questionKey = questionKey;
        this.deviceInfo = deviceInfo;
    }

    public String getAnswer() {
        return answer;
    }

    public String getQuestionKey() {
        return questionKey;
    }

    public DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    public void setDeviceInfo(DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    @Override
    public String toString() {
        // Writes the answer text into the string along with the key and the device info's own
        // toString.
        return "RequestValidateSecurityQuestion{" +
                "answer='" + answer + '\'' +
                ", questionKey='" + questionKey + '\'' +
                ", deviceInfo=" + deviceInfo +
                '}';
    }
}
