/*
 * Dialog that lets the user either run the pending transaction soon or pick a date, then asks the
 * parent step 4 fragment to add it to store-and-forward. onCreate takes the parent fragment, and
 * onCreateView inflates the layout and wires the two radio buttons, the date picker, the error
 * label and the continue button. Continuing requires one option to be checked. Loading is shown
 * during the request and hidden by both callbacks, while on success the parent dismisses this
 * dialog. Any touch on the dialog restarts the session countdown timer.
 */
package ca.com.melvono.celero.pvt.transactions;

import android.app.Dialog;
import android.obledor.com.uicomponents.pickerView.EbkPickerView;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.controller.SuperRelativeLayout;
import ca.com.melvono.celero.utils.MobileSessionInformation;

import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;

import org.apache.commons.lang3.ObjectUtils.Null;

import java.util.Date;

public class StoreAndForwardFragment extends DialogFragment implements BaseView {

    private SuperRelativeLayout rootView;
    private RadioButton executeSoonRb;
    private RadioButton newDateRb;
    private EbkPickerView pickerDate;
    private TextView errorNoOptionSelected;
    private BaseTransactionStep4Fragment baseTransactionStep4Fragment;

    /**
     * Method to store and forward to the server the current data
     */
    private View.OnClickListener continueStoreAndForwardEventListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // Nothing is sent when no option is chosen or when this dialog was not opened under a
            // step 4 fragment.
            if (validateAll() && baseTransactionStep4Fragment != null) {
                Date scheduledDate = pickerDate.getSelectedDate();
                // The picker date is dropped when "execute soon" is checked, so the parent
                // receives null in that case and the picked date otherwise.
                if (executeSoonRb.isChecked()) {
                    scheduledDate = null;
                }
                showLoading();
                baseTransactionStep4Fragment.addToStoreAndForward(scheduledDate, new BaseTransactionManagerFragment.TransactionManagerResult<Null>() {
                    @Override
                    public void onInterfaceResultFailed(String message, ErrorObj error) {
                        // The parent has already shown the error message by this point. The dialog
                        // stays open so the user can retry.
                        hideLoading();

                    }

                    @Override
                    public void onInterfaceResultSuccess(Null transactionResult) {
                        // On success the parent stores the output, shows the success message and
                        // dismisses this dialog, so only the loader is handled here.
                        hideLoading();
                    }
                });
            }
        }
    };

    /**
     * Initializes the interface views and their listeners
     */
    private void initializeViewsFromUI() {
        executeSoonRb = rootView.findViewById(R.id.storeAndForward_radioButton_option1);
        newDateRb = rootView.findViewById(R.id.storeAndForward_radioButton_option2);
        pickerDate = rootView.findViewById(R.id.storeAndForward_pickerDate);
        pickerDate.setFragmentManager(getChildFragmentManager());
        errorNoOptionSelected = rootView.findViewById(R.id.storeAndForward_error);

        Button continueStoreAndForwardButton = rootView.findViewById(R.id.storeAndForward_continue_button);

        // When the parent disallows scheduling, the date option is hidden and "execute soon" is
        // preselected, so validateAll passes with no user choice. With no parent, both options
        // stay available.
        if (baseTransactionStep4Fragment != null && !baseTransactionStep4Fragment.allowSchedule()) {
            newDateRb.setVisibility(View.GONE);
            executeSoonRb.setChecked(true);
        }

        // The two listeners keep the radio buttons exclusive. Checking either one unchecks the
        // other, and the picker is visible only while the date option is checked.
        newDateRb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                pickerDate.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                if (isChecked) {
                    executeSoonRb.setChecked(false);
                }
            }
        });

        executeSoonRb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    newDateRb.setChecked(false);
                }
            }
        });

        continueStoreAndForwardButton.setOnClickListener(continueStoreAndForwardEventListener);


    }

    /**
     * Gets the new instance of the fragment
     *
     * @return the new fragment
     */
    public static StoreAndForwardFragment newInstance(){
        // Takes no arguments. The parent is found through getParentFragment, so the dialog must be
        // shown through the step 4 fragment's child fragment manager, as createStep4UI does.
        return new StoreAndForwardFragment();
    }

    /**
     * Verification of the store and forward date has been set
     */
    private boolean validateAll() {
        // Shows the error label when neither option is checked and hides it again once one is, so
        // it clears on the next valid attempt.
        boolean dateOptionSelected = executeSoonRb.isChecked() || newDateRb.isChecked();
        if (!dateOptionSelected) {
            errorNoOptionSelected.setVisibility(View.VISIBLE);
            return false;
        }
        errorNoOptionSelected.setVisibility(View.GONE);
        return true;
    }


    @Override
    public void hideLoading() {
        rootView.hideLoadingView();
    }

    /**
     * Override the activity created function in order to set the animation of the dialog
     *
     * @param savedInstanceState    The saved instance state
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Assigns the slide-up animation style directly on the window attributes. getDialog must
        // be non-null by now.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogSlideUp;
    }

    /**
     * Method to retrieve the parent step 4 fragment
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Null when the dialog is not nested in a fragment. A parent of another type fails this
        // cast.
        baseTransactionStep4Fragment = (BaseTransactionStep4Fragment) getParentFragment();
    }

    /**
     * Method to init the dialog modal and restart the session timer on touch
     */
    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        final Dialog dialog = new Dialog(getActivity(), getTheme()) {
            @Override
            public boolean dispatchTouchEvent(MotionEvent ev) {
                int action = ev.getAction();
                if (action == MotionEvent.ACTION_DOWN) {
                    // Cancelling and then starting the shared session timer restarts its countdown
                    // on every touch-down inside the dialog.
                    MobileSessionInformation.getSingleton().getCountDownTimer().cancel();
                    MobileSessionInformation.getSingleton().getCountDownTimer().start();
                }
                return super.dispatchTouchEvent(ev);
            }
        };

        Window window = dialog.getWindow();
        window.requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView must be set before initializeViewsFromUI, which looks up every view through it.
        this.rootView = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_store_and_forward, container, false);
        rootView.hideLoadingView();
        initializeViewsFromUI();
        return this.rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if(dialog != null) {
            dialog.setCancelable(true);
            Window window = dialog.getWindow();
            // Fills the screen with a transparent window and no dimming, so the inflated layout
            // supplies everything that is visible. It also sets a vertical offset of 1.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setGravity(Gravity.CENTER_HORIZONTAL);
            window.setDimAmount(0.0f);
            WindowManager.LayoutParams windowParams = window.getAttributes();
            windowParams.y = 1;
            window.setAttributes(windowParams);
        }
    }

    @Override
    public void showLoading() {
        rootView.showLoadingView();
    }
}
