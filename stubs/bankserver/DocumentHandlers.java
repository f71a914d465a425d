// Part of the stand-in bank (BankServer): the calls of the digital documents of the legacy drawer (document types,
// the customer's documents, printing one), answered over BankData.
package bankserver;

import static bankserver.BankServer.obj;
import static bankserver.BankServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;

final class DocumentHandlers {

    private DocumentHandlers() {
    }

    static void addRoutes(BankServer bank) {
        BankData data = bank.getData();
        bank.route("private/documents/getDigitalDocumentTypes", BankServer.Access.ACTIVE, call -> types(data));
        bank.route("private/documents/documentsList", BankServer.Access.ACTIVE, call -> documents(data, call));
        bank.route("private/documents/documentPrint", BankServer.Access.ACTIVE, call -> print(data, call));
    }

    private static JsonElement types(BankData data) {
        JsonArray types = new JsonArray();
        synchronized (data) {
            for (Map.Entry<String, String> t : data.documentTypes.entrySet()) {
                types.add(obj("DigitalDocumentTypeId", t.getKey(), "DigitalDocumentType", t.getValue()));
            }
        }
        return obj("DigitalDocumentTypes", types, "Count", types.size());
    }

    /**
     * The customer's documents of the asked type ("Type"; "-1" or none for every type) dated within
     * "DateFrom".."DateTo" (each optional), newest first.
     */
    private static JsonElement documents(BankData data, BankServer.Call call) {
        String type = str(call.body, "Type");
        String from = ProductHandlers.day(str(call.body, "DateFrom"));
        String to = ProductHandlers.day(str(call.body, "DateTo"));
        List<BankData.DigitalDocument> found = new ArrayList<>();
        synchronized (data) {
            for (BankData.DigitalDocument d : data.digitalDocuments) {
                String day = ProductHandlers.day(d.date);
                if (d.customer == call.session.customer && (type == null || "-1".equals(type) || type.equals(d.typeId))
                        && (from == null || day.compareTo(from) >= 0) && (to == null || day.compareTo(to) <= 0)) found.add(d);
            }
        }
        found.sort((a, b) -> b.date.compareTo(a.date));
        JsonArray items = new JsonArray();
        for (BankData.DigitalDocument d : found) {
            items.add(obj("DigitalDocumentName", d.name, "DigitalDocumentDate", d.date, "DigitalDocumentType", d.typeId));
        }
        return obj("Items", items);
    }

    /** The customer's document of that name, date and type, as its file (Base64); another is refused. */
    private static JsonElement print(BankData data, BankServer.Call call) throws BankServer.Refusal {
        String name = str(call.body, "DigitalDocumentName");
        String date = str(call.body, "DigitalDocumentDate");
        String type = str(call.body, "DigitalDocumentType");
        synchronized (data) {
            for (BankData.DigitalDocument d : data.digitalDocuments) {
                if (d.customer == call.session.customer && d.name.equals(name) && d.date.equals(date) && d.typeId.equals(type)) {
                    return obj("BinaryDocument", Base64.getEncoder().encodeToString(d.content));
                }
            }
        }
        throw new BankServer.Refusal("DOC:0001", "This document is unknown.", true);
    }
}
