/*
 * Runs the review step of onboarding: it lists the details gathered in earlier steps and submits
 * them for registration. The parent fragment, cast to OnBoardingManager, supplies the details map,
 * the content texts and the small-business flag. onCreateView builds the display list with the
 * password masked, and the confirm button turns the same map into a RegisterInput for
 * RegisterPresenter. In the success callback the outcome and the display list go to the manager
 * before it moves to the next page, while a failure only shows a dialog.
 */
package ca.com.melvono.celero.pbc.onBoarding;

import android.obledor.com.uicomponents.button.EbkButton;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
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
import ca.com.melvono.celero.utils.FormatterUtils;
import ca.com.melvono.celero.utils.enums.UmbracoEnum;

import com.obledor.android.core.model.database.CustomLogin;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ObjectDetailValue;
import com.obledor.android.core.model.network.response.contents.ResponseContent;
import com.obledor.android.core.security.FetchSecretTask;

import org.apache.commons.lang3.StringUtils;

import java.util.ArrayList;
import java.util.Map;

import moxy.presenter.InjectPresenter;

public class OnBoardingStep3Fragment extends NewBaseFragment implements RegisterView {

    private SuperRelativeLayout rootView;

    @InjectPresenter
    RegisterPresenter registerPresenter;

    private TextView titleMessage;
    private TextView welcomeMessage;

    /**
     * Built in onCreateView and handed to the manager after registration, along with the outcome
     * flag.
     */
    private ArrayList<Object> detailsListToShow;

    private OnBoardingManager onBoardingManager;

    public static OnBoardingStep3Fragment newInstance() {
        Bundle args = new Bundle();
        OnBoardingStep3Fragment fragment = new OnBoardingStep3Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getParentFragment is null when this fragment is not nested, and then nothing is
        // registered; a parent of another type fails this cast.
        onBoardingManager = (OnBoardingManager) getParentFragment();

        if (onBoardingManager != null) {
            onBoardingManager.setBaseView(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = (SuperRelativeLayout) inflater.inflate(R.layout.on_boarding_step3, container, false);

        RecyclerView recyclerView = rootView.findViewById(R.id.details_list);
        titleMessage = rootView.findViewById(R.id.header_label);
        welcomeMessage = rootView.findViewById(R.id.onboarding_step3_message);

        // Runs after titleMessage and welcomeMessage are found, since it writes into them.
        defineWelcomeMessage();

        EbkButton confirmButton = rootView.findViewById(R.id.confirm_button);
        EbkButton cancelButton = rootView.findViewById(R.id.cancel_button);
        // The button label depends on whether the manager reports a small-business flow.
        confirmButton.setText(getString(onBoardingManager.isSmallBusiness() ? R.string.first_time_login_create_business_user_profile
                :R.string.first_time_login_create_user_profile));
        confirmButton.setOnClickListener(getConfirmButtonListener());
        cancelButton.setOnClickListener(getCancelListener());

        ObjectDetailValue objectDetailValue;
        detailsListToShow = new ArrayList<>();
        // Rows follow the map's own key order; only the six listed keys are shown, and any other
        // key is skipped.
        for (String key : onBoardingManager.getDetailsList().keySet()) {
            switch (key){
                case "Username":
                    objectDetailValue = new ObjectDetailValue(key, onBoardingManager.getDetail(key));
                    detailsListToShow.add(objectDetailValue);
                    break;
                case "Password":
                    // The password row always shows eight asterisks, never the stored value.
                    objectDetailValue = new ObjectDetailValue(key, "********");
                    detailsListToShow.add(objectDetailValue);
                    break;
                case "Mobile phone number":
                case "Email":
                case "Name":
                    objectDetailValue = new ObjectDetailValue(key, onBoardingManager.getDetail(key));
                    detailsListToShow.add(objectDetailValue);
                    break;
                case "Business name":
                    objectDetailValue = new ObjectDetailValue(key, onBoardingManager.getDetail(key));
                    detailsListToShow.add(objectDetailValue);
                    break;
            }
        }

        GenericTransactionKeyValueAdapter genericTransactionsAdapter =
                new GenericTransactionKeyValueAdapter(R.layout.adapter_key_value_list, detailsListToShow, false,
                        1);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(genericTransactionsAdapter);

        // No request is pending on entry, so the loading overlay is hidden once the list is set
        // up.
        hideLoading();
        hideKeyboardFromTouchView(rootView.findViewById(R.id.on_boarding_step3_cl));
        return rootView;
    }

    @Nullable
    private View.OnClickListener getCancelListener() {
        return view -> {
            // Acts only when hosted by OnBoardingActivity; the manager's hide-loading result is
            // set before returning to login.
            if (getActivity() != null && getActivity() instanceof OnBoardingActivity) {
                onBoardingManager.getHideLoadingInterface().setResultToHideLoading();
                ((OnBoardingActivity) getActivity()).returnToLogin();
            }
        };
    }

    @Override
    public void onResume() {
        super.onResume();
        setActionBarTitle(getString(R.string.first_time_login_setup_title));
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
    public void onRegisterFailed(String errorMessage, ErrorObj error) {
        showDialogTopErrorMessageNoTitle(errorMessage);
    }

    @Override
    public void onRegisterSuccess(ResponseObjectResultDefault responseObjectResultDefault) {
        boolean isRegisterUserSuccessful = false;

        // Success needs a non-null response, a non-null result and isSuccess; anything else is
        // treated as an unsuccessful registration.
        if (responseObjectResultDefault != null && responseObjectResultDefault.getResult() != null && responseObjectResultDefault.getResult().isSuccess()) {
            isRegisterUserSuccessful = true;
            saveUsernameToDatabase();
        }
        // The flag and the display list are given to the manager and the page advances whatever
        // the outcome; only the username save depends on success.
        onBoardingManager.setRegisterUserSuccessful(isRegisterUserSuccessful);
        onBoardingManager.setDetailsListToShow(detailsListToShow);
        onBoardingManager.nextPage();
    }

    private void saveUsernameToDatabase() {
        String username = onBoardingManager.getDetailsList().get("Username");

        // Stores the username in the session singleton, then adds a CustomLogin entry with the
        // username passed twice, the bundled small user photo decoded to a bitmap, and null.
        SessionInformation.getSingleton().setUsername(username);
        CustomLogin.addNewUser(username, username,
                BitmapFactory.decodeResource(getResources(), R.drawable.user_photo_small), null);
    }

    @Nullable
    private View.OnClickListener getConfirmButtonListener() {
        // No local validation runs at this step; the answer comes back in onRegisterSuccess or
        // onRegisterFailed.
        return view -> registerPresenter.register(getRegisterUserInput(), onBoardingManager.isSmallBusiness());
    }

    private RegisterInput getRegisterUserInput() {
        RegisterInput registerInput = new RegisterInput();

        // Only the eight listed keys feed the input. Display-only keys such as Name and Business
        // name are ignored, and a missing key leaves that field unset.
        for (Map.Entry<String, String> entry : onBoardingManager.getDetailsList().entrySet()) {
            String value = entry.getValue();
            switch (entry.getKey()) {
                case "Username":
                    registerInput.setUsername(value);
                    break;
                case "Password":
                    // The stored value is passed on as it is, without encryption here, unlike PAN
                    // below.
                    registerInput.setEncryptedPassword(value);
                    break;
                case "PartyId":
                    registerInput.setPartyId(value);
                    break;
                case "Mobile phone to input":
                    registerInput.setPhoneNumber(value);
                    break;
                case "International Dial Code":
                    registerInput.setInternationalDialingCode(value);
                    break;
                case "Email":
                    registerInput.setEmail(value);
                    break;
                case "OrgId":
                    registerInput.setOrgId(value);
                    break;
                case "PAN":
                    // The PAN is encrypted with the same FetchSecretTask routine before it goes
                    // into the input.
                    registerInput.setPan(FetchSecretTask.encryptPasswordInteractionID(value));
                    break;
            }
        }
        return registerInput;
    }

    private void defineWelcomeMessage() {
        ResponseContent.ResponseContentResult responseContentResult = onBoardingManager.getUmbracoContent(UmbracoEnum.ONBOARDING_STEP_3, UmbracoEnum.SB_ONBOARDING_STEP_3);
        // Both the HTML value and the title must be non-blank; otherwise the layout's own texts
        // stay and, unlike step 2, no error is shown.
        if (responseContentResult != null && !StringUtils.isBlank(responseContentResult.getValueAsHtml()) && !StringUtils.isBlank(responseContentResult.getTitle())) {
            titleMessage.setText(responseContentResult.getTitle());
            // The HTML is turned into styled text, and trailing whitespace is trimmed before
            // display.
            welcomeMessage.setText(FormatterUtils.trimTrailingWhitespace(FormatterUtils.getHTMLText(responseContentResult.getValueAsHtml())));
        }
    }
}
