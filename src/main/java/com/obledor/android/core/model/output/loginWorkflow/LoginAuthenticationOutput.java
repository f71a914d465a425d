/*
 * Carries what the login authentication step needs: the allowed credential types, a biometric
 * type, a display name, a user picture, a first-login flag, the username and a token. The class is
 * Serializable, but Bitmap is not, so the picture field is transient. The private writeObject and
 * readObject methods carry it as PNG bytes after the default fields, and the two must keep the
 * same order. The full constructor does not set the token; only setToken assigns it.
 */
package com.obledor.android.core.model.output.loginWorkflow;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.List;

public class LoginAuthenticationOutput implements Serializable {

    private List<LoginWorkflowCredentialType> loginCredentialTypeList = null;
    private BiometricType biometricType = null;
    private String customUserFullName = null;
    /**
     * Left out of default serialization because Bitmap is not Serializable; writeObject and
     * readObject move it by hand.
     */
    private transient Bitmap userPicture = null;
    private boolean isFirstLogin = false;
    private String username = null;
    private String token = null;

    public LoginAuthenticationOutput() {
    }

    /**
     * The token is not a parameter here, so it stays null until setToken is called.
     */
    public LoginAuthenticationOutput(List<LoginWorkflowCredentialType> loginCredentialTypeList, BiometricType biometricType, String customUserFullName, Bitmap userPicture, boolean isFirstLogin, String username) {
        this.loginCredentialTypeList = loginCredentialTypeList;
        this.biometricType = biometricType;
        this.customUserFullName = customUserFullName;
        this.userPicture = userPicture;
        this.isFirstLogin = isFirstLogin;
        this.username = username;
    }


    public BiometricType getBiometricType() {
        return biometricType;
    }

    public String getCustomUserFullName() {
        return customUserFullName;
    }

    public List<LoginWorkflowCredentialType> getLoginCredentialTypeList() {
        return loginCredentialTypeList;
    }

    public String getToken() {
        return token;
    }

    public Bitmap getUserPicture() {
        return userPicture;
    }

    public String getUsername() {
        return username;
    }

    public boolean isFirstLogin() {
        return isFirstLogin;
    }

    public void setBiometricType(BiometricType biometricType) {
        this.biometricType = biometricType;
    }

    public void setCustomUserFullName(String customUserFullName) {
        this.customUserFullName = customUserFullName;
    }

    public void setFirstLogin(boolean firstLogin) {
        isFirstLogin = firstLogin;
    }

    public void setLoginCredentialTypeList(List<LoginWorkflowCredentialType> loginCredentialTypeList) {
        this.loginCredentialTypeList = loginCredentialTypeList;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserPicture(Bitmap userPicture) {
        this.userPicture = userPicture;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    @Override
    public String toString() {
        return "LoginAuthenticationOutput{" +
                "loginCredentialTypeList=" + loginCredentialTypeList +
                ", biometricType=" + biometricType +
                ", customUserFullName='" + customUserFullName + '\'' +
                ", userPicture=" + userPicture +
                ", isFirstLogin=" + isFirstLogin +
                ", username='" + username + '\'' +
                ", token='" + token + '\'' +
                '}';
    }

    /**
     * Writes the non-transient fields first, then a byte array or null. readObject reads them back
     * in exactly this order, so swapping the steps would break deserialization.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
        byte[] pictureBytes = null;
        if (userPicture != null) {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // PNG is lossless and ignores the quality value of 100, so the picture's pixels
            // survive the round trip.
            userPicture.compress(Bitmap.CompressFormat.PNG, 100, stream);
            pictureBytes = stream.toByteArray();
        }
        out.writeObject(pictureBytes);
    }

    /**
     * Mirrors writeObject. A null array means there was no picture. decodeByteArray returns null
     * if the bytes cannot be decoded, so userPicture can end up null even when bytes were present.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        byte[] pictureBytes = (byte[]) in.readObject();
        userPicture = pictureBytes == null ? null : BitmapFactory.decodeByteArray(pictureBytes, 0, pictureBytes.length);
    }

    /**
     * Each biometric kind carries a numeric id, which getCredentialType uses to map an int back to
     * a constant.
     */
    public enum BiometricType {
        Fingerprint(30),
        Facial(50),
        Voice(51);

        private int id;

        BiometricType(final int id) {
            this.id = id;
        }

        /**
         * Scans values() in declaration order and returns the first constant whose id matches. For
         * example, 50 gives Facial, while an id that is not listed, such as 31, gives null, so
         * callers must check for null.
         */
        public static BiometricType getCredentialType(int id) {
            for (BiometricType type : values()) {
                if (type.getTypeId() == id)
                    return type;
            }
            return null;
        }

        public int getTypeId() {
            return id;
        }


    }
}
