// Part of the stand-in bank (BankServer): the calls of the settings and profile jobs (More menus, contact information, pictures, accounts, favourites, widgets, biometrics, access code, alerts, watch, app info),
// answered over BankData.
package bankserver;

import static bankserver.BankServer.obj;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

final class SettingsHandlers {

    private SettingsHandlers() {
    }

    static void addRoutes(BankServer bank) {
        BankData data = bank.getData();
        bank.route("private/custom/timezoneAbbreviation", BankServer.Access.ACTIVE, call -> timezone(data));
    }

    /** The bank's time-zone abbreviation, as the only item of a generic list. */
    private static JsonElement timezone(BankData data) {
        JsonArray items = new JsonArray();
        synchronized (data) {
            items.add(obj("Value", data.timezoneAbbreviation, "Description", "Time zone"));
        }
        return obj("Success", true, "Items", items, "ExtendedProperties", new JsonArray());
    }
}
