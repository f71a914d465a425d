/*
 * Shows a dialog that asks for one line of text of a chosen input type, capped at 25 characters,
 * and passes the checked text to a callback. The factory puts every parameter into the arguments
 * bundle. onCreate reads them back into fields. onCreateView then binds the views and calls
 * setDialogUI, which applies the type, filter, labels and optional validator and wires the confirm
 * button. setGenericValidator must be called before the view is created, because the validator is
 * read only in setDialogUI and is not stored in the bundle.
 */
package ca.com.melvono.celero.pvt.transactions;

import android.app.Dialog;
import android.obledor.com.uicomponents.editTextView.EbkEditText;
import android.obledor.com.uicomponents.editTextView.EbkEditTextView;
import android.obledor.com.uicomponents.editTextView.validation.ConstraintValidator;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.UriIdlingResource;

import java.io.Serializable;

public class CeleroEditTextDialogFragment extends DialogFragment {

    public static final String TAG = CeleroEditTextDialogFragment.class.getSimpleName();

    /**
     * Bundle keys shared by the factory, which writes them, and getBundleArguments, which reads
     * them back.
     */
    private static String TITLE_TEXT_TAG = "TITLE_TEXT_TAG";
    private static String CUSTOM_EDIT_TEXT_TYPE_TAG = "CUSTOM_EDIT_TEXT_TYPE_TAG";
    private static String FLOATING_LABEL_TEXT_TAG = "FLOATING_LABEL_TEXT_TAG";
    private static String ERROR_LABEL_TEXT_TAG = "ERROR_LABEL_TEXT_TAG";
    private static String BUTTON_TEXT_TAG = "BUTTON_TEXT_TAG";
    private static String CONFIRM_INTERFACE_TAG = "CONFIRM_INTERFACE_TAG";

    /**
     * Enforced through the LengthFilter built in getCustomFilter, so typing or pasting past 25
     * characters is cut off at input time rather than rejected on confirm.
     */
    private static int MAX_CHARS_ALLOWED = 25;

    /**
     * Optional; when null, setDialogUI leaves the input view without a generic validator.
     */
    private ConstraintValidator genericValidator;
    /**
     * Restored from the bundle in onCreate, so any implementation passed to the factory must
     * itself be serializable, along with everything it references.
     */
    private CeleroEditTextPopUpConfirmInterface confirmInterface;

    public TextView titleTv;
    public EbkEditTextView inputCetv;
    public Button confirmButton;

    /**
     * These texts stay null when the bundle lacks them, and setDialogUI then keeps whatever the
     * layout already shows.
     */
    private String titleText;
    private EbkEditText.InputType customEditTextType;
    private String floatingLabelText;
    private String errorText;
    private String buttonText;


    /**
     * customEditTextType must not be null, since its getValue is called here. The type goes into
     * the bundle as an int and is rebuilt with fromValue on restore.
     */
    public static CeleroEditTextDialogFragment createCeleroEditTextDialogFragment(EbkEditText.InputType customEditTextType, String titleText, String floatingLabelText, String errorText, String buttonText, CeleroEditTextPopUpConfirmInterface confirmInterface){
        CeleroEditTextDialogFragment celeroEditTextInputFragment = new CeleroEditTextDialogFragment();

        Bundle bundle = new Bundle();
        bundle.putString(TITLE_TEXT_TAG, titleText);
        bundle.putInt(CUSTOM_EDIT_TEXT_TYPE_TAG, customEditTextType.getValue());
        bundle.putString(FLOATING_LABEL_TEXT_TAG, floatingLabelText);
        bundle.putString(ERROR_LABEL_TEXT_TAG, errorText);
        bundle.putString(BUTTON_TEXT_TAG, buttonText);
        bundle.putSerializable(CONFIRM_INTERFACE_TAG, confirmInterface);

        celeroEditTextInputFragment.setArguments(bundle);
        return celeroEditTextInputFragment;
    }

    /**
     * Each string is copied only when present, so absent keys leave the fields null. A missing
     * type key reads as 0 from getInt before going through fromValue.
     */
    private void getBundleArguments(Bundle bundle){

        if(bundle.getString(TITLE_TEXT_TAG) != null){
            titleText = bundle.getString(TITLE_TEXT_TAG);
        }

        customEditTextType = EbkEditText.InputType.fromValue(bundle.getInt(CUSTOM_EDIT_TEXT_TYPE_TAG));

        if(bundle.getString(FLOATING_LABEL_TEXT_TAG) != null){
            floatingLabelText = bundle.getString(FLOATING_LABEL_TEXT_TAG);
        }

        if(bundle.getString(ERROR_LABEL_TEXT_TAG) != null){
            errorText = bundle.getString(ERROR_LABEL_TEXT_TAG);
        }

        if(bundle.getString(BUTTON_TEXT_TAG) != null){
            buttonText = bundle.getString(BUTTON_TEXT_TAG);
        }

        confirmInterface = (CeleroEditTextPopUpConfirmInterface) bundle.getSerializable(CONFIRM_INTERFACE_TAG);
    }

    private InputFilter[] getCustomFilter(){
        return new InputFilter[]{new InputFilter.LengthFilter(MAX_CHARS_ALLOWED)};
    }

    /**
     * Requires the views to be bound first, which onCreateView does before calling it. A null
     * input type dismisses the dialog and skips all view setup.
     */
    private void setDialogUI(){

        if(customEditTextType == null){
            dismiss();
        }else{

            inputCetv.setInputType(customEditTextType);
            inputCetv.setFilters(getCustomFilter());


            if(this.titleText != null){
                titleTv.setText(titleText);
            }

            if(this.floatingLabelText != null){
                inputCetv.setLabelText(floatingLabelText);
            }

            if(this.errorText != null){
                inputCetv.setErrorMessage(errorText);
            }

            if(this.buttonText != null){
                confirmButton.setText(buttonText);
            }

            if(this.genericValidator != null){
                inputCetv.setGenericValidator(genericValidator);
            }

            confirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A failed validation keeps the dialog open so the user can correct the text.
                    // Only valid text reaches the callback, and the dialog is then dismissed.
                    if(inputCetv.validateText()){
                        if (confirmInterface != null) {
                            confirmInterface.onConfirm(inputCetv.getText());
                        }
                        dismiss();
                    }
                }
            });
        }
    }

    public void setGenericValidator(ConstraintValidator customValidator){
        this.genericValidator = customValidator;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getArguments() != null){
            getBundleArguments(getArguments());
        }else{
            // invalid case, impossible to show dialog without parameters
            dismiss();
        }
    }

    /**
     * Method to init the dialog modal
     */
    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        final Dialog dialog = new Dialog(getActivity(), getTheme()){
            @Override
            public boolean dispatchTouchEvent(MotionEvent ev) {
                ev.getAction();
                return super.dispatchTouchEvent(ev);
            }
        };

        Window window = dialog.getWindow();
        // The title feature must be requested before the dialog gets any content, so it is done
        // here, before onCreateView's view is attached.
        window.requestFeature(Window.FEATURE_NO_TITLE);

        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The idling counter is raised for the inflate and binding and lowered once the views are
        // found.
        UriIdlingResource.getUriIdlingResource().increment(getClass());
        View view = inflater.inflate(R.layout.dialog_fragment_add_favourite, container, false);
        this.titleTv = view.findViewById(R.id.title_tv);
        this.inputCetv = view.findViewById(R.id.input_cetv);
        this.confirmButton = view.findViewById(R.id.confirm_btn);
        UriIdlingResource.getUriIdlingResource().decrement(getClass());
        // Runs after the three view fields are assigned, because setDialogUI dereferences all of
        // them.
        setDialogUI();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if(dialog != null) {
            dialog.setCancelable(true);
            Window window = dialog.getWindow();
            window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.CENTER_HORIZONTAL);
            window.setGravity(Gravity.CENTER);
            window.setDimAmount(0.5f);
            WindowManager.LayoutParams windowParams = window.getAttributes();
            windowParams.y = 1;
            window.setAttributes(windowParams);
        }
    }

    /**
     * Extends Serializable so that an implementation can travel in the arguments bundle through
     * putSerializable.
     */
    public interface CeleroEditTextPopUpConfirmInterface extends Serializable{
        void onConfirm(String text);
    }

}
