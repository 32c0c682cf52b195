/*
 * Edits a filter for a list of finance operations and hands the result back to the fragment that
 * opened it. On creation it restores the filter and the accounts from saved state. If they are
 * absent, it takes the filter from the target fragment's Host and loads accounts through a
 * request. Each control (account spinner, date range picker, sum fields, operation and expense
 * type choosers, category) writes straight into pfmFilter. Each then calls
 * checkFilterSettingsVisibility, which validates the sums and refreshes the reset menu item. The
 * isUpdating flag suppresses those checks while a reset changes many controls at once, and the
 * button passes the filter to the host only when it differs.
 */
package ru.taltavia.faktura.multibank.ui.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.MaterialDatePicker
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.TimeZone
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.api.datadroid.listener.InsteadOfContentRequestListener
import ru.taltavia.faktura.multibank.api.datadroid.request.GetFinancesRequest
import ru.taltavia.faktura.multibank.databinding.FragmentPfmFilterBinding
import ru.taltavia.faktura.multibank.datamanager.PfmCategoriesHelper
import ru.taltavia.faktura.multibank.model.Account
import ru.taltavia.faktura.multibank.model.AccountsInfo
import ru.taltavia.faktura.multibank.model.PfmCategory
import ru.taltavia.faktura.multibank.model.PfmFilter
import ru.taltavia.faktura.multibank.model.forms.Callable
import ru.taltavia.faktura.multibank.model.forms.DateControl
import ru.taltavia.faktura.multibank.model.forms.PeriodControl
import ru.taltavia.faktura.multibank.model.forms.StringItemChooser
import ru.taltavia.faktura.multibank.ui.adapter.AccountsFilterAdapter
import ru.taltavia.faktura.multibank.ui.adapter.ComboboxAdapter
import ru.taltavia.faktura.multibank.ui.dialog.pfmCategories_bottomsheet.PfmCategoriesBottomSheetDialog
import ru.taltavia.faktura.multibank.ui.view.ViewState
import ru.taltavia.faktura.multibank.ui.view.ViewStateInterface
import ru.taltavia.faktura.multibank.util.PeriodUtils
import ru.taltavia.faktura.multibank.util.TimeUtils
import ru.taltavia.faktura.multibank.util.UiUtils
import ru.taltavia.faktura.multibank.util.analytics.Analytics

/**
 * Implements every listener interface itself, so each control reports back to this one object that
 * owns pfmFilter.
 */
class PfmFilterFragment : DataDroidFragment(),
                          View.OnClickListener,
                          Callable,
                          PeriodControl.OnDateSetListener,
                          AdapterView.OnItemSelectedListener,
                          AccountsFilterAdapter.Host,
                          PfmCategoriesBottomSheetDialog.PfmCategoriesListener,
                          TextView.OnEditorActionListener {

  override fun methodToPass() = Unit

  private lateinit var binding: FragmentPfmFilterBinding
  /**
   * The filter being edited; controls mutate it in place, and the host only receives it when the
   * button is pressed.
   */
  private var pfmFilter: PfmFilter? = null
  /**
   * calendarFrom and calendarTo are set and cleared together; null means no period is chosen.
   */
  private var calendarFrom: Calendar? = null
  private var calendarTo: Calendar? = null
  /**
   * Null until restored or loaded; the spinner adapter places one extra item before these
   * accounts.
   */
  private var accounts: ArrayList<Account>? = null
  private var viewState: ViewState? = null
  /**
   * True only while the reset menu action runs, so each control's change callback skips the check
   * and one check runs at the end.
   */
  private var isUpdating = false

  override fun onCreateView(inflater: LayoutInflater,
                            container: ViewGroup?,
                            savedInstanceState: Bundle?): View? {
    // Saved state wins over the host, so edits made before recreation survive; a new
    // PfmFilter(true) is the last fallback.
    pfmFilter = savedInstanceState?.getParcelable(SAVED_FILTER_KEY)
    if (pfmFilter == null) {
      pfmFilter = (targetFragment as Host?)?.getPfmFilter()?.clone() ?: PfmFilter(true)
    }

    binding = FragmentPfmFilterBinding.inflate(layoutInflater, container, false)

    viewState = ViewState(binding.root, savedInstanceState, false)

    binding.period.setOnClickListener(this)
    // The spinner listener is attached only when the product may be changed; otherwise the spinner
    // is hidden and never reports selections.
    if (pfmFilter?.isCanChangeProduct == true) {
      binding.account.onItemSelectedListener = this
    } else {
      binding.account.visibility = View.GONE
    }

    binding.account.setOnTouchListener { _, _ ->
      Analytics.logEvent("story_tap_on_account_on_filter_screen")
      // Returning false leaves the touch unconsumed, so the spinner still opens after the event is
      // logged.
      false
    }
    binding.sumFrom.addControlFocusChangeListener { _, hasFocus ->
      if (hasFocus) {
        Analytics.logEvent("story_tap_on_sum_begin_on_filter_screen")
      }
    }
    binding.sumTo.addControlFocusChangeListener { _, hasFocus ->
      if (hasFocus) {
        Analytics.logEvent("story_tap_on_sum_end_on_filter_screen")
      }
    }
    binding.operationType
      .addChooserClickListener { Analytics.logEvent("story_operation_type_on_filter_screen") }
    binding.pfmCategory
      .addSpinnerClickListener { Analytics.logEvent("story_expenses_categories_filter_screen") }

    if (pfmFilter?.isExtendParameters == true) {
      binding.sumFrom.hideErrorHard()
      binding.sumFrom.setNewDefValue(pfmFilter?.sumBegin?.let { "$it" })
      binding.sumTo.hideErrorHard()
      binding.sumTo.setNewDefValue(pfmFilter?.sumEnd?.let { "$it" })

      // The sum fields pass false, so typing a sum validates it without hiding the keyboard.
      val callable = Callable { checkFilterSettingsVisibility(false) }
      binding.sumFrom.setCallable(callable)
      binding.sumTo.setCallable(callable)

      binding.sumTo.editText?.setOnEditorActionListener(this)

      binding.operationType.setProperties(this,
                                          R.string.type_of_operation,
                                          PfmFilter.OperationType.getOperationTypes(),
                                          object : StringItemChooser.ItemChangeListener {
                                            override fun onChangeItem(item: ComboboxAdapter.IItem) {
                                              // The type is stored as the item id; when EXPENSES
                                              // is picked, the expenses chooser appears, and its
                                              // own pick later overwrites type at 140.
                                              pfmFilter!!.type = item.id
                                              val isExpenses =
                                                PfmFilter.OperationType.EXPENSES.name == item.id
                                              binding.expensesType.visibility =
                                                if (isExpenses) View.VISIBLE else View.GONE
                                              checkFilterSettingsVisibility(true)
                                            }
                                          },
                                          R.string.type_of_operation)

      binding.operationType.setDefValue(
        PfmFilter.OperationType.getDefaultOperationTypeItem(
          PfmFilter.OperationType.mapTypeToOperationType(pfmFilter?.type))
      )

      binding.expensesType.setProperties(this,
                                         R.string.type_of_expenses,
                                         PfmFilter.OperationType.getExpensesTypes(),
                                         object : StringItemChooser.ItemChangeListener {
                                           override fun onChangeItem(item: ComboboxAdapter.IItem) {
                                             pfmFilter?.type = item.id
                                             checkFilterSettingsVisibility(true)
                                           }
                                         },
                                         R.string.type_of_expenses)

      binding.pfmCategory.setTarget(this, R.string.category_of_expense, true)
      binding.pfmCategory.setPfmCategoryCode(pfmFilter?.pfmCategoryCode)
    } else {
      binding.sumTitle.visibility = View.GONE
      binding.sumFrom.visibility = View.GONE
      binding.sumTo.visibility = View.GONE
      binding.operationType.visibility = View.GONE
      binding.expensesType.visibility = View.GONE
      binding.pfmCategory.visibility = View.GONE
    }

    binding.btn.setOnClickListener(this)

    // The period is rebuilt only when a start date exists; an unparsable date falls back to the
    // current time instead of leaving a null calendar.
    val from = pfmFilter?.from
    if (!TextUtils.isEmpty(from)) {
      calendarFrom = GregorianCalendar()
      calendarTo = GregorianCalendar()

      calendarFrom?.time = TimeUtils.parseDateFromServer(from) ?: Date()
      calendarTo?.time = TimeUtils.parseDateFromServer(pfmFilter?.to) ?: Date()
      binding.period.text = PeriodUtils.getNameForPeriod(context, false, calendarFrom, calendarTo)
    }

    accounts = savedInstanceState?.getParcelableArrayList(SAVED_ACCOUNTS_KEY)
    // Accounts are requested only when none were saved and the product may change; otherwise the
    // data is applied at once, even with a null list.
    if (accounts == null && pfmFilter?.isCanChangeProduct == true) {
      sendRequest(
        GetFinancesRequest.newAccountsRequest().addListener(
          AccountsRequestListener(
            this))
      )
    } else {
      setAccountsData()
    }

    methodToPass()
    return binding.root
  }

  /**
   * Builds the account adapter, selects the filter's product, hides the spinner when the list is
   * empty, then shows content and refreshes the menu.
   */
  protected fun setAccountsData() {

    if (pfmFilter?.isCanChangeProduct == true) {
      binding.account.adapter = AccountsFilterAdapter(this, accounts)
      if (!accounts.isNullOrEmpty()) {
        if (pfmFilter?.productId != null) {
          val len = accounts!!.size
          var i = 0
          while (i < len) {
            // the adapter's first position precedes the accounts
            if (pfmFilter?.productId == accounts?.get(i)?.productId) {
              // Example: if the product matches the account at i = 2, spinner position 3 is
              // selected because of the leading item.
              binding.account.setSelection(i + 1)
              break
            }
            i++
          }
        }
      } else {
        binding.account.visibility = View.GONE
      }
    }
    viewState?.setContentShow()
    checkFilterSettingsVisibility(true)
  }

  override fun setTitle() = setTitle(R.string.action_filter)

  override fun getViewState(): ViewStateInterface? = viewState

  override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
    super.onCreateOptionsMenu(menu, inflater)
    // The reset item appears only when no request is pending and the filter reports that something
    // is set.
    if (requestList.isEmpty() && pfmFilter?.hasFilter() == true) {
      inflater.inflate(R.menu.filter_reset, menu)
    }
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    if (item.itemId == R.id.reset_item) {
      // Every setter below fires a change callback; with isUpdating set, each returns early, and a
      // single check runs after all fields are cleared.
      isUpdating = true
      if (pfmFilter?.isCanChangeProduct == true) {
        binding.account.setSelection(0)
      }

      calendarFrom = null
      calendarTo = null
      // Clears the period in the filter, with the name also null, matching the cleared calendars.
      pfmFilter!!.setPeriod(null, null, null)
      binding.period.setText(R.string.period)

      binding.sumFrom.setNewDefValue(null)
      binding.sumTo.setNewDefValue(null)
      binding.operationType.setDefValue(null)
      onPfmCategoryChanged(PfmCategoriesHelper.ALL_CATEGORY)

      isUpdating = false
      checkFilterSettingsVisibility(true)
      return true
    }
    return super.onOptionsItemSelected(item)
  }

  override fun onClick(v: View?) {
    when (v?.id) {
      R.id.btn -> {
        // A hidden sum field skips validation; otherwise checkSum must pass, and it also writes
        // the sum range into the filter before it is handed over.
        if (!binding.sumTo.isVisible || checkSum(true)) {
          (targetFragment as Host?)?.let { host ->
            if (pfmFilter != host.getPfmFilter())
              host.setNewFilter(pfmFilter)
          }
          onBackPressed()
        }
      }
      R.id.period -> {
        Analytics.logEvent("story_tap_on_period_on_filter_screen")
        val datePickerBuilder = MaterialDatePicker.Builder.dateRangePicker()
        datePickerBuilder.setTitleText(R.string.empty)
        val builderConstraints = CalendarConstraints.Builder()
        // Only days before the current moment can be picked.
        val validator = DateValidatorPointBackward.before(GregorianCalendar.getInstance().timeInMillis)
        builderConstraints.setValidator(validator)
        datePickerBuilder.setCalendarConstraints(builderConstraints.build())
        val manager = datePickerBuilder.build()
        manager.addOnPositiveButtonClickListener { it ->
          // The picker gives UTC midnights; the local midnight of the same day is kept.
          val start: Long? = it.first?.let { s -> s - TimeZone.getDefault().getOffset(s) }
          // For a zone at UTC+3 the offset is 10800000 ms, so a UTC midnight becomes 21:00 UTC of
          // the previous day, which is local midnight of the picked date.
          val end: Long? = it.second?.let { e -> e - TimeZone.getDefault().getOffset(e) }
          // Both ends are required; if either is null, the selection is ignored.
          start?.let {
            end?.let {
              onDateSet(PeriodUtils.getNameForPeriod(context, false, start, end), start, end)
            }
          }
        }
        activity?.let {
          manager.show(it.supportFragmentManager, "up")
        }
        // The analytics event is sent when the picker opens, not when a range is confirmed.
        DateControl.sendAnalyticEventCalendar(analyticsFragmentName)
      }
    }
  }

  override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
    UiUtils.hideKeyboard(activity)
    binding.formLayout.requestFocus()
    // Returning false lets the default editor action proceed after the keyboard is hidden and
    // focus moves.
    return false
  }

  /**
   * Fails when both sums are set and the start exceeds the end, e.g. 500 and 100: the error shows
   * and the filter is left unchanged. A null on either side passes and is stored as is.
   */
  private fun checkSum(hideKeyboard: Boolean): Boolean {
    val sumFrom = binding.sumFrom.getDoubleValue()
    val sumTo = binding.sumTo.getDoubleValue()

    if (sumFrom != null && sumTo != null && sumFrom > sumTo) {
      binding.rangeError.showError(getString(R.string.pfm_filter_range_error))
      if (hideKeyboard) {
        UiUtils.hideKeyboard(activity)
      }
      return false
    }
    pfmFilter?.setSumRange(sumFrom, sumTo)
    binding.rangeError.hideError()
    return true
  }

  private fun checkFilterSettingsVisibility(hideKeyboard: Boolean) {
    if (isUpdating) {
      return
    } else if (hideKeyboard and checkSum(false)) {
      UiUtils.hideKeyboard(activity)
      binding.formLayout.requestFocus()
    }

    // Rebuilds the options menu so the reset item follows the filter's current state.
    invalidateOptionsMenu()
  }

  override fun onItemSelected(parent: AdapterView<*>?, v: View?, pos: Int, id: Long) {
    accounts?.let {
      // An item id of -1 clears the product; any other position maps to accounts[pos - 1] because
      // of the leading item. Nothing happens before accounts exist.
      pfmFilter?.setProductId(if (id == -1L) null else it[pos - 1].productId, true)
      checkFilterSettingsVisibility(true)
    }
  }

  override fun onDateSet(name: String?, start: Long, end: Long) {
    // An empty name clears the period; otherwise the existing calendars are reused, or created on
    // the first pick.
    val isEmpty = TextUtils.isEmpty(name)
    if (isEmpty) {
      calendarFrom = null
      calendarTo = null
      binding.period.setText(R.string.period)
    } else {
      if (calendarFrom == null) {
        calendarFrom = GregorianCalendar()
        calendarTo = GregorianCalendar()
      }

      calendarFrom?.timeInMillis = start
      calendarTo?.timeInMillis = end
      binding.period.text = name
    }

    // Dates go into the filter in the server format used when parsing them in onCreateView; a
    // cleared period passes nulls.
    pfmFilter?.setPeriod(calendarFrom?.let { TimeUtils.formatServerDate(it.time) },
                         calendarTo?.let { TimeUtils.formatServerDate(it.time) },
                         name)

    checkFilterSettingsVisibility(true)
  }

  override fun onNothingSelected(parent: AdapterView<*>?) {}

  /**
   * Updates both the view and the filter; the reset action calls this with ALL_CATEGORY.
   */
  override fun onPfmCategoryChanged(pfmCategory: PfmCategory) {
    binding.pfmCategory.setPfmCategory(pfmCategory)
    pfmFilter?.setPfmCategory(pfmCategory)

    checkFilterSettingsVisibility(true)
  }

  /**
   * Lets the accounts adapter know which spinner item is selected.
   */
  override fun getSelectedAccount() = binding.account.selectedItemId

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    // Both values are saved so onCreateView can skip the host lookup and the accounts request
    // after recreation.
    outState.putParcelableArrayList(SAVED_ACCOUNTS_KEY, accounts)
    outState.putParcelable(SAVED_FILTER_KEY, pfmFilter)
  }

  /**
   * Implemented by the target fragment; the filter is read from it when no saved state exists and
   * written back to it from the button.
   */
  interface Host {

    fun getPfmFilter(): PfmFilter?

    fun setNewFilter(pfmFilter: PfmFilter?)
  }

  /**
   * Receives the accounts response and stores it on the fragment, which may be null.
   */
  private class AccountsRequestListener(fragment: PfmFilterFragment) :
    InsteadOfContentRequestListener<PfmFilterFragment>(fragment, null) {

    override fun setBundle(resultData: Bundle) {
      val accountsInfo =
        resultData.getParcelable<AccountsInfo>("com.ftc.faktura.extra.productResponse")
      fragment?.accounts = accountsInfo?.accounts
      // setAccountsData touches the views, so it runs only while the fragment is attached to an
      // activity.
      if (fragment?.activity != null) {
        fragment?.setAccountsData()
      }
    }
  }

  companion object {

    private const val SAVED_ACCOUNTS_KEY = "accounts_history_key"
    private const val SAVED_FILTER_KEY = "ssffr_key"

    @JvmStatic
    fun newInstance(target: Fragment): Fragment {
      val fragment = PfmFilterFragment()
      // The target set here is what onCreateView and onClick cast to Host.
      fragment.setTargetFragment(target, 42)
      return fragment
    }
  }
}
