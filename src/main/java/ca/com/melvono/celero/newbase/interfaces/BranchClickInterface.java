package ca.com.melvono.celero.newbase.interfaces;

/**
 * Told the position of the branch or ATM tapped in the list.
 */
public interface BranchClickInterface {

    void onBranchListItemClick(int position);
}
