/*
 * Holds a contact's name and phone number plus a flag for also saving the contact on the device,
 * with the common BaseInput values. The two constructors differ only in whether headers are
 * forwarded to BaseInput. Name and number are stored as given, with no format check.
 */
package com.obledor.android.core.model.input.socialBanking;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.HashMap;
import java.util.List;

/**
 * Phone contact to add, and whether it is also saved on the device.
 */
public class SocialBankingPhoneContactInput extends BaseInput {

    private String name;
    private String number;
    /**
     * A primitive boolean, unlike the Boolean flags in the other inputs, so it is always true or
     * false and never null. Its getter follows the isX naming for that reason.
     */
    private boolean toSaveOnDevice;

    public SocialBankingPhoneContactInput(Integer version, List<ExtendedPropertie> extendedPropertiesList, String name, String number, boolean toSaveOnDevice) {
        super(version, extendedPropertiesList);
        this.name = name;
        this.number = number;
        this.toSaveOnDevice = toSaveOnDevice;
    }

    public SocialBankingPhoneContactInput(Integer version, List<ExtendedPropertie> extendedPropertiesList, HashMap<String, String> headers, String name, String number, boolean toSaveOnDevice) {
        super(version, extendedPropertiesList, headers);
        this.name = name;
        this.number = number;
        this.toSaveOnDevice = toSaveOnDevice;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    public boolean isToSaveOnDevice() {
        return toSaveOnDevice;
    }

    @Override
    public String toString() {
        return "SocialBankingPhoneContactInput{" +
                "name='" + name + '\'' +
                ", number='" + number + '\'' +
                ", toSaveOnDevice=" + toSaveOnDevice +
                '}';
    }
}
