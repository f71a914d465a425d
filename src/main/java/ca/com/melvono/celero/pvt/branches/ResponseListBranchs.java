/*
 * Carries the branch list answer: the common status fields go to ResponseObject, and the branches
 * under "Result" are held as a list of Branch, one plain holder per branch with a getter for each
 * field. Nothing is computed or checked here; every value is what Gson read from the answer.
 */
package ca.com.melvono.celero.pvt.branches;

import ca.com.melvono.celero.pvt.branches.object.Timetable;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.response.generic.ResponseObject;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of the branch list service: each branch with its address, contacts, position, services
 * and opening hours.
 */
public class ResponseListBranchs extends ResponseObject implements Serializable {

    /**
     * Null when the answer has no "Result" key; the getter returns this list itself.
     */
    @SerializedName("Result")
    private List<Branch> result;

    public ResponseListBranchs(ErrorObj error, List<ApiMessages> apiMessages, Boolean success, MetaInfoObj metaInfo, String requestId, List<Branch> result) {
        super(error, apiMessages, success, metaInfo, requestId);
        this.result = result;
    }

    public List<Branch> getResult() {
        return result;
    }

    /**
     * Implements Serializable so a whole ResponseListBranchs, branches included, can go through
     * Java serialization; it has no constructor taking values and no setters, so its fields come
     * only from deserialization.
     */
    public static class Branch implements Serializable {
        @SerializedName("Name")
        private String name;
        @SerializedName("StreetName")
        private String streetName;
        @SerializedName("City")
        private String city;
        @SerializedName("Province")
        private String province;
        @SerializedName("PostalCode")
        private String postalCode;
        @SerializedName("PhoneNumber")
        private String phoneNumber;
        @SerializedName("Email")
        private String email;
        @SerializedName("Directions")
        private String directions;
        /**
         * Latitude and Longitude are boxed, so a branch without a position gives null, and
         * unboxing that into a double throws NullPointerException.
         */
        @SerializedName("Latitude")
        private Double latitude;
        @SerializedName("Longitude")
        private Double longitude;
        /**
         * Boxed like the position: an absent DriveThrough or Closed flag reads as null rather than
         * false.
         */
        @SerializedName("DriveThrough")
        private Boolean driveThrough;
        @SerializedName("Closed")
        private Boolean closed;
        /**
         * Services and Timetable are handed out as the same list objects, so changes a caller
         * makes to them show up in this branch.
         */
        @SerializedName("Services")
        private List<String> services;
        @SerializedName("Timetable")
        private List<Timetable> timetable;
        /**
         * Both schedule texts are kept as received, apart from Timetable; no code here derives one
         * from the other.
         */
        @SerializedName("ScheduleShort")
        private String scheduleShort;
        @SerializedName("ScheduleComplete")
        private String scheduleComplete;

        public String getName() {
            return name;
        }

        public String getStreetName() {
            return streetName;
        }

        public String getCity() {
            return city;
        }

        public String getProvince() {
            return province;
        }

        public String getPostalCode() {
            return postalCode;
        }

        public String getPhoneNumber() {
            return phoneNumber;
        }

        public String getEmail() {
            return email;
        }

        public String getDirections() {
            return directions;
        }

        public Double getLatitude() {
            return latitude;
        }

        public Double getLongitude() {
            return longitude;
        }

        public Boolean getDriveThrough() {
            return driveThrough;
        }

        public Boolean getClosed() {
            return closed;
        }

        public List<String> getServices() {
            return services;
        }

        public List<Timetable> getTimetable() {
            return timetable;
        }

        public String getScheduleShort() {
            return scheduleShort;
        }

        public String getScheduleComplete() {
            return scheduleComplete;
        }
    }
}
