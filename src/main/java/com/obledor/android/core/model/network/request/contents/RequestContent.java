/*
 * Asks for one piece of managed content: a channel number, the module and key that pick it, a
 * language and a page title, with the caller's extended properties passed to the base class. Gson
 * writes these under Channel, ContentModule, ContentKey, Language and PageTitle. Every field
 * except the module has a setter, so one instance can be pointed at another key or language and
 * sent again.
 */
package com.obledor.android.core.model.network.request.contents;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.io.Serializable;
import java.util.List;

public class RequestContent extends RequestObject implements Serializable {

    private static final long serialVersionUID = 3577811681804736476L;

    /**
     * This is an Integer, so it may be null, and no range is checked here.
     */
    @SerializedName("Channel")
    private Integer channel;
    @SerializedName("ContentModule")
    private String contentModule;
    @SerializedName("ContentKey")
    private String contentKey;
    @SerializedName("Language")
    private String language;
    @SerializedName("PageTitle")
    private String pageTitle;

    /**
     * The arguments are stored as given, with no check for null or empty strings.
     */
    public RequestContent(List<ExtendedPropertie> extendedProperties, Integer channel, String contentModule, String contentKey, String language, String pageTitle) {
        super(extendedProperties);
        this.channel = channel;
        this.contentModule = contentModule;
        this.contentKey = contentKey;
        this.language = language;
        this.pageTitle = pageTitle;
    }

    public Integer getChannel() {
        return channel;
    }

    public void setChannel(Integer channel) {
        this.channel = channel;
    }

    public String getContentModule() {
        return contentModule;
    }

    public String getContentKey() {
        return contentKey;
    }

    public void setContentKey(String contentKey) {
        this.contentKey = contentKey;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getPageTitle() {
        return pageTitle;
    }

    public void setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
    }

    @Override
    public String toString() {
        // The extended properties are not printed.
        return "RequestContent{" +
                "channel=" + channel +
                ", contentModule='" + contentModule + '\'' +
                ", contentKey='" + contentKey + '\'' +
                ", language='" + language + '\'' +
                ", pageTitle='" + pageTitle + '\'' +
                '}';
    }
}
