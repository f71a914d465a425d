/*
 * Child fragment that shows the final details of the headered transaction, replacing the inherited
 * list formatting with the headered key/value adapter. newInstance packs the workflow object and
 * the transaction tag into the fragment arguments. formatDetailsList then binds the workflow
 * object's details list, so each entry appears as a header followed by its rows.
 */
package ca.com.melvono.celero.pvt.transactions.withHeaders;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.pvt.transactionsEngine.GenericTransactionStep4DetailsFragment;

import com.obledor.android.core.features.presenters.transactionWorkflow.objects.TransactionWorkflowObject;

@Deprecated
public class TransactionWithHeadersStep4DetailsFragment extends GenericTransactionStep4DetailsFragment {

    public static TransactionWithHeadersStep4DetailsFragment newInstance(String tag, TransactionWorkflowObject transactionWorkflowObject) {
        TransactionWithHeadersStep4DetailsFragment fragment = new TransactionWithHeadersStep4DetailsFragment();
        Bundle bundle = new Bundle();
        // The keys genericOperationBundleObject and transactionTag must match whatever reads these
        // arguments back.
        bundle.putSerializable("genericOperationBundleObject", transactionWorkflowObject);
        bundle.putString("transactionTag", tag);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void formatDetailsList() {
        detailsKeyValueLv = (RecyclerView) rootView.findViewById(R.id.details_key_value_lv);

        if (getActivity() != null) {
            detailsKeyValueLv.setLayoutManager(new LinearLayoutManager(getActivity()));
        }

        TransactionWithHeadersKeyValueAdapter adapter = new TransactionWithHeadersKeyValueAdapter(transactionWorkflowObject.getDetailsList());
        detailsKeyValueLv.setAdapter(adapter);
    }
}
