/*
 * Request for one page of a card's transactions between two dates. Gson writes the card number,
 * DateFrom, DateTo, PageIndex and PageSize, and the extended properties go to RequestObject's
 * constructor. Dates are plain Strings, so their format is up to the caller.
 */
package com.obledor.android.core.model.network.request.cardTransactions;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.io.Serializable;
import java.util.List;

public class RequestCardTransactions extends RequestObject implements Serializable {

    /**
     * Explicit serial version, and changing it breaks reading earlier serialized forms.
     */
    private static final long serialVersionUID = -3953711394873814245L;

    @SerializedName("CardNumber")
    private String cardNumber;
    @SerializedName("DateFrom")
    private String dateFrom;
    @SerializedName("DateTo")
    private String dateTo;
    /**
     * Boxed, so a null index or size is allowed, and under Gson's default settings the key is then
     * left out of the JSON.
     */
    @SerializedName("PageIndex")
    private Integer pageIndex;
    @SerializedName("PageSize")
    private Integer pageSize;

    /**
     * Unlike RequestCardCancellation, the extended properties come first in the argument list. All
     * other values are stored as given, with no range or date checks.
     */
    public RequestCardTransactions(List<ExtendedPropertie> extendedProperties, String cardNumber, String dateFrom, String dateTo, Integer pageIndex, Integer pageSize) {
        super(extendedProperties);
        this.cardNumber = cardNumber;
        this.dateFrom = dateFrom;
        this.dateTo = dateTo;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String getDateFrom() {
        return dateFrom;
    }

    public void setDateFrom(String dateFrom) {
        this.dateFrom = dateFrom;
    }

    public String getDateTo() {
        return dateTo;
    }

    public void setDateTo(String dateTo) {
        this.dateTo = dateTo;
    }

    public Integer getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(Integer pageIndex) {
        this.pageIndex = pageIndex;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * Includes nothing from RequestObject; the card number and dates are quoted, and the numbers
     * are not.
     */
    @Override
    public String toString() {
        return "RequestCardTransactions{" +
                "cardNumber='" + cardNumber + '\'' +
                ", dateFrom='" + dateFrom + '\'' +
                ", dateTo='" + dateTo + '\'' +
                ", pageIndex=" + pageIndex +
                ", pageSize=" + pageSize +
                '}';
    }
}
