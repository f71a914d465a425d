/*
 * Two lists sit on top of the BaseInput fields and are set only by the constructors, since there
 * are no setters. Both constructors pass the version argument to BaseInput as the component tag.
 */
package com.obledor.android.core.model.input.VoiceNavigation;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.voiceNavigation.VoiceCommand;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Words the user said and the voice commands they are matched against.
 */
public class VoiceNavigationInput extends BaseInput {

    private ArrayList<String> userCommands;
    private ArrayList<VoiceCommand> voiceCommands;

    /**
     * Keeps both lists by reference, so later changes to the caller's lists show through the
     * getters; the header map stays null with this form.
     */
    public VoiceNavigationInput(Integer version, List<ExtendedPropertie> extendedPropertiesList, ArrayList<String> userCommands, ArrayList<VoiceCommand> voiceCommands) {
        super(version, extendedPropertiesList);
        this.userCommands = userCommands;
        this.voiceCommands = voiceCommands;
    }

    /**
     * Same as the first constructor, but it also hands the header map to BaseInput.
     */
    public VoiceNavigationInput(Integer version, List<ExtendedPropertie> extendedPropertiesList, HashMap<String, String> headers, ArrayList<String> userCommands, ArrayList<VoiceCommand> voiceCommands) {
        super(version, extendedPropertiesList, headers);
        this.userCommands = userCommands;
        this.voiceCommands = voiceCommands;
    }

    public ArrayList<String> getUserCommands() {
        return userCommands;
    }

    public ArrayList<VoiceCommand> getVoiceCommands() {
        return voiceCommands;
    }

    /**
     * Prints only the two lists; the component tag, extended properties and headers from BaseInput
     * are left out.
     */
    @Override
    public String toString() {
        return "VoiceNavigationInput{" +
                "userCommands=" + userCommands +
                ", voiceCommands=" + voiceCommands +
                '}';
    }
}
