/*
 * Shows the showcase of cards available for issue. On view creation it hides the content, requests
 * the issuable card products and loads an id list from remote config. When the request returns,
 * ProductsRequestListener stores the cities and the products, puts the products into the
 * activity-scoped ProductShowcaseViewModel and calls selectCard. selectCard picks the card to show
 * from the fragment arguments or from the card chosen earlier in the ViewModel. showCard fills the
 * description, the link and up to three horizontal pickers (currency, payment system, plastic
 * type); the type picker is rebuilt from the current payment system on each item click. The main
 * button sends the shown card to a bank-site dialog, the virtual card form, the credit products
 * screen or the regular issue form.
 */
package ru.taltavia.faktura.multibank.ui.fragment.product_showcase;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;

import ru.taltavia.faktura.multibank.R;
import ru.taltavia.faktura.multibank.api.datadroid.listener.InsteadOfContentRequestListener;
import ru.taltavia.faktura.multibank.api.datadroid.request.GetCardIssueProductsRequest;
import ru.taltavia.faktura.multibank.model.CardProduct;
import ru.taltavia.faktura.multibank.model.Currency;
import ru.taltavia.faktura.multibank.model.forms.SelectItem;
import ru.taltavia.faktura.multibank.ui.adapter.ComboboxAdapter;
import ru.taltavia.faktura.multibank.ui.adapter.CurrenciesAdapter;
import ru.taltavia.faktura.multibank.ui.adapter.SystemAndTypesItemsAdapter;
import ru.taltavia.faktura.multibank.ui.dialog.SimpleDialogFragment;
import ru.taltavia.faktura.multibank.ui.fragment.CardIssueFormFragment;
import ru.taltavia.faktura.multibank.ui.fragment.DataDroidFragment;
import ru.taltavia.faktura.multibank.ui.fragment.VCardIssueFormFragment;
import ru.taltavia.faktura.multibank.ui.fragment.credit_products_fragment.CreditProductsFragment;
import ru.taltavia.faktura.multibank.ui.inner.SSLayoutManager;
import ru.taltavia.faktura.multibank.ui.view.ViewState;
import ru.taltavia.faktura.multibank.ui.view.ViewStateWithBtn;
import ru.taltavia.faktura.multibank.ui.view.discretescrollview.DiscreteScrollView;
import ru.taltavia.faktura.multibank.util.ActionUtils;
import ru.taltavia.faktura.multibank.util.BundleUtils;
import ru.taltavia.faktura.multibank.util.FakturaApp;
import ru.taltavia.faktura.multibank.util.LongList;
import ru.taltavia.faktura.multibank.util.StringUtils;
import ru.taltavia.faktura.multibank.util.UiUtils;
import ru.taltavia.faktura.multibank.util.UtilsKt;
import ru.taltavia.faktura.multibank.util.ViewUtilsKt;
import ru.taltavia.faktura.multibank.util.analytics.Analytics;
import ru.taltavia.faktura.multibank.util.image.ImageCache;
import ru.taltavia.faktura.multibank.util.image.ImageWorker;

/**
 * Страница с витриной карт
 */
public class CardIssueProductsFragment extends DataDroidFragment implements DiscreteScrollView.OnItemChangedListener, ViewStateWithBtn.Host,
        View.OnClickListener, SystemAndTypesItemsAdapter.ClickListener {

    /**
     * Ключ remote config со списком id карт Mir Supreme для экспо
     */
    private static final String EXPO_MIR_SUPREME_ID_REMOTE_LIST = "expo_mir_supreme_id_remote_list";

    /**
     * Id карты Mir Supreme для демо-схемы
     */
    private static final long EXPO_MIR_SUPREME_DEMO_ID = 725787598L;

    /**
     * Argument keys read by selectCard: a product id to focus, or a flag to focus the first
     * virtual card. A missing id reads as 0.
     */
    private static final String FOCUS_PRODUCT_ID = "fcs_product";
    private static final String FOCUS_VIRTUAL = "fcs_virtual";

    /**
     * Kept so that the request listener's call to selectCard can reach the card views after
     * onCreateView has returned.
     */
    private ViewGroup rootViewGroup;

    private ViewStateWithBtn viewState;
    private TextView descriptionView;
    private TextView urlView;
    private TextView currencyTitle;
    private TextView systemTitle;
    private TextView typeTitle;
    private RecyclerView currenciesView;
    private RecyclerView systemsView;
    private RecyclerView typesView;
    /**
     * Each setCardImage call passes the current worker into loadCardDesign and keeps the worker it
     * returns.
     */
    private ImageWorker imageWorker;
    /**
     * Cities taken from the product request result and passed unchanged to CardIssueFormFragment.
     */
    private ArrayList<SelectItem> cities;
    /**
     * Product ids that lead to the bank-site dialog in expo mode. Filled in onCreateView and read
     * by isExpoMirSupreme.
     */
    private ArrayList<Long> expoMirSupremeIdList;

    private ProductShowcaseViewModel viewModel;
    /**
     * The card currently shown. Only showCard sets it, so it stays null until selectCard finds a
     * card.
     */
    private CardProduct cardProduct;

    public CardIssueProductsFragment() {
    }

    public static CardIssueProductsFragment newInstance() {
        return new CardIssueProductsFragment();
    }

    /**
     * If no loaded product has this id, selectCard falls back to the card stored in the ViewModel.
     */
    public static Fragment newInstance(long cardProductId) {
        CardIssueProductsFragment fragment = new CardIssueProductsFragment();
        Bundle bundle = new BundleUtils()
                .putLong(FOCUS_PRODUCT_ID, cardProductId)
                .getBundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    public static Fragment focusOnVirtual() {
        CardIssueProductsFragment fragment = new CardIssueProductsFragment();
        Bundle bundle = new BundleUtils()
                .putBoolean(FOCUS_VIRTUAL, true)
                .getBundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootViewGroup = (ViewGroup) inflater.inflate(R.layout.fragment_card_products, container, false);
        viewState = new ViewStateWithBtn(rootViewGroup, savedInstanceState, true, R.id.btn, this);
        // Content stays hidden until showCard reveals it or selectCard switches to the empty
        // state.
        viewState.contentHide();
        // Scoped to the activity, so the product list and the chosen card are shared with other
        // fragments of that activity.
        viewModel = new ViewModelProvider(requireActivity()).get(ProductShowcaseViewModel.class);
        GetCardIssueProductsRequest request = new GetCardIssueProductsRequest();
        sendRequest(request.addListener(new ProductsRequestListener(CardIssueProductsFragment.this)));

        ImageView back = rootViewGroup.findViewById(R.id.cardProductBackButton);
        back.setOnClickListener(v -> onBackPressed());
        // isExpoMirSupreme reads this list, so it must be set before any card is shown.
        expoMirSupremeIdList = getExpoMirSupremeIdList();

        return rootViewGroup;
    }

    /**
     * Returns a new mutable list. In the demo scheme it holds only EXPO_MIR_SUPREME_DEMO_ID.
     * Otherwise it copies the parsed ids, and a null result or a null inner list gives an empty
     * list.
     */
    private ArrayList<Long> getExpoMirSupremeIdList() {
        String mirSupremeIdListString = UtilsKt.getStringFromRemote(EXPO_MIR_SUPREME_ID_REMOTE_LIST);
        try {
            // Parsing runs before the demo check, so malformed JSON throws here and yields the
            // empty list even in the demo scheme. A null remote string makes Gson return null.
            LongList longList = FakturaApp.gson.fromJson(mirSupremeIdListString, LongList.class);
            if (FakturaApp.isDemoScheme()) {
                ArrayList<Long> demoIdList = new ArrayList<>(1);
                demoIdList.add(EXPO_MIR_SUPREME_DEMO_ID);
                return demoIdList;
            }
            if (longList != null && longList.getList() != null) {
                return new ArrayList<>(longList.getList());
            }
        } catch (JsonSyntaxException e) {
            // некорректный JSON в remote config — пустой список
        }
        return new ArrayList<>();
    }

    /**
     * Choice order: a product that matches the arguments, then the card stored in the ViewModel,
     * then the empty state. For example, with FOCUS_VIRTUAL true and products [A, V1, V2], where
     * V1 and V2 are virtual, V1 is shown.
     */
    private void selectCard() {
        CardProduct cardProduct = null;
        ArrayList<CardProduct> products = viewModel.getCardsProductList();
        Bundle arguments = getArguments();
        if (arguments != null && products != null) {
            long focusProduct = arguments.getLong(FOCUS_PRODUCT_ID);
            boolean focusOnVirtual = arguments.getBoolean(FOCUS_VIRTUAL, false);
            // Without either argument the loop is skipped, so an id of 0 alone never selects a
            // product.
            if (focusProduct != 0 || focusOnVirtual) {
                for (CardProduct p : products) {
                    // The first match in list order wins. When both an id and the virtual flag are
                    // given, the first product that passes either test is picked.
                    if (p.getId() == focusProduct || (focusOnVirtual && p.isVirtual())) {
                        cardProduct = p;
                        break;
                    }
                }
            }
        }
        if (cardProduct == null) {
            // The stored choice is read and cleared only when the arguments gave no match, so it
            // is consumed once.
            cardProduct = viewModel.getChosenCard();
            viewModel.setChosenCard(null);
        }
        if (cardProduct == null) {
            viewState.setEmptyImage(R.drawable.ic_error_info_bank);
            viewState.setEmptyShow(R.string.no_cards_for_issue);
        } else {
            showCard(rootViewGroup, cardProduct);
        }
    }

    /**
     * Layout managers are set before setDataCardProduct so that setAdapter can also hand each
     * adapter to its SSLayoutManager.
     */
    private void showCard(ViewGroup groupView, CardProduct product) {
        // Stored before setDataCardProduct, which reads this field through isExpoMirSupreme.
        this.cardProduct = product;
        setCardImage(product, groupView);

        descriptionView = groupView.findViewById(R.id.description);
        descriptionView.setMovementMethod(LinkMovementMethod.getInstance());

        urlView = groupView.findViewById(R.id.url);
        urlView.setOnClickListener(this);

        currencyTitle = groupView.findViewById(R.id.currency_title);
        systemTitle = groupView.findViewById(R.id.payment_system_title);
        typeTitle = groupView.findViewById(R.id.type_title);

        currenciesView = groupView.findViewById(R.id.currencies);
        currenciesView.setLayoutManager(new SSLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        systemsView = groupView.findViewById(R.id.payment_systems);
        systemsView.setLayoutManager(new SSLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        typesView = groupView.findViewById(R.id.types);
        typesView.setLayoutManager(new SSLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));

        setDataCardProduct(product);

        TextView title = groupView.findViewById(R.id.text_card_name);
        title.setText(product.getName());

        // Shown only when the product has a bank name. Otherwise the view keeps its visibility
        // from the layout.
        if (!TextUtils.isEmpty(product.getBankName())) {
            TextView bankNameView = groupView.findViewById(R.id.bankName);
            bankNameView.setVisibility(View.VISIBLE);
            bankNameView.setText(product.getBankName());
        }

        viewState.setContentShow();
    }

    private void setCardImage(@NonNull CardProduct product, @NonNull ViewGroup container) {
        ImageView imageView = container.findViewById(R.id.image);
        ImageView blur = container.findViewById(R.id.blur);

        imageWorker = ImageWorker.loadCardDesign(imageWorker, product.getLogo(), imageView);
        imageWorker = ImageWorker.loadCardDesign(imageWorker, product.getLogo(), blur);
    }

    /**
     * On confirm, opens the card's urlDescription through ActionUtils.actionView. The negative
     * button only dismisses the dialog.
     */
    private void showDialogMirSupreme() {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        builder.setTitle(R.string.ab_title);
        builder.setMessage("Вы будете переадресованы на сайт банка");
        builder.setPositiveButton(R.string.continue_btn,
                (di, i) -> ActionUtils.actionView(requireContext(), cardProduct.getUrlDescription()));
        builder.setNegativeButton(R.string.negative,
                (di, i) -> di.dismiss());
        builder.show();
    }

    @Override
    public void setTitle() {
        setTitle(getString(R.string.card_issue));
    }

    /**
     * Order matters: the expo check wins over the virtual flag, and the virtual flag wins over a
     * credit product. Only the remaining cards go through picker validation.
     */
    @Override
    public void onBtnClick() {
        //Выбор сценария оформления для выбранной карты
        if (cardProduct != null) {
            if (isExpoMirSupreme()) {
                showDialogMirSupreme();
            } else if (cardProduct.isVirtual()) {
                innerClick(VCardIssueFormFragment.newInstance(cardProduct));
            } else if (cardProduct.getCreditProduct() != null) {
                innerClick(CreditProductsFragment.fromCard(cardProduct.getName(), cardProduct.getCreditProduct()));
            } else {
                continueIssueCard();
            }
        } else {
            continueIssueCard();
        }
    }

    /**
     * All three pickers need adapters. An adapter is missing when the card's list is empty, and
     * then the general "not valid" dialog is shown instead of per-field hints.
     */
    private void continueIssueCard() {
        if (currenciesView.getAdapter() != null && systemsView.getAdapter() != null && typesView.getAdapter() != null) {
            Currency currency = ((CurrenciesAdapter) currenciesView.getAdapter()).getCurrent();
            ComboboxAdapter.IItem paymentSystem = ((SystemAndTypesItemsAdapter) systemsView.getAdapter()).getCurrent();
            ComboboxAdapter.IItem type = ((SystemAndTypesItemsAdapter) typesView.getAdapter()).getCurrent();

            // The form opens only when all three current selections are non-null. The product, its
            // selections and the cities are passed on to it.
            if (currency != null && paymentSystem != null && type != null) {
                if (cardProduct != null) {
                    innerClick(
                            CardIssueFormFragment.newInstance(
                                    cardProduct,
                                    currency,
                                    paymentSystem,
                                    type,
                                    cities
                            )
                    );
                }
            } else {
                // Each missing selection passes its label to StringUtils.unite with a comma
                // separator, and each present selection passes null. For example, with only the
                // payment system chosen, the currency and type labels are passed.
                String missingSelect = StringUtils.unite(
                        ", ",
                        currency == null ? getString(R.string.card_issue_validate_currency) : null,
                        paymentSystem == null ? getString(R.string.card_issue_validate_payment_system) : null,
                        type == null ? getString(R.string.card_issue_validate_type) : null
                );

                SimpleDialogFragment.createBuilder(this)
                        .setTitle(R.string.ab_title)
                        .setMessage(getString(R.string.card_issue_validate, missingSelect))
                        .show();
            }

        } else {
            SimpleDialogFragment.createBuilder(this)
                    .setTitle(R.string.ab_title)
                    .setMessage(getString(R.string.card_issue_not_valid))
                    .show();
        }
    }

    /**
     * Only urlView registers this listener. It opens the URL that setDataCardProduct put in the
     * view's tag.
     */
    public void onClick(View v) {
        ActionUtils.actionView(getContext(), (String) v.getTag());
    }

    private void setDataCardProduct(CardProduct cardProduct) {
        descriptionView.setText(UiUtils.getHtmlFromString(cardProduct.getDescription()));
        // Passes the raw description, or an empty string when it is null, after the HTML-parsed
        // text was set above.
        ViewUtilsKt.setSpannableText(descriptionView, cardProduct.getDescription() == null ? "" : cardProduct.getDescription());

        // Hidden for expo ids, whose only route to the site is the dialog opened from onBtnClick.
        if (!TextUtils.isEmpty(cardProduct.getUrlDescription()) && !isExpoMirSupreme()) {
            urlView.setTag(cardProduct.getUrlDescription());
            urlView.setVisibility(View.VISIBLE);
        } else {
            urlView.setVisibility(View.GONE);
        }

        // The currency and payment system pickers get an adapter only for cards with no credit
        // product and a non-empty list. Otherwise setAdapter hides the list and its title.
        final RecyclerView.Adapter currencyAdapter =
                cardProduct.getCreditProduct() == null && cardProduct.getCurrencies() != null
                        && !cardProduct.getCurrencies().isEmpty() ?
                        new CurrenciesAdapter(getContext(), cardProduct.getCurrencies(), null) : null;
        setAdapter(currencyTitle, currenciesView, currencyAdapter);

        final RecyclerView.Adapter systemAdapter =
                cardProduct.getCreditProduct() == null && cardProduct.getCardTypes() != null
                        && !cardProduct.getCardTypes().isEmpty() ?
                        new SystemAndTypesItemsAdapter(this, cardProduct.getCardTypes(), null) : null;
        setAdapter(systemTitle, systemsView, systemAdapter);

        // Builds the type picker for the payment system that is current when the card is first
        // shown.
        onItemClick();
    }

    /**
     * Needs both cardProduct and the id list to be set. It is true only in expo mode for a listed
     * id.
     */
    private boolean isExpoMirSupreme() {
        return FakturaApp.isExpo() && expoMirSupremeIdList.contains(cardProduct.getId());
    }

    /**
     * Reads the current payment system and builds the type adapter from its plastic types. With no
     * system adapter, no current item or no plastic types, the type list and its title are hidden.
     */
    @Override
    public void onItemClick() {
        SystemAndTypesItemsAdapter adapter = (SystemAndTypesItemsAdapter) systemsView.getAdapter();
        CardProduct.CardType systemItem = null;
        if (adapter != null) {
            // The cast relies on the system adapter being built from the product's card types.
            systemItem = (CardProduct.CardType) adapter.getCurrent();
        }
        final RecyclerView.Adapter typesAdapter = systemItem != null && systemItem.getPlasticTypes() != null
                && !systemItem.getPlasticTypes().isEmpty() ?
                new SystemAndTypesItemsAdapter(getContext(), systemItem.getPlasticTypes(), null) : null;
        setAdapter(typeTitle, typesView, typesAdapter);
    }

    @Override
    public void onCurrentItemChanged(@Nullable RecyclerView.ViewHolder viewHolder, int adapterPosition) {

    }

    /**
     * Keeps a list, its SSLayoutManager and its title in step. A null adapter clears the list and
     * hides both the list and the title.
     */
    private void setAdapter(@NonNull TextView title, @NonNull RecyclerView view, @Nullable RecyclerView.Adapter adapter) {
        view.setAdapter(adapter);
        if (view.getLayoutManager() instanceof SSLayoutManager) {
            ((SSLayoutManager) view.getLayoutManager()).setAdapter(adapter);
        }
        view.setVisibility(adapter != null ? View.VISIBLE : View.GONE);
        title.setVisibility(adapter != null ? View.VISIBLE : View.GONE);
    }

    @Override
    public ViewState getViewState() {
        return viewState;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Uses the same key under which the request listener reads cities from the result bundle.
        outState.putParcelableArrayList("saved_bundle_data", cities);
    }

    @Override
    public void onScreenView() {
        Analytics.onScreenView("screen_card_issue_list", null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ImageCache.setCacheExpires("img/cardDesign/");
    }

    protected static class ProductsRequestListener extends InsteadOfContentRequestListener<CardIssueProductsFragment> {

        ProductsRequestListener(CardIssueProductsFragment fragment) {
            super(fragment, null);
        }

        @Override
        public void setBundle(Bundle resultData) {
            // Cities are set before selectCard so they are in place for the issue form. The
            // products go into the ViewModel first because selectCard reads them back from there.
            fragment.cities = resultData.getParcelableArrayList("saved_bundle_data");
            ArrayList<CardProduct> productsList = resultData.getParcelableArrayList("json/getCardIssueProducts");
            fragment.viewModel.setCardProductList(productsList);
            fragment.selectCard();
        }
    }
}
