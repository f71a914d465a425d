/*
 * Lists the customer's digital documents, filtered by date range and type, and opens a chosen one
 * as a PDF in an external viewer. onCreate sets a default six-month range and requests the type
 * list. The toolbar search icon opens a GenericFilterDialog built from the current filter state,
 * and onSearchClicked stores the selections and calls getDigitalDocumentsList to request matching
 * documents. Tapping a row reaches setDocument, which remembers the document and asks the
 * presenter to print it. The print callback decodes the returned Base64 into a file under the
 * app's external files folder and opens it through a FileProvider. The filter fields are shared
 * between the dialog, the request and the summary text.
 */
package ca.com.melvono.celero.pvt.digitalDocuments;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.obledor.com.uicomponents.alert.AlertButtonListener;
import android.obledor.com.uicomponents.alert.AlertDialogFragment;
import android.obledor.com.uicomponents.alert.EbkAlertButton;
import android.obledor.com.uicomponents.superRecyclerView.SuperRecyclerView;
import android.os.Bundle;
import android.util.Base64;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.orhanobut.logger.Logger;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.adapters.digitalDocuments.DigitalDocumentationAdapter;
import ca.com.melvono.celero.components.SimpleDividerItemDecoration;
import ca.com.melvono.celero.controller.GenericFilterDialog;
import ca.com.melvono.celero.controller.GenericFilterObject;
import ca.com.melvono.celero.controller.GenericFilterResult;
import ca.com.melvono.celero.controller.MobileApplicationWorkFlow;
import ca.com.melvono.celero.controller.SuperRelativeLayout;
import ca.com.melvono.celero.interfaces.PdfDocumentInterface;
import ca.com.melvono.celero.newbase.NewBaseActivity;
import ca.com.melvono.celero.newbase.NewBaseFragment;

import com.obledor.android.core.features.presenters.digitalDocuments.DigitalDocumentsPresenter;
import com.obledor.android.core.features.views.digitalDocuments.DigitalDocumentsView;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.digitalDocuments.DigitalDocumentsInput;
import com.obledor.android.core.model.input.digitalDocuments.PrintDigitalDocumentInput;
import com.obledor.android.core.model.network.objects.digitalDocuments.DigitalDocumentTypes;
import com.obledor.android.core.model.network.objects.digitalDocuments.DocumentsDetail;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.digitalDocuments.ResponseDigitalDocumentTypes;
import com.obledor.android.core.model.network.response.digitalDocuments.ResponseDigitalDocuments;
import com.obledor.android.core.model.network.response.digitalDocuments.ResponseDocumentPrint;
import com.obledor.android.core.utils.DateUtils;

import org.joda.time.DateTime;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import moxy.presenter.InjectPresenter;

public class DigitalDocumentsFragment extends NewBaseFragment implements DigitalDocumentsView, PdfDocumentInterface, GenericFilterDialog.GenericFilterDialogInterface {

    private static final String TAG = DigitalDocumentsFragment.class.getSimpleName();
    /**
     * The class's identity hash, sent as the tag of every input this fragment builds. It is the
     * same for all instances within one process run.
     */
    private static final Integer COMPONENT_TAG = DigitalDocumentsFragment.class.hashCode();
    private SuperRecyclerView documentsListView;
    private SuperRelativeLayout rootView;
    private View emptyView;
    private TextView filterTextView;
    private SuperRelativeLayout superContainerView;
    /**
     * Both dates are kept in display format and converted to server format only when the list
     * request is built. Both become null when a search comes back with no date range.
     */
    private String requestStartDate = null;
    private String requestEndDate = null;
    /**
     * "-1" stands for all types; otherwise this holds the id of the type chosen in the filter.
     */
    private String documentType = String.valueOf(-1);
    /**
     * Stays null until the types request succeeds with a non-empty list. It feeds the filter
     * spinner, the name-to-id lookup in onSearchClicked and the list adapter.
     */
    private List<DigitalDocumentTypes> digitalDocumentTypesList;
    private ArrayList<DocumentsDetail> digitalDocumentsList = new ArrayList<>();
    /**
     * Index into the spinner list, where 0 is "all", so the type at list index i sits at position
     * i + 1.
     */
    private Integer selectedDocumentTypeSpinnerPosition = 0;
    private DigitalDocumentationAdapter adapter;
    /**
     * The document last passed to setDocument. The print callback takes the output file name from
     * it.
     */
    private DocumentsDetail digitalDocumentDetail;

    @InjectPresenter
    DigitalDocumentsPresenter digitalDocumentsPresenter;


    private void getDigitalDocumentTypes() {
        BaseInput baseInput = new BaseInput(COMPONENT_TAG, null);
        digitalDocumentsPresenter.getDigitalDocumentTypes(baseInput);
    }

    /**
     * Clearing the adapter first removes the old rows while the new request is in flight. The
     * summary text is then refreshed to show the dates just sent.
     */
    private void getDigitalDocumentsList() {
        if (adapter != null) {
            adapter.clear();
        }
        DigitalDocumentsInput digitalDocumentsInput = new DigitalDocumentsInput(COMPONENT_TAG, null, documentType,
                DateUtils.convertDisplayStartDateToServer(requestStartDate),
                DateUtils.convertDisplayEndDateToServer(requestEndDate),
                null, null);
        digitalDocumentsPresenter.getDigitalDocuments(digitalDocumentsInput);
        updateFilterText();
    }

    public static DigitalDocumentsFragment newInstance() {
        return new DigitalDocumentsFragment();
    }

    /**
     * Builds exactly two filter objects, the date range first and the type spinner second.
     * onSearchClicked reads the results back by these indices. The spinner lists "all" followed by
     * each type name in list order. For example, types [Statement, Invoice] give [All, Statement,
     * Invoice], and picking Invoice corresponds to position 2.
     */
    private void openFilter() {
        ArrayList<GenericFilterObject> filterObjectArrayList = new ArrayList<>();
        // Date range filter
        filterObjectArrayList.add(new GenericFilterObject(654986,
                "",
                getResources().getString(R.string.digital_documentation_initial_date_picker),
                getResources().getString(R.string.digital_documentation_final_date_picker),
                requestStartDate,
                requestEndDate));
        ArrayList<String> spinnerItems = new ArrayList<>();
        spinnerItems.add(getResources().getString(R.string.general_all));

        // Document type spinner

        if (digitalDocumentTypesList != null) {
            for (int i = 0; i < digitalDocumentTypesList.size(); i++) {
                spinnerItems.add(digitalDocumentTypesList.get(i).getDigitalDocumentType());
            }
        }

        filterObjectArrayList.add(new GenericFilterObject(659874,
                getResources().getString(R.string.general_type),
                spinnerItems,
                spinnerItems,
                selectedDocumentTypeSpinnerPosition));
        // Show dialog
        GenericFilterDialog
                .showGenericFilter(getActivity(), this, filterObjectArrayList)
                .show(getFragmentManager(), GenericFilterDialog.TAG);

        // The dialog is still shown when the types are missing, with only "all" in the spinner;
        // the warning is raised after it opens.
        if (digitalDocumentTypesList == null || digitalDocumentTypesList.isEmpty()) {
            showDialogTopWarningMessage("ERROR LOADING DIGITAL DOCUMENT TYPES LIST");
        }
    }

    @Override
    public void formatToolbarIcons() {
        super.formatToolbarIcons();
        // Returns early while the fragment is detached, because the toolbar views belong to the
        // activity.
        if (getActivity() == null) {
            return;
        }
        View view = getActivity().findViewById(R.id.toolbar_container_search);
        view.setVisibility(View.VISIBLE);

        ImageView filterButton = view.findViewById(R.id.toolbar_search);
        filterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openFilter();
            }
        });
    }

    @Override
    public void hideLoading() {
        rootView.hideLoadingView();
        // superContainerView is only set in onCreateView, so it can still be null here.
        if (superContainerView != null) {
            superContainerView.hideLoadingView();
        }
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        setActionBarTitle(getTitleCurrentPage());
        // By this point onCreateView has run, so rootView exists and any loading overlay left from
        // inflation is removed.
        hideLoading();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        formatToolbarIcons();
        // The default range ends at the current date and starts at the date given by minusMonths(6).
        // Both values are kept in display format.
        DateTime date = new DateTime();
        requestEndDate = DateUtils.getDateStringToDisplay(date);
        date = date.minusMonths(6);
        requestStartDate = DateUtils.getDateStringToDisplay(date);
        // Only the types are fetched on creation. The document list is first requested when the
        // user runs a search, or through a retry.
        getDigitalDocumentTypes();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_digital_documents, container, false);

        superContainerView = rootView.findViewById(R.id.super_rl_container);

        // Filter text view
        filterTextView = rootView.findViewById(R.id.filters_message_tv);
        // The initial summary uses the interval format with the two default dates. After each
        // request, updateFilterText replaces it using the digital_documents_from string.
        String message = String.format(getResources().getString(R.string.scheduled_transfers_date_interval), requestStartDate, requestEndDate);
        filterTextView.setText(message);
        filterTextView.setVisibility(View.VISIBLE);

        documentsListView = rootView.findViewById(R.id.documents_list);
        documentsListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        documentsListView.addItemDecoration(new SimpleDividerItemDecoration(getActivity()));

        emptyView = rootView.findViewById(R.id.empty_view);
        showEmptyNotImplementedYet();
        return rootView;
    }

    @Override
    public void onDigitalDocumentTypesFailed(String message, ErrorObj error) {
        showDialogTopErrorMessage(message);
    }

    @Override
    public void onDigitalDocumentTypesSuccess(ResponseDigitalDocumentTypes responseDigitalDocumentTypes) {
        // A null or empty result leaves the previous list in place, which is null until a first
        // successful load.
        if (responseDigitalDocumentTypes != null &&
                responseDigitalDocumentTypes.getResult() != null &&
                responseDigitalDocumentTypes.getResult().getDigitalDocumentsTypes() != null &&
                !responseDigitalDocumentTypes.getResult().getDigitalDocumentsTypes().isEmpty()) {
            digitalDocumentTypesList = responseDigitalDocumentTypes.getResult().getDigitalDocumentsTypes();
        }
    }

    @Override
    public void onGetDigitalDocumentsFailed(String errorMessage, ErrorObj errorObj) {
        // The list is hidden. Retry resends the current filter through getDigitalDocumentsList,
        // and the second button navigates to the dashboard page.
        documentsListView.setVisibility(View.GONE);

        AlertButtonListener retryButtonListener = new AlertButtonListener() {
            @Override
            public void buttonClicked() {
                getDigitalDocumentsList();
            }
        };

        AlertButtonListener dashboardButtonListener = new AlertButtonListener() {
            @Override
            public void buttonClicked() {
                MobileApplicationWorkFlow.parseGotoAction((NewBaseActivity) getActivity(), "dashboardPage", null, false);
            }
        };

        showAlertWithTwoButtons(null, errorMessage,
                new EbkAlertButton(getResources().getString(R.string.error_retry), retryButtonListener),
                new EbkAlertButton(getResources().getString(R.string.general_transactions_empty_list_dashboard), dashboardButtonListener),
                AlertDialogFragment.AlertType.ERROR.getValue(),
                true);
    }

    @Override
    public void onGetDigitalDocumentsSuccess(ResponseDigitalDocuments responseDigitalDocuments) {
        // Each non-empty result replaces the list and builds a new adapter. The types list passed
        // in may still be null if the types request has not succeeded.
        emptyView.setVisibility(View.GONE);
        if (responseDigitalDocuments != null && responseDigitalDocuments.getResult() != null && responseDigitalDocuments.getResult().getItems() != null
                && !responseDigitalDocuments.getResult().getItems().isEmpty()) {
            digitalDocumentsList = new ArrayList<>();
            documentsListView.setVisibility(View.VISIBLE);
            digitalDocumentsList.addAll(responseDigitalDocuments.getResult().getItems());
            adapter = new DigitalDocumentationAdapter(R.layout.adapter_digital_documentation, digitalDocumentTypesList, digitalDocumentsList, this);
            documentsListView.setAdapter(adapter);
        } else {
            documentsListView.setVisibility(View.GONE);
            // An empty or missing result hides the list and shows a warning on the root view
            // instead.
            showWarningMessage(rootView, getResources().getString(R.string.digital_documentation_empty_list_text));
        }
    }

    @Override
    public void onPrintDigitalDocumentFailed(String message, ErrorObj errorObj) {
        showDialogTopErrorMessage(message);
    }

    @Override
    public void onPrintDigitalDocumentSuccess(ResponseDocumentPrint responseDocumentPrint) {
        // The PDF is written to the app's external files folder, named after the selected
        // document. isInsideFolder rejects names whose path resolves outside that folder. For
        // example, a folder /x/files with the name "../a" resolves to /x/a.pdf, which does not
        // start with /x/files/ and so shows the PDF error.
        if (responseDocumentPrint != null) {
            File documentsFolder = requireActivity().getExternalFilesDir(null);
            String fileToBeOpened = documentsFolder.getAbsolutePath() + "/" + digitalDocumentDetail.getDigitalDocumentName() + ".pdf";
            if (!isInsideFolder(documentsFolder, new File(fileToBeOpened))) {
                showPdfError();
                return;
            }
            openPdf(responseDocumentPrint, fileToBeOpened);
        }
    }

    @Override
    public void onSearchClicked(ArrayList<GenericFilterResult> resultArray) {
        if (resultArray == null) {
            return;
        }
        // Date range filter
        if (resultArray.get(0).getResult() != null) {
            ArrayList<String> datesList = new ArrayList<>();
            datesList = (ArrayList<String>) resultArray.get(0).getResult();
            requestStartDate = datesList.get(0);
            requestEndDate = datesList.get(1);
        } else {
            requestStartDate = null;
            requestEndDate = null;
        }

        // Result 1 is the selected spinner text. A null text, or the "all" label, resets the
        // filter to "-1" and position 0. Otherwise the text is matched against type names: if
        // several types share the name, the last match wins, and with no match the previous id and
        // position stay.
        if (resultArray.get(1).getResult() != null &&
                !((String) resultArray.get(1).getResult()).equals(getResources().getString(R.string.general_all))) {
            if (digitalDocumentTypesList != null) {
                for (int i = 0; i < digitalDocumentTypesList.size(); i++) {
                    if (digitalDocumentTypesList.get(i).getDigitalDocumentType().equals(resultArray.get(1).getResult())) {
                        documentType = digitalDocumentTypesList.get(i).getDigitalDocumentTypeId();
                        selectedDocumentTypeSpinnerPosition = i + 1;
                    }
                }
            }
        } else {
            documentType = String.valueOf(-1);
            selectedDocumentTypeSpinnerPosition = 0;
        }

        getDigitalDocumentsList();
    }

    @Override
    public void setDocument(int position) {
        // The position indexes digitalDocumentsList, the same list the adapter was built from, so
        // rows and entries line up until the next result replaces both.
        digitalDocumentDetail = digitalDocumentsList.get(position);
        PrintDigitalDocumentInput printDigitalDocumentInput = new PrintDigitalDocumentInput(COMPONENT_TAG, null, digitalDocumentDetail.getDigitalDocumentName(),
                digitalDocumentDetail.getDigitalDocumentDate(),
                digitalDocumentDetail.getDigitalDocumentType());
        digitalDocumentsPresenter.printDigitalDocument(printDigitalDocumentInput);
    }

    @Override
    public void showLoading() {
        rootView.showLoadingView();
    }

    protected void updateFilterText() {
        if (getActivity() == null) {
            return;
        }
        String text = getResources().getString(R.string.digital_documents_from, requestStartDate, requestEndDate);
        filterTextView.setText(text);
        filterTextView.setGravity(Gravity.LEFT);
        filterTextView.setVisibility(View.VISIBLE);
    }

    /**
     * A missing binary goes straight to the PDF error. Otherwise the decoded bytes overwrite any
     * file already at that path, and a write failure logs, shows the error and stops before any
     * viewer is launched. The FileProvider authority is the package name plus ".provider", which
     * must match the provider declared for the app. The read-URI grant lets the viewer open the
     * content URI, NO_HISTORY keeps the viewer activity out of the back stack, and a toast appears
     * when no app can handle the intent.
     */
    private void openPdf(ResponseDocumentPrint responseDocumentPrint, String fileToBeOpened) {
        String pdfBinary = responseDocumentPrint.getResult().getBinaryDocument();
        if (pdfBinary == null) {
            showPdfError();
        } else {
            byte[] pdfAsBytes = Base64.decode(pdfBinary, Base64.DEFAULT);
            File file = new File(fileToBeOpened);
            try (FileOutputStream os = new FileOutputStream(file)) {
                os.write(pdfAsBytes);
            } catch (FileNotFoundException e) {
                Logger.t(TAG).d("FileNotFoundException: " + e);
                showPdfError();
                return;
            } catch (IOException e) {
                Logger.t(TAG).d("IOException: " + e);
                showPdfError();
                return;
            }
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    FileProvider.getUriForFile(getActivity(),
                            getActivity().getApplicationContext().getPackageName() + ".provider", file));
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(getActivity(), getResources().getString(R.string.error_install_pdf_reader), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Canonical paths resolve ".." segments and symbolic links before the prefix check. The
     * trailing separator stops a sibling folder such as "/files2" from matching "/files". Any
     * IOException counts as outside.
     */
    private boolean isInsideFolder(File folder, File file) {
        try {
            String folderPath = folder.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(folderPath);
        } catch (IOException e) {
            Logger.t(TAG).d("IOException: " + e);
            return false;
        }
    }

    private void showEmptyNotImplementedYet() {
        documentsListView.setVisibility(View.GONE);
        filterTextView.setVisibility(View.GONE);

        emptyView.setVisibility(View.VISIBLE);
        TextView emptyDescriptionTitle = rootView.findViewById(R.id.acu_empty_view_title);
        emptyDescriptionTitle.setText("Not implemented yet!");
        TextView emptyDescription = rootView.findViewById(R.id.acu_empty_view_description);
        emptyDescription.setText("Coming soon...");
    }

    /**
     * Retry here re-runs the document list request, not the print request. The dashboard button
     * navigates exactly as in onGetDigitalDocumentsFailed.
     */
    private void showPdfError() {

        AlertButtonListener retryButtonListener = new AlertButtonListener() {
            @Override
            public void buttonClicked() {
                getDigitalDocumentsList();
            }
        };

        AlertButtonListener dashboardButtonListener = new AlertButtonListener() {
            @Override
            public void buttonClicked() {
                MobileApplicationWorkFlow.parseGotoAction((NewBaseActivity) getActivity(), "dashboardPage", null, false);
            }
        };

        showAlertWithTwoButtons(null, getResources().getString(R.string.error_generating_pdf),
                new EbkAlertButton(getResources().getString(R.string.error_retry), retryButtonListener),
                new EbkAlertButton(getResources().getString(R.string.general_transactions_empty_list_dashboard), dashboardButtonListener),
                AlertDialogFragment.AlertType.ERROR.getValue(),
                false);
    }
}
