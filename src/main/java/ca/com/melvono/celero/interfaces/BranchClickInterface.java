package ca.com.melvono.celero.interfaces;

import ca.com.melvono.celero.pvt.branches.object.AtmBranchMV;

/**
 * Told which branch or ATM of the list was tapped.
 */
public interface BranchClickInterface {

    void onBranchListItemClick(AtmBranchMV branch);
}
