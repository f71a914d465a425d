/*
 * Request model naming a content group to fetch by channel, module, key, language and page title,
 * passed with the version and extended properties to BaseInput. Only one constructor exists, and
 * it takes no header map. All five values are set there and read back through getters, with no
 * setters.
 */
package com.obledor.android.core.model.input.contents;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.List;

public class ContentGroupInput extends BaseInput {

    /**
     * Boxed channel number; null is kept as given.
     */
    private Integer channel;
    private String contentModule;
    private String contentKey;
    private String language;
    private String pageTitle;

    public ContentGroupInput(Integer version, List<ExtendedPropertie> extendedPropertiesList, Integer channel, String contentModule, String contentKey, String language, String pageTitle) {
        super(version, extendedPropertiesList);
        this.channel = channel;
        this.contentModule = contentModule;
        this.contentKey = contentKey;
        this.language = language;
        this.pageTitle = pageTitle;
    }

    public Integer getChannel() {
        return channel;
    }

    public String getContentKey() {
        return contentKey;
    }

    public String getContentModule() {
        return contentModule;
    }

    public String getLanguage() {
        return language;
    }

    public String getPageTitle() {
        return pageTitle;
    }

    /**
     * Every field is printed, with string values in single quotes and the channel bare.
     */
    @Override
    public String toString() {
        return "ContentGroupInput{" +
                "channel=" + channel +
                ", contentModule='" + contentModule + '\'' +
                ", contentKey='" + contentKey + '\'' +
                ", language='" + language + '\'' +
                ", pageTitle='" + pageTitle + '\'' +
                '}';
    }
}
