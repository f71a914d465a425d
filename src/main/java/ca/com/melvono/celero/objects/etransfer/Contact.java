package ca.com.melvono.celero.objects.etransfer;

import c.f.c.y.c_2;

import java.io.Serializable;

/**
 * Read-only: there are no setters, and both fields stay null unless they are filled in elsewhere.
 */
public class Contact implements Serializable {
    @c_2("Value")
    private String value;

    @c_2("Type")
    private String type;

    public String getValue() {
        return value;
    }

    public String getType() {
        return type;
    }
}
