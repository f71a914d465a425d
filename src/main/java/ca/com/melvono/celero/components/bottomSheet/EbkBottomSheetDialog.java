/*
 * Shows a bottom sheet listing text items, each with an optional click callback, and reports when
 * the sheet closes. Items arrive through the constructor or setSheetItemObjects and are handed to
 * an EbkBottomSheetAdapter when the view is built, so they must be set before onCreateView runs.
 * The item callback receives only the tapped position. A separate dismiss listener, when set, is
 * called after every dismissal.
 */
package ca.com.melvono.celero.components.bottomSheet;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.utils.draggablerecyclerviewhelper.LinearLayoutManager;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.List;

public class EbkBottomSheetDialog extends BottomSheetDialogFragment {

    private List<BottomSheetItemObject> sheetItemObjects;
    private BottomSheetOnDismissInterface bottomSheetOnDismissInterface;

    /**
     * Used when the system recreates the fragment; such an instance has no items and is closed by
     * onCreate.
     */
    public EbkBottomSheetDialog() {
    }

    public EbkBottomSheetDialog(List<BottomSheetItemObject> sheetItemObjects) {
        this.sheetItemObjects = sheetItemObjects;
    }

    public BottomSheetOnDismissInterface getBottomSheetOnDismissInterface() {
        return bottomSheetOnDismissInterface;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A sheet restored by the system has lost its items and listeners (they are not kept in
        // the arguments), so it closes before its view is built.
        if (savedInstanceState != null)
            dismissAllowingStateLoss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bottom_sheet_dialog,
                container, false);
        // Show the sheet items in a list
        RecyclerView recyclerView = view.findViewById(R.id.bottom_sheet_rv);
        // The adapter keeps this list reference, so a list passed to setSheetItemObjects after
        // this point does not reach the shown rows.
        EbkBottomSheetAdapter itemListDialogAdapter = new EbkBottomSheetAdapter(sheetItemObjects);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(itemListDialogAdapter);
        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // After a restore this listener is null on the new instance, so the self-dismissal from
        // onCreate reports nothing.
        if (bottomSheetOnDismissInterface != null)
            bottomSheetOnDismissInterface.onDismiss();
    }

    public void setBottomSheetOnDismissInterface(BottomSheetOnDismissInterface bottomSheetOnDismissInterface) {
        this.bottomSheetOnDismissInterface = bottomSheetOnDismissInterface;
    }

    public void setSheetItemObjects(List<BottomSheetItemObject> sheetItemObjects) {
        this.sheetItemObjects = sheetItemObjects;
    }

    /**
     * Pairs the text shown in one row with the callback run when that row is tapped; a null
     * callback makes the row ignore taps.
     */
    public static class BottomSheetItemObject {
        private String itemText;
        private BottomSheetClickInterface sheetClickInterface;

        public BottomSheetItemObject(String itemText, BottomSheetClickInterface sheetClickInterface) {
            this.itemText = itemText;
            this.sheetClickInterface = sheetClickInterface;
        }

        public String getItemText() {
            return itemText;
        }

        public BottomSheetClickInterface getSheetClickInterface() {
            return sheetClickInterface;
        }

        public void setItemText(String itemText) {
            this.itemText = itemText;
        }

        public void setSheetClickInterface(BottomSheetClickInterface sheetClickInterface) {
            this.sheetClickInterface = sheetClickInterface;
        }
    }

    /**
     * Receives the zero-based adapter position of the tapped row, not the item itself.
     */
    public interface BottomSheetClickInterface {
        void onItemClick(int position);
    }

    public interface BottomSheetOnDismissInterface {
        void onDismiss();
    }
}
