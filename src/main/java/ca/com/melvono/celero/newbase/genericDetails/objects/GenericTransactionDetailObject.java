package ca.com.melvono.celero.newbase.genericDetails.objects;

import java.io.Serializable;

/**
 * Page-arguments class of the generic details page opened for a transaction: it tells the page
 * that its arguments are a Bundle holding the statement (GenericDetailsConstants.STATEMENT_TAG)
 * and the title.
 */
public class GenericTransactionDetailObject implements Serializable {
}
