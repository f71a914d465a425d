package com.ralderel.sdk.core.person;

/**
 * The person the web session reports as the current user.
 */
public class PersonInfo {
    public final String id;
    public final String displayName;

    public PersonInfo(String id, String displayName) {
        this.id = id;
        this.displayName = displayName;
    }
}
