// Part of the stand-in bank (BankServer): the calls of the products jobs (product list, account details, history, documents; opening an account, Lock'N'Block, money manager),
// answered over BankData.
package bankserver;

import static bankserver.BankServer.array;
import static bankserver.BankServer.obj;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

final class ProductHandlers {

    private ProductHandlers() {
    }

    static void addRoutes(BankServer bank) {
        BankData data = bank.getData();
        bank.route("private/customer/getCustomerProducts", BankServer.Access.ACTIVE, call -> customerProducts(data, call));
    }

    static BankData.Profile profile(BankServer.Call call) throws BankServer.Refusal {
        BankData.Profile p = call.session.profile;
        if (p == null) throw new BankServer.Refusal("APP:0011", "Choose a profile first.", true);
        return p;
    }

    /** The product's category, as the app reads it (ExtendedProperties MajorTypeCode). */
    static JsonArray categoryProperty(BankData.Product product) {
        JsonArray properties = new JsonArray();
        if (product.majorType != null) properties.add(obj("ID", "MajorTypeCode", "Value", product.majorType));
        return properties;
    }

    /** The products of the chosen profile, of the asked types ("types"; none asked: all), with their categories. */
    private static JsonElement customerProducts(BankData data, BankServer.Call call) throws BankServer.Refusal {
        BankData.Profile p = profile(call);
        List<Integer> types = new ArrayList<>();
        for (JsonElement e : array(call.body, "types")) types.add(e.getAsInt());
        JsonArray list = new JsonArray();
        synchronized (data) {
            int order = 0;
            for (BankData.Product product : p.products) {
                order++;
                if (!types.isEmpty() && !types.contains(product.type)) continue;
                list.add(obj("Name", product.name, "Id", product.id, "Number", product.number,
                        "DisplayNumber", product.displayNumber, "ExternalNumber", product.number,
                        "Balance", product.balance.toPlainString(), "AvaibleBalance", product.available.toPlainString(),
                        "Currency", product.currency, "Type", product.type, "ProductOrder", order,
                        "IsDefault", product.isDefault, "IsVisible", product.visible,
                        "RelatedAccount", product.relatedAccount, "Order", order, "BranchId", product.branchId,
                        "Status", product.status, "ExtendedProperties", categoryProperty(product)));
            }
        }
        return obj("CustomerProducts", list, "ExtendedProperties", new JsonArray());
    }
}
