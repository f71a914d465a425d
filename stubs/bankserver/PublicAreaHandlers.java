// Part of the stand-in bank (BankServer): the calls of the pre-login area (landing widgets, options, campaigns, branches, contacts, the contact form, settings, release notes) and the chat's configuration,
// answered over BankData.
package bankserver;

import static bankserver.BankServer.obj;
import static bankserver.BankServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;


final class PublicAreaHandlers {

    private PublicAreaHandlers() {
    }

    static void addRoutes(BankServer bank) {
        BankData data = bank.getData();
        bank.route("public/contacts", BankServer.Access.PUBLIC, call -> contacts(data));
        bank.route("public/custom/ralderel/configuration", BankServer.Access.PUBLIC, call -> engagementConfiguration(data));
        bank.route("public/custom/contactUs", BankServer.Access.PUBLIC, call -> contactUs(data, call));
        bank.route("public/custom/branches/branches", BankServer.Access.PUBLIC, call -> branches(data));
        bank.route("public/custom/branches/atms", BankServer.Access.PUBLIC, call -> atms(data));
        bank.route("public/onboarding/SetCookies", BankServer.Access.PUBLIC, call -> setCookies(data, call));
    }

    /** The bank's contact channels, as the contacts page sorts them (by their Description). */
    private static JsonElement contacts(BankData data) {
        JsonArray items = new JsonArray();
        for (BankData.ContactChannel c : data.contacts()) {
            items.add(obj("ContentId", c.type, "Title", c.title, "Description", c.type, "ValueAsText", c.value,
                    "ExtendedProperties", new JsonArray()));
        }
        return obj("Content", items, "ExtendedProperties", new JsonArray());
    }

    private static JsonElement engagementConfiguration(BankData data) {
        synchronized (data) {
            return obj("Enabled", data.engagementEnabled, "URL", data.engagementUrl, "ApiKeyMobile", data.engagementApiKey,
                    "ApiKey", data.engagementApiKey, "Success", true, "Items", new JsonArray());
        }
    }

    /** Keeps the message of the contact-us form; names, a message and the chosen way of contact are required. */
    private static JsonElement contactUs(BankData data, BankServer.Call call) throws BankServer.Refusal {
        BankData.ContactRequest r = new BankData.ContactRequest();
        r.firstName = str(call.body, "FirstName");
        r.lastName = str(call.body, "LastName");
        r.email = str(call.body, "Email");
        r.phone = str(call.body, "Phone");
        r.reason = str(call.body, "ContactReason");
        r.message = str(call.body, "MessageContent");
        r.method = call.body.has("ContactMethod") ? call.body.get("ContactMethod").getAsInt() : 0;
        String reach = r.method == 1 ? r.email : r.phone;
        if (blank(r.firstName) || blank(r.lastName) || blank(r.message) || blank(reach)) {
            throw new BankServer.Refusal("CU:0001", "Fill in your name, your message and how to reach you.", true);
        }
        data.addContactRequest(r);
        return obj("Success", true, "Message", "Thank you, " + r.firstName + ".", "Items", new JsonArray());
    }

    private static JsonElement branches(BankData data) {
        JsonArray list = new JsonArray();
        for (BankData.Place p : data.branches()) {
            JsonArray services = new JsonArray();
            p.services.forEach(services::add);
            list.add(obj("Name", p.name, "StreetName", p.street, "City", p.city, "Province", p.province,
                    "PostalCode", p.postalCode, "PhoneNumber", p.phone, "Email", p.email, "Latitude", p.latitude,
                    "Longitude", p.longitude, "DriveThrough", p.driveThrough, "Closed", false, "Services", services,
                    "Timetable", new JsonArray(), "ScheduleShort", "Mon-Fri 9:00-17:00",
                    "ScheduleComplete", "Monday to Friday, 9:00 to 17:00"));
        }
        return list;
    }

    private static JsonElement atms(BankData data) {
        JsonArray list = new JsonArray();
        for (BankData.Place p : data.atms()) {
            list.add(obj("AtmId", p.id, "AtmOwner", p.name, "City", p.city, "Province", p.province, "PostalCode", p.postalCode,
                    "StreetName", p.street, "Latitude", p.latitude, "Longitude", p.longitude, "DriveThru", p.driveThrough,
                    "CashDispenser", true, "FullFunction", true, "PublicAccess", true, "Hours", "24/7"));
        }
        return list;
    }

    private static JsonElement setCookies(BankData data, BankServer.Call call) {
        data.setCookies(call.deviceId);
        return obj("CookiesSuccess", true, "OperationResult", true, "ExtendedProperties", new JsonArray());
    }

    private static boolean blank(String s) {
        return s == null || s.isBlank();
    }
}
