/*
 * Full-screen, transparent, undimmed dialog that hosts TransactionsFavouritesFragment in its
 * generic frame. newInstance sets the favourite-detail listener and the transaction id straight on
 * fields, not in the arguments. onCreate passes both to the child, along with the dialog itself as
 * the dismiss callback. Each touch-down inside the dialog restarts the session countdown timer.
 * onStart makes the window cancelable and sizes and places it.
 */
package ca.com.melvono.celero.pvt.transactionsEngine;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.interfaces.DismissDialogInterface;
import ca.com.melvono.celero.interfaces.transactions.TransactionFavouriteDetailInterface;
import ca.com.melvono.celero.utils.MobileSessionInformation;

import com.obledor.android.core.model.network.objects.favourites.Favourite;
import com.obledor.android.core.utils.LogUtils;

import java.util.ArrayList;

public class TransactionsFavouritesDialogFragment extends DialogFragment implements DismissDialogInterface {

    private static final String TAG = TransactionsFavouritesDialogFragment.class.getSimpleName();
    private TransactionFavouriteDetailInterface transactionFavouriteDetailInterface;
    public ArrayList<Favourite> favourites;
    /**
     * Zero is the unset value, and onCreate adds no child fragment while it stays zero.
     */
    private int transactionId = 0;

    public TransactionsFavouritesDialogFragment() {
    }

    /**
     * Only this factory sets the listener and id; the no-argument constructor leaves them empty.
     */
    public static TransactionsFavouritesDialogFragment newInstance(TransactionFavouriteDetailInterface transactionFavouriteDetailInterface, int transactionId) {
        LogUtils.v(TAG, "newInstance");
        TransactionsFavouritesDialogFragment fragment = new TransactionsFavouritesDialogFragment();
        fragment.transactionFavouriteDetailInterface = transactionFavouriteDetailInterface;
        fragment.transactionId = transactionId;
        return fragment;
    }

    @Override
    public void closeInterface() {

        // Called through DismissDialogInterface, which the hosted child receives in onCreate.
        this.dismiss();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // getDialog() already returns the dialog here, so the slide-up animation is applied to its
        // window before it is shown.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogSlideUp;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A dialog restored by the system has lost its listener and transaction id (they are not
        // kept in the arguments), so it closes before its view is built.
        if (savedInstanceState != null)
            dismissAllowingStateLoss();
        TransactionsFavouritesFragment fragment = null;
        // The child is built and shown only for a non-zero transaction id.
        if (transactionId != 0) {
            fragment = TransactionsFavouritesFragment.newInstance(transactionFavouriteDetailInterface, this, transactionId);
            // The target frame menu_generic_frame comes from the generic_frame_layout inflated in
            // onCreateView.
            getChildFragmentManager().beginTransaction().replace(R.id.menu_generic_frame, fragment).commit();
        }

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), getTheme()) {
            @Override
            public boolean dispatchTouchEvent(MotionEvent ev) {
                // Only ACTION_DOWN restarts the timer, so a gesture resets it once rather than on
                // every move event.
                if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                    // Cancelling before starting makes the countdown begin again from its full
                    // length.
                    MobileSessionInformation.getSingleton().getCountDownTimer().cancel();
                    MobileSessionInformation.getSingleton().getCountDownTimer().start();
                }
                // The event is still delivered as usual after the timer reset.
                return super.dispatchTouchEvent(ev);
            }
        };
        // The no-title feature is requested while the dialog is being created, before any content
        // is set.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.generic_frame_layout, container, false);

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();
        if (dialog != null) {

            // Touching outside or pressing back closes the dialog.
            dialog.setCancelable(true);

            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setLayout(width, height);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.getWindow().setGravity(Gravity.CENTER_HORIZONTAL);
            // A dim amount of 0 leaves the screen behind the dialog undimmed.
            dialog.getWindow().setDimAmount(0.0f);
            WindowManager.LayoutParams WMLP = dialog.getWindow()
                    .getAttributes();
            WMLP.y = 1;
            dialog.getWindow().setAttributes(WMLP);


        }
    }

}
