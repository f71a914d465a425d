/*
 * Person-changed event that copies the person's id and displayName fields into string extras with
 * the same names.
 */
package com.ralderel.sdk.core.internal.event;

import com.ralderel.sdk.core.person.PersonInfo;

public class PersonChangedEvent extends Event {

    public PersonChangedEvent(PersonInfo person) {
        super("com.ralderel.event.PersonChanged");
        putString("id", person.id);
        putString("displayName", person.displayName);
    }

}
