/*
 * A slide-up dialog that hosts ChangeProfileContainerFragment. onCreate builds the container
 * fragment once and registers this dialog as its close callback, so success or cancel in the list
 * dismisses the dialog. onCreateView keeps the view from DialogContainer as the root whose loading
 * overlay the child toggles through showLoading and hideLoading. It then inflates the generic
 * content layout without its close label and adds it to containerViewGroup. onResume places the
 * child into generic_layout_fragment, and every touch-down in the dialog restarts the session
 * countdown.
 */
package ca.com.melvono.celero.pvt.changeProfile;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.components.DialogContainer;
import ca.com.melvono.celero.controller.SuperRelativeLayout;
import ca.com.melvono.celero.interfaces.CloseGenericDialogInterface;
import ca.com.melvono.celero.utils.MobileSessionInformation;

public class ChangeProfileDialogFragment extends DialogContainer implements CloseGenericDialogInterface {
    public static final String CHANGE_PROFILE_DIALOG_TAG = "changeProfileDialog";
    private ChangeProfileContainerFragment fragment;
    private SuperRelativeLayout parentRootView;

    public static ChangeProfileDialogFragment newInstance() {
        return new ChangeProfileDialogFragment();
    }

    @Override
    public void closeInterface() {
        dismiss();
    }

    public void hideLoading() {
        this.parentRootView.hideLoadingView();
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // Set here because the dialog and its window exist by this point, which is not the case in
        // onCreate.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogSlideUp;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Created once per onCreate and reused on every resume, so the child keeps its state while
        // this fragment lives.
        this.fragment = ChangeProfileContainerFragment.newInstance();
        this.fragment.setCloseInterface(this);
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        return new Dialog(getActivity(), getTheme()) {
            @Override
            public boolean dispatchTouchEvent(MotionEvent motionEvent) {
                // Every touch-down inside the dialog restarts the session countdown, so activity
                // here counts as user interaction.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    MobileSessionInformation.getSingleton().getCountDownTimer().cancel();
                    MobileSessionInformation.getSingleton().getCountDownTimer().start();
                }
                return super.dispatchTouchEvent(motionEvent);
            }
        };
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The parent's view is what gets returned and is kept as parentRootView for the loading
        // calls; the content layout is added inside it.
        View onCreateView = super.onCreateView(layoutInflater, viewGroup, bundle);
        this.parentRootView = (SuperRelativeLayout) onCreateView;
        // Inflated with attachToRoot false and then added by hand to containerViewGroup.
        SuperRelativeLayout superRelativeLayout = (SuperRelativeLayout) layoutInflater.inflate(R.layout.generic_dialog_content_layout, viewGroup, false);
        superRelativeLayout.hideLoadingView();
        // The layout's own close label is hidden, so the dialog closes through the child's cancel
        // or success paths.
        superRelativeLayout.findViewById(R.id.generic_layout_label_close).setVisibility(View.GONE);
        this.titleTextView.setText(getString(R.string.profile_switch_switch_profiles_title));
        this.containerViewGroup.addView(superRelativeLayout);
        this.containerViewGroup.invalidate();
        return onCreateView;
    }

    @Override
    public void onDestroyView() {
        // For a retained instance, clearing the dismiss message stops the dialog's teardown from
        // dismissing this fragment during a configuration change.
        if (getDialog() != null && getRetainInstance()) {
            getDialog().setDismissMessage(null);
        }
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // replace rather than add, so resuming again does not stack copies of the same child in
        // the container.
        getChildFragmentManager().beginTransaction().replace(R.id.generic_layout_fragment, this.fragment).commit();
    }

    /**
     * parentRootView is set in onCreateView, so this must not be called before the view exists.
     */
    public void showLoading() {
        this.parentRootView.showLoadingView();
    }
}
