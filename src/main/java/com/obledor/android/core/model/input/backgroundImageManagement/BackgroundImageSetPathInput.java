/*
 * Wraps one path string on top of BaseInput; the version argument becomes the component tag and no
 * header map is set.
 */
package com.obledor.android.core.model.input.backgroundImageManagement;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.List;

/**
 * Path of the image file to use as background; null clears it.
 */
public class BackgroundImageSetPathInput extends BaseInput {

    private String backgroundImagePath;

    public BackgroundImageSetPathInput(Integer version, List<ExtendedPropertie> extendedPropertiesList, String backgroundImagePath) {
        super(version, extendedPropertiesList);
        this.backgroundImagePath = backgroundImagePath;
    }

    public String getBackgroundImagePath() {
        return backgroundImagePath;
    }

    /**
     * The path is wrapped in single quotes, so for a null path the text is
     * backgroundImagePath='null'; BaseInput fields are omitted.
     */
    @Override
    public String toString() {
        return "BackgroundImageSetPathInput{" +
                "backgroundImagePath='" + backgroundImagePath + '\'' +
                '}';
    }
}
