/*
 * Holds one row of a generic lookup table as four strings. Gson fills them from the JSON keys
 * Description, Display, TableName and Value. There are getters only, so the values come from
 * deserialization.
 */
package ca.com.melvono.celero.objects.tables;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GenericTableItemDTO implements Serializable {

    @SerializedName("Description")
    private String description;
    @SerializedName("Display")
    private String display;
    @SerializedName("TableName")
    private String tableName;
    @SerializedName("Value")
    private String value;

    public String getDescription() {
        return description;
    }

    public String getDisplay() {
        return display;
    }

    public String getTableName() {
        return tableName;
    }

    public String getValue() {
        return value;
    }

}
