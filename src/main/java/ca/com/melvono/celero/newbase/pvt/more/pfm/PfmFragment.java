/*
 * Shows a personal finance widget page. On view creation it asks ContentPresenter for disclaimer
 * text and GetPfmWidgetPresenter for a widget URL, passing COMPONENT_TAG with both requests. The
 * first of the current page's transaction ids picks both the content node and the widget type.
 * Content success fills the disclaimer TextView, and widget success sets up the WebView, shows
 * loading and loads the first returned URL until onPageFinished hides loading. Inside the WebView,
 * links on two OAuth paths open outside the app and no navigation proceeds in place.
 */
package ca.com.melvono.celero.newbase.pvt.more.pfm;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.controller.SuperRelativeLayout;
import ca.com.melvono.celero.customNetwork.ResponseObjectResult;
import ca.com.melvono.celero.newbase.NewBaseFragment;
import ca.com.melvono.celero.newbase.pvt.more.pfm.mvp.GetPfmWidgetPresenter;
import ca.com.melvono.celero.newbase.pvt.more.pfm.mvp.GetPfmWidgetView;
import ca.com.melvono.celero.newbase.pvt.more.pfm.objects.PFMWidgetsInput;
import ca.com.melvono.celero.newbase.pvt.more.pfm.objects.PfmWidget;
import ca.com.melvono.celero.newbase.pvt.more.pfm.objects.PfmWidgetResponse;
import ca.com.melvono.celero.newbase.pvt.more.pfm.objects.PfmWidgetTypesEnum;
import ca.com.melvono.celero.utils.FormatterUtils;
import ca.com.melvono.celero.utils.UmbracoUtils;
import ca.com.melvono.celero.utils.enums.UmbracoEnum;

import com.obledor.android.core.features.presenters.contents.ContentPresenter;
import com.obledor.android.core.features.views.contents.ContentView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.contents.ResponseContent;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;

import java.util.ArrayList;

import moxy.presenter.InjectPresenter;

import org.json.JSONException;
import org.json.JSONObject;

public class PfmFragment extends NewBaseFragment implements ContentView,
        GetPfmWidgetView {

    private static final String KEY_METADATA = "metadata";
    private static final String KEY_URL = "url";
    /**
     * Matched in shouldOverrideUrlLoading as a case-sensitive prefix of the request path, while
     * PATH_OAUTH_REQUESTED must equal the whole path, ignoring case.
     */
    private static final String PATH_OAUTH_REDIRECT = "/oauth/predirect_to";
    private static final String PATH_OAUTH_REQUESTED = "/oauthRequested";
    /**
     * The class hash code serves as the request code for both presenters and stays the same for
     * every call within one process run.
     */
    private static final int COMPONENT_TAG = PfmFragment.class.hashCode();

    @InjectPresenter
    GetPfmWidgetPresenter pfmWidgetPresenter;
    @InjectPresenter
    ContentPresenter contentPresenter;

    private SuperRelativeLayout rootView;

    private TextView umbracoDisclaimerTv;
    private WebView widgetWebView;

    /**
     * Private common methods
     */

    private void callUmbracoService() {
        // The reply comes back through the ContentView callbacks onGetContentSuccess or
        // onGetContentFailed below.
        contentPresenter.getContent(UmbracoUtils.createContentInput(COMPONENT_TAG, UmbracoEnum.PFM, getUmbracoNodeForCurrentPage()));
    }

    private void callWidgetService() {
        ArrayList<PfmWidget> pfmWidgetList = new ArrayList<>();

        // When there is no page or it has no transaction ids, no request is sent, so the WebView
        // is never set up and no loading view is shown.
        if (getApplicationPage() != null && ArrayUtils.isNotEmpty(getApplicationPage().getTransactionIds())) {
            // Builds exactly one widget whose type comes from the first transaction id; the other
            // constructor arguments are fixed values.
            pfmWidgetList.add(new PfmWidget(0, 0, PfmWidgetTypesEnum.Companion.getWidgetType(getApplicationPage().getTransactionIds()[0]), true, "bow", false));

            pfmWidgetPresenter.getPfmWidget(COMPONENT_TAG, new PFMWidgetsInput(pfmWidgetList));
        }
    }

    private UmbracoEnum getUmbracoNodeForCurrentPage() {
        // Only the first transaction id decides the node: a first id of 1000131 gives
        // PFM_TRANSACTIONS, while an empty array or an id outside 1000129 to 1000145 falls through
        // to the general PFM node.
        if (ArrayUtils.isNotEmpty(getApplicationPage().getTransactionIds())) {
            switch (getApplicationPage().getTransactionIds()[0]) {
                case 1000129:
                    return UmbracoEnum.PFM_ACCOUNTS;
                case 1000130:
                    return UmbracoEnum.PFM_INSIGHTS;
                case 1000131:
                    return UmbracoEnum.PFM_TRANSACTIONS;
                case 1000132:
                    return UmbracoEnum.PFM_FINANCIAL_HEALTH;
                case 1000133:
                    return UmbracoEnum.PFM_SPENDING;
                case 1000134:
                    return UmbracoEnum.PFM_BUDGETS;
                case 1000135:
                    return UmbracoEnum.PFM_NET_WORTH;
                case 1000136:
                    return UmbracoEnum.PFM_GOALS;
                case 1000137:
                    return UmbracoEnum.PFM_DEBTS;
                case 1000138:
                    return UmbracoEnum.PFM_TRENDS;
                case 1000139:
                    return UmbracoEnum.PFM_CASH_FLOW;
                case 1000140:
                    return UmbracoEnum.PFM_INVESTMENTS;
                case 1000141:
                    return UmbracoEnum.PFM_CONNECT;
                case 1000142:
                    return UmbracoEnum.PFM_CONNECTIONS;
                case 1000143:
                    return UmbracoEnum.PFM_HELP;
                case 1000144:
                    return UmbracoEnum.PFM_SETTINGS;
                case 1000145:
                    return UmbracoEnum.PFM_NOTIFICATIONS_SETTINGS;
                default:
                    break;
            }
        }

        return UmbracoEnum.PFM;
    }

    private void initUi() {
        // Must run before any callback touches umbracoDisclaimerTv or widgetWebView; onCreateView
        // calls it before starting either service call.
        umbracoDisclaimerTv = rootView.findViewById(R.id.pfm_disclaimer_umbraco_tv);

        widgetWebView = rootView.findViewById(R.id.pfm_widget_webView);
    }

    private void initWebView() {
        WebSettings webSettings = widgetWebView.getSettings();
        // A wide viewport with overview mode zooms the page out to fit the view's width, and the
        // next two settings let the page run scripts and use DOM storage.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);

        // The loading view stays up until onPageFinished hides it.
        showLoading();

        widgetWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // A request with no URL or a blank path opens nothing but is still blocked by the
                // return true below.
                if (request != null && request.getUrl() != null && StringUtils.isNotBlank(request.getUrl().getPath())) {
                    if (PATH_OAUTH_REQUESTED.equalsIgnoreCase(request.getUrl().getPath())) {

                        try {
                            // The metadata query parameter must hold a JSON object with a url key;
                            // malformed JSON or a missing url key raises JSONException, which is
                            // only printed.
                            String urlObj = request.getUrl().getQueryParameter(KEY_METADATA);
                            JSONObject jsonObject = new JSONObject(urlObj);

                            String url = (String) jsonObject.get(KEY_URL);

                            // Only a value matching the WEB_URL pattern goes into an ACTION_VIEW
                            // intent, so it opens in whichever app handles that link.
                            if (android.util.Patterns.WEB_URL.matcher(url).matches()) {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                    } else if (request.getUrl().getPath().startsWith(PATH_OAUTH_REDIRECT)) {
                        // Here the whole request URL, query string included, is opened outside the
                        // WebView.
                        String url = request.getUrl().toString();
                        if (Patterns.WEB_URL.matcher(url).matches()) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        }
                    }
                }

                // Returning true for every request, handled or not, keeps the WebView from
                // following any link or redirect itself; its content comes from loadUrl alone.
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {

                // The WebView is made visible together with hiding the loading view that
                // initWebView showed.
                widgetWebView.setVisibility(View.VISIBLE);

                hideLoading();
            }
        });
    }

    /**
     * Fragment override methods
     */

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_pfm, container, false);

        initUi();

        // Both requests start on every view creation, so a recreated view fetches the disclaimer
        // and the widget again.
        callUmbracoService();
        callWidgetService();

        return rootView;
    }

    /**
     * Loading methods
     */

    @Override
    public void showLoading() {
        rootView.showLoadingView();
    }

    @Override
    public void hideLoading() {
        rootView.hideLoadingView();
    }

    /**
     * ContentView override methods
     */

    @Override
    public void onGetContentFailed(String s, ErrorObj errorObj) {
        // Uses the generic server error text in place of s when s fails the StringUtils.isNotBlank check.
        showDialogTopErrorMessageNoTitle(!StringUtils.isNotBlank(s) ? getString(R.string.error_generic_server_error_message) : s);
    }

    @Override
    public void onGetContentSuccess(ResponseContent response) {
        // A null response, a null result or blank HTML is handled like a failure and shows the
        // generic error text.
        if (response != null && response.getResult() != null &&
                StringUtils.isNotBlank(response.getResult().getValueAsHtml())) {
            // Html.fromHtml turns the markup into styled text, and trailing whitespace left by
            // that conversion is trimmed before display.
            umbracoDisclaimerTv.setText(FormatterUtils.trimTrailingWhitespace(
                    Html.fromHtml(response.getResult().getValueAsHtml())));
        } else {
            showDialogTopErrorMessageNoTitle(getString(R.string.error_generic_server_error_message));
        }
    }

    /**
     * GetPfmWidgetView override methods
     */

    @Override
    public void onGetPfmWidgetFailed(int reqCode, String s, ErrorObj errorObj) {
        // A blank message is replaced by the generic server error text.
        if (!StringUtils.isNotBlank(s)) {
            s = getString(R.string.error_generic_server_error_message);
        }

        // These two error codes show the message as a warning; any other code, including a null
        // one, gets the error style.
        if ("CORE_GeneralError_ERR-MX-001".equalsIgnoreCase(errorObj.getCode()) ||
                "CORE_GeneralError_ERR-MX-002".equalsIgnoreCase(errorObj.getCode())) {
            showDialogTopWarningMessageNoTitle(s);
        } else {
            showDialogTopErrorMessageNoTitle(s);
        }
    }

    @Override
    public void onGetPfmWidgetSuccess(int reqCode, ResponseObjectResult<PfmWidgetResponse> result) {
        // Only the first widget in the result list is used, and a null at any step of the chain,
        // an empty list or a blank URL leads to the generic error.
        if (result != null && result.getResult() != null && result.getResult().getPfmWidgetListResult() != null &&
                result.getResult().getPfmWidgetListResult().getPfmWidgetResult() != null &&
                !result.getResult().getPfmWidgetListResult().getPfmWidgetResult().isEmpty() &&
                result.getResult().getPfmWidgetListResult().getPfmWidgetResult().get(0) != null &&
                StringUtils.isNotBlank(result.getResult().getPfmWidgetListResult().getPfmWidgetResult().get(0).getUrl())) {

            // initWebView runs before loadUrl so the settings and the WebViewClient are in place
            // for the first page; it also shows the loading view.
            initWebView();
            widgetWebView.loadUrl(result.getResult().getPfmWidgetListResult().getPfmWidgetResult().get(0).getUrl());

        } else {
            // This failure path uses the titled error dialog, unlike the untitled one in the other
            // failure callbacks.
            showDialogTopErrorMessage(getString(R.string.error_generic_server_error_message));
        }
    }
}
