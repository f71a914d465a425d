/*
 * Top-level same-bank transfer QR payload pairing an operation name with a
 * SameBankQrCodeDataObject.
 */
package ca.com.melvono.celero.objects.sameBankTransfer;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SameBankQrCodeObject implements Serializable {

    /**
     * Static, so Gson leaves it out of the JSON; its text equals its name and can be passed as the
     * operation.
     */
    public static String QRCodeSameBankTransferOperation = "QRCodeSameBankTransferOperation";

    @SerializedName(value = "Operation")
    String operation;

    @SerializedName(value = "Data")
    SameBankQrCodeDataObject data;

    public SameBankQrCodeObject(String operation, SameBankQrCodeDataObject data) {
        this.operation = operation;
        this.data = data;
    }

    public SameBankQrCodeDataObject getData() {
        return data;
    }

    public String getOperation() {
        return operation;
    }

    public void setData(SameBankQrCodeDataObject data) {
        this.data = data;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    @Override
    public String toString() {
        // Nests the data object's toString, giving SameBankQrCodeObject{operation='…',
        // data=SameBankQrCodeDataObject{…}}, or data=null when unset.
        return "SameBankQrCodeObject{" +
                "operation='" + operation + '\'' +
                ", data=" + data +
                '}';
    }
}
