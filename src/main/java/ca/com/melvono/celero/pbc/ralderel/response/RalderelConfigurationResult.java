/*
 * Carries one configuration response: Gson maps each JSON key named in an @SerializedName onto a
 * private field, and the plain getters and setters read and replace those fields with no checks.
 * Being Serializable lets the object travel as a whole, with the items list included, provided
 * GenericItem is serializable too.
 */
package ca.com.melvono.celero.pbc.ralderel.response;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.GenericItem;

import java.io.Serializable;
import java.util.List;

public class RalderelConfigurationResult implements Serializable {

    @SerializedName("ApiKey")
    private String apiKey;

    @SerializedName("ApiKeyMobile")
    private String apiKeyMobile;

    @SerializedName("ContentSecurityPolicy")
    private String contentSecurityPolicy;

    /**
     * A boolean field stays false when the Enabled key is missing, so isEnabled cannot tell an
     * absent key from an explicit false.
     */
    @SerializedName("Enabled")
    private boolean enabled;

    /**
     * Null when the Items key is missing; getItems hands back this same list, so edits by a caller
     * change this object.
     */
    @SerializedName("Items")
    private List<GenericItem> items;

    @SerializedName("Message")
    private String message;

    /**
     * Like Enabled, isSuccess reads false when the Success key is absent.
     */
    @SerializedName("Success")
    private boolean success;

    @SerializedName("URL")
    private String url;

    public String getApiKey() {
        return apiKey;
    }

    public String getApiKeyMobile() {
        return apiKeyMobile;
    }

    public String getContentSecurityPolicy() {
        return contentSecurityPolicy;
    }

    public List<GenericItem> getItems() {
        return items;
    }

    public String getMessage() {
        return message;
    }

    public String getUrl() {
        return url;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public void setApiKeyMobile(String apiKeyMobile) {
        this.apiKeyMobile = apiKeyMobile;
    }

    public void setContentSecurityPolicy(String contentSecurityPolicy) {
        this.contentSecurityPolicy = contentSecurityPolicy;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setItems(List<GenericItem> items) {
        this.items = items;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
