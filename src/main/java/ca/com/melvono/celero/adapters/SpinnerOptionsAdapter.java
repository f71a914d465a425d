/*
 * Shows a list of strings as selectable rows, each a single text view filled from the list. A tap
 * on the text reports the row's position and string to the supplied callback. The ViewHolder is an
 * inner class so its click handler can reach the adapter's list and callback directly.
 */
package ca.com.melvono.celero.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ca.com.melvono.celero.R;

import java.util.ArrayList;

public class SpinnerOptionsAdapter extends RecyclerView.Adapter<SpinnerOptionsAdapter.ViewHolder> {

    private int layout;
    /**
     * Kept by reference; a null list is treated as empty by getItemCount.
     */
    private ArrayList<String> loginOptionsList;

    private SpinnerOptionsPopUpAdapterInterface spinnerOptionsPopUpAdapterInterface;

    public interface SpinnerOptionsPopUpAdapterInterface {
        /**
         * Receives the tapped row's adapter position together with the string at that position.
         */
        void getSelection(int position, String value);
    }

    /**
     * layout is a resource id inflated for every row and must contain the login options text view.
     */
    public SpinnerOptionsAdapter(int layout, ArrayList<String> loginOptionsList, SpinnerOptionsPopUpAdapterInterface spinnerOptionsPopUpAdapterInterface) {

        this.layout = layout;
        this.loginOptionsList = loginOptionsList;
        this.spinnerOptionsPopUpAdapterInterface = spinnerOptionsPopUpAdapterInterface;
    }

    /**
     * Non-static so the click handler can read the enclosing adapter's list and callback.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView loginOptionAdapterTv;

        public ViewHolder(View itemView) {
            super(itemView);
            this.loginOptionAdapterTv = (TextView) itemView.findViewById(R.id.login_options_adapter_tv);

            // The listener sits on the text view, not the whole row, so only taps on the text
            // report a selection.
            loginOptionAdapterTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at click time, so a recycled holder reports the item it
                    // currently shows.
                    spinnerOptionsPopUpAdapterInterface.getSelection(getAdapterPosition(), loginOptionsList.get(getAdapterPosition()));
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        ArrayList<String> applicationList = this.loginOptionsList;

        // A null list shows no rows instead of throwing.
        if (applicationList == null) {
            return 0;
        }

        return applicationList.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {

        String option = this.loginOptionsList.get(i);

        viewHolder.loginOptionAdapterTv.setText(option);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The view is inflated without attaching it, because RecyclerView adds the row itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(layout, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);

        return viewHolder;
    }
}
