/*
 * Adapter for a list of statement years, where each row is a header that expands into a nested
 * list of that year's statements. Rows follow the order of the years list, and each row's
 * statements come from the map under that row's EStatementsByYear key. Tapping a header toggles
 * its nested list and its arrow. When the previous tap was on a different row, the listener is
 * told that earlier position.
 */
package ca.com.melvono.celero.pvt.eStatements.eStatementsAdapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.pvt.eStatements.viewEStatements.EStatement;
import ca.com.melvono.celero.pvt.eStatements.viewEStatements.EStatementsByYear;

import java.util.HashMap;
import java.util.List;

public class EStatementsExpandableAdapter extends RecyclerView.Adapter<EStatementsExpandableAdapter.ViewHolder> {

    /**
     * Static, so setting it on any instance replaces it for every instance of this adapter, and it
     * is also handed to each nested child adapter.
     */
    private static OnEStatementClickListener onEStatementClickListener;

    private HashMap<EStatementsByYear, List<EStatement>> eStatements;
    private List<EStatementsByYear> years;

    /**
     * Position of the most recent header tap; -1 means no tap yet, which suppresses the callback
     * on the first tap.
     */
    private int lastPositionClicked = -1;

    public interface OnEStatementClickListener {

       void onEStatementClicked(EStatement eStatement);

       void onEStatementYearClicked(int position);
    }

    public EStatementsExpandableAdapter(List<EStatementsByYear> years, HashMap<EStatementsByYear, List<EStatement>> eStatements) {
        this.years = years;
        this.eStatements = eStatements;
    }

    @Override
    public int getItemCount() {
        return years.size();
    }

    @Override
    public void onBindViewHolder(final EStatementsExpandableAdapter.ViewHolder holder, final int position) {
        final EStatementsByYear eStatementsByYear = years.get(position);

        holder.yearLabel.setText(eStatementsByYear.getYear());

        // Holders are recycled between years, so every bind resets the collapsed state, hides the
        // nested list, detaches its adapter and clears any arrow animation.
        holder.isAccountDetailsVisible = false;
        holder.eStatementsExpandableListItemView.setVisibility(View.GONE);
        holder.eStatementsExpandableListItemView.setAdapter(null);
        holder.expandAccountDetailsIcon.clearAnimation();

        holder.expandAccountDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list is looked up in the map at click time using this row's year. A missing
                // key passes null, which the child adapter treats as zero statements.
                toggleAccountDetails(holder, !holder.isAccountDetailsVisible, eStatements.get(eStatementsByYear));

                // Example: a tap on row 2 and then on row 5 reports 2 to the listener, while a
                // second tap on row 5 reports nothing.
                if(lastPositionClicked >= 0 && lastPositionClicked != position) {
                    onEStatementClickListener.onEStatementYearClicked(lastPositionClicked);
                }
                lastPositionClicked = position;
            }
        });
    }

    @Override
    public EStatementsExpandableAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.expandable_recycler_view_e_statements_header, parent, false);
        return new ViewHolder(view);
    }

    public void setOnEStatementClickListener(OnEStatementClickListener onEStatementClickListener) {
        EStatementsExpandableAdapter.onEStatementClickListener = onEStatementClickListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ConstraintLayout expandAccountDetails;
        ImageView expandAccountDetailsIcon;
        boolean isAccountDetailsVisible = false;
        TextView yearLabel;
        private RecyclerView eStatementsExpandableListItemView;

        public ViewHolder(View itemView) {
            super(itemView);
            expandAccountDetails = itemView.findViewById(R.id.e_statement_year_expandable_layout);
            expandAccountDetailsIcon = itemView.findViewById(R.id.e_statement_arrow);
            yearLabel = itemView.findViewById(R.id.e_statement_year);
            eStatementsExpandableListItemView = itemView.findViewById(R.id.e_statement_year_expandable_recycler);
        }
    }

    private void rotateArrow(ViewHolder holder, int valueA, int valueB) {
        RotateAnimation rotateArrowView = new RotateAnimation(valueA, valueB,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        // The arrow turns about its own centre over 250 ms, and setFillAfter keeps it at the end
        // angle, so it stays flipped while the list is open.
        rotateArrowView.setDuration(250);
        holder.expandAccountDetailsIcon.startAnimation(rotateArrowView);
        rotateArrowView.setFillAfter(true);
    }

    private void setupAdapter(ViewHolder holder, List<EStatement> eStatementList) {
        // A new child adapter is built on each expansion, so collapsing and reopening rebinds from
        // the current list.
        EStatementsExpandableChildAdapter expandableChildAdapter = new EStatementsExpandableChildAdapter(eStatementList, onEStatementClickListener);
        expandableChildAdapter.setHasStableIds(true);
        holder.eStatementsExpandableListItemView.setHasFixedSize(true);
        holder.eStatementsExpandableListItemView.setLayoutManager(new LinearLayoutManager(holder.expandAccountDetails.getContext()));
        holder.eStatementsExpandableListItemView.setAdapter(expandableChildAdapter);
    }

    public void toggleAccountDetails(ViewHolder holder, boolean shouldShowAccountDetails, List<EStatement> eStatements) {
        // Requests for the state already shown return without animating, which keeps the arrow
        // from rotating twice.
        if (holder.isAccountDetailsVisible == shouldShowAccountDetails) {
            return;
        }

        if (!shouldShowAccountDetails) {
            holder.isAccountDetailsVisible = false;
            holder.eStatementsExpandableListItemView.setVisibility(View.GONE);
            // Collapse turns the arrow from 180 to 360 degrees and expand turns it from 0 to 180,
            // so after one open and close it points the way it started.
            rotateArrow(holder, 180, 360);
        } else {
            holder.isAccountDetailsVisible = true;
            holder.eStatementsExpandableListItemView.setVisibility(View.VISIBLE);
            rotateArrow(holder, 0, 180);
            setupAdapter(holder, eStatements);
        }
    }
}
