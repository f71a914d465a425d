package ca.com.melvono.celero.interfaces;

/**
 * Told, when the branch map filter closes, whether branches and ATMs are to be shown.
 */
public interface BranchesFilterInterface {

    void onFilterClose(boolean showBranches, boolean showAtms);
}
