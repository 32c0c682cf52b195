package ru.taltavia.faktura.multibank.model.forms;

import android.content.Context;
import android.util.AttributeSet;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import java.util.ArrayList;
import java.util.List;

import ru.taltavia.faktura.multibank.R;
import ru.taltavia.faktura.multibank.datamanager.AccountsListsHelper;
import ru.taltavia.faktura.multibank.datamanager.BanksHelper;
import ru.taltavia.faktura.multibank.datamanager.NoPayAccountsException;
import ru.taltavia.faktura.multibank.model.Account;
import ru.taltavia.faktura.multibank.model.AdditionalFieldForCombobox;
import ru.taltavia.faktura.multibank.model.AccountsInfo;
import ru.taltavia.faktura.multibank.model.B2PCard;
import ru.taltavia.faktura.multibank.model.Card;
import ru.taltavia.faktura.multibank.model.Currency;
import ru.taltavia.faktura.multibank.model.PayProduct;
import ru.taltavia.faktura.multibank.model.PayProductsList;
import ru.taltavia.faktura.multibank.ui.fragment.DataDroidFragment;
import ru.taltavia.faktura.multibank.ui.fragment.FormFragment;
import ru.taltavia.faktura.multibank.ui.fragment.card_webview.CardWebViewFragment;
import ru.taltavia.faktura.multibank.ui.fragment.card_webview.CardWebViewModel;

/**
 * Picks the account or card a payment is made from. The products come from the screen's
 * AccountsRequestHelper, filtered by the field's AccountComboboxType (or by a list of ids); an
 * additional choice ("add funds later") may stand before them. The value is the product id.
 */
public class AccountsControl extends ComboboxControl {

    /** The choice that opens the bank's page binding a card of another bank. */
    private static final String ADD_CARD = "add_b2p_card";

    private final List<PayProduct> products = new ArrayList<>();
    private final MutableLiveData<PayProduct> changedProductLiveData = new MutableLiveData<>();
    private AdditionalFieldForCombobox additionalField;
    private String selectedId;
    /** Only these products are offered (null: by the field's kind). */
    private List<SelectItem> ids;
    private boolean alwaysAccount;
    /** A choice asked for before the list was filled: taken, and told, once the list has it. */
    private String pendingDefValue;

    public AccountsControl(Context context) {
        super(context);
    }

    public AccountsControl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Offers only the products with these ids; alwaysAccount: accounts, never their cards. */
    public void setIds(List<SelectItem> ids, boolean alwaysAccount) {
        this.ids = ids;
        this.alwaysAccount = alwaysAccount;
    }

    /**
     * Fills the list from the host's accounts helper; the additional choice (may be null) goes
     * first. Throws when nothing may pay.
     */
    public void addToAccountsRequestHelper(Object host, AdditionalFieldForCombobox additional) throws NoPayAccountsException {
        if (host instanceof DataDroidFragment) {
            setFragment((DataDroidFragment) host);
        }
        additionalField = additional;
        AccountsRequestHelper helper = host instanceof AccountsRequestHelper.Host
                ? ((AccountsRequestHelper.Host) host).getAccountsRequestHelper() : null;
        AccountsInfo info = helper == null ? null : helper.getAccountsInfo();
        PayProductsList list;
        if (ids == null && field != null && field.getValues() != null) {
            // A field built with its values (e.g. the own accounts the money may go to) offers just those.
            ids = new ArrayList<>();
            for (ru.taltavia.faktura.multibank.ui.adapter.ComboboxAdapter.IItem item : field.getValues()) {
                ids.add(new SelectItem(item.getId(), item.getName(), 0));
            }
        }
        if (ids != null) {
            list = AccountsListsHelper.getProductsByIds(info, ids);
        } else {
            list = AccountsListsHelper.validateAccountsInfo(info,
                    field == null ? null : field.getAccountComboboxType(), null, alwaysAccount, null);
        }
        if (additional == null && list.isCanAddB2CardInControl() && fragment != null) {
            // The bank lets this field take cards of other banks: one may be bound from here.
            additionalField = new AdditionalFieldForCombobox(ADD_CARD, getContext().getString(R.string.showcase_add_card), null);
            takeBoundCards(list.getProducts());
        }
        if (list.isEmptyPayProducts() && additionalField == null) {
            throw new NoPayAccountsException(getContext().getString(R.string.no_payment_accounts));
        }
        if (host instanceof FormFragment && selectedId == null && (field == null || field.getDefValue() == null)) {
            // A form opened by "Оплатить" on a product starts from it: the card when offered (it comes last), else its account.
            for (PayProduct chosen : ((FormFragment) host).getSelectedProduct()) {
                for (PayProduct product : list.getProducts()) {
                    if (product.getProductId().equals(chosen.getProductId())) {
                        selectedId = chosen.getProductId();
                    }
                }
            }
        }
        setPayProducts(list.getProducts());
    }

    /** The products to choose from; the chosen one stays if it is among them, else the default or the first. */
    public void setPayProducts(List<? extends PayProduct> list) {
        products.clear();
        if (list != null) {
            products.addAll(list);
        }
        boolean kept = selectedId != null && (findProduct(selectedId) != null
                || additionalField != null && selectedId.equals(additionalField.getId()));
        String current = kept ? selectedId : pendingDefValue != null ? pendingDefValue : field == null ? null : field.getDefValue();
        setDefValue(current);
        if (pendingDefValue != null && pendingDefValue.equals(selectedId)) {
            pendingDefValue = null;
            onChangeEvent();
        }
    }

    @Override
    public void setNewDefValue(String defValue) {
        pendingDefValue = products.isEmpty() && additionalField == null ? defValue : null;
        super.setNewDefValue(defValue);
    }

    /** Shows just this product, chosen. */
    public void setChosenProduct(PayProduct product) {
        products.clear();
        if (product != null) {
            products.add(product);
        }
        setDefValue(product == null ? null : product.getProductId());
    }

    @Override
    protected int getItemCount() {
        return products.size() + (additionalField == null ? 0 : 1);
    }

    @Override
    protected CharSequence getItemText(int position) {
        if (additionalField != null) {
            if (position == 0) {
                return additionalField.getName();
            }
            position--;
        }
        return getProductText(products.get(position));
    }

    private PayProduct getProduct(int position) {
        int index = additionalField == null ? position : position - 1;
        return index < 0 ? null : products.get(index);
    }

    private String getId(int position) {
        PayProduct product = getProduct(position);
        return product == null ? additionalField.getId() : product.getProductId();
    }

    @Override
    protected boolean isSelected(int position) {
        return selectedId != null && selectedId.equals(getId(position));
    }

    /**
     * Back from the binding page: the cards the list has gained were bound there; they are removed
     * once the payment is done (CardWebViewModel).
     */
    private void takeBoundCards(List<PayProduct> offered) {
        CardWebViewModel cards = new ViewModelProvider(fragment.requireActivity()).get(CardWebViewModel.class);
        List<String> before = cards.getCardsBeforeBinding();
        for (int i = 0; before != null && i < offered.size(); i++) {
            if (offered.get(i) instanceof Card && !before.contains(offered.get(i).getProductId())) {
                Card card = (Card) offered.get(i);
                cards.setLastSelectedCard(new B2PCard(card.getId(), card.getNumber(), card.getName(), null));
                cards.getCardListForDeleting().add(cards.getLastSelectedCard());
            }
        }
        cards.setCardsBeforeBinding(null);
    }

    @Override
    protected void select(int position) {
        if (ADD_CARD.equals(getId(position))) {
            List<String> before = new ArrayList<>();
            for (PayProduct product : products) {
                before.add(product.getProductId());
            }
            new ViewModelProvider(fragment.requireActivity()).get(CardWebViewModel.class).setCardsBeforeBinding(before);
            fragment.innerClick(CardWebViewFragment.newInstance(BanksHelper.getSelectedBankSettings().getMpiSettings()));
            return;
        }
        showSelected(getId(position));
        hideError();
        onChangeEvent();
    }

    private CharSequence getProductText(PayProduct product) {
        if (product instanceof Account) {
            Account account = (Account) product;
            return account.getName() + " " + tail(account.getNumber());
        }
        if (product instanceof Card) {
            Card card = (Card) product;
            return card.getName() + " " + tail(card.getNumber());
        }
        return product.getProductId();
    }

    private static String tail(String number) {
        if (number == null) {
            return "";
        }
        return "•• " + (number.length() > 4 ? number.substring(number.length() - 4) : number);
    }

    private void showSelected(String id) {
        selectedId = id;
        PayProduct product = getPayProduct();
        CharSequence text = null;
        if (product != null) {
            text = getProductText(product);
        } else if (additionalField != null && id != null && id.equals(additionalField.getId())) {
            text = additionalField.getName();
        } else {
            selectedId = null;
        }
        valueView.setText(text);
        changedProductLiveData.setValue(product);
    }

    /** The product with this id, else the additional choice, else the first product. */
    @Override
    public void setDefValue(String defValue) {
        if (products == null) {
            // called from the base constructor chain before the lists exist
            return;
        }
        String id = defValue;
        if (findProduct(id) == null && (additionalField == null || id == null || !id.equals(additionalField.getId()))) {
            id = additionalField != null ? additionalField.getId() : products.isEmpty() ? null : products.get(0).getProductId();
        }
        showSelected(id);
    }

    private PayProduct findProduct(String id) {
        if (id == null) {
            return null;
        }
        for (PayProduct product : products) {
            if (id.equals(product.getProductId())) {
                return product;
            }
        }
        return null;
    }

    @Override
    public String getValue() {
        return selectedId;
    }

    /** The chosen product, or null (nothing chosen or the additional choice). */
    public PayProduct getPayProduct() {
        return findProduct(selectedId);
    }

    /** No product is chosen (nothing, or the additional choice). */
    public boolean isEmptyProduct() {
        return getPayProduct() == null;
    }

    /** The chosen account, or the account of the chosen card. */
    public Account getAccount() {
        PayProduct product = getPayProduct();
        if (product instanceof Account) {
            return (Account) product;
        }
        return product instanceof Card ? ((Card) product).getAccount() : null;
    }

    public long getBankId() {
        Account account = getAccount();
        return account == null ? 0 : account.getBankId();
    }

    public Currency getCurrency() {
        Account account = getAccount();
        return account == null ? null : account.getCurrency();
    }

    public String getCurrencyCode() {
        Account account = getAccount();
        return account == null ? null : account.getCurrencyCode();
    }

    /** The chosen product whenever it changes. */
    public LiveData<PayProduct> getChangedProductLiveData() {
        return changedProductLiveData;
    }
}
