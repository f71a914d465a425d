/*
 * Describes one corporate group and its products: group id, name, order and product list. The
 * shared error, status, extended properties and headers are passed in by the caller.
 */
package com.obledor.android.core.model.output.corporate;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.products.CustomerProduct;
import com.obledor.android.core.model.output.BaseOutput;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CorporateGroupAccountsOutput extends BaseOutput implements Serializable {

    private ArrayList<CustomerProduct> products;
    private Integer idGroup;
    private String name;
    /**
     * Boxed, so a group without an order keeps null; callers sorting by it must handle that case.
     */
    private Integer order;

    /**
     * All values are stored as given, with no checks.
     */
    public CorporateGroupAccountsOutput(ErrorObj error, String status, List<ExtendedPropertie> extendedProperties, HashMap<String, List<String>> headers, ArrayList<CustomerProduct> products, Integer idGroup, String name, Integer order) {
        super(error, status, extendedProperties, headers);
        this.products = products;
        this.idGroup = idGroup;
        this.name = name;
        this.order = order;
    }

    public ArrayList<CustomerProduct> getProducts() {
        return products;
    }

    public Integer getIdGroup() {
        return idGroup;
    }

    public String getName() {
        return name;
    }

    public Integer getOrder() {
        return order;
    }
}
