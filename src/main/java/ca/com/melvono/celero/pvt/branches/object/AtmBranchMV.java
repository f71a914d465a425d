/*
 * One list entry that can stand for either an ATM or a branch, told apart by the type field
 * holding ATM_TYPE or BRANCH_TYPE. Instances are filled through setters and sort by name through
 * compareTo. getTextForServices flattens the services list into one block of text with one service
 * per line.
 */
package ca.com.melvono.celero.pvt.branches.object;

import java.util.List;

public class AtmBranchMV implements Comparable<AtmBranchMV> {
    /**
     * The two codes are distinct constants that callers compare against getType(); nothing here
     * enforces that type holds one of them.
     */
    public static final int ATM_TYPE = 1001;
    public static final int BRANCH_TYPE = 1002;
    private String city;
    private String directions;
    private String email;
    /**
     * Primitive, so it defaults to false until setHasDriveThrough is called; isClosed likewise
     * starts false.
     */
    private boolean hasDriveThrough;
    private boolean isClosed;
    /**
     * Double, not the Float used by ATMItem, and null until it is set.
     */
    private Double latitude;
    private List<String> listServices;
    private List<Timetable> listTimetable;
    private Double longitude;
    private String name;
    private String phoneNumber;
    private String postalCode;
    private String province;
    private String scheduleComplete;
    private String scheduleShort;
    private String streetName;
    /**
     * Starts at 0, which matches neither ATM_TYPE nor BRANCH_TYPE, until setType is called.
     */
    private int type;

    @Override
    public int compareTo(AtmBranchMV atmBranchMV) {
        // Plain String.compareTo, so the order is case-sensitive: "Zeta" sorts before "alpha"
        // because uppercase letters come first. A null name on either side throws a
        // NullPointerException during sorting.
        return getName().compareTo(atmBranchMV.getName());
    }

    public String getCity() {
        return this.city;
    }

    public String getDirections() {
        return this.directions;
    }

    public String getEmail() {
        return this.email;
    }

    public Double getLatitude() {
        return this.latitude;
    }

    public List<String> getListServices() {
        return this.listServices;
    }

    public List<Timetable> getListTimetable() {
        return this.listTimetable;
    }

    public Double getLongitude() {
        return this.longitude;
    }

    public String getName() {
        return this.name;
    }

    public String getPhoneNumber() {
        return this.phoneNumber;
    }

    public String getPostalCode() {
        return this.postalCode;
    }

    public String getProvince() {
        return this.province;
    }

    public String getScheduleComplete() {
        return this.scheduleComplete;
    }

    public String getScheduleShort() {
        return this.scheduleShort;
    }

    public String getStreetName() {
        return this.streetName;
    }

    /**
     * Returns "" for a null or empty list; otherwise every service is followed by a newline,
     * including the last. For example, ["ATM", "Deposit"] gives "ATM\nDeposit\n".
     */
    public String getTextForServices() {
        List<String> list = this.listServices;
        if (list == null || list.isEmpty()) {
            return "";
        }
        StringBuilder stringBuilder = new StringBuilder();
        for (String service : this.listServices) {
            stringBuilder.append(service);
            stringBuilder.append("\n");
        }
        return stringBuilder.toString();
    }

    public int getType() {
        return this.type;
    }

    /**
     * Reports the stored flag only; it is not derived from listTimetable or the schedule strings.
     */
    public boolean isClosed() {
        return this.isClosed;
    }

    public boolean isDriveThrough() {
        return this.hasDriveThrough;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setClosed(boolean isClosed) {
        this.isClosed = isClosed;
    }

    public void setDirections(String directions) {
        this.directions = directions;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setHasDriveThrough(boolean hasDriveThrough) {
        this.hasDriveThrough = hasDriveThrough;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    /**
     * Stores the caller's list reference, so later changes to that list show up in
     * getTextForServices.
     */
    public void setListServices(List<String> listServices) {
        this.listServices = listServices;
    }

    public void setListTimetable(List<Timetable> listTimetable) {
        this.listTimetable = listTimetable;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setScheduleComplete(String scheduleComplete) {
        this.scheduleComplete = scheduleComplete;
    }

    public void setScheduleShort(String scheduleShort) {
        this.scheduleShort = scheduleShort;
    }

    public void setStreetName(String streetName) {
        this.streetName = streetName;
    }

    /**
     * Expected to be ATM_TYPE or BRANCH_TYPE, but any int is accepted.
     */
    public void setType(int type) {
        this.type = type;
    }
}
