/*
 * Serializable holder for one contact's display name, phone numbers and email addresses, filled by
 * PhoneContactBackgroundTask through its setters.
 */
package ca.com.melvono.celero.pvt.phoneContactManager;

import java.io.Serializable;
import java.util.ArrayList;

public class PhoneContactObject implements Serializable {

    private String name;
    /**
     * Backs getPhoneNumbers and setPhoneNumbers; the setters and constructor store the lists
     * passed in without copying them.
     */
    private ArrayList<String> numbers;
    private ArrayList<String> emails;

    public PhoneContactObject() {

    }


    public PhoneContactObject(String name, ArrayList<String> numbers, ArrayList<String> emails) {
        this.name = name;
        this.numbers = numbers;
        this.emails = emails;
    }

    public ArrayList<String> getEmails() {
        return emails;
    }

    public String getName() {
        return name;
    }

    public ArrayList<String> getPhoneNumbers() {
        return numbers;
    }

    public void setEmails(ArrayList<String> emails) {
        this.emails = emails;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhoneNumbers(ArrayList<String> phoneNumbers) {
        this.numbers = phoneNumbers;
    }
}
