/*
 * Shows a list of strings in a small centered dialog and reports the tapped row back to the
 * caller. showList packs the strings, a caller-chosen spinner id and a title into the fragment
 * arguments, and onCreate unpacks them. onCreateView then builds a RecyclerView whose
 * SpinnerOptionsAdapter calls back into getSelection. getSelection forwards the position and text,
 * tagged with the spinner id, to whichever of the two listener interfaces has been set, then
 * dismisses. Any touch on the dialog restarts the shared session countdown timer.
 */
package ca.com.melvono.celero.components;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.adapters.SpinnerOptionsAdapter;
import ca.com.melvono.celero.utils.MobileSessionInformation;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import java.util.ArrayList;

public class SpinnerOptionsPopUp extends DialogFragment implements SpinnerOptionsAdapter.SpinnerOptionsPopUpAdapterInterface {

    public final static String TAG = SpinnerOptionsPopUp.class.getSimpleName();

    private static final String LOGIN_OPTIONS_LIST_TAG = "LOGIN_OPTIONS_LIST";
    private static final String LOGIN_OPTIONS_ID_TAG = "LOGIN_OPTIONS_ID";
    private static final String LOGIN_OPTIONS_TITLE_TAG = "LOGIN_OPTIONS_TITLE";

    private ArrayList<String> loginOptionsList;
    private int spinnerID;
    private String title;

    private IdentificationDataOptionsPopUpInterface identificationDataOptionsPopupInterface;
    private LoginOptionsPopUpInterface loginOptionsPopUpInterface;

    /**
     * Only builds the fragment; the caller still sets a listener and calls show. The spinner id is
     * echoed back unchanged with every selection, so one listener can tell apart several spinners
     * that share this popup.
     */
    public static SpinnerOptionsPopUp showList(String title, ArrayList<String> loginList, int spinnerID) {
        SpinnerOptionsPopUp fragment = new SpinnerOptionsPopUp();
        Bundle bunble = new Bundle();
        bunble.putStringArrayList(LOGIN_OPTIONS_LIST_TAG, loginList);
        bunble.putInt(LOGIN_OPTIONS_ID_TAG, spinnerID);
        bunble.putString(LOGIN_OPTIONS_TITLE_TAG, title);
        fragment.setArguments(bunble);
        return fragment;
    }

    /**
     * Called by the adapter when a row is tapped. Both listeners are notified if both are set;
     * with neither set, the tap only closes the dialog.
     */
    @Override
    public void getSelection(int position, String title) {

        if (loginOptionsPopUpInterface != null)
            loginOptionsPopUpInterface.getSelection(spinnerID, position, title);
        if (identificationDataOptionsPopupInterface != null)
            identificationDataOptionsPopupInterface.getIdentificationDataSelection(spinnerID, position, title);

        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments the list and title stay null and spinnerID keeps its default of 0.
        if (getArguments() != null) {
            this.loginOptionsList = getArguments().getStringArrayList(LOGIN_OPTIONS_LIST_TAG);
            this.spinnerID = getArguments().getInt(LOGIN_OPTIONS_ID_TAG);
            this.title = getArguments().getString(LOGIN_OPTIONS_TITLE_TAG);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // restarts the session timeout countdown on every touch
        final Dialog dialog = new Dialog(getActivity(), getTheme()) {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean dispatchTouchEvent(MotionEvent ev) {
                // Only ACTION_DOWN counts, so a drag or scroll restarts the timer once, not on
                // every move; when no session timer exists the step is skipped. The event is
                // always passed on to super so normal touch handling still happens.
                if (MobileSessionInformation.getSingleton().getCountDownTimer() != null && ev.getAction() == MotionEvent.ACTION_DOWN) {
                    MobileSessionInformation.getSingleton().getCountDownTimer().cancel();
                    MobileSessionInformation.getSingleton().getCountDownTimer().start();
                }
                return super.dispatchTouchEvent(ev);
            }
        };
        // requestFeature has to run before the dialog gets its content view, which is why it is
        // done here at creation rather than in onStart.
        if (dialog.getWindow() != null) {
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }

        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_spinner_options, container, false);

        // Plays a 500 ms slide-down entrance on the inner container each time the view is built.
        YoYo.with(Techniques.SlideInDown).duration(500).playOn(v.findViewById(R.id.dialog_login_options));

        TextView tvCancel, tvTitle;
        RecyclerView rvId;

        tvTitle = v.findViewById(R.id.dialog_login_options_title_tv);
        tvTitle.setText(title);

        tvCancel = v.findViewById(R.id.login_options_cancel_tv);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        rvId = v.findViewById(R.id.login_options_chooser_rv);
        rvId.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvId.addItemDecoration(new DividerItemDecoration(getActivity()));
        // Passing this fragment as the adapter's callback is what routes row taps into
        // getSelection.
        rvId.setAdapter(new SpinnerOptionsAdapter(R.layout.adapter_login_options,
                loginOptionsList,
                SpinnerOptionsPopUp.this));

        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
        // safety check
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            Window window = dialog.getWindow();
            // A transparent background and zero dim leave only the inflated layout visible, sized
            // to its content and centered; these are set in onStart, once the dialog and its
            // window exist.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setDimAmount(0);
            window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.CENTER);
            dialog.setCancelable(true);
        }
    }

    /**
     * Held only in a field, not in the arguments, so a fragment recreated by the system starts
     * with no listener until it is set again.
     */
    public void setIdentificationDataOptionsPopupInterface(IdentificationDataOptionsPopUpInterface identificationDataOptionsPopupInterface) {
        this.identificationDataOptionsPopupInterface = identificationDataOptionsPopupInterface;
    }

    public void setLoginOptionsPopupInterface(LoginOptionsPopUpInterface loginOptionsPopUpInterface) {
        this.loginOptionsPopUpInterface = loginOptionsPopUpInterface;
    }

    /**
     * Only delegates to the platform show.
     */
    @Override
    public void show(FragmentManager fragmentManager, String tag) {
        super.show(fragmentManager, tag);
    }

    public interface IdentificationDataOptionsPopUpInterface {
        void getIdentificationDataSelection(int spinnerId, int position, String title);
    }

    public interface LoginOptionsPopUpInterface {
        void getSelection(int spinnerId, int position, String title);
    }

}
