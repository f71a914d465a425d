/*
 * Describes a branch or ATM location as parsed by Gson: identifiers, name, description, nested
 * address, contact and coordinate objects, image, working period, and two lists of integer type
 * codes. compareTo orders locations by name, with a special rule for names that start with CA.
 * getBranchType derives an ATM or BRANCH category from the branch-type list. The class is
 * Serializable with a fixed serialVersionUID, so a non-null BranchAddress, BranchContact or
 * BranchGPS must itself be serializable for writing a Branch to succeed.
 */
package com.obledor.android.core.model.network.objects.branches;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.utils.collections.CollectionUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Branch implements Serializable, Comparable<Branch> {

    private static final long serialVersionUID = 281011069364688486L;

    @SerializedName("BranchID")
    private String branchID;

    @SerializedName("AssociatedBranchID")
    private String associatedBranchID;

    @SerializedName("Name")
    private String name;

    @SerializedName("Description")
    private String description;

    @SerializedName("Address")
    private BranchAddress address;

    @SerializedName("Contacts")
    private BranchContact contacts;

    @SerializedName("Coordinates")
    private BranchGPS coordinates;

    @SerializedName("Image")
    private String image;

    @SerializedName("WorkingPeriod")
    private String workingPeriod;

    /**
     * Starts as an empty list, but the constructor and setter replace it with whatever list they
     * receive, null included.
     */
    @SerializedName("BranchTypes")
    private List<Integer> branchTypes = new ArrayList<>();

    @SerializedName("ATMTypes")
    private List<Integer> aTMTypes = new ArrayList<>();

    public Branch(String branchID, String associatedBranchID, String name, String description, BranchAddress address, BranchContact contacts, BranchGPS coordinates, String image, String workingPeriod, List<Integer> branchTypes, List<Integer> aTMTypes) {
        this.branchID = branchID;
        this.associatedBranchID = associatedBranchID;
        this.name = name;
        this.description = description;
        this.address = address;
        this.contacts = contacts;
        this.coordinates = coordinates;
        this.image = image;
        this.workingPeriod = workingPeriod;
        this.branchTypes = branchTypes;
        this.aTMTypes = aTMTypes;
    }

    @Override
    public int compareTo(Branch other) {

        // Both names must be non-null and at least two characters long, or substring throws before
        // any comparison happens.
        String thisBrName = this.getName().substring(0, 2);
        String otherBrName = other.getName().substring(0, 2);

        // The Kero rule applies only when both names begin with exactly CA, case-sensitive. Names
        // containing Kero sort after other CA names and tie with each other, and the rest compare
        // lexically. Example: "CA Alpha" against "CA Kero 1" falls through to return -1, so CA
        // Alpha comes first.
        if ((thisBrName.equals("CA")) && (thisBrName.equals(otherBrName))) {
            if (this.getName().contains("Kero") && other.getName().contains("Kero")) return 0;
            if (this.getName().contains("Kero") && !other.getName().contains("Kero")) return 1;
            // By this point this name lacks Kero, so the lexical compare runs only when neither
            // name contains it.
            if (!other.getName().contains("Kero")) return this.getName().compareTo(other.getName());

            // Reached only when this name lacks Kero and the other name has it.
            return -1;
        }
        // Names with different prefixes, or with a shared prefix other than CA, use plain String
        // ordering, which is case-sensitive and goes by character code.
        return this.getName().compareTo(other.getName());
    }


    public  List<Integer> getATMTypes() {
        return aTMTypes;
    }

    public BranchAddress getAddress() {
        return address;
    }

    public String getAssociatedBranchID() {
        return associatedBranchID;
    }

    public String getBranchID() {
        return branchID;
    }

    /**
     * Classifies by branchTypes alone: ATM when CollectionUtils reports the list empty, otherwise
     * BRANCH. aTMTypes is not consulted.
     */
    public BranchType getBranchType() {
        if (CollectionUtils.isEmpty(branchTypes)) return BranchType.ATM;
        return BranchType.BRANCH;
    }

    public List<Integer> getBranchTypes() {
        return branchTypes;
    }

    public BranchContact getContacts() {
        return contacts;
    }

    public BranchGPS getCoordinates() {
        return coordinates;
    }

    public String getDescription() {
        return description;
    }

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public String getWorkingPeriod() {
        return workingPeriod;
    }

    public void setATMTypes(List<Integer> atmTypes) {
        this.aTMTypes = atmTypes;
    }

    public void setAddress(BranchAddress address) {
        this.address = address;
    }

    public void setAssociatedBranchID(String associatedBranchID) {
        this.associatedBranchID = associatedBranchID;
    }

    public void setBranchID(String branchID) {
        this.branchID = branchID;
    }

    public void setBranchTypes(List<Integer> branchTypes) {
        this.branchTypes = branchTypes;
    }

    public void setContacts(BranchContact contacts) {
        this.contacts = contacts;
    }

    public void setCoordinates(BranchGPS coordinates) {
        this.coordinates = coordinates;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setWorkingPeriod(String workingPeriod) {
        this.workingPeriod = workingPeriod;
    }

    @Override
    public String toString() {
        return "Branch{" + "branchID='" + branchID + '\'' + ", associatedBranchID='" + associatedBranchID + '\'' + ", name='" + name + '\'' + ", description='" + description + '\'' + ", address=" + address + ", contacts=" + contacts + ", coordinates=" + coordinates + ", image='" + image + '\'' + ", workingPeriod='" + workingPeriod + '\'' + ", branchTypes=" + branchTypes + ", aTMTypes=" + aTMTypes + '}';
    }

    public enum BranchType {
        /**
         * Each constant carries a numeric code in val: ATM is 0 and BRANCH is 1.
         */
        ATM(0), BRANCH(1);
        int val;

        BranchType(int val) {
            this.val = val;
        }
    }
}
