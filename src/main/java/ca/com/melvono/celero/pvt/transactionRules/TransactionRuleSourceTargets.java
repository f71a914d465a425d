package ca.com.melvono.celero.pvt.transactionRules;

import c.f.c.y.c_2;

import java.io.Serializable;
import java.util.List;

/**
 * Pairs one source product with its allowed destination products. Must stay Serializable because
 * TransactionRule holds it.
 */
class TransactionRuleSourceTargets implements Serializable {

    @c_2("AvailableDestinationProducts")
    private List<String> availableDestinationProducts;
    @c_2("SourceProduct")
    private String sourceProduct;

    List<String> getAvailableDestinationProducts() {
        return availableDestinationProducts;
    }

    String getSourceProduct() {
        return sourceProduct;
    }
}
