/*
 * Holds one cheque book record whose fields Gson binds to the JSON keys named in each
 * @SerializedName annotation, with no logic beyond getters, setters and toString. Every value
 * except the status code, including dates and cheque identifiers, is kept as the raw string it
 * arrived as, so any parsing or comparison is left to callers. The class implements Serializable,
 * so instances can go through Java serialization.
 */
package com.obledor.android.core.model.network.objects.cheques;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ChequeBook implements Serializable
{

    @SerializedName("AccountNumber")
    private String accountNumber;

    @SerializedName("ChequeBookId")
    private String chequeBookId;

    @SerializedName("ChequeBookRequestId")
    private String chequeBookRequestId;

    /**
     * Boxed Integer, so a missing or null "ChequeBookStatus" key leaves it null, and unboxing it
     * into an int without a check throws NullPointerException.
     */
    @SerializedName("ChequeBookStatus")
    private Integer chequeBookStatus;

    @SerializedName("DeliveryBranchId")
    private String deliveryBranchId;

    /**
     * This key is spelled "ChequebookTypeId" with a lowercase b, while ChequeBookType uses
     * "ChequeBookTypeId"; Gson matches names exactly, so changing either spelling stops that field
     * from binding.
     */
    @SerializedName("ChequebookTypeId")
    private String chequebookTypeId;

    @SerializedName("Currency")
    private String currency;

    /**
     * Dates are stored as unparsed strings; nothing in this class validates or converts their
     * format.
     */
    @SerializedName("RequestDate")
    private String requestDate;

    @SerializedName("ExpirationDate")
    private String expirationDate;

    @SerializedName("Name")
    private String name;

    /**
     * First and last cheque identifiers are strings, so comparing them directly orders them
     * lexically, e.g. "100" sorts before "99"; parse them before treating them as a numeric range.
     */
    @SerializedName("FirstChequeId")
    private String firstChequeId;

    @SerializedName("LastChequeId")
    private String lastChequeId;

    @SerializedName("IssueDate")
    private String issueDate;

    @SerializedName("ChequeBookStatusDate")
    private String chequeBookStatusDate;

    /**
     * Starts as an empty mutable list, so an instance built through the no-argument constructor,
     * including one Gson creates when the JSON has no "ExtendedProperties" key, returns an empty
     * list rather than null; an explicit JSON null, or null passed to the full constructor or
     * setter, still leaves it null.
     */
    @SerializedName("ExtendedProperties")
    private List<ExtendedPropertie> extendedProperties = new ArrayList<>();

    /**
     * Lets Gson and other reflection-based code create an instance and then fill it; every field
     * starts null except extendedProperties.
     */
    public ChequeBook()
    {

    }

    /**
     * Stores every argument as given with no checks, so any may be null; the list is kept by
     * reference, so later changes to the caller's list show up here.
     */
    public ChequeBook(String accountNumber, String chequeBookId, String chequeBookRequestId, Integer chequeBookStatus, String deliveryBranchId, String chequebookTypeId, String currency, String requestDate, String expirationDate, String name, String firstChequeId, String lastChequeId, String issueDate, String chequeBookStatusDate, List<ExtendedPropertie> extendedProperties)
    {
        this.accountNumber = accountNumber;
        this.chequeBookId = chequeBookId;
        this.chequeBookRequestId = chequeBookRequestId;
        this.chequeBookStatus = chequeBookStatus;
        this.deliveryBranchId = deliveryBranchId;
        this.chequebookTypeId = chequebookTypeId;
        this.currency = currency;
        this.requestDate = requestDate;
        this.expirationDate = expirationDate;
        this.name = name;
        this.firstChequeId = firstChequeId;
        this.lastChequeId = lastChequeId;
        this.issueDate = issueDate;
        this.chequeBookStatusDate = chequeBookStatusDate;
        this.extendedProperties = extendedProperties;
    }

    public String getAccountNumber()
    {
        return accountNumber;
    }

    public String getChequeBookId()
    {
        return chequeBookId;
    }

    public String getChequeBookRequestId()
    {
        return chequeBookRequestId;
    }

    public Integer getChequeBookStatus()
    {
        return chequeBookStatus;
    }

    public String getChequeBookStatusDate()
    {
        return chequeBookStatusDate;
    }

    public String getChequebookTypeId()
    {
        return chequebookTypeId;
    }

    public String getCurrency()
    {
        return currency;
    }

    public String getDeliveryBranchId()
    {
        return deliveryBranchId;
    }

    public String getExpirationDate()
    {
        return expirationDate;
    }

    /**
     * Returns the stored list itself, so adding or removing items through it changes this object.
     */
    public List<ExtendedPropertie> getExtendedProperties()
    {
        return extendedProperties;
    }

    public String getFirstChequeId()
    {
        return firstChequeId;
    }

    public String getIssueDate()
    {
        return issueDate;
    }

    public String getLastChequeId()
    {
        return lastChequeId;
    }

    public String getName()
    {
        return name;
    }

    public String getRequestDate()
    {
        return requestDate;
    }

    public void setAccountNumber(String accountNumber)
    {
        this.accountNumber = accountNumber;
    }

    public void setChequeBookId(String chequeBookId)
    {
        this.chequeBookId = chequeBookId;
    }

    public void setChequeBookRequestId(String chequeBookRequestId)
    {
        this.chequeBookRequestId = chequeBookRequestId;
    }

    public void setChequeBookStatus(Integer chequeBookStatus)
    {
        this.chequeBookStatus = chequeBookStatus;
    }

    public void setChequeBookStatusDate(String chequeBookStatusDate)
    {
        this.chequeBookStatusDate = chequeBookStatusDate;
    }

    public void setChequebookTypeId(String chequebookTypeId)
    {
        this.chequebookTypeId = chequebookTypeId;
    }

    public void setCurrency(String currency)
    {
        this.currency = currency;
    }

    public void setDeliveryBranchId(String deliveryBranchId)
    {
        this.deliveryBranchId = deliveryBranchId;
    }

    public void setExpirationDate(String expirationDate)
    {
        this.expirationDate = expirationDate;
    }

    public void setExtendedProperties(List<ExtendedPropertie> extendedProperties)
    {
        this.extendedProperties = extendedProperties;
    }

    public void setFirstChequeId(String firstChequeId)
    {
        this.firstChequeId = firstChequeId;
    }

    public void setIssueDate(String issueDate)
    {
        this.issueDate = issueDate;
    }

    public void setLastChequeId(String lastChequeId)
    {
        this.lastChequeId = lastChequeId;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public void setRequestDate(String requestDate)
    {
        this.requestDate = requestDate;
    }

    @Override
    public String toString()
    {
        // Builds a debug string with string fields in single quotes and the status and list
        // unquoted; with accountNumber "123" it starts ChequeBook{accountNumber='123',
        // chequeBookId=..., and a null string field prints as 'null'.
        return "ChequeBook{" +
                "accountNumber='" + accountNumber + '\'' +
                ", chequeBookId='" + chequeBookId + '\'' +
                ", chequeBookRequestId='" + chequeBookRequestId + '\'' +
                ", chequeBookStatus=" + chequeBookStatus +
                ", deliveryBranchId='" + deliveryBranchId + '\'' +
                ", chequebookTypeId='" + chequebookTypeId + '\'' +
                ", currency='" + currency + '\'' +
                ", requestDate='" + requestDate + '\'' +
                ", expirationDate='" + expirationDate + '\'' +
                ", name='" + name + '\'' +
                ", firstChequeId='" + firstChequeId + '\'' +
                ", lastChequeId='" + lastChequeId + '\'' +
                ", issueDate='" + issueDate + '\'' +
                ", chequeBookStatusDate='" + chequeBookStatusDate + '\'' +
                ", extendedProperties=" + extendedProperties +
                '}';
    }
}
