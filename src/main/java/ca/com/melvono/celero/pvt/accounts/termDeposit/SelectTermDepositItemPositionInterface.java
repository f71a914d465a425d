/*
 * Callback that reports the index of a clicked item; extending Serializable lets an implementation
 * be serialized with objects that hold it.
 */
package ca.com.melvono.celero.pvt.accounts.termDeposit;

import java.io.Serializable;

public interface SelectTermDepositItemPositionInterface extends Serializable {
    void onItemClicked(int position);
}
