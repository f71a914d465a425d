package ca.com.melvono.celero.newbase.pvt.more.pfm.objects;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One money-manager widget the app asks a web address for: its size (0 lets the provider decide),
 * its type, whether it is shown in a mobile web view, the URL scheme the widget uses to talk to
 * the app, and whether searching for other institutions is turned off.
 */
public class PfmWidget implements Serializable {

    @SerializedName("Height")
    private final int height;
    @SerializedName("Width")
    private final int width;
    @SerializedName("WidgetType")
    private final String widgetType;
    @SerializedName("IsMobileWebView")
    private final boolean isMobileWebView;
    @SerializedName("UiMessageWebViewUrlScheme")
    private final String uiMessageWebViewUrlScheme;
    @SerializedName("DisableInstitutionSearch")
    private final boolean disableInstitutionSearch;

    public PfmWidget(int height, int width, String widgetType, boolean isMobileWebView,
                     String uiMessageWebViewUrlScheme, boolean disableInstitutionSearch) {
        this.height = height;
        this.width = width;
        this.widgetType = widgetType;
        this.isMobileWebView = isMobileWebView;
        this.uiMessageWebViewUrlScheme = uiMessageWebViewUrlScheme;
        this.disableInstitutionSearch = disableInstitutionSearch;
    }
}
