/*
 * Shows content items from the presenter inside a LoginActivity and reacts to results through the
 * ContentGroupView callbacks. onCreateView sets up the recycler and starts the request. A response
 * with items stores them and builds the adapter. A failure or an empty list shows a dialog whose
 * positive button repeats the request and whose negative button asks the activity to go back.
 * Loading indicators are passed to the activity only when it is a LoginActivity.
 * FLAG_LAYOUT_NO_LIMITS is cleared on the window while the fragment is resumed and set again when
 * it stops.
 */
package ca.com.melvono.celero.pbc.preLogin.forYou;

import android.obledor.com.uicomponents.superRecyclerView.SuperRecyclerView;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.components.CeleroDialog;
import ca.com.melvono.celero.components.CeleroDialogBuilder;
import ca.com.melvono.celero.components.SimpleDividerItemDecoration;
import ca.com.melvono.celero.pbc.login.LoginActivity;
import ca.com.melvono.celero.utils.UmbracoUtils;
import ca.com.melvono.celero.utils.draggablerecyclerviewhelper.LinearLayoutManager;
import ca.com.melvono.celero.utils.enums.UmbracoEnum;

import com.obledor.android.core.features.presenters.contents.ContentGroupPresenter;
import com.obledor.android.core.features.views.contents.ContentGroupView;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.contents.ResponseContent;
import com.obledor.android.core.model.network.response.contents.ResponseContentGroup;

import java.util.ArrayList;
import java.util.List;

import moxy.MvpAppCompatFragment;
import moxy.presenter.InjectPresenter;

public class ForYouListFragment extends MvpAppCompatFragment implements ContentGroupView {
    private static final String TAG = ForYouListFragment.class.getSimpleName();
    /**
     * Identity hash of the class, so every instance shares the value within one process run,
     * though it may differ between runs.
     */
    private static final Integer COMPONENT_TAG = ForYouListFragment.class.hashCode();

    private SuperRecyclerView productsListView;
    private ForYouListViewAdapter forYouListViewAdapter;
    /**
     * Set only by a successful response that has items; the adapter receives this same list
     * object.
     */
    private List<ResponseContent.ResponseContentResult> contentsList;

    /**
     * Assigned through the presenter binder, which writes the field directly, so it must stay
     * non-private.
     */
    @InjectPresenter
    ContentGroupPresenter contentGroupPresenter;

    public ForYouListFragment() {
    }

    private void getForYouContents() {
        productsListView.setVisibility(View.VISIBLE);
        // The outcome comes back through onGetContentGroupSuccess or onGetContentGroupFailed.
        contentGroupPresenter.getContentGroup(UmbracoUtils.createGroupContentInput(COMPONENT_TAG, UmbracoEnum.FORYOU));
    }

    public static ForYouListFragment newInstance() {
        return new ForYouListFragment();
    }

    private void populateListProducts() {
        // A new adapter is built only when none exists or it is empty, so a later response does
        // not replace a list already on screen.
        if (forYouListViewAdapter == null || forYouListViewAdapter.getItemCount() == 0) {
            // The cast requires the host activity to be a LoginActivity.
            forYouListViewAdapter = new ForYouListViewAdapter((LoginActivity) getActivity(), R.layout.adapter_for_you_products_list, contentsList);
            productsListView.setAdapter(forYouListViewAdapter);
        }
    }

    private void showAlertErrorForContent() {
        CeleroDialogBuilder celeroDialogBuilder = new CeleroDialogBuilder();
        celeroDialogBuilder.setTitle(getString(R.string.general_alert));
        celeroDialogBuilder.setMessage(getString(R.string.umbraco_error_loading_content));

        celeroDialogBuilder.setPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getForYouContents();
            }
        });
        celeroDialogBuilder.setPositiveButtonText(getString(R.string.generic_try_again));

        celeroDialogBuilder.setNegativeListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((LoginActivity) getActivity()).goToPreviousPage();
            }
        });
        celeroDialogBuilder.setNegativeButtonText(getString(R.string.generic_goBack));

        CeleroDialog celeroDialog = celeroDialogBuilder.build();
        celeroDialog.setBlockDialog(true);
        celeroDialog.show(getFragmentManager(), CeleroDialog.class.getSimpleName());
    }

    /**
     * Hides the progress UI.
     */
    @Override
    public void hideLoading() {
        if (getActivity() instanceof LoginActivity) {
            ((LoginActivity) getActivity()).onHideLoading();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        RelativeLayout root = (RelativeLayout) inflater.inflate(R.layout.fragment_for_you_list, container, false);
        productsListView = root.findViewById(R.id.products_rv);

        productsListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        productsListView.addItemDecoration(new SimpleDividerItemDecoration(getActivity()));
        // When the view is recreated, an adapter kept from before is reattached at once instead of
        // waiting for the new request.
        if (forYouListViewAdapter != null) {
            productsListView.setAdapter(forYouListViewAdapter);
        }

        getForYouContents();

        return root;
    }

    @Override
    public void onGetContentGroupFailed(String ex, ErrorObj errorObj) {
        showAlertErrorForContent();
    }

    @Override
    public void onGetContentGroupSuccess(ResponseContentGroup responseGroupContent) {
        // A null result changes nothing: no list is built and no dialog appears.
        if (responseGroupContent.getResult() != null) {
            ArrayList<ResponseContent.ResponseContentResult> content = responseGroupContent.getResult().getContent();
            if (content != null && !content.isEmpty()) {
                contentsList = content;
                populateListProducts();
            } else {
                // An empty list hides the recycler and its progress before offering a retry;
                // retrying makes the recycler visible again through getForYouContents.
                productsListView.hideProgress();
                productsListView.setVisibility(View.GONE);
                showAlertErrorForContent();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() != null) {
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (getActivity() != null) {
            getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }

    /**
     * Shows the progress UI.
     */
    @Override
    public void showLoading() {
        if (getActivity() instanceof LoginActivity) {
            ((LoginActivity) getActivity()).onShowLoading();
        }
    }

    /**
     * Expects a root containing the empty-state views; the retry label is hidden, so the message
     * offers no tap action.
     */
    public void showWarningMessage(View rootView, String msg) {
        rootView.findViewById(R.id.empty_view).setVisibility(View.VISIBLE);
        ImageView imgempty = (ImageView) rootView.findViewById(R.id.empty_view_iv);
        imgempty.setImageResource(R.drawable.warning_alert);
        ((TextView) rootView.findViewById(R.id.empty_view_text_title)).setText(getResources().getString(R.string.general_alert));
        ((TextView) rootView.findViewById(R.id.empty_view_text)).setText(msg);
        ((TextView) rootView.findViewById(R.id.empty_view_tap_to_retry)).setVisibility(View.GONE);
    }
}
