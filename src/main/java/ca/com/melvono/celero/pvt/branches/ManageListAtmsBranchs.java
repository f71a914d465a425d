/*
 * Maps each ATM item and each branch into an AtmBranchMV tagged ATM_TYPE or BRANCH_TYPE, so both
 * kinds share one model and can sit in one list; the filter methods then pick one kind back out of
 * such a list. A null response, null result list or null input list gives a new empty list, never
 * null. The class keeps no state between calls.
 */
package ca.com.melvono.celero.pvt.branches;

import ca.com.melvono.celero.pvt.branches.object.ATMItem;
import ca.com.melvono.celero.pvt.branches.object.AtmBranchMV;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the ATM and branch services' answers into the one list of places the branch locator
 * shows, and filters that list by kind.
 */
public class ManageListAtmsBranchs {

    public List<AtmBranchMV> manageResponseAtms(ResponseListAtms responseListAtms) {
        List<AtmBranchMV> places = new ArrayList<>();
        // An empty list instead of null lets callers loop over the result without a check.
        if (responseListAtms == null || responseListAtms.getResult() == null) {
            return places;
        }
        for (ATMItem atm : responseListAtms.getResult()) {
            AtmBranchMV place = new AtmBranchMV();
            place.setType(AtmBranchMV.ATM_TYPE);
            // Falls back to the ATM id only when the owner is null; an empty owner string is still
            // used as the name.
            place.setName(atm.getAtmOwner() != null ? atm.getAtmOwner() : atm.getAtmId());
            // Parts are trimmed and joined with single spaces, skipping null or blank ones; suite
            // null, "12", "Main", "St", "", "W" gives "12 Main St W".
            place.setStreetName(joinNotEmpty(atm.getSuiteNumber(), atm.getStreetNumber(), atm.getStreetName(),
                    atm.getStreetType(), atm.getStreetSuffix(), atm.getStreetDirection()));
            place.setCity(atm.getCity());
            place.setProvince(atm.getProvince());
            place.setPostalCode(atm.getPostalCode());
            // doubleValue is called only on a present value, so a missing coordinate stays null
            // instead of throwing.
            place.setLatitude(atm.getLatitude() != null ? atm.getLatitude().doubleValue() : null);
            place.setLongitude(atm.getLongitude() != null ? atm.getLongitude().doubleValue() : null);
            // Boolean.TRUE.equals treats a null flag as false, so a missing value means no
            // drive-through.
            place.setHasDriveThrough(Boolean.TRUE.equals(atm.getDriveThru()));
            // An ATM has one hours value, so it fills both the short and the complete schedule.
            place.setScheduleShort(atm.getHours());
            place.setScheduleComplete(atm.getHours());
            places.add(place);
        }
        return places;
    }

    public List<AtmBranchMV> manageResponseBranchs(ResponseListBranchs responseListBranchs) {
        List<AtmBranchMV> places = new ArrayList<>();
        if (responseListBranchs == null || responseListBranchs.getResult() == null) {
            return places;
        }
        for (ResponseListBranchs.Branch branch : responseListBranchs.getResult()) {
            AtmBranchMV place = new AtmBranchMV();
            place.setType(AtmBranchMV.BRANCH_TYPE);
            place.setName(branch.getName());
            place.setStreetName(branch.getStreetName());
            place.setCity(branch.getCity());
            place.setProvince(branch.getProvince());
            place.setPostalCode(branch.getPostalCode());
            place.setPhoneNumber(branch.getPhoneNumber());
            place.setEmail(branch.getEmail());
            place.setDirections(branch.getDirections());
            // Branch coordinates are passed on as received, null included.
            place.setLatitude(branch.getLatitude());
            place.setLongitude(branch.getLongitude());
            place.setHasDriveThrough(Boolean.TRUE.equals(branch.getDriveThrough()));
            // A missing closed flag counts as open, by the same null-as-false rule.
            place.setClosed(Boolean.TRUE.equals(branch.getClosed()));
            place.setListServices(branch.getServices());
            place.setListTimetable(branch.getTimetable());
            place.setScheduleShort(branch.getScheduleShort());
            place.setScheduleComplete(branch.getScheduleComplete());
            places.add(place);
        }
        return places;
    }

    public List<AtmBranchMV> filterListByAtms(List<AtmBranchMV> places) {
        return filterByType(places, AtmBranchMV.ATM_TYPE);
    }

    public List<AtmBranchMV> filterListByBranchs(List<AtmBranchMV> places) {
        return filterByType(places, AtmBranchMV.BRANCH_TYPE);
    }

    /**
     * Keeps matching places in their input order; a null element in the list would throw on
     * getType.
     */
    private List<AtmBranchMV> filterByType(List<AtmBranchMV> places, int type) {
        List<AtmBranchMV> filtered = new ArrayList<>();
        if (places == null) {
            return filtered;
        }
        for (AtmBranchMV place : places) {
            if (place.getType() == type) {
                filtered.add(place);
            }
        }
        return filtered;
    }

    private static String joinNotEmpty(String... parts) {
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            // A part holding only whitespace counts as empty and is skipped.
            if (part != null && !part.trim().isEmpty()) {
                // The space goes only between kept parts, so the result has no leading or trailing
                // space, and all-empty parts give an empty string.
                if (builder.length() > 0) {
                    builder.append(' ');
                }
                builder.append(part.trim());
            }
        }
        return builder.toString();
    }
}
