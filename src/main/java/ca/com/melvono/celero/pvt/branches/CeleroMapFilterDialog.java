/*
 * Shows a dialog with two toggles that filter a map between branches and ATMs. newInstance seeds
 * both toggle states and stores the caller to notify. onCreateView applies those states to the
 * inflated toggles. The close button reports the toggles' current states to the caller and then
 * dismisses.
 */
package ca.com.melvono.celero.pvt.branches;

import android.obledor.com.uicomponents.toggle.EbkToggle;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.Fragment;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.components.DialogContainer;
import ca.com.melvono.celero.interfaces.BranchesFilterInterface;

public class CeleroMapFilterDialog extends DialogContainer {

    private EbkToggle branchSwitch;
    private EbkToggle atmSwitch;

    /**
     * Both filters start on when the dialog is built without newInstance, as the system does when
     * it recreates a fragment.
     */
    private boolean isBranchesActive = true;
    private boolean isAtmsActive = true;

    private BranchesFilterInterface branchesFilterInterface;

    /**
     * The caller is kept both as a plain field and, when it is a fragment, as the target, so
     * doDismiss can find it either way.
     */
    public static CeleroMapFilterDialog newInstance(boolean isBranchesActive, boolean isAtmsActive, BranchesFilterInterface branchesFilterInterface){
        CeleroMapFilterDialog dialog = new CeleroMapFilterDialog();
        dialog.isBranchesActive = isBranchesActive;
        dialog.isAtmsActive = isAtmsActive;
        dialog.branchesFilterInterface = branchesFilterInterface;
        // A fragment caller is also the target, which survives a recreation.
        if (branchesFilterInterface instanceof Fragment) {
            dialog.setTargetFragment((Fragment) branchesFilterInterface, 0);
        }
        return dialog;
    }

    @Override
    public void doDismiss() {
        BranchesFilterInterface callback = branchesFilterInterface;
        // After a recreation the field is null; the target fragment set by newInstance survives it.
        if (callback == null && getTargetFragment() instanceof BranchesFilterInterface) {
            callback = (BranchesFilterInterface) getTargetFragment();
        }
        // With neither the field nor a matching target fragment, the dialog closes without
        // reporting.
        if( callback!=null ){
            // Reports what the toggles show now, not the values given to newInstance; for example,
            // opened with both on and ATMs switched off, it reports true, false.
            callback.onFilterClose(branchSwitch.isChecked(), atmSwitch.isChecked());
        }
        dismiss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view;
        view = inflater.inflate(R.layout.celero_map_filter_dialog, container, false);

        // The dialog's window gets a transparent background, so only the inflated layout's own
        // shape is visible.
        Window window = getDialog().getWindow();

        branchSwitch = view.findViewById(R.id.branches_switch);
        atmSwitch = view.findViewById(R.id.atms_switch);

        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        view.findViewById(R.id.branches_filter_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doDismiss();
            }
        });

        // Set here because the toggles exist only once the layout has been inflated.
        branchSwitch.setChecked(isBranchesActive);
        atmSwitch.setChecked(isAtmsActive);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

}
