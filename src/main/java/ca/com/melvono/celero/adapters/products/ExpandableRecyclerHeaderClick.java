/*
 * Callbacks that receive the position of a header whose list expands or collapses.
 */
package ca.com.melvono.celero.adapters.products;

public interface ExpandableRecyclerHeaderClick {

    void expand(int position);

    void collapse(int position);
}
