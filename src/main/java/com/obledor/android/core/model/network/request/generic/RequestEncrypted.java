package com.obledor.android.core.model.network.request.generic;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Body sent in place of a request when body encryption is on: Data holds the encrypted JSON of
 * the original body.
 */
public class RequestEncrypted extends RequestObject implements Serializable {

    private static final long serialVersionUID = 6610273508446107365L;

    @SerializedName("Data")
    private String data;

    public RequestEncrypted(String data) {
        super(null);
        this.data = data;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "RequestEncrypted{" +
                "data='" + data + '\'' +
                '}';
    }
}
