package com.obledor.android.core.model.input.augmentedReality;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Objecto permite enviar o valor da posição onde a realidade aumentada será chamada e os valores do InputDictionary.
 */

public class AugmentedRealityContentInput extends BaseInput {
    private Map<String, String> inputDictionary; //Dictionary com propriedades da transação que a realidade aumentada irá precisar
    private String endPoint; //Código que indica a posição onde se encontra a realidade aumentada

    /**
     * The dictionary is kept as the caller's own reference, so later changes by the caller show up
     * in this input.
     */
    public AugmentedRealityContentInput(Integer typeChannel, List<ExtendedPropertie> extendedProperties, Map<String, String> inputDictionary, String endPoint) {
        super(typeChannel, extendedProperties);
        this.inputDictionary = inputDictionary;
        this.endPoint = endPoint;
    }


    /**
     * Same as above, but also passes translationDictionary to BaseInput.
     */
    public AugmentedRealityContentInput(Integer typeChannel, List<ExtendedPropertie> extendedProperties, HashMap<String, String> translationDictionary, Map<String, String> inputDictionary, String endPoint) {
        super(typeChannel, extendedProperties, translationDictionary);
        this.inputDictionary = inputDictionary;
        this.endPoint = endPoint;
    }

    public String getEndPoint() {
        return endPoint;
    }

    public Map<String, String> getInputDictionary() {
        return inputDictionary;
    }

    public void setEndPoint(String endPoint) {
        this.endPoint = endPoint;
    }

    public void setInputDictionary(Map<String, String> inputDictionary) {
        this.inputDictionary = inputDictionary;
    }

    /**
     * Prints every dictionary entry, so the output grows with the map.
     */
    @Override
    public String toString() {
        return "AugmentedRealityContentInput{" +
                "inputDictionary=" + inputDictionary +
                ", endPoint='" + endPoint + '\'' +
                '}';
    }
}
