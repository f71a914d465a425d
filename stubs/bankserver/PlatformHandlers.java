// Part of the stand-in bank (BankServer): the calls of the platform jobs (deep links, logout, bootstrap, push, the home-screen widget, the watches),
// answered over BankData.
package bankserver;

import static bankserver.BankServer.obj;
import static bankserver.BankServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

final class PlatformHandlers {

    private PlatformHandlers() {
    }

    static void addRoutes(BankServer bank) {
        BankData data = bank.getData();
        // private/messaging/messageDetail is answered by DashboardHandlers, which hands a marketing
        // message's id on to messageDetail here
    }

    private static void route(BankServer bank, String path, BankServer.Handler handler) {
        bank.route(path, BankServer.Access.ACTIVE, handler);
    }

    /** A message's details ("MessageId"); opening a marketing message (an intercept message) marks it read. */
    static JsonElement messageDetail(BankData data, BankServer.Call call) throws BankServer.Refusal {
        BankData.MarketingMessage m = null;
        try {
            m = data.readMarketingMessage(Integer.parseInt(str(call.body, "MessageId")));
        } catch (NumberFormatException e) {
            // not a number: no message of the bank has that id
        }
        if (m == null) throw new BankServer.Refusal("MSG:0001", "The message was not found.", true);
        return obj("MessageID", m.id, "Subject", m.subject, "Message", m.message, "MessageType", m.type,
                "MessageTypeID", m.typeId, "CreationDate", m.creationDate, "IsRead", true,
                "ExtendedProperties", new JsonArray());
    }
}
