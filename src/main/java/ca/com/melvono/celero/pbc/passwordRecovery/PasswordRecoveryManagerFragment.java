/*
 * Runs a two-step password recovery flow inside one fragment, stacking step fragments in
 * fragment_container. It is the view for three presenters. Step fragments call its request methods
 * (validateRecoverUser, loginRecoverPassword, getIdentityKeys, sendEmailToken and others).
 * Presenter callbacks return here and are mostly forwarded to a TransactionManagerResult listener
 * that a step registered through a setter. When no listener is set, the callback is silently
 * dropped. Order matters: setUsername should precede validateRecoverUser and loginRecoverPassword,
 * and validateRecoverUser must precede sendEmailToken because it stores the recoverDataItem that
 * sendEmailToken reads.
 */
package ca.com.melvono.celero.pbc.passwordRecovery;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.components.CeleroDialogBuilder;
import ca.com.melvono.celero.controller.SuperRelativeLayout;
import ca.com.melvono.celero.customNetwork.ResponseObjectResultDefault;
import ca.com.melvono.celero.newbase.NewBaseFragment;
import ca.com.melvono.celero.newbase.utils.ShapeUtils;
import ca.com.melvono.celero.objects.PageData;
import ca.com.melvono.celero.pbc.login.LoginActivity;
import ca.com.melvono.celero.pvt.transactions.BaseTransactionManagerFragment;

import com.obledor.android.core.features.presenters.login.UserLoginQuestionsPresenter;
import com.obledor.android.core.features.presenters.passwordRecovery.recovery.PasswordRecoveryPresenter;
import com.obledor.android.core.features.views.login.UserLoginQuestionsView;
import com.obledor.android.core.features.views.passwordRecovery.recover.PasswordRecoveryView;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.passwordRecovery.recovery.PasswordRecoveryPresenterInput;
import com.obledor.android.core.model.input.passwordRecovery.recovery.PasswordRecoveryValidateRecoverUserInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.login.AuthCredential;
import com.obledor.android.core.model.network.objects.passwordRecovery.recover.RecoverDataItem;
import com.obledor.android.core.model.network.response.generic.ResponseGenericConfirmation;
import com.obledor.android.core.model.network.response.login.ResponseUserLoginQuestions;
import com.obledor.android.core.model.network.response.passwordRecovery.recover.ResponseIdentityKeys;
import com.obledor.android.core.model.network.response.passwordRecovery.recover.ResponseValidateRecoverUser;
import com.obledor.android.core.model.output.passwordRecovery.PasswordRecoveryOutput;
import com.obledor.android.core.security.FetchSecretTask;
import com.obledor.android.core.utils.LogUtils;
import com.obledor.android.core.utils.oauth.AuthManager;

import java.util.ArrayList;
import java.util.List;

import moxy.presenter.InjectPresenter;

public class PasswordRecoveryManagerFragment extends NewBaseFragment implements PasswordRecoveryView, UserLoginQuestionsView, CustomPasswordRecoveryView {

    /**
     * This value comes from the class's hashCode, so every instance in a process shares it. It is
     * the first argument of every presenter input this class builds.
     */
    public static final int COMPONENT_TAG = PasswordRecoveryManagerFragment.class.hashCode();
    private static final String TAG = PasswordRecoveryManagerFragment.class.getSimpleName();

    /**
     * This field is assigned in onCreateView, and showLoading and hideLoading dereference it.
     * Loading must therefore not be toggled before the view exists.
     */
    SuperRelativeLayout rootView;
    @InjectPresenter
    UserLoginQuestionsPresenter loginQuestionsPresenter;
    @InjectPresenter
    PasswordRecoveryPresenter recoveryPresenter;

    @InjectPresenter
    CustomPasswordRecoveryPresenter customPasswordRecoveryPresenter;

    /**
     * This list is a stack of visited page positions, and its top is the current step. onCreate
     * seeds it with 0, and onBackPressed reads its top to decide between leaving and stepping
     * back.
     */
    private final List<Integer> pageIndex = new ArrayList<>();
    /**
     * These step classes are instantiated by reflection through newInstance, so each one needs an
     * accessible no-argument constructor. The list order is the step order.
     */
    private final List<Class<? extends NewBaseFragment>> pages = new ArrayList<>();
    /**
     * This list holds the step instances that are currently created, in step order. nextPage
     * appends to it and previousPage removes its last entry, so the last element is the visible
     * step and the one before it is the hidden one.
     */
    private final List<NewBaseFragment> fragments = new ArrayList<>();
    private String username;
    private BaseTransactionManagerFragment.TransactionManagerResult<Boolean> validateRecoverQuestionsResult;
    /**
     * Each TransactionManagerResult field is a listener that a step installs. The matching
     * presenter callback forwards to it only when it is non-null.
     */
    private BaseTransactionManagerFragment.TransactionManagerResult<ResponseUserLoginQuestions> userLoginManagerResult;
    private BaseTransactionManagerFragment.TransactionManagerResult<PasswordRecoveryOutput> onPasswordRecoverResult;
    private BaseTransactionManagerFragment.TransactionManagerResult<ResponseIdentityKeys> getIdentityKeysResult;
    private ResponseUserLoginQuestions responseUserLoginQuestions;
    private BaseTransactionManagerFragment.TransactionManagerResult<ResponseValidateRecoverUser> validateRecoverUserResult;
    /**
     * validateRecoverUser sets this field before the request is sent. sendEmailToken later reads
     * it through getRecoverDataItem.
     */
    private RecoverDataItem recoverDataItem;


    public static PasswordRecoveryManagerFragment newInstance() {
        PasswordRecoveryManagerFragment fragment = new PasswordRecoveryManagerFragment();
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Retaining the instance keeps the page lists, username and listeners across configuration
        // changes instead of rebuilding the flow.
        setRetainInstance(true);
        setActionBarTitle(getString(R.string.password_recovery_title));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_generic_manager, container, false);
        rootView = view.findViewById(R.id.fragment_container);
        return view;
    }

    /**
     * Use this method to initialize step pages
     *
     * @param savedInstanceState
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PageData pageData = getPageData();

        //RECOVER PASSWORD
        pages.add(PasswordRecoveryStep1Fragment.class);
        pages.add(PasswordRecoveryStep2Fragment.class);

        // Index 0 is pushed before the first step is created, so the stack already marks the first
        // page even if creation below throws.
        pageIndex.add(0);
        try {
            // Any exception from reflection or the transaction is caught below, so in that case
            // fragments stays empty and nothing is shown.
            NewBaseFragment baseFragment = pages.get(0).newInstance();
            baseFragment.setPageData(pageData);
            fragments.add(baseFragment);
            // replace, rather than add, clears anything already in the container before the first
            // step is placed.
            getChildFragmentManager().
                    beginTransaction().
                    replace(R.id.fragment_container, baseFragment).
                    commit();
        } catch (Exception ex) {
            Log.e("", "");
        }
    }

    /**
     * This method will be used to go for the "next step"
     */
    public void nextPage() {
        hideKeyboard();
        // The next position is the top of the stack plus one. With two pages, a stack of [0] gives
        // 1, which is within range and gets pushed. A stack of [0, 1] gives 2, which is greater
        // than 1, so the method returns with nothing changed.
        int index = pageIndex.get(pageIndex.size() - 1) + 1;
        if (index > pages.size() - 1) {
            return;
        }
        pageIndex.add(index);
        //SEE IF DOES NOT EXIST NEEDS TO BE CREATED
        if (index > fragments.size() - 1) {
            try {
                PageData pageData = getPageData();
                NewBaseFragment f = pages.get(index).newInstance();
                f.setPageData(pageData);
                fragments.add(f);
            } catch (InstantiationException ie) {
                ie.printStackTrace();
            } catch (Exception e) {
                return;
            }
        }

        //HIDE PREVIOUS PAGE
        getChildFragmentManager().
                beginTransaction().
                hide(fragments.get(fragments.size() - 2)).
                commit();

        //SHOW NEXT PAGE
        getChildFragmentManager().
                beginTransaction().
                add(R.id.fragment_container, fragments.get(fragments.size() - 1)).
                commit();
    }


    /**
     * This method will be used to go for the "previous step"
     */
    public void previousPage() {
        hideKeyboard();

        //REMOVE CURRENT PAGE
        pageIndex.remove(pageIndex.size() - 1);
        getChildFragmentManager().
                beginTransaction().
                remove(fragments.get(fragments.size() - 1)).
                commit();
        // The instance is dropped from the list after its remove transaction is built, because
        // that transaction needed the reference.
        fragments.remove(fragments.size() - 1);

        //SHOW PREVIOUS PAGE
        NewBaseFragment previousFragment = fragments.get(fragments.size() - 1);
        getChildFragmentManager().
                beginTransaction().
                show(previousFragment).
                commit();

        // show only changes visibility and does not run lifecycle callbacks. The toolbar refresh
        // and onResume are therefore invoked directly on the revealed step.
        previousFragment.formatToolbarIcons();
        previousFragment.onResume();
    }

    public void getIdentityKeys() {
        BaseInput input = new BaseInput(COMPONENT_TAG, null);
        // The outcome arrives in onGetIdentityKeysSuccess or onGetIdentityKeysFailed, which
        // forward to getIdentityKeysResult.
        recoveryPresenter.getIdentityKeys(input);
    }

    @Override
    public void onLoginRecoveryFailed(String message, ErrorObj error) {

        showDialogTopErrorMessage(message);

    }

    @Override
    public void onLoginRecoverySuccess(ResponseObjectResultDefault response) {
        hideKeyboard();
        showSuccessfulDialog();
    }

    @Override
    public void onLoginRecoveryWrongOTP() {
        hideKeyboard();
        showDialogTopErrorMessage(getString(R.string.password_recovery_wrong_otp));
    }

    public void finishRecoverPasswordWithSuccess() {
        // Steps call this to end the flow with the same dialog that onLoginRecoverySuccess shows.
        showSuccessfulDialog();
    }

    private void showSuccessfulDialog() {
        // The dialog is built only while the fragment is attached. Its single close button
        // finishes the hosting activity, which ends the flow.
        if (getActivity() != null) {
            CeleroDialogBuilder celeroDialogBuilder = new CeleroDialogBuilder();
            celeroDialogBuilder.setMessage(getString(R.string.password_recovery_success));
            celeroDialogBuilder.setSingleButton(true);
            celeroDialogBuilder.setCloseButtonText(getString(R.string.celero_ok));
            celeroDialogBuilder.setCloseListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getActivity is read again at click time, not captured when the dialog is
                    // built.
                    getActivity().finish();
                }
            });
            celeroDialogBuilder.build().show(getFragmentManager(), TAG);
        }
    }

    @Override
    public void onMandatoryPermissionsFailed(String message, ErrorObj errorObj, List<String> missingPermissions) {
        hideLoading();
        // The server message is ignored here, and a fixed permissions text is shown after the
        // loading view is cleared.
        showDialogTopErrorMessage(getString(R.string.dialog_mandatory_permissions_rejected_description));
    }

    @Override
    public void userInvalidateMandatoryPermission(String errorMessage, ErrorObj errorObj, List<String> missingPermissions) {

    }

    @Override
    public void onGetSendRecoverTokenSuccess(ResponseGenericConfirmation responseGenericConfirmation) {
    }

    @Override
    public void onGetSendRecoverTokenFailed(String message, ErrorObj error) {
        // This failure is only logged, and the user sees nothing.
        LogUtils.d(PasswordRecoveryManagerFragment.class.getName(),
                "SendRecoverTokenFailed");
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
    public void onValidateRecoverQuestionsFailed(String message, ErrorObj error) {
        if (validateRecoverQuestionsResult != null)
            validateRecoverQuestionsResult.onInterfaceResultFailed(message, error);
    }

    @Override
    public void onValidateRecoverQuestionsSuccess(Boolean responseValidateRecoverUser) {
        if (validateRecoverQuestionsResult != null)
            validateRecoverQuestionsResult.onInterfaceResultSuccess(responseValidateRecoverUser);
    }

    public void loginRecoverPassword(ArrayList<AuthCredential> credentials) {
        // The loading view is shown here, but this method does not hide it again.
        showLoading();

        // The username field is sent as it stands, so it is null unless setUsername ran first.
        PasswordRecoveryPresenterInput input = new PasswordRecoveryPresenterInput(COMPONENT_TAG, null,
                username, credentials);

        recoveryPresenter.doLoginRecoverPassword(input);
    }

    public void setUserLoginManagerResult(BaseTransactionManagerFragment.TransactionManagerResult<ResponseUserLoginQuestions> userLoginManagerResult) {
        this.userLoginManagerResult = userLoginManagerResult;
    }

    @Override
    public void onGetUserLoginQuestionsFailed(String message, ErrorObj error) {
        if (userLoginManagerResult != null)
            userLoginManagerResult.onInterfaceResultFailed(message, error);
    }

    @Override
    public void onGetIdentityKeysFailed(String message, ErrorObj error) {
        if (getIdentityKeysResult != null)
            getIdentityKeysResult.onInterfaceResultFailed(message, error);
    }

    @Override
    public void onGetUserLoginQuestionsSuccess(ResponseUserLoginQuestions responseUserLoginQuestions) {
        // The response is stored only when a listener is registered. Without one, the response is
        // neither kept nor forwarded.
        if (userLoginManagerResult != null) {
            setResponseUserLoginQuestions(responseUserLoginQuestions);
            userLoginManagerResult.onInterfaceResultSuccess(responseUserLoginQuestions);
        }
    }

    @Override
    public void onRecoverPasswordSuccess(PasswordRecoveryOutput response) {
        if (onPasswordRecoverResult != null)
            onPasswordRecoverResult.onInterfaceResultSuccess(response);
    }

    @Override
    public void onRecoverPasswordFailed(String message, ErrorObj error) {
        if (onPasswordRecoverResult != null)
            onPasswordRecoverResult.onInterfaceResultFailed(message, error);
    }

    @Override
    public void onGetIdentityKeysSuccess(ResponseIdentityKeys responseIdentityKeys) {
        if (getIdentityKeysResult != null)
            getIdentityKeysResult.onInterfaceResultSuccess(responseIdentityKeys);
    }

    @Override
    public void onEmailTokenSendFailed(String message, ErrorObj error) {
        showDialogTopErrorMessage(message);
        LogUtils.d(PasswordRecoveryManagerFragment.class.getName(),
                "onEmailTokenSendFailed");
    }

    public void sendEmailToken() {

        // This requires validateRecoverUser to have run, because getRecoverDataItem returns null
        // until then. The identity value is encrypted before it is wrapped in the request.
        String interactionValue = FetchSecretTask.encryptPasswordInteractionID(getRecoverDataItem().getIdentityValue());

        SendEmailTokenRequest request = new SendEmailTokenRequest(interactionValue);
        customPasswordRecoveryPresenter.sendRecoverEmail(request);
    }

    @Override
    public void onEmailTokenSendSuccess() {
    }

    /**
     * Handles Back pressed events from activity
     * On the first page clears session when is OAuth and returns to LoginActivity,
     * otherwise goes to the previous page
     *
     * @return this always returns true
     */
    @Override
    public boolean onBackPressed() {
        // A top index of 0 means the first step. Leaving from there resets AuthManager when OAuth
        // is enabled, then restarts LoginActivity.
        if (pageIndex.get(pageIndex.size() - 1) <= 0) {
            if (SessionInformation.getSingleton().isOauthEnable())
                AuthManager.resetInstance();
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            // CLEAR_TASK together with NEW_TASK makes LoginActivity the root of a fresh task, so
            // back does not return into the recovery flow.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            getActivity().finish();
        } else {
            previousPage();
        }
        // The press is always reported as handled, whether the fragment left the flow or stepped
        // back.
        return true;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setOnPasswordRecoverResult(BaseTransactionManagerFragment.TransactionManagerResult<PasswordRecoveryOutput> onPasswordRecoverResult) {
        this.onPasswordRecoverResult = onPasswordRecoverResult;
    }

    public void setGetIdentityKeysResult(BaseTransactionManagerFragment.TransactionManagerResult<ResponseIdentityKeys> getIdentityKeysResult) {
        this.getIdentityKeysResult = getIdentityKeysResult;
    }

    public void sendSmsToken() {
        BaseInput input = new BaseInput(COMPONENT_TAG, null);
        recoveryPresenter.sendRecoverSms(input);
    }

    public void setResponseUserLoginQuestions(ResponseUserLoginQuestions responseUserLoginQuestions) {
        this.responseUserLoginQuestions = responseUserLoginQuestions;
    }

    public void setValidateRecoverUserResult(BaseTransactionManagerFragment.TransactionManagerResult<ResponseValidateRecoverUser> validateRecoverUserResult) {
        this.validateRecoverUserResult = validateRecoverUserResult;
    }

    @Override
    public void onValidateRecoverUserFailed(String message, ErrorObj error) {
        if (validateRecoverUserResult != null) {
            // error is dereferenced here, so a null error with a listener set would throw.
            // Response headers are parsed with the same path that validateRecoverUser used for its
            // request headers, with status 401 on failure.
            ShapeUtils.parseResponse(error.getHeaders(), "public/security/ValidateRecoverUser", 401);
            validateRecoverUserResult.onInterfaceResultFailed(message, error);
        }
    }

    @Override
    public void onValidateRecoverUserSuccess(ResponseValidateRecoverUser response) {
        if (validateRecoverUserResult != null) {
            // On success the headers go through the same path with status 200, before the listener
            // sees the response.
            ShapeUtils.parseResponse(response.getHeaders(), "public/security/ValidateRecoverUser", 200);
            validateRecoverUserResult.onInterfaceResultSuccess(response);
        }
    }

    public void validateRecoverUser(RecoverDataItem recoverDataItem) {
        showLoading();

        PasswordRecoveryValidateRecoverUserInput input = new PasswordRecoveryValidateRecoverUserInput(COMPONENT_TAG, null,
                username, recoverDataItem);

        // The extra request headers for this path come from ShapeUtils. The callbacks feed the
        // response headers back using the same path string.
        input.setCustomExtraHeaders(ShapeUtils.getExtraHeaders("public/security/ValidateRecoverUser"));

        // The item is stored before the request, so sendEmailToken can read it whether or not
        // validation succeeds.
        this.recoverDataItem = recoverDataItem;

        recoveryPresenter.validateRecoverUser(input);
    }

    public RecoverDataItem getRecoverDataItem() {
        return recoverDataItem;
    }

    public void customLoginRecoverPassword(ValidateEmailRecoverTokenRequest request) {
        // The request goes straight to the custom presenter. Unlike validateRecoverUser, no
        // loading view is shown here.
        customPasswordRecoveryPresenter.doCustomLoginRecoverPassword(request);
    }


}
