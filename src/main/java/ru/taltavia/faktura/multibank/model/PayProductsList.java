package ru.taltavia.faktura.multibank.model;

import java.util.ArrayList;
import java.util.List;

/** Accounts and cards offered in a payment form's combobox. */
public class PayProductsList {
    private ArrayList<PayProduct> products;
    private boolean canAddB2CardInControl;

    public PayProductsList(int capacity) {
        products = new ArrayList<>(capacity);
    }

    public void addPayProduct(PayProduct product) {
        products.add(product);
    }

    /** Outside (b2p) cards go after the bank's own products; null adds nothing. */
    public void addB2pCards(List<Card> cards) {
        if (cards != null) products.addAll(cards);
    }

    public ArrayList<PayProduct> getProducts() {
        return products;
    }

    public void setProducts(ArrayList<PayProduct> products) {
        this.products = products;
    }

    public boolean isEmptyPayProducts() {
        return products.isEmpty();
    }

    public boolean isCanAddB2CardInControl() {
        return canAddB2CardInControl;
    }

    public void setCanAddB2CardInControl(boolean canAddB2CardInControl) {
        this.canAddB2CardInControl = canAddB2CardInControl;
    }
}
