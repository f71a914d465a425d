/*
 * Chooses the endpoint getETransferTransaction calls: pending transfers, or history over a date
 * range.
 */
package ca.com.melvono.celero.pvt.etransfers.transaction.service;

public enum ETransferTransactionSwitchEnum {
    PENDING,
    HISTORY,
}
