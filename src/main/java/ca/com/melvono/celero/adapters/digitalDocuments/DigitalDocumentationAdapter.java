/*
 * Lists DocumentsDetail entries, each showing a type label, the document name and a display date.
 * A tap on a row's image view sends that row's position to PdfDocumentInterface. The type label is
 * found by matching the document's type against the ids in digitalDocumentTypesList. A null
 * details list counts as zero items, but clear() needs a non-null list.
 */
package ca.com.melvono.celero.adapters.digitalDocuments;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.interfaces.PdfDocumentInterface;

import com.obledor.android.core.model.network.objects.digitalDocuments.DigitalDocumentTypes;
import com.obledor.android.core.model.network.objects.digitalDocuments.DocumentsDetail;
import com.obledor.android.core.utils.DateUtils;

import java.util.List;

public class DigitalDocumentationAdapter extends RecyclerView.Adapter<DigitalDocumentationAdapter.ViewHolder> {

    private List<DocumentsDetail> documentsDetailList;
    private List<DigitalDocumentTypes> digitalDocumentTypesList;
    private PdfDocumentInterface pdfDocumentInterface;
    private int layout;

    public DigitalDocumentationAdapter(int layout, List<DigitalDocumentTypes> digitalDocumentTypesList,
                                       List<DocumentsDetail> documentsDetailList, PdfDocumentInterface pdfDocumentInterface) {

        this.layout = layout;
        this.digitalDocumentTypesList = digitalDocumentTypesList;
        this.documentsDetailList = documentsDetailList;
        this.pdfDocumentInterface = pdfDocumentInterface;
    }

    /**
     * Linear scan in which the first type whose id equals the document's type wins; a null type
     * list or no match gives "-". equals is called on each type's id, so those ids must be
     * non-null.
     */
    private String getDocumentType(DocumentsDetail document) {
        if (digitalDocumentTypesList != null) {
            for (int i = 0; i < digitalDocumentTypesList.size(); i++) {
                if (digitalDocumentTypesList.get(i).getDigitalDocumentTypeId().equals(document.getDigitalDocumentType())) {
                    return digitalDocumentTypesList.get(i).getDigitalDocumentType();
                }
            }
        }
        return "-";
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView clientNumber;
        TextView documentName;
        TextView documentDate;
        View documentImg;

        public ViewHolder(View view) {
            super(view);
            clientNumber = view.findViewById(R.id.digital_documentation_adapter_client_number_tv);
            documentName = view.findViewById(R.id.digital_documentation_adapter_document_name_tv);
            documentDate = view.findViewById(R.id.digital_documentation_adapter_document_date_tv);
            documentImg = view.findViewById(R.id.digital_documentation_adapter_img);

            // Only the image view takes taps, not the whole row.
            documentImg.setOnClickListener(this);

        }

        @Override
        public void onClick(View view) {
            // Sends the position, not the document, so the receiver has to index the same list
            // this adapter shows.
            pdfDocumentInterface.setDocument(getAdapterPosition());
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty instead of failing in size().
        if (documentsDetailList == null) {
            return 0;
        }
        return documentsDetailList.size();
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        DocumentsDetail mObj = documentsDetailList.get(position);
        // The view named clientNumber shows the resolved document type label.
        viewHolder.clientNumber.setText(getDocumentType(mObj));
        viewHolder.documentName.setText(mObj.getDigitalDocumentName());
        // The server date string is converted by DateUtils into its display form.
        viewHolder.documentDate.setText(DateUtils.convertServerDateToDisplay(mObj.getDigitalDocumentDate()));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int getTypeofViews) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(layout, viewGroup, false);
        return new ViewHolder(view);
    }

    public void clear() {
        // The size is taken before clear(), because it is 0 afterwards; it gives the count for
        // notifyItemRangeRemoved.
        int size = this.documentsDetailList.size();
        this.documentsDetailList.clear();
        notifyItemRangeRemoved(0, size);
    }
}
