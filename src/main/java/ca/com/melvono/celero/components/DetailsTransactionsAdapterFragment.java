/*
 * Shows label/value detail rows split into sections, built from three lists passed through the
 * fragment arguments. newInstance packs the section end indexes, the section titles and the detail
 * rows into a Bundle, and onCreate reads them back. onCreateView inflates the container, and
 * onViewCreated walks the rows once with a shared index, inflating one section view per title and
 * filling it with rows up to that section's end. Rows with a known tooltip identifier get a help
 * icon that opens a popup, and some labelled rows are restyled as in-list headers.
 */
package ca.com.melvono.celero.components;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.newbase.NewBaseFragment;
import ca.com.melvono.celero.objects.DetailValueTooltipObject;

import com.obledor.android.core.model.network.objects.generic.ObjectDetailValue;

import org.apache.commons.lang3.StringUtils;

import java.util.ArrayList;

public class DetailsTransactionsAdapterFragment extends NewBaseFragment {

    View rootView;
    /**
     * Container that each finished section is appended to; it is set in onCreateView, which runs
     * before onViewCreated uses it.
     */
    LinearLayout contentView;
    /**
     * Bundle keys shared by newInstance and onCreate.
     */
    public static String INDEXES = "INDEXES";
    public static String HEADERS = "HEADERS";
    public static String DETAILS = "DETAILS";

    /**
     * Two lists go into the Bundle as Serializable, so their elements must be serializable when
     * the Bundle is saved.
     */
    public static DetailsTransactionsAdapterFragment newInstance(ArrayList<Integer> headersIndexesList, ArrayList<String> headers, ArrayList<ObjectDetailValue> detailsList) {
        DetailsTransactionsAdapterFragment fragment = new DetailsTransactionsAdapterFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(INDEXES, headersIndexesList);
        bundle.putStringArrayList(HEADERS, headers);
        bundle.putSerializable(DETAILS, detailsList);
        fragment.setArguments(bundle);
        return fragment;
    }


    ArrayList<ObjectDetailValue> detailsList;
    ArrayList<String> headers;
    ArrayList<Integer> headersIndexesList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments all three lists stay null, and onViewCreated draws nothing because it
        // checks headers first.
        if (getArguments() != null) {
            headersIndexesList = (ArrayList<Integer>) getArguments().getSerializable(INDEXES);
            headers = getArguments().getStringArrayList(HEADERS);
            detailsList = (ArrayList<ObjectDetailValue>) getArguments().getSerializable(DETAILS);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_details_transaction_layout, container, false);
        contentView = rootView.findViewById(R.id.details_adapter_ll);

        return rootView;
    }

    /**
     * Makes the icon visible and opens a HelpPopup anchored to the tapped view. messageId here
     * receives the already resolved tooltip text, not a resource id.
     */
    private void setToolTipOn(View toolTip, final String messageId) {
        toolTip.setVisibility(View.VISIBLE);
        toolTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new HelpPopup(getActivity(), messageId).show(v);
            }
        });
    }

    /**
     * The suppression covers setTextAppearance(int), which needs API level 23.
     */
    @SuppressLint("NewApi")
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (headers != null) {
            // Row index shared by all sections: each section continues from where the previous one
            // stopped.
            int i = 0;
            int nextHeaderIndex;
            boolean showToolTip = false;

            for (int h = 0; h < headers.size(); h++) {
                String header = headers.get(h);

                // Skipping here leaves i unchanged, so the next section starts at the same row.
                if (getActivity() == null)
                    continue;

                View headerView = getActivity().getLayoutInflater().inflate(R.layout.details_transactions_layout, null);
                TextView headerTextView = headerView.findViewById(R.id.generic_title_tv);
                headerTextView.setText(header);
                // The section title is set but hidden, so only the rows appear.
                headerTextView.setVisibility(View.GONE);

                LinearLayout headerLinearLayout = headerView.findViewById(R.id.generic_content_ll);

                //Go through the list of items and add them to the layout according to the header index
                try {
                    // Section h ends at row headersIndexesList[h] + 1, inclusive. Take an index
                    // list of [1] with two titles and six rows: section 0 covers rows 0 to 2.
                    // Section 1 has no index, so the catch makes it end at row 5.
                    nextHeaderIndex = headersIndexesList.get(h) + 1;
                } catch (Exception e) {
                    // Any failure to read an index lands here, including a missing entry or a null
                    // list. This section then takes all remaining rows, and showToolTip only
                    // serves to stop the outer loop once the section is added.
                    nextHeaderIndex = detailsList.size() - 1;
                    showToolTip = true;
                }

                for (; i < nextHeaderIndex + 1; i++) {
                    // A new row view is inflated for each detail, without a parent; it is added to
                    // the section only when filled without an IndexOutOfBoundsException.
                    View adapterView = getActivity().getLayoutInflater().inflate(R.layout.adapter_details_generic_detail, null);

                    TextView detailNameTextView = adapterView.findViewById(R.id.details_list_label);
                    TextView detailValueTextView = adapterView.findViewById(R.id.details_list_value);
                    View bottomMargin = adapterView.findViewById(R.id.details_list_bottom_bar_margin);
                    // Only the last row of a section, or of the list, shows the bottom margin.
                    if (i == nextHeaderIndex || i == detailsList.size() - 1) {
                        bottomMargin.setVisibility(View.VISIBLE);
                    } else {
                        bottomMargin.setVisibility(View.GONE);
                    }

                    ImageView toolTip = adapterView.findViewById(R.id.help_tooltip);
                    try {

                        // Tooltip rows always use the plain label/value layout; only other rows
                        // can become in-list headers.
                        if (detailsList.get(i) instanceof DetailValueTooltipObject) {
                            DetailValueTooltipObject eachDetail = (DetailValueTooltipObject) detailsList.get(i);

                            Integer eachTip = eachDetail.getTooltipIdentifier();
                            // The tooltip identifier is compared with string resource ids. An
                            // identifier matching none of the five leaves the icon as the layout
                            // defines it.
                            if (eachTip.intValue() == R.string.my_accounts_iban) {
                                String tipMessage = getResources().getString(R.string.tooltip_iban);
                                setToolTipOn(toolTip, tipMessage);
                            } else if (eachDetail.getTooltipIdentifier().intValue() == R.string.my_accounts_nib) {
                                String tipMessage = getResources().getString(R.string.tooltip_nib);
                                setToolTipOn(toolTip, tipMessage);
                            } else if (eachDetail.getTooltipIdentifier().intValue() == R.string.my_accounts_bic_swift) {
                                String tipMessage = getResources().getString(R.string.tooltip_bic_swift);
                                setToolTipOn(toolTip, tipMessage);
                            } else if (eachDetail.getTooltipIdentifier().intValue() == R.string.my_accounts_book_balance) {
                                String tipMessage = getResources().getString(R.string.tooltip_book_balance);
                                setToolTipOn(toolTip, tipMessage);
                            } else if (eachDetail.getTooltipIdentifier().intValue() == R.string.savings_expiration_date) {
                                String tipMessage = getResources().getString(R.string.tooltip_due_date);
                                setToolTipOn(toolTip, tipMessage);
                            }

                            detailNameTextView.setText(eachDetail.getText());
                            detailValueTextView.setText(eachDetail.getValue());
                        } else {

                            ObjectDetailValue eachDetail = detailsList.get(i);

                            if (getResources().getString(R.string.update_contact_info_legal_address).equalsIgnoreCase(eachDetail.getText()) || getResources().getString(R.string.update_contact_mailing_address).equalsIgnoreCase(eachDetail.getText()) ||
                                    (getResources().getString(R.string.payments_view_details_header).equalsIgnoreCase(eachDetail.getText()) && StringUtils.isNumeric(eachDetail.getValue()))) {///Header
                                // A row counts as a header when its label matches one of the
                                // address labels, or the payment header label with StringUtils.isNumeric true for
                                // its value.
                                detailNameTextView.setTextAppearance(R.style.SectionHeader_ActivityHistory);
                                // Layout params hold pixels, so 32 and 6 are raw pixel margins,
                                // not dp.
                                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) detailNameTextView.getLayoutParams();
                                params.leftMargin = 0;
                                params.topMargin = 32;
                                detailNameTextView.setLayoutParams(params);
                                // Label and value are joined by a space in the name view, and the
                                // value view is hidden below.
                                detailNameTextView.setText(String.format("%s %s", eachDetail.getText(), eachDetail.getValue()));
                                View divider = adapterView.findViewById(R.id.details_list_divider);
                                params = (ViewGroup.MarginLayoutParams) divider.getLayoutParams();
                                params.topMargin = 6;
                                divider.setLayoutParams(params);
                                detailValueTextView.setVisibility(View.GONE);
                            } else {//Regular
                                detailNameTextView.setText(eachDetail.getText());
                                detailValueTextView.setText(eachDetail.getValue());
                                // Only plain, non-header rows hide the icon explicitly.
                                toolTip.setVisibility(View.GONE);
                            }
                        }

                        headerLinearLayout.addView(adapterView);
                    } catch (IndexOutOfBoundsException e) {
                        e.printStackTrace();
                        bottomMargin.setVisibility(View.VISIBLE);
                    }
                }

                contentView.addView(headerView);
                // Stops after the section whose end index could not be read, so any later titles
                // are not shown.
                if (showToolTip) {
                    return;
                }

            }
        }
    }
}
