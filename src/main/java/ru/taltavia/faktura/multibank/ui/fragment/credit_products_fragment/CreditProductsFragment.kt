/*
 * Shows a credit application screen in one of four modes, chosen from the arguments in
 * onCreateView: an external form in a WebView, a fixed main credit variant, preloaded credit
 * variants, or a product list that is loaded when none was passed. Results from the request
 * listeners land in the fields products, url, creditApplication, cities and mMainCreditVariant,
 * and then setData or setDataForMainCreditVariant builds the screen from them. Choosing a product
 * calls methodToPass, which rebuilds the amount, term, insurance, phone, income and agreement
 * controls for that product. The button then either opens CreditFormFragment or sends the
 * application directly. Permission and contact-picker results go through hostControl, which
 * actionWithPerms must set before the permission flow starts.
 */
package ru.taltavia.faktura.multibank.ui.fragment.credit_products_fragment

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.graphics.Rect
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.provider.ContactsContract
import android.text.method.LinkMovementMethod
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.google.android.material.snackbar.Snackbar
import dagger.hilt.android.AndroidEntryPoint
import kotlin.jvm.JvmStatic
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent
import net.yslibrary.android.keyboardvisibilityevent.Unregistrar
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.api.datadroid.listener.ConfirmationRequestListener
import ru.taltavia.faktura.multibank.api.datadroid.listener.InsteadOfContentRequestListener
import ru.taltavia.faktura.multibank.api.datadroid.request.GetCreditProductsRequest
import ru.taltavia.faktura.multibank.api.datadroid.request.GetCreditProductsUrlRequest
import ru.taltavia.faktura.multibank.api.datadroid.request.SendCreditFormRequest
import ru.taltavia.faktura.multibank.api.datadroid.request.SetMainCreditVariantRequest
import ru.taltavia.faktura.multibank.databinding.FragmentCreditProductsBinding
import ru.taltavia.faktura.multibank.model.CreditApplication
import ru.taltavia.faktura.multibank.model.CreditProduct
import ru.taltavia.faktura.multibank.model.creditvariants.CreditVariantsTO
import ru.taltavia.faktura.multibank.model.creditvariants.MainCreditVariant
import ru.taltavia.faktura.multibank.model.forms.Callable
import ru.taltavia.faktura.multibank.model.forms.CheckboxControl
import ru.taltavia.faktura.multibank.model.forms.Field
import ru.taltavia.faktura.multibank.model.forms.SelectDepartmentControl
import ru.taltavia.faktura.multibank.model.forms.SelectItem
import ru.taltavia.faktura.multibank.ui.adapter.ComboboxAdapter
import ru.taltavia.faktura.multibank.model.forms.TextboxControl
import ru.taltavia.faktura.multibank.model.forms.Validator
import ru.taltavia.faktura.multibank.ui.ClickableSpanForCreditAgreementBki
import ru.taltavia.faktura.multibank.ui.fragment.ContactsFragment
import ru.taltavia.faktura.multibank.ui.fragment.CreditApplicationsFragment
import ru.taltavia.faktura.multibank.ui.fragment.SearchItemFragment
import ru.taltavia.faktura.multibank.ui.fragment.credit_form_fragment.CreditFormFragment
import ru.taltavia.faktura.multibank.ui.fragment.credit_products_fragment.bki.BkiPdfFragment
import ru.taltavia.faktura.multibank.ui.view.ViewState
import ru.taltavia.faktura.multibank.ui.view.ViewStateWithBtn
import ru.taltavia.faktura.multibank.util.FakturaApp
import ru.taltavia.faktura.multibank.util.InternalWebChromeClient
import ru.taltavia.faktura.multibank.util.NumberUtils
import ru.taltavia.faktura.multibank.util.StringUtils
import ru.taltavia.faktura.multibank.util.UiUtils
import ru.taltavia.faktura.multibank.util.createSelectItems
import ru.taltavia.faktura.multibank.util.getStringFromRemote
import ru.taltavia.faktura.multibank.util.setVisibility
import ru.taltavia.faktura.multibank.ext.setVisibility
import ru.taltavia.faktura.multibank.util.analytics.Analytics
import ru.taltavia.faktura.multibank.util.analytics.PermissionAnalyticEvent
import ru.taltavia.faktura.multibank.util.permissions.PermissionUtils
import ru.taltavia.faktura.network.exception.CustomRequestException
import ru.taltavia.faktura.network.listener.RequestListener
import ru.taltavia.faktura.network.request.Request

/**
 * Acts as host for its form controls. They call back into it for permissions (getPermission,
 * getDeniedText, action), department lookups (getChildById, cityChanged), agreement document
 * clicks (onClick(String)) and product selection (methodToPass).
 */
@AndroidEntryPoint
class CreditProductsFragment : Hilt_CreditProductsFragment(), ViewStateWithBtn.Host, Callable, View.OnClickListener,
    TextView.OnEditorActionListener, SelectDepartmentControl.GetDepartments, ClickableSpanForCreditAgreementBki.Callback,
    PermissionUtils.Host, SearchItemFragment.NestedHost {

    /**
     * Holds the products offered in the selector. It is filled from the arguments, saved state,
     * credit variants or ProductsRequestListener. While it is null and no error is stored,
     * onCreateView requests the list from the server.
     */
    private var products: ArrayList<CreditProduct>? = null
    /**
     * When this is non-empty, setData shows only this message instead of the form.
     * showCustomErrorDialog sets it for error code 15, and it survives recreation under
     * "saved_bundle_data" in the saved state.
     */
    private var errorString: String? = null
    /**
     * Set only by setDataForMainCreditVariant. onBtnClick reads its amount and period. It is
     * written to saved state only when isHavePprId is true.
     */
    private var mMainCreditVariant: MainCreditVariant? = null
    /**
     * Becomes true only after a non-null main variant arrives. onBtnClick then skips form
     * validation and builds CreditFormFragment from mMainCreditVariant and the arguments.
     */
    private var isHavePprId = false
    /**
     * The external form address from ProductsUrlRequestListener. When it is non-empty, setData
     * shows the WebView instead of the product form.
     */
    private var url: String? = null
    /**
     * Existing applications returned with the product list. If there is at least one, setData
     * replaces this screen with CreditApplicationsFragment.
     */
    private var creditApplication: ArrayList<CreditApplication>? = null
    /**
     * The first call to methodToPass only clears this flag. Only later selections are logged as
     * product clicks.
     */
    private var firstCallToProductView = true
    /**
     * Same pattern for the term selector: the first callback only clears the flag, and later ones
     * log CREDIT_APPLICATION_TERM_CLICK.
     */
    private var firstCallToTermView = true
    /**
     * Registration made by addKeyboardListener. It stays null until the WebView mode is shown.
     */
    private var keyboardListener: Unregistrar? = null

    /**
     * Scoped to this fragment. It holds the credit type, the open product title, the filial and
     * document-preview results, and the saved filial id.
     */
    private val creditProductsFragmentViewModel: CreditProductsFragmentViewModel by viewModels()

    /**
     * City names sent with the product list. When the list is non-empty, setData adds a required
     * service point selector built from them.
     */
    private var cities: ArrayList<String>? = null

    /**
     * Inflated once per fragment instance, so a recreated view reuses the same views. Their
     * current values are kept.
     */
    private lateinit var binding: FragmentCreditProductsBinding

    /**
     * Switches the screen between progress, empty, content and button states. Every data path ends
     * by calling one of its show methods.
     */
    private lateinit var viewsState: ViewStateWithBtn

    /**
     * The control that last asked for a permission-guarded action. The permission callbacks and
     * the contact-picker result are delegated to it.
     */
    private var hostControl: PermissionUtils.HostControl? = null

    /**
     * Created in setData only when cities is non-empty. While it is null, the filial value,
     * department views and setDepartments calls are all skipped.
     */
    private var creditProductsFragmentCreditServiceDepartment: SelectDepartmentControl? = null

    /**
     * Adds the product name to the screen log bundle when the arguments carry a single PRODUCT,
     * which only fromCard puts there. On API 33 and above the typed getParcelable is used; older
     * versions use the untyped call with a safe cast.
     */
    override fun setBundleInfoForLogScreen() {
        arguments?.let { args ->
            val product = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                args.getParcelable(PRODUCT, CreditProduct::class.java)
            } else {
                args.getParcelable<Parcelable>(PRODUCT) as? CreditProduct
            }
            product?.let { creditProduct ->
                bundleInfo.putString("name", creditProduct.name)
            }
        }
    }

    /**
     * Returns null when no control has requested a permission yet.
     */
    override fun getPermission(): String? {
        return hostControl?.permission
    }

    /**
     * Falls back to the R.string.empty resource when no control is set, so the snackbar still has
     * a valid resource id.
     */
    override fun getDeniedText(): Int {
        return hostControl?.deniedText ?: R.string.empty
    }

    override fun action() {
        hostControl?.action()
    }

    override fun getFragment(): Fragment {
        return this
    }

    /**
     * Handles the contact picker result (request code 1). It queries the returned URI for the
     * phone number and display name, then writes column 0, the number, into hostControl when that
     * control is a text box.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        FakturaApp.crashlytics.log("CreditProductsFragment onActivityResult() called with: requestCode = $requestCode, resultCode = $resultCode, data = $data")
        // Results that were cancelled, have another request code or carry no data fall straight
        // through to super.
        if (resultCode == Activity.RESULT_OK && requestCode == 1 && data != null) {
            val uri = data.data
            if (uri != null) {
                var c: Cursor? = null
                try {
                    // The query can return null or throw. Both cases leave the field unchanged,
                    // and any exception is only logged.
                    c = activity?.contentResolver?.query(uri, arrayOf(
                            ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME), null, null, null)
                    if (c != null && c.moveToFirst() && hostControl is TextboxControl) {
                        // Index 0 is the NUMBER column, because the projection lists it first.
                        val number = c.getString(0)
                        FakturaApp.crashlytics.log("CreditProductsFragment onActivityResult() all right? number received");
                        (hostControl as TextboxControl).setValue(number)
                    }
                } catch (e: Exception) {
                    FakturaApp.crashlytics.log("CreditProductsFragment onActivityResult() exeption!! - ${e.message}");
                    FakturaApp.crashlytics.recordException(java.lang.RuntimeException("DROID-11948"));
                } finally {
                    // Closes the cursor on both the success and the failure path.
                    c?.close()
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Entry point for controls that need a runtime permission before acting.
     */
    fun actionWithPerms(hostControl: PermissionUtils.HostControl) {
        FakturaApp.crashlytics.log("actionWithPerms in CreditProductsFragment");
        // Must be stored before safeCalledAction runs, because that call reads getPermission,
        // getDeniedText and action back through this fragment.
        this.hostControl = hostControl
        PermissionUtils.safeCalledAction(this)
    }

    /**
     * Logs the permission outcome, then runs the stored action only when request code 122 came
     * back with its first result granted.
     */
    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        PermissionAnalyticEvent.sendPermissionEvent(permissions, grantResults, analyticsFragmentName)
        // Any other request code, an empty result or a denial falls into the else branch and shows
        // the denied-text snackbar.
        if (requestCode == 122 && grantResults.isNotEmpty() &&
                grantResults[0] == PackageManager.PERMISSION_GRANTED
        ) {
            action()
        } else {
            val snackbar = Snackbar.make(binding.root, getDeniedText(), Snackbar.LENGTH_LONG)
            snackbar.show()
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * Builds the form controls and listeners, restores state, then picks one data source from the
     * arguments. Each branch ends in a request whose listener calls setData, or in a direct
     * setData call.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding check prevents re-inflating when the fragment's view is recreated, for
        // example on returning from the back stack.
        if (!this::binding.isInitialized) {
            binding = FragmentCreditProductsBinding.inflate(inflater, container, false)
        }
        val v = binding.root

        // contact_btn is the only view wired to onClick(View), which opens ContactsFragment.
        viewsState = ViewStateWithBtn(v, savedInstanceState, true, R.id.btn, this).also {
            it.content.findViewById<View>(R.id.contact_btn).setOnClickListener(this)
        }

        binding.formLayout.setWithHardRequestFocus(true)
        // The product selector calls methodToPass whenever its selection changes.
        binding.creditProductsFragmentProduct.setCallable(this)
        // An editor action on the amount field goes to onEditorAction, which hides the keyboard.
        binding.creditProductsFragmentAmount.editText.setOnEditorActionListener(this)
        // Both observers are tied to viewLifecycleOwner, so they stop when this view is destroyed.
        initCreditServicePointBlock()
        initObservers()

        // The contact phone field is required and uses the mobile input type. Whether it is shown
        // depends on the selected product.
        binding.creditProductsFragmentPhoneNumberField.setField(Field.newPhone("contactPhone",
                R.string.loan_city_phone_number, true).setInput(Field.Input.NEWMOBILEBOX))
        binding.creditProductsFragmentPhoneNumberField.setFragment(this)

        // an instance of its own: the shared SUM_VALIDATOR keeps its message for every other amount
        val sumValidator = Validator.minValue(0.01)
        sumValidator.setMessage(getStringFromRemote(R.string.specify_total_average_monthly_income))
        binding.totalIncome.addValidator(sumValidator)

        binding.creditProductsFragmentAmount.setCallable {
            Analytics.logEvent(CREDIT_APPLICATION_AMOUNT_CLICK)
        }
        binding.totalIncome.setCallable {
            Analytics.logEvent(CREDIT_APPLICATION_INCOME_CLICK)
        }
        binding.creditProductsFragmentPhoneNumberField.setCallable {
            Analytics.logEvent(CREDIT_APPLICATION_PHONE_CLICK)
        }
        // The term selector reports its first call too, so that call is skipped and only later
        // interactions are logged.
        binding.creditProductsFragmentTerm.setCallable {
            if (firstCallToTermView) {
                firstCallToTermView = false
                return@setCallable
            }
            Analytics.logEvent(CREDIT_APPLICATION_TERM_CLICK)
        }
        binding.creditBackButton.setOnClickListener {
            onBackPressed()
        }

        // Drops a keyboard registration left from an earlier view of this fragment before the
        // content is rebuilt.
        unregisterKeyboardListener()

        // Saved state wins over the arguments for products, the error message and the main
        // variant. If nothing was saved, only products are read from the arguments, and they are
        // present only for fromCard.
        if (savedInstanceState != null) {
            products = savedInstanceState.getParcelableArrayList(PRODUCTS)
            errorString = savedInstanceState.getString("saved_bundle_data")
            mMainCreditVariant = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                savedInstanceState.getParcelable(MAIN_PRODUCT, MainCreditVariant::class.java)
            } else {
                savedInstanceState.getParcelable<Parcelable>(MAIN_PRODUCT) as? MainCreditVariant
            }
        } else {
            arguments?.let {
                products = it.getParcelableArrayList(PRODUCTS)
            }
        }

        // The flags are checked in this order: IS_URL, then IS_URL_SET_MAIN_CREDIT, then
        // IS_HAVE_CREDIT_VARIANTS. The first match decides, and the URL and main-variant requests
        // are sent again on every view creation.
        if (arguments?.getBoolean(IS_URL, false) == true) {
            sendRequest(GetCreditProductsUrlRequest().addListener(ProductsUrlRequestListener(this)))
        } else if (arguments?.getBoolean(IS_URL_SET_MAIN_CREDIT, false) == true) {
            // Asks the server to set the chosen variant. SetMainCreditVariantRequestListener hands
            // the answer to setDataForMainCreditVariant.
            sendRequest(SetMainCreditVariantRequest(arguments?.getString(ID), arguments?.getString(VARIANT_ID))
                    .addListener(
                            SetMainCreditVariantRequestListener(
                                    this
                            )
                    ))
        } else if (arguments?.getBoolean(IS_HAVE_CREDIT_VARIANTS, false) == true) {
            // The products come straight from the CreditVariantsTO argument, so no request is
            // sent. If the argument is missing, nothing is shown.
            arguments?.let { args ->
                val creditVariants = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    args.getParcelable(CREDIT_VARIANTS, CreditVariantsTO::class.java)
                } else {
                    args.getParcelable<Parcelable>(CREDIT_VARIANTS) as? CreditVariantsTO
                }
                creditVariants?.let {
                    // The cast requires creditProducts to be an ArrayList at runtime. Any other
                    // list type throws ClassCastException.
                    products = it.creditProducts as ArrayList<CreditProduct>
                    setData()
                }
            }
        } else if (products == null) {
            // A restored error message is shown again without reloading. Otherwise the list is
            // requested with PPR_ID, which reads as 0 when absent, and the view model's credit
            // type.
            if (errorString.isNullOrEmpty()) {
                sendRequest(GetCreditProductsRequest(
                        arguments?.getLong(PPR_ID),
                        creditProductsFragmentViewModel.creditType
                ).addListener(
                        ProductsRequestListener(this)
                ))
            } else {
                setData()
            }
        } else setData()

        return binding.root
    }

    /**
     * The title is the name that fromCard stored under "saved_bundle_data". Without that key, the
     * view model's openProduct title is used.
     */
    override fun setTitle() {
        binding.creditTitle.text =
                if (arguments != null && requireArguments().containsKey("saved_bundle_data")) requireArguments().getString(
                        "saved_bundle_data"
                ) else creditProductsFragmentViewModel.openProduct.title
    }

    /**
     * Chooses what to display in priority order: the error message, then existing applications,
     * then the external URL, then the product form.
     */
    private fun setData() {
        if (!errorString.isNullOrEmpty()) {
            // Shows the secondary content block and puts the error text into its text view.
            viewsState.content.findViewById<View>(R.id.secondary_content).let {
                it.visibility = View.VISIBLE
                it.findViewById<View>(R.id.text) as TextView
            }.text = errorString
            viewsState.setContentShow()
        } else {
            // Replaces this fragment as the last one. The return keeps the rest of the form from
            // being built.
            if (creditApplication != null && creditApplication!!.size > 0) {
                replaceLastFragment(CreditApplicationsFragment.newInstance(creditApplication))
                return
            }
            // WebView mode: loads the external form instead of the native product controls.
            if (!url.isNullOrEmpty()) {
                viewsState.content.findViewById<WebView>(R.id.webview)?.apply {
                    // JavaScript and DOM storage are turned on for the loaded page.
                    settings.javaScriptEnabled = true
                    settings.domStorageEnabled = true

                    // Errors from the page are sent to analytics by CreditProductFragmentClient.
                    webViewClient = CreditProductFragmentClient(javaClass.simpleName)
                    webChromeClient = InternalWebChromeClient()

                    // File downloads from the page are handed to an external app through an
                    // ACTION_VIEW intent.
                    setDownloadListener { downloadUrl, _, _, _, _ ->
                        startActivity(android.content.Intent(android.content.Intent.ACTION_VIEW, Uri.parse(downloadUrl)))
                    }

                    visibility = View.VISIBLE

                    // The label is needed because WebView has its own url property, and an
                    // unqualified url inside apply would resolve to it.
                    this@CreditProductsFragment.url?.let { loadUrl(it) }
                }

                viewsState.setContentShow()
                // Keeps the WebView above the soft keyboard by adjusting its bottom margin.
                addKeyboardListener()
            } else {
                // Elvis binds tighter than ==, so both a null list and an empty list show
                // no_objects.
                if (products?.size ?: 0 == 0) {
                    viewsState.setEmptyShow(R.string.no_objects)
                } else {
                    val productsSize = products?.size ?: 0

                    // A requested product id must exist in the list, or the screen shows
                    // no_product.
                    val focusProductId = arguments?.getString(FOCUS_PRODUCT_ID)
                    if (!focusProductId.isNullOrEmpty()) { // Выводить кредитный продукт по id.
                        for (i in 0 until productsSize) {
                            val credProductId: String? = products?.get(i)?.id
                            // With a single product, the first iteration matches whatever the id
                            // is. For example, focus "42" with products [7] is accepted, while
                            // focus "42" with products [7, 9] matches nothing.
                            if (focusProductId == credProductId || productsSize == 1) {
                                binding.creditProductsFragmentProduct.setNewDefValue(focusProductId)
                                // Removing the key records the match. It also stops a later
                                // setData call from checking the focus id again.
                                arguments?.remove(FOCUS_PRODUCT_ID)
                                break
                            }
                        }
                        // Если string с id не удалился, значит id был указан, но не найден.
                        if (arguments?.containsKey(FOCUS_PRODUCT_ID) == true) {
                            viewsState.setEmptyShow(R.string.no_product)
                            return
                        }
                    }

                    // Fills the product selector with the list. Its selection callback then
                    // triggers methodToPass.
                    binding.creditProductsFragmentProduct.validateLoadedData(products)
                    // A single product cannot be changed, so the selector becomes read-only and
                    // its label is cleared.
                    if (productsSize == 1) {
                        binding.creditProductsFragmentProduct.setReadOnly(true)
                        binding.creditProductsFragmentProduct.setName(getString(R.string.empty))
                    } else {
                        binding.creditProductsFragmentProduct.setReadOnly(false)
                    }
                    if (!cities.isNullOrEmpty()) {
                        // The title and the department control are inserted before the last child
                        // of the form layout.
                        binding.formLayout.addColorTitle(
                                R.string.credit_service_point, R.style.balance_android_body_1,
                                binding.formLayout.childCount - 1
                        )
                        // Built fresh from the city list. Department data arrives later through
                        // the filials observer.
                        creditProductsFragmentCreditServiceDepartment = SelectDepartmentControl(context)
                        creditProductsFragmentCreditServiceDepartment?.let {
                            if (cities != null) {
                                // The select items are made from the city names, and setRequired
                                // makes formLayout.validate fail until a value is chosen.
                                it.setField(Field(null, null)
                                        .setValues(cities!!.createSelectItems())
                                        .setRequired())
                            }
                            it.setFragment(this)
                            binding.formLayout.addToLayout(it, binding.formLayout.childCount - 1)
                        }
                    }
                    // The button is shown and enabled only for a non-empty product list.
                    binding.formLayout.visibility = View.VISIBLE
                    viewsState.setContentShow()
                    viewsState.setBtnShow()
                    viewsState.setBtnEnabled()
                }
            }
        }
    }

    /**
     * Fills the form from a fixed main variant. The amount and the period from the PERIOD argument
     * are read-only, and the product and term selectors are hidden. A null variant shows
     * no_objects instead.
     */
    private fun setDataForMainCreditVariant(mainCreditVariant: MainCreditVariant?) {
        if (mainCreditVariant == null) {
            viewsState.setEmptyShow(R.string.no_objects)
        } else {
            isHavePprId = true
            mMainCreditVariant = mainCreditVariant
            // The variant fixes the product, so there is nothing to choose.
            binding.creditProductsFragmentProduct.visibility = View.GONE
            binding.creditProductsFragmentAmount.setValue(mainCreditVariant.amount.toString())
            binding.creditProductsFragmentAmount.setReadOnly(true)
            binding.creditProductsFragmentAmount.visibility = View.VISIBLE
            binding.insurance.setAgreementText(mainCreditVariant.getInsuranceText(), true, true)
            binding.creditProductsFragmentTerm.visibility = View.GONE
            binding.pprTerm.visibility = View.VISIBLE
            // The period text comes from the arguments as given, not from the variant.
            binding.pprTerm.value = arguments?.getString(PERIOD)
            binding.pprTerm.setReadOnly(true)
            binding.formLayout.visibility = View.VISIBLE
            binding.description.text = UiUtils.getHtmlFromString(mainCreditVariant.getDescription())
            binding.description.setVisibility(mainCreditVariant.getDescription().isNotEmpty(), true)
        }
        // Content and button are shown in both branches. The button text is set to continue here
        // rather than from a product.
        viewsState.setContentShow()
        viewsState.setBtnShow()
        (viewsState.btn as Button).text = getStringFromRemote(R.string.text_continue)
    }

    /**
     * Rebuilds the dependent controls for the selected product. Amount and term rules depend on
     * whether the product has a pprId.
     */
    override fun methodToPass() {
        if (firstCallToProductView) {
            firstCallToProductView = false
        } else {
            Analytics.logEvent(CREDIT_APPLICATION_PRODUCT_CLICK)
        }
        // A selection that is not a CreditProduct leaves every control unchanged.
        val product = binding.creditProductsFragmentProduct.selectedItem as? CreditProduct
        if (product != null) {
            val currency = product.currency
            // Pre-approved product: the amount is fixed when pprAmount is present, otherwise
            // hidden. The period is shown read-only in pprTerm, and the term selector is hidden,
            // so period returns EMPTY_PERIOD.
            if (product.pprId != null) {
                if (product.pprAmount != null) {
                    setStaticAmount(product.pprAmount.toString())
                    binding.creditProductsFragmentAmount.visibility = View.VISIBLE
                } else {
                    binding.creditProductsFragmentAmount.visibility = View.GONE
                }
                if (!product.pprPeriod.isNullOrEmpty()) {
                    binding.pprTerm.visibility = View.VISIBLE
                    binding.pprTerm.setNewDefValue(product.pprPeriod)
                } else {
                    binding.pprTerm.visibility = View.GONE
                }
                binding.creditProductsFragmentTerm.visibility = View.GONE
            } else {
                // Ordinary product: the amount is either fixed or free within limits, and the term
                // comes from the product's periods.
                val minAmount = product.minAmount
                val maxAmount = product.maxAmount
                // Equal limits fix the amount. For example, min 100000 and max 100000 give a
                // read-only 100000, while min 50000 and max 300000 give an editable field.
                if (minAmount != null && maxAmount != null
                        && NumberUtils.equals(minAmount.toDouble(), maxAmount.toDouble())
                ) {
                    setStaticAmount(minAmount.toString())
                } else {
                    // Validators are cleared before the new ones are added, so the limits of a
                    // previously selected product do not carry over. The error hint shows the
                    // allowed range with currency codes.
                    binding.creditProductsFragmentAmount.setNewDefValue(null)
                    binding.creditProductsFragmentAmount.setErrorHint(
                            StringUtils.generateFromToAmountsWithDash(
                                    binding.creditProductsFragmentAmount.context,
                                    minAmount, currency?.code, maxAmount, currency?.code
                            )
                    )
                    binding.creditProductsFragmentAmount.setReadOnly(false)
                    binding.creditProductsFragmentAmount.clearValidators()
                    binding.creditProductsFragmentAmount.addValidator(Validator.REQUIRED_VALIDATOR)
                    binding.creditProductsFragmentAmount.addValidator(Validator.SUM_VALIDATOR)
                    minAmount?.let {
                        binding.creditProductsFragmentAmount.addValidator(Validator.minValue(it.toDouble()))
                    }
                    maxAmount?.let {
                        binding.creditProductsFragmentAmount.addValidator(Validator.maxValue(it.toDouble()))
                    }
                }
                binding.creditProductsFragmentAmount.visibility = View.VISIBLE
                val periods = product.periods
                // The capacity leaves room for the placeholder. The placeholder is added only for
                // two or more periods: 3 periods give 4 items with the placeholder first, and 1
                // period gives just that period.
                val items: MutableList<ComboboxAdapter.IItem> = ArrayList(if (periods == null) 0 else periods.size + 1)
                if (periods != null) {
                    if (periods.size > 1) items.add(
                            0,
                            SelectItem(R.string.loan_term)
                    )
                    items.addAll(periods)
                }
                // Clears the previous selection before loading the new items.
                binding.creditProductsFragmentTerm.setNewDefValue(null)
                binding.creditProductsFragmentTerm.validateLoadedData(items)
                // With no periods the selector is hidden, and period then returns Period(0.0,
                // DAY).
                binding.creditProductsFragmentTerm.visibility = if (periods == null || periods.size == 0) View.GONE
                else View.VISIBLE
                binding.pprTerm.visibility = View.GONE
            }
            // The currency is set in both branches.
            binding.creditProductsFragmentAmount.setCurrency(currency)
            binding.description.text = UiUtils.getHtmlFromString(product.description)
            binding.description.movementMethod = LinkMovementMethod.getInstance()
            // Uses the product's own insurance text, or the default agreement text when it has
            // none.
            if (product.isOfferInsurance) {
                binding.insurance.visibility = View.VISIBLE
                binding.insurance.setAgreementText(
                        if (product.insuranceText.isNullOrEmpty()) {
                            getStringFromRemote(R.string.loan_insurance_agreement)
                        } else {
                            product.insuranceText
                        }, false, true
                )
            } else {
                // Unchecked when hidden, so a box ticked for a previous product is never submitted
                // as true.
                binding.insurance.visibility = View.GONE
                binding.insurance.isChecked = false
            }
            if (product.isShowContactPhone) {
                binding.creditProductsFragmentContactPhoneDescription.visibility = View.VISIBLE
                binding.creditProductsFragmentContactPhoneDescription.text = product.contactPhoneDescription
                binding.creditProductsFragmentPhoneNumberField.visibility = View.VISIBLE
            } else {
                binding.creditProductsFragmentContactPhoneDescription.visibility = View.GONE
                binding.creditProductsFragmentPhoneNumberField.visibility = View.GONE
            }
            // Income is shown only when the flag is set and a description exists.
            if (product.isShowTotalIncome && !product.totalIncomeDescription.isNullOrEmpty()) {
                binding.totalIncomeDescription.visibility = View.VISIBLE
                binding.totalIncome.visibility = View.VISIBLE
                binding.totalIncomeDescription.text = product.totalIncomeDescription
            } else {
                binding.totalIncomeDescription.visibility = View.GONE
                binding.totalIncome.visibility = View.GONE
            }
            // The button label comes from the product, with continue as the fallback.
            val actionName = product.actionName
            viewsState.setBtnText(
                if (actionName.isNullOrEmpty()) getStringFromRemote(R.string.text_continue) else actionName
            )

            // The order matters: the previous product's agreement checkboxes are removed before
            // this product's are added.
            removeAllCheckbox()
            createCheckBoxes(product)
        }
    }

    /**
     * Adds one checkbox per credit agreement. A required agreement blocks formLayout.validate
     * until it is ticked.
     */
    private fun createCheckBoxes(product: CreditProduct) {
        if (!product.creditAgreementsBki.isNullOrEmpty()) {
            // The destructuring order is title, link, required, agreementId.
            product.creditAgreementsBki?.forEach { creditAgreementBki ->
                val (title, link, required, agreementId) = creditAgreementBki
                val controlCheckBox = CheckboxControl(context)
                controlCheckBox.setFragment(this)
                // Agreements that are not required get no validator and may stay unticked.
                if (required) {
                    controlCheckBox.addValidator(Validator.REQUIRED_VALIDATOR)
                }
                // Without a link, the checkbox is added with no agreement text.
                link?.let {
                    controlCheckBox.setCreditAgreementBkiText(
                            title,
                            it,
                            agreementId,
                            this
                    )
                }
                // Inserted before the last child of the form layout, like the service point block.
                binding.formLayout.addToLayout(controlCheckBox, binding.formLayout.childCount - 1)
            }
        }
    }

    /**
     * Removes every direct CheckboxControl child of the form layout. After each removal the scan
     * restarts, because the child indices have shifted. For example, [Amount, Cb, Cb, X] loses
     * index 1 twice and then stops.
     */
    private fun removeAllCheckbox() {
        val childCount = binding.formLayout.childCount
        for (i in 0 until childCount) {
            if (binding.formLayout.getChildAt(i) is CheckboxControl) {
                binding.formLayout.removeViewAt(i)
                removeAllCheckbox()
                return
            }
        }
    }

    /**
     * Shows a fixed amount with no range hint and makes it read-only.
     */
    private fun setStaticAmount(amount: String?) {
        binding.creditProductsFragmentAmount.setErrorHint(null)
        binding.creditProductsFragmentAmount.setReadOnly(true)
        binding.creditProductsFragmentAmount.value = amount
        // Moves focus off the now read-only amount field.
        binding.formLayout.requestFocus()
    }

    /**
     * Submits in one of two ways. The main-variant path skips validation. The product path
     * validates the form first, then opens the full form or sends the application directly.
     */
    override fun onBtnClick() {
        // This branch is taken only after a non-null main variant arrived through
        // setDataForMainCreditVariant.
        if (isHavePprId) {
            Analytics.logEventWithInfo(CREDIT_SEND_APPLICATION_CLICK, "havePprId")
            // With no arguments or no variant, the click does nothing.
            arguments?.let { args ->
                if (mMainCreditVariant != null) {
                    val fragment = CreditFormFragment.newInstance(
                            args.getString(ID),
                            mMainCreditVariant!!.amount,
                            mMainCreditVariant!!.period,
                            binding.insurance.isChecked,
                            args.getString(VARIANT_ID),
                            args.getLong(PPR_ID),
                            args.getBoolean(CreditProductsFragment.IS_REQUEST_TYPE_INCREASE_LIMIT),
                            binding.formLayout.allAgreements
                    ).also {
                        // IS_MAIN_VARIANT defaults to true when it is absent.
                        it.setMainVariant(args.getBoolean(IS_MAIN_VARIANT, true))
                    }
                    innerClick(fragment)
                }
            }
        } else {
            // Validation covers the required fields, the amount limits, the required agreements
            // and the service point, if present.
            if (binding.formLayout.validate()) {
                val product = binding.creditProductsFragmentProduct.selectedItem as? CreditProduct
                // Inside run, pprId, id and isWithoutForm refer to the selected product.
                product?.run {
                    Analytics.logEventWithInfo(CREDIT_SEND_APPLICATION_CLICK, product.name)
                    // Null when no service point control exists, in which case no filial id is
                    // saved.
                    val filialsResultData = creditProductsFragmentCreditServiceDepartment?.value

                    filialsResultData?.run { creditProductsFragmentViewModel.saveFilialIdValue(filialsResultData) }

                    // Products without a form are sent right away. All others open
                    // CreditFormFragment with the values entered here.
                    if (isWithoutForm) {
                        sendRequestWithoutForm(product)
                    } else {
                        // Pre-approved products pass only pprId, insurance, income and agreements.
                        // Otherwise id, amount and period are passed too. A null amount or income
                        // is sent as 0.0.
                        val fragment = if (pprId != null) {
                            CreditFormFragment.newInstance(
                                    pprId!!, binding.insurance.isChecked,
                                    binding.totalIncome.doubleValue ?: 0.0,
                                    binding.formLayout.allAgreements
                            )
                        } else {
                            // The label picks the fragment's computed period rather than a member
                            // of the run receiver.
                            CreditFormFragment.newInstance(
                                    id,
                                    binding.creditProductsFragmentAmount.doubleValue ?: 0.0,
                                    this@CreditProductsFragment.period, binding.insurance.isChecked,
                                    binding.totalIncome.doubleValue ?: 0.0,
                                    binding.formLayout.allAgreements
                            )
                        }
                        innerClick(fragment)
                    }
                    // The analytics flags record which path was taken.
                    sendResultAnalyticsWithFieldsInfo(if (isWithoutForm) ResultOnScreen.WITHOUT_FORM else ResultOnScreen.WITH_FORM)
                }
            }
        }
    }

    /**
     * Sends the application without a form. The form fields not collected on this screen are
     * passed as null, and the reply is handled by SendCreditFormRequestListener.
     */
    private fun sendRequestWithoutForm(product: CreditProduct) {
        val request = SendCreditFormRequest(
            product.pprId,
            binding.creditProductsFragmentAmount.doubleValue,
            period,
            binding.insurance.isChecked,
            null,
            null,
            null,
            null,
            false,
            product.isWithoutForm,
            product.id,
            binding.creditProductsFragmentPhoneNumberField.value,
            binding.totalIncome.doubleValue,
            creditProductsFragmentCreditServiceDepartment?.value,
            binding.formLayout.allAgreements,
            false
        )
        // The listener must be added before sendRequest.
        request.addListener(getVerifyListener())
        sendRequest(request)
        Analytics.onScreenView("screen_open_cr_list_send_application", null)
    }

    override fun getVerifyListener(): RequestListener {
        return SendCreditFormRequestListener(this)
    }

    /**
     * Logs a success analytics event before the default confirmation handling runs.
     */
    private class SendCreditFormRequestListener(fragment: CreditProductsFragment) : ConfirmationRequestListener(fragment) {
        override fun setBundle(bundle: Bundle) {
            Analytics.logEventWithInfo("screen_open_credit_success_response", fragment.javaClass.simpleName)
            super.setBundle(bundle)
        }
    }

    /**
     * The text returned when the host asks for the confirmation message.
     */
    override fun getConfirmMessage(): String {
        return getStringFromRemote(R.string.unformal_application_complete)
    }

    /**
     * The selected term, or null when nothing is selected.
     */
    private val period: CreditProduct.Period?
        get() = if (binding.creditProductsFragmentTerm.visibility == View.GONE) {
            // A hidden selector, either for pre-approved products or products with no periods,
            // yields a zero-length day period.
            CreditProduct.Period(EMPTY_PERIOD, CreditProduct.CreditProductPeriodType.DAY)
        } else {
            binding.creditProductsFragmentTerm.selectedItem as CreditProduct.Period?
        }

    /**
     * Registered only on contact_btn.
     */
    override fun onClick(view: View) {
        innerClick(ContactsFragment())
    }

    override fun getViewState(): ViewState {
        return viewsState
    }

    /**
     * Error code 15 is turned into the screen's own message, and true is returned so no dialog
     * appears. Any other error goes to the base handler.
     */
    override fun showCustomErrorDialog(ex: CustomRequestException?, request: Request?, typeListener: Int): Boolean {
        // When ex is null, errorCode is null, which is not 15, so the base handler is used.
        return if (ex?.errorCode == 15) {
            errorString = if (ex.message.isNullOrEmpty()) {
                getStringFromRemote(R.string.loan_application_already_sent)
            } else {
                ex.message
            }
            setData()
            // Storing errorString also makes a recreated screen show the same message without
            // reloading (see onCreateView).
            true
        } else {
            super.showCustomErrorDialog(ex, request, typeListener)
        }
    }

    /**
     * Any editor action on the amount field moves focus to the form and hides the keyboard.
     */
    override fun onEditorAction(textView: TextView?, actionID: Int, keyEvent: KeyEvent?): Boolean {
        binding.formLayout.requestFocus()
        UiUtils.hideKeyboard(activity)
        // Returning false lets the default editor action handling still run.
        return false
    }

    /**
     * Saves what onCreateView restores: products, the error message, and the main variant only in
     * pre-approved mode.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelableArrayList(PRODUCTS, products)
        outState.putString("saved_bundle_data", errorString)
        // The variant is written only in pre-approved mode, so a restore in any other mode leaves
        // mMainCreditVariant null.
        if (isHavePprId) {
            outState.putParcelable(MAIN_PRODUCT, mMainCreditVariant)
        }
    }

    /**
     * Stores products, applications and cities from the response, then calls setData, which reads
     * all three.
     */
    private class ProductsRequestListener(fragment: CreditProductsFragment) : InsteadOfContentRequestListener<CreditProductsFragment>(fragment, null) {
        /**
         * A null bundle leaves all three fields null, so setData shows no_objects unless an error
         * message is set.
         */
        override fun setBundle(bundle: Bundle?) {
            (fragment as CreditProductsFragment).products = bundle?.getParcelableArrayList("json/getCreditProducts")
            (fragment as CreditProductsFragment).creditApplication = bundle?.getParcelableArrayList("json/creditApplications")
            (fragment as CreditProductsFragment).cities = bundle?.getStringArrayList("json/getCreditProductscities_suffix")

            (fragment as CreditProductsFragment).setData()
        }
    }

    /**
     * Stores the external form URL, then calls setData. A null or empty URL falls through to the
     * product branch.
     */
    private class ProductsUrlRequestListener(fragment: CreditProductsFragment) : InsteadOfContentRequestListener<CreditProductsFragment>(fragment, null) {
        override fun setBundle(bundle: Bundle?) {
            (fragment as CreditProductsFragment).url = bundle?.getString("json/getExternalCreditUserForm")
            (fragment as CreditProductsFragment).setData()
        }
    }

    /**
     * Passes the parsed main variant, or null, to setDataForMainCreditVariant.
     */
    private class SetMainCreditVariantRequestListener(fragment: CreditProductsFragment) : InsteadOfContentRequestListener<CreditProductsFragment>(fragment, null) {
        override fun setBundle(bundle: Bundle?) {
            // A missing bundle and a missing key both lead to null and the empty state.
            val variant = if (bundle == null) {
                null
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelable("json/receivingCreditOffer", MainCreditVariant::class.java)
            } else {
                bundle.getParcelable<Parcelable>("json/receivingCreditOffer") as? MainCreditVariant
            }
            (fragment as CreditProductsFragment).setDataForMainCreditVariant(variant)
        }
    }

    /**
     * Sends WebView load errors and SSL errors to analytics, tagged with the given fragment name
     * and this class's name.
     */
    private class CreditProductFragmentClient(private val fragmentName: String) : WebViewClient() {
        override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
            val bundle = Bundle()
            // If error is null, the string "null" is logged.
            bundle.putString("error_code", error?.errorCode.toString())
            bundle.putString("error_description", error?.description.toString())
            bundle.putString("error_url", view?.url)
            bundle.putString("fragment_name", fragmentName)
            bundle.putString("client_name", this.javaClass.simpleName)
            Analytics.logEvent("on_received_error", bundle)
            super.onReceivedError(view, request, error)
        }

        /**
         * Calls super first, so the WebViewClient default handling of the SSL error runs before
         * logging.
         */
        override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
            super.onReceivedSslError(view, handler, error)
            val bundle = Bundle()
            bundle.putString("error_code", error?.primaryError.toString())
            bundle.putString("error_description", error.toString())
            bundle.putString("error_url", view?.url)
            bundle.putString("fragment_name", fragmentName)
            bundle.putString("client_name", this.javaClass.simpleName)
            Analytics.logEvent("on_received_ssl_error", bundle)
        }
    }

    override fun onScreenView() {
        Analytics.onScreenView("screen_open_credit_list", null)
    }

    /**
     * Observes the filial lookup. Success hides progress and passes the filials to the department
     * control, if there is one. Error shows the error dialog.
     */
    private fun initCreditServicePointBlock() {
        creditProductsFragmentViewModel.getFilialsResultData().observe(viewLifecycleOwner) { result ->
            when (result) {
                is CreditProductsFragmentViewModel.GetFilialsResult.Success -> {
                    viewsState.progressHide()
                    // This does nothing when no service point control was created.
                    creditProductsFragmentCreditServiceDepartment?.setDepartments(result.filials)
                }
                is CreditProductsFragmentViewModel.GetFilialsResult.Error -> {
                    viewsState.progressHide()
                    showCustomErrorDialog(result.exception)
                }
                else -> viewsState.progressShow()
            }
        }
    }

    /**
     * Observes the agreement document preview requested in onClick(String). Success opens
     * BkiPdfFragment with the document.
     */
    private fun initObservers() {
        creditProductsFragmentViewModel.previewDocumentResultData().observe(viewLifecycleOwner) { result ->
            when (result) {
                is CreditProductsFragmentViewModel.GetPreviewDocumentResult.Success -> {
                    viewsState.progressHide()
                    innerClick(BkiPdfFragment.newInstance(result.previewDocument))
                }
                is CreditProductsFragmentViewModel.GetPreviewDocumentResult.Error -> {
                    viewsState.progressHide()
                    showCustomErrorDialog(result.exception)
                }
                else -> viewsState.progressShow()
            }
        }
    }

    /**
     * The registration is not cleared, so the field keeps its old value afterwards.
     */
    private fun unregisterKeyboardListener() {
        keyboardListener?.unregister()
    }

    /**
     * Tells sendResultAnalyticsWithFieldsInfo which outcome flags to add.
     */
    private enum class ResultOnScreen {
        WITH_FORM, WITHOUT_FORM, ON_BACK
    }

    /**
     * The department-with-cities id returns the department view. Any other id returns the city
     * view. Both are null without a service point control.
     */
    override fun getChildById(parentId: Int, controlId: Int): View? {
        return if (controlId == R.id.field_select_department_with_cities) {
            creditProductsFragmentCreditServiceDepartment?.department
        } else {
            creditProductsFragmentCreditServiceDepartment?.city
        }
    }

    override fun cityChanged(city: String?, controlId: Int) {
        // A null city returns early and is ignored. Any other city is passed to the view model.
        creditProductsFragmentViewModel.cityChanged(city ?: return)
    }

    /**
     * Logs which fields hold a value, plus the outcome flags. Each key is stored with its own name
     * as the value.
     */
    private fun sendResultAnalyticsWithFieldsInfo(resultOnScreen: ResultOnScreen) {
        val params = Bundle().apply {
            if (!binding.creditProductsFragmentAmount.value.isNullOrEmpty()) {
                putString(AMOUNT_FIELD_IS_FILLED, AMOUNT_FIELD_IS_FILLED)
            }
            if (!binding.creditProductsFragmentTerm.value.isNullOrEmpty()) {
                putString(TERM_FIELD_IS_FILLED, TERM_FIELD_IS_FILLED)
            }
            if (!binding.totalIncome.value.isNullOrEmpty()) {
                putString(TOTAL_INCOME_FIELD_IS_FILLED, TOTAL_INCOME_FIELD_IS_FILLED)
            }
            val phone = binding.creditProductsFragmentPhoneNumberField.value
            // A phone value counts as filled only if it is longer than one character.
            if (phone != null && phone.length > 1) {
                putString(PHONE_FIELD_IS_FILLED, PHONE_FIELD_IS_FILLED)
            }
            // WITH_FORM adds both the button click and the form-shown flags, WITHOUT_FORM adds
            // only the button click, and ON_BACK adds the leave flag.
            when (resultOnScreen) {
                ResultOnScreen.WITH_FORM -> {
                    putString(CONTINUE_BTN_CLICK, CONTINUE_BTN_CLICK)
                    putString(CREDIT_FORM_SHOW, CREDIT_FORM_SHOW)
                }
                ResultOnScreen.WITHOUT_FORM -> {
                    putString(CONTINUE_BTN_CLICK, CONTINUE_BTN_CLICK)
                }
                ResultOnScreen.ON_BACK -> {
                    putString(LEAVE_FROM_CREDIT_PRODUCTS, LEAVE_FROM_CREDIT_PRODUCTS)
                }
            }
        }
        Analytics.logEvent("screen_result_credit_list_with_fields", params)
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterKeyboardListener()
        // Logged as ON_BACK on every destroy of this instance, whatever the cause.
        sendResultAnalyticsWithFieldsInfo(ResultOnScreen.ON_BACK)
    }

    /**
     * Keeps the WebView's bottom edge above the soft keyboard while the external form is shown.
     */
    private fun addKeyboardListener() {
        // Registers only once per fragment instance.
        if (keyboardListener == null) {
            activity?.let { fragmentActivity ->
                keyboardListener = KeyboardVisibilityEvent.registerEventListener(fragmentActivity) { isOpen ->
                    var keyboardHeight = 0
                    // When the keyboard closes, the height stays 0, which resets the margin.
                    if (isOpen) {
                        val window = fragmentActivity.window
                        val contentView = window.decorView.findViewById<View>(android.R.id.content)
                        val visibleRect = Rect()
                        window.decorView.getWindowVisibleDisplayFrame(visibleRect)
                        // For example, a content height of 2000 with a visible bottom of 1200
                        // gives a margin of 800.
                        keyboardHeight = contentView.height - visibleRect.bottom
                    }

                    (binding.webview.layoutParams as RelativeLayout.LayoutParams).let { params ->
                        params.bottomMargin = keyboardHeight
                        // The layout params are assigned again so the margin change takes effect.
                        binding.webview.layoutParams = params
                    }
                }
            }
        }
    }

    /**
     * Called from an agreement link. It requests a PDF preview of that document type for the
     * selected product.
     */
    override fun onClick(docType: String) {
        // A missing or non-numeric product id ends the call without a request.
        val productId = binding.creditProductsFragmentProduct.valueId?.toLongOrNull() ?: return
        // The result arrives through the observer set up in initObservers.
        creditProductsFragmentViewModel.getDocumentPreviewAsPdf(productId, docType)
    }

    /**
     * Argument and saved-state keys, analytics event names and factory methods. Each factory sets
     * the arguments that select one branch in onCreateView.
     */
    companion object {
        /**
         * The length used for the placeholder period when the term selector is hidden.
         */
        private const val EMPTY_PERIOD = 0.0
        private const val PRODUCT = "credit_product"
        /**
         * The same key is used for products in the arguments and in the saved state.
         */
        private const val PRODUCTS = "pr"
        private const val FOCUS_PRODUCT_ID = "fcs_product"
        /**
         * When absent, getLong reads it as 0.
         */
        private const val PPR_ID = "ppr_product"

        private const val IS_HAVE_CREDIT_VARIANTS = "is_have_credit_variants"

        /**
         * Public so it can be read by its qualified name in onBtnClick.
         */
        const val IS_REQUEST_TYPE_INCREASE_LIMIT = "is_request_type_increase_limit"
        private const val IS_MAIN_VARIANT = "is_main_variant"

        private const val PERIOD = "period"
        private const val MAIN_PRODUCT = "main_product"
        private const val ID = "id"
        private const val VARIANT_ID = "variant_id"
        private const val CREDIT_VARIANTS = "credit_variants"

        private const val IS_URL = "is_url"
        private const val IS_URL_SET_MAIN_CREDIT = "is_url_set_main_credit"

        private const val PHONE_FIELD_IS_FILLED = "phone_income_field_is_filled"
        private const val AMOUNT_FIELD_IS_FILLED = "amount_field_is_filled"
        private const val TERM_FIELD_IS_FILLED = "term_field_is_filled"
        private const val TOTAL_INCOME_FIELD_IS_FILLED = "total_income_field_is_filled"
        private const val CONTINUE_BTN_CLICK = "continue_button_click"
        private const val CREDIT_FORM_SHOW = "credit_form_show"
        private const val LEAVE_FROM_CREDIT_PRODUCTS = "leave_from_credit_products"

        private const val CREDIT_APPLICATION_PRODUCT_CLICK = "credit_application_product_click"
        private const val CREDIT_APPLICATION_TERM_CLICK = "credit_application_term_click"
        private const val CREDIT_APPLICATION_AMOUNT_CLICK = "credit_application_amount_click"
        private const val CREDIT_APPLICATION_INCOME_CLICK = "credit_application_total_income_click"
        private const val CREDIT_APPLICATION_PHONE_CLICK = "credit_application_phone_click"
        private const val CREDIT_SEND_APPLICATION_CLICK = "credit_send_application_click"

        /**
         * Opens the screen for one product. Its one-element list makes setData lock the selector,
         * and the name becomes the title.
         */
        @JvmStatic
        fun fromCard(name: String?, product: CreditProduct): CreditProductsFragment {
            val fragment = CreditProductsFragment()
            val args = Bundle()
            val productList: MutableList<CreditProduct> = ArrayList(1)
            productList.add(product)
            // The cast holds because the list was created as an ArrayList just above.
            args.putParcelableArrayList(PRODUCTS, productList as ArrayList<CreditProduct>)
            // Read only by setBundleInfoForLogScreen.
            args.putParcelable(PRODUCT, product)
            // setTitle reads this key from the arguments.
            args.putString("saved_bundle_data", name)
            fragment.arguments = args
            return fragment
        }

        /**
         * Используется в случаях, когда нужно открыть страницу кредитного продукта из другого фрагмента
         *
         * @param focusProductId id необходимого продукта
         * @return [Fragment]
         */
        @JvmStatic
        fun newInstance(focusProductId: String?): Fragment {
            val fragment: Fragment = CreditProductsFragment()
            val bundle = Bundle()
            // No products are passed, so onCreateView requests the list, and the focus id is then
            // checked in setData.
            bundle.putString(FOCUS_PRODUCT_ID, focusProductId)
            fragment.arguments = bundle
            return fragment
        }

        /**
         * IS_URL makes onCreateView request the external form URL instead of products.
         */
        @JvmStatic
        fun newInstanceUrl(): Fragment {
            val fragment: Fragment = CreditProductsFragment()
            val bundle = Bundle()
            bundle.putBoolean(IS_URL, true)
            fragment.arguments = bundle
            return fragment
        }

        /**
         * Opens the main-variant mode. onCreateView sends SetMainCreditVariantRequest with id and
         * variantId, and onBtnClick later reads the remaining arguments.
         */
        @JvmStatic
        fun newInstanceSetMainVariantCredit(
                id: String?,
                variantId: String?,
                period: String?,
                isMainVariant: Boolean,
                pprId: Long?,
                isRequestTypeIncreaseLimit: Boolean
        ): Fragment {
            val fragment: Fragment = CreditProductsFragment()
            val bundle = Bundle()
            bundle.putBoolean(IS_URL_SET_MAIN_CREDIT, true)
            bundle.putString(ID, id)
            bundle.putString(VARIANT_ID, variantId)
            bundle.putString(PERIOD, period)
            bundle.putBoolean(IS_MAIN_VARIANT, isMainVariant)
            bundle.putBoolean(IS_REQUEST_TYPE_INCREASE_LIMIT, isRequestTypeIncreaseLimit)
            // A null or zero pprId is not stored, so onBtnClick reads PPR_ID as 0 in both cases.
            if (pprId != null && pprId != 0L) {
                bundle.putLong(PPR_ID, pprId)
            }
            fragment.arguments = bundle
            return fragment
        }

        /**
         * The pprId is passed as PPR_ID to GetCreditProductsRequest when onCreateView loads the
         * products.
         */
        fun newInstance(pprId: Long): Fragment {
            val fragment: Fragment = CreditProductsFragment()
            val bundle = Bundle()
            bundle.putLong(PPR_ID, pprId)
            fragment.arguments = bundle
            return fragment
        }
    }
}
