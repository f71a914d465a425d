/*
 * Adapter for the statements inside one expanded year. Each row shows a statement's end date as
 * underlined, coloured link text, and tapping that text passes the statement to the click
 * listener. The listener is kept in a static field that every constructor call overwrites, so the
 * one most recently passed in serves all child lists.
 */
package ca.com.melvono.celero.pvt.eStatements.eStatementsAdapters;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ca.com.melvono.celero.R;
import ca.com.melvono.celero.pvt.eStatements.viewEStatements.EStatement;

import java.util.List;

public class EStatementsExpandableChildAdapter extends RecyclerView.Adapter<EStatementsExpandableChildAdapter.ViewHolder> {

    private static EStatementsExpandableAdapter.OnEStatementClickListener onEStatementClickListener;

    private List<EStatement> eStatements;

    public EStatementsExpandableChildAdapter(List<EStatement> eStatements, EStatementsExpandableAdapter.OnEStatementClickListener onEStatementClickListener) {
        this.eStatements = eStatements;
        EStatementsExpandableChildAdapter.onEStatementClickListener = onEStatementClickListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView statementMonth;

        public ViewHolder(View itemView) {
            super(itemView);
            statementMonth = itemView.findViewById(R.id.e_statement_month);
        }
    }

    @Override
    public int getItemCount() {
        // A null list, such as one for a year missing from the parent's map, gives an empty nested
        // list.
        return eStatements == null ? 0 : eStatements.size();
    }

    @Override
    public void onBindViewHolder(final EStatementsExpandableChildAdapter.ViewHolder holder, final int position) {
        setupEStatementClick(holder, eStatements.get(position));
    }

    @Override
    public EStatementsExpandableChildAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.expandable_recycler_view_e_statements_item, parent, false);
        return new ViewHolder(view);
    }

    private void setupEStatementClick(ViewHolder viewHolder, final EStatement eStatementItem) {
        // LinkMovementMethod routes touches on the TextView to its ClickableSpan; without it, the
        // onClick below never fires.
        viewHolder.statementMonth.setMovementMethod(LinkMovementMethod.getInstance());
        // The span set below covers the whole date from index 0 up to its length, so a
        // ten-character date gets a span over 0 to 10 and a tap anywhere on it counts.
        SpannableString spannableString = new SpannableString(eStatementItem.getToDate());
        ClickableSpan cs = new ClickableSpan() {
            @Override
            public void onClick(View v) {
                onEStatementClickListener.onEStatementClicked(eStatementItem);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Drawing the span with the tertiary colour and an underline makes the date look
                // like a link.
                ds.setColor(viewHolder.statementMonth.getResources().getColor(R.color.colorTertiary));
                ds.setUnderlineText(true);
            }
        };

        //Apply the span on the range;
        spannableString.setSpan(cs, 0, eStatementItem.getToDate().length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        viewHolder.statementMonth.setText(spannableString);
    }
}
