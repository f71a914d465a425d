/*
 * Fourth first-time-login screen, which shows a summary of the details stored in the parent
 * FirstTimeLoginManager and lets the user create the profile. The summary lists only the name,
 * business name, email, mobile number, username and a masked password, in the map's iteration
 * order. Continue builds a RegisterInput from the same details map and calls RegisterPresenter.
 * Whether registration succeeds or fails, the outcome flag and the summary are stored in the
 * manager, and the next page is requested.
 */
package ca.com.melvono.celero.pbc.firstTimeLogin;

import android.obledor.com.uicomponents.button.EbkButton;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.adapters.transactions.GenericTransactionKeyValueAdapter;
import ca.com.melvono.celero.controller.SuperRelativeLayout;
import ca.com.melvono.celero.customNetwork.ResponseObjectResultDefault;
import ca.com.melvono.celero.newbase.NewBaseFragment;
import ca.com.melvono.celero.pbc.firstTimeLogin.register.RegisterInput;
import ca.com.melvono.celero.pbc.firstTimeLogin.register.RegisterPresenter;
import ca.com.melvono.celero.pbc.firstTimeLogin.register.RegisterView;
import ca.com.melvono.celero.utils.enums.UmbracoEnum;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ObjectDetailValue;
import com.obledor.android.core.model.network.response.contents.ResponseContent;
import com.obledor.android.core.security.FetchSecretTask;

import java.util.ArrayList;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

import moxy.presenter.InjectPresenter;

public class FirstTimeLoginStep4Fragment extends NewBaseFragment implements RegisterView {

    /**
     * Built in onCreateView and handed to the manager after registration, so that later pages can
     * reuse the summary.
     */
    private ArrayList<Object> detailsListToShow;
    private TextView titleMessage, welcomeMessage;
    private FirstTimeLoginManager firstTimeLoginManager;

    @InjectPresenter
    RegisterPresenter registerPresenter;
    private SuperRelativeLayout rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must be the parent fragment, because onCreateView reads its details without a null
        // check.
        firstTimeLoginManager = ((FirstTimeLoginManager) getParentFragment());

        if (firstTimeLoginManager != null) {
            firstTimeLoginManager.setBaseView(this);
        }
    }

    public static FirstTimeLoginStep4Fragment newInstance() {
        Bundle args = new Bundle();
        FirstTimeLoginStep4Fragment fragment = new FirstTimeLoginStep4Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = (SuperRelativeLayout) inflater.inflate(R.layout.first_time_login_step4, container, false);
        RecyclerView detailsList = rootView.findViewById(R.id.details_list);
        EbkButton continueButton = rootView.findViewById(R.id.confirm_button);
        EbkButton cancelButton = rootView.findViewById(R.id.cancel_button);

        continueButton.setText(getString(R.string.first_time_login_create_user_profile));

        continueButton.setOnClickListener(getContinueButtonListener());
        cancelButton.setOnClickListener(v -> firstTimeLoginManager.onCancel());

        titleMessage = rootView.findViewById(R.id.header_label);
        welcomeMessage = rootView.findViewById(R.id.step4_message);

        // Rebuilt each time the view is created, so it reflects the manager's details as they are
        // at that moment.
        detailsListToShow = new ArrayList<>();
        for (Map.Entry<String, String> entryMap : firstTimeLoginManager.getDetailsList().entrySet()) {
            String key = entryMap.getKey();
            switch (key) {
                case "Name":
                case "Business name":
                case "Email":
                case "Mobile phone number":
                case "Username":
                    // The summary shows "Mobile phone number", while registration reads "Mobile
                    // phone to input" and "International Dial Code" instead.
                    detailsListToShow.add(new ObjectDetailValue(key, firstTimeLoginManager.getDetail(key)));
                    break;
                case "Password":
                    // The password is never shown in the summary
                    detailsListToShow.add(new ObjectDetailValue(key, "********"));
                    break;
                default:
                    break;
            }
        }

        GenericTransactionKeyValueAdapter adapter = new GenericTransactionKeyValueAdapter(R.layout.adapter_key_value_list, detailsListToShow, true, 1);

        detailsList.setLayoutManager(new LinearLayoutManager(getActivity()));
        detailsList.setAdapter(adapter);

        defineWelcomeMessage();

        // The loading overlay starts hidden; showLoading and hideLoading toggle it afterwards.
        rootView.hideLoadingView();
        hideKeyboardFromTouchView(rootView.findViewById(R.id.ftl_fourth_step_cl));

        return rootView;
    }

    private void defineWelcomeMessage() {
        ResponseContent.ResponseContentResult contentResult = firstTimeLoginManager.getUmbracoContent(UmbracoEnum.FTL_STEP_4, UmbracoEnum.SB_FTL_STEP_4);

        // The title and message keep their layout defaults unless the content exists and both its
        // text and its title are non-blank.
        if (contentResult != null && !StringUtils.isBlank(contentResult.getValueAsText()) && !StringUtils.isBlank(contentResult.getTitle())) {
            titleMessage.setText(contentResult.getTitle());
            welcomeMessage.setText(contentResult.getValueAsText());
        }

    }

    private View.OnClickListener getContinueButtonListener() {
        return v -> {
            // The small-business flag is passed alongside the input; the outcome is handled by
            // onRegisterSuccess and onRegisterFailed below.
            registerPresenter.register(getRegisterInput(), firstTimeLoginManager.isSmallBusiness());
        };
    }

    private RegisterInput getRegisterInput() {
        RegisterInput registerInput = new RegisterInput();

        // Any key missing from the map leaves the matching RegisterInput field unset, and
        // unrecognised keys such as "Name" are ignored.
        for (Map.Entry<String, String> entryMap : firstTimeLoginManager.getDetailsList().entrySet()) {
            String value = entryMap.getValue();
            String key = entryMap.getKey();
            switch (key) {
                case "Username":
                    registerInput.setUsername(value);
                    break;
                case "Password":
                    // Step 2 encrypts the password before storing it, so it is passed on here
                    // unchanged.
                    registerInput.setEncryptedPassword(value);
                    break;
                case "International Dial Code":
                    registerInput.setInternationalDialingCode(value);
                    break;
                case "Mobile phone to input":
                    registerInput.setPhoneNumber(value);
                    break;
                case "Email":
                    registerInput.setEmail(value);
                    break;
                case "PartyId":
                    registerInput.setPartyId(value);
                    break;
                case "PAN":
                    // The PAN is encrypted here with the same routine step 2 uses for the
                    // password.
                    registerInput.setPan(FetchSecretTask.encryptPasswordInteractionID(value));
                    break;
                case "OrgId":
                    registerInput.setOrgId(value);
                default:
                    break;
            }
        }
        return registerInput;
    }

    @Override
    public void showLoading() {
        rootView.showLoadingView();
    }

    @Override
    public void hideLoading() {
        rootView.hideLoadingView();
    }

    @Override
    public void onRegisterSuccess(ResponseObjectResultDefault registerSuccess) {
        // The flag comes from the response result, so a response that reports failure still
        // advances, with false recorded.
        firstTimeLoginManager.setRegisterUserSuccessful(registerSuccess.getResult().isSuccess());
        firstTimeLoginManager.setDetailsListToShow(detailsListToShow);

        firstTimeLoginManager.nextPage();
    }

    @Override
    public void onRegisterFailed(String errorMessage, ErrorObj errorObj) {
        // Failure also moves on to the next page, which receives false along with the same
        // summary.
        firstTimeLoginManager.setRegisterUserSuccessful(false);
        firstTimeLoginManager.setDetailsListToShow(detailsListToShow);
        firstTimeLoginManager.nextPage();
    }


}
