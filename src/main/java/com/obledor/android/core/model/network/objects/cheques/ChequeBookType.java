/*
 * Describes one kind of cheque book: its id, type label, entity type id, cheque count and extended
 * properties, bound to JSON keys by Gson through @SerializedName. It has plain accessors and a
 * toString for logging; the cheque count is a string, so callers parse it before using it as a
 * number.
 */
package com.obledor.android.core.model.network.objects.cheques;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ChequeBookType implements Serializable
{
    /**
     * Fixes the Java serialization version, so serialized instances stay readable while this value
     * is unchanged, rather than depending on one computed from the class shape.
     */
    private static final long serialVersionUID = 1196985653693478359L;

    @SerializedName("ChequeBookTypeId")
    private String chequeBookTypeId;

    @SerializedName("ChequeBookType")
    private String chequeBookType;

    @SerializedName("EntityTypeId")
    private String entityTypeId;

    /**
     * Held as a string; a value such as "25" must be parsed before arithmetic, and
     * Integer.parseInt throws NumberFormatException on a non-numeric value.
     */
    @SerializedName("ChequeQuantity")
    private String chequeQuantity;

    /**
     * The only constructor overwrites this empty default with its argument, so the list is
     * whatever the caller passed, null included.
     */
    @SerializedName("ExtendedProperties")
    private List<ExtendedPropertie> extendedProperties = new ArrayList<>();

    /**
     * Stores arguments as given with no validation; the list reference is shared with the caller,
     * not copied.
     */
    public ChequeBookType(String chequeBookTypeId, String chequeBookType, String entityTypeId, String chequeQuantity, List<ExtendedPropertie> extendedProperties)
    {
        this.chequeBookTypeId = chequeBookTypeId;
        this.chequeBookType = chequeBookType;
        this.entityTypeId = entityTypeId;
        this.chequeQuantity = chequeQuantity;
        this.extendedProperties = extendedProperties;
    }

    public String getChequeBookType()
    {
        return chequeBookType;
    }

    public String getChequeBookTypeId()
    {
        return chequeBookTypeId;
    }

    public String getChequeQuantity()
    {
        return chequeQuantity;
    }

    public String getEntityTypeId()
    {
        return entityTypeId;
    }

    public List<ExtendedPropertie> getExtendedProperties()
    {
        return extendedProperties;
    }

    public void setChequeBookType(String chequeBookType)
    {
        this.chequeBookType = chequeBookType;
    }

    public void setChequeBookTypeId(String chequeBookTypeId)
    {
        this.chequeBookTypeId = chequeBookTypeId;
    }

    public void setChequeQuantity(String chequeQuantity)
    {
        this.chequeQuantity = chequeQuantity;
    }

    public void setEntityTypeId(String entityTypeId)
    {
        this.entityTypeId = entityTypeId;
    }

    public void setExtendedProperties(List<ExtendedPropertie> extendedProperties)
    {
        this.extendedProperties = extendedProperties;
    }

    @Override
    public String toString()
    {
        // Produces a logging string with string fields in single quotes and the list printed
        // through its own toString.
        return "ChequeBookType{" +
                "chequeBookTypeId='" + chequeBookTypeId + '\'' +
                ", chequeBookType='" + chequeBookType + '\'' +
                ", entityTypeId='" + entityTypeId + '\'' +
                ", chequeQuantity='" + chequeQuantity + '\'' +
                ", extendedProperties=" + extendedProperties +
                '}';
    }
}
