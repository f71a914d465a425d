/*
 * Lets the user answer a card-matrix challenge. The asked positions arrive in the arguments
 * bundle, and each is split into a grid position and a letter. The grid adapter and
 * MatrixPinSequenceHelper are built from these, and the helper later supplies the answer through
 * getInputToken. When update is given a bundle it must run after onCreateView, since building the
 * layout reads rootView.
 */
package ca.com.melvono.celero.pvt.transactionsEngine.credentials;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.adapters.transactions.credentials.CardMatrixGridViewAdapter;
import ca.com.melvono.celero.newbase.NewBaseFragment;
import ca.com.melvono.celero.utils.MatrixPinSequenceHelper;

import java.util.ArrayList;
import java.util.List;

public class GenericTransactionMatrixFragment extends NewBaseFragment implements GenericTransactionValidation {

    public static final String ASKED_POSITIONS_TAG = "askedPositions";

    private static final String TAG = GenericTransactionMatrixFragment.class.getSimpleName();
    private GridView matrixGridView;

    private ArrayList<String> askedPositions;
    private CardMatrixGridViewAdapter gridViewAdapter;
    private View rootView;
    private MatrixPinSequenceHelper matrixPinSequenceHelper;

    public GenericTransactionMatrixFragment() {
    }

    private void createMatrixAskedPositionsLayout() {
        ArrayList<Integer> positions = new ArrayList<>();
        ArrayList<String> letters = new ArrayList<>();
        String[] positionLetterSeparated;
        for (String askedPosition : askedPositions) {
            // split takes a regular expression, so the dot is escaped; an unescaped dot would
            // match every character. Each entry must contain a dot, or reading index 1 throws.
            positionLetterSeparated = askedPosition.split("\\.");
            // The text before the dot becomes a grid position through the adapter. The text after
            // it is kept as the letter shown in the prompt.
            positions.add(CardMatrixGridViewAdapter.getPositionForString(positionLetterSeparated[0]));
            letters.add(positionLetterSeparated[1]);
        }
        gridViewAdapter = new CardMatrixGridViewAdapter(getActivity(),
                R.layout.adapter_matrix_gridview,
                positions,
                letters);
        // The adapter is built even without the grid view, because the pin sequence helper below
        // also needs it.
        if (matrixGridView != null) {
            matrixGridView.setAdapter(gridViewAdapter);
        }

        // Needs at least three asked positions. Each prompt is the adapter's label for the
        // position, a line break, the localized position text and the letter. Positions past the
        // third appear in the grid but get no prompt.
        List<String> sequenceStrings = new ArrayList<>();
        sequenceStrings.add(gridViewAdapter.getStringForPosition(positions.get(0))+"\n"+getResources().getString(R.string.transactions_validation_matrix_pin_position) + " " + letters.get(0));
        sequenceStrings.add(gridViewAdapter.getStringForPosition(positions.get(1))+"\n"+getResources().getString(R.string.transactions_validation_matrix_pin_position) + " " + letters.get(1));
        sequenceStrings.add(gridViewAdapter.getStringForPosition(positions.get(2))+"\n"+getResources().getString(R.string.transactions_validation_matrix_pin_position) + " " + letters.get(2));

        LinearLayout pinSequenceLayout = (LinearLayout) rootView.findViewById(R.id.pin_sequence_matrix_layout);
        matrixPinSequenceHelper = new MatrixPinSequenceHelper(getActivity(),
                sequenceStrings,
                pinSequenceLayout,
                gridViewAdapter,
                positions);

        matrixPinSequenceHelper.formatValidationFields();
        matrixPinSequenceHelper.requestFocus();
    }

    private void initializeElementsFromUI() {
        createMatrixAskedPositionsLayout();
    }

    public static GenericTransactionMatrixFragment newInstance() {
        return new GenericTransactionMatrixFragment();
    }

    public static GenericTransactionMatrixFragment newInstance(ArrayList<String> askedPositions) {
        GenericTransactionMatrixFragment componentMatrixFragment = new GenericTransactionMatrixFragment();

        Bundle bundle = new Bundle();
        bundle.putSerializable(ASKED_POSITIONS_TAG, askedPositions);
        componentMatrixFragment.setArguments(bundle);

        return componentMatrixFragment;
    }

    @Override
    public String getInputToken() {
        // Stays empty until the layout has been built from a non-null bundle.
        if (matrixPinSequenceHelper != null) {
            return matrixPinSequenceHelper.getValidationString();
        }
        return "";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_matrix, container, false);
        matrixGridView = rootView.findViewById(R.id.matrix_grid_view);

        // The no-argument factory sets no arguments, so askedPositions stays empty and no layout
        // is built.
        update(getArguments());

        return rootView;
    }

    @Override
    public void update(Bundle bundle) {
        // The bundle is stored as the arguments even when null, so a later getArguments returns
        // what was passed last.
        setArguments(bundle);

        if (bundle != null) {
            askedPositions = (ArrayList<String>) bundle.getSerializable(ASKED_POSITIONS_TAG);
            initializeElementsFromUI();
        } else {
            askedPositions = new ArrayList<>();
        }
    }
}
