/*
 * Edits a card's temporary limits: at most one amount (currency) limit and one operation-count
 * (non-currency) limit, taken from the fragment arguments. Once the view exists, initUi fills the
 * date picker, the on/off switch, the checkboxes and the two input controls from the incoming
 * limits. Only after that does setListeners attach the listeners. Every change to the switch, a
 * checkbox, the date or the text reruns validateButton, which enables or disables the submit
 * button. On submit, the field values (or zero when switched off) are written into the same Limit
 * objects, passed to the view model with the category code, and the fragment navigates back.
 */
package ru.taltavia.faktura.multibank.ui.fragment.card_limits_fragment.temporary_limit_fragment

import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.databinding.FragmentTemporaryLimitBinding
import ru.taltavia.faktura.multibank.model.CardSecurity
import ru.taltavia.faktura.multibank.model.forms.Field
import ru.taltavia.faktura.multibank.util.isNullOrZero
import ru.taltavia.faktura.multibank.util.setVisibility
import java.util.ArrayList
import java.util.Date

@AndroidEntryPoint
class TemporaryLimitFragment : Hilt_TemporaryLimitFragment() {
    /**
     * Inflated only when null in onCreateView, so a recreated view reuses the same hierarchy and
     * all listeners reach it through this field.
     */
    private var binding: FragmentTemporaryLimitBinding? = null
    private val viewModel: TemporaryLimitViewModel by viewModels()
    /**
     * True when at least one incoming limit has a non-null, non-zero value. initUi sets it and
     * validateButton reads it, so that turning the switch off can still be submitted to cancel an
     * existing limit.
     */
    private var startWithValues: Boolean = true

    /**
     * Read once on first use. Android 13+ uses the typed getter, older versions use the deprecated
     * untyped one. Missing arguments or a missing key give an empty list.
     */
    private val temporaryLimits: ArrayList<CardSecurity.Limit> by lazy {
        arguments?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelableArrayList(TEMPORARY_LIMITS, CardSecurity.Limit::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelableArrayList(TEMPORARY_LIMITS)
            }
        } ?: arrayListOf()
    }

    /**
     * Empty string when the argument is absent. It is passed unchanged to the view model on
     * submit.
     */
    private val categoryCode: String by lazy {
        arguments?.getString(CATEGORY_CODE) ?: ""
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Keeps the existing binding when the view is created again, instead of inflating a new
        // layout.
        if (binding == null) {
            binding = FragmentTemporaryLimitBinding.inflate(inflater, container, false)
        }

        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initUi()
    }

    /**
     * Builds the whole initial screen state from temporaryLimits before any listener exists, so
     * none of these isChecked or visibility changes triggers a listener or validateButton.
     */
    private fun initUi() {
        // Если дата уже установлена - берем ее
        val periodValue = temporaryLimits.first().periodValue
        if (periodValue != null && periodValue != 0L) {
            binding!!.temporaryLimitDate.setDefValue(Date(periodValue * 1000))
        }

        binding!!.temporaryLimitDate.apply {
            // Устанавливаем ограничения в календаре: от вчерашнего дня до 364 дней вперед
            val currentTime = Date().time
            // 86_400_000 ms is 24 hours back, and 31_449_600_000 ms is 364 × 86_400_000 forward.
            // Both are measured from the device clock at the moment the screen is set up.
            setPeriodDate(currentTime - 86_400_000L, currentTime + 31_449_600_000L)
        }

        // Если у всех лимитов (валютных и нет), значение лимита равняется нулю, то
        // Временный лимит выключен
        startWithValues = !temporaryLimits.all {
            it.setLimitValue.isNullOrZero()
        }

        if (!startWithValues) {
            // Переключатель выключен
            binding!!.temporaryLimitSwitch.isChecked = false
            // With the switch off, the controls only get their field setup with no default value.
            // The amount control takes its currency from the last currency limit, and the number
            // control is configured only if some limit has no currency.
            temporaryLimits.lastOrNull { it.currency != null }?.let { setupAmountField(it) }
            if (temporaryLimits.any { it.currency == null }) setupNumberField()
        } else {
            // Переключатель включен
            binding!!.temporaryLimitSwitch.isChecked = true
            binding!!.temporaryLimitDate.visibility = View.VISIBLE

            var currencyLimit: CardSecurity.Limit? = null
            var nonCurrencyLimit: CardSecurity.Limit? = null

            // When several limits of the same kind arrive, the later one wins. setListeners and
            // the submit handler repeat this same loop, so all three pick the same objects.
            for (limit in temporaryLimits) {
                if (limit.currency != null) {
                    currencyLimit = limit
                } else {
                    nonCurrencyLimit = limit
                }
            }

            // With both kinds present, each checkbox starts checked only when its own value is
            // non-zero. An unchecked one still gets its field configured so it works if checked
            // later.
            if (currencyLimit != null && nonCurrencyLimit != null) {
                // Если приходит два лимита
                binding!!.temporaryLimitAmountCheckBox.visibility = View.VISIBLE
                if (currencyLimit.setLimitValue.isNullOrZero()) {
                    // Сумма: Чекбокс выключен
                    setupAmountField(currencyLimit)
                    binding!!.temporaryLimitAmountCheckBox.isChecked = false
                    binding!!.temporaryLimitAmountTextboxControl.visibility = View.GONE
                } else {
                    // Сумма: Чекбокс включен, поле отображается
                    binding!!.temporaryLimitAmountCheckBox.isChecked = true
                    binding!!.temporaryLimitAmountTextboxControl.visibility = View.VISIBLE
                    currencyLimit.let {
                        binding!!.temporaryLimitAmountTextboxControl.field =
                            Field(R.string.temporary_limit_amount, null)
                                .setInput(Field.Input.CURRENCYBOX)
                                .setSum(true)
                                .setDigitOnly(true)
                                .setRequired(true)
                        binding!!.temporaryLimitAmountTextboxControl.setCurrencyWithColor(
                            it.currency,
                            R.color.new_app_B0B8BF
                        )
                        // A Double's toString gives the default text, e.g. 1500.0 becomes
                        // "1500.0".
                        binding!!.temporaryLimitAmountTextboxControl.setNewDefValue(
                            it.setLimitValue?.toString()
                        )
                    }
                }

                binding!!.temporaryLimitNumberCheckBox.visibility = View.VISIBLE
                if (nonCurrencyLimit.setLimitValue.isNullOrZero()) {
                    // Количество: Чекбокс выключен
                    setupNumberField()
                    binding!!.temporaryLimitNumberCheckBox.isChecked = false
                    binding!!.temporaryLimitNumberTextboxControl.visibility = View.GONE
                } else {
                    // Количество: Чекбокс включен, поле отображается
                    binding!!.temporaryLimitNumberCheckBox.isChecked = true
                    binding!!.temporaryLimitNumberTextboxControl.visibility = View.VISIBLE
                    nonCurrencyLimit?.let {
                        binding!!.temporaryLimitNumberTextboxControl.field =
                            Field(R.string.number_of_operations, null)
                                .setInput(Field.Input.TEXTBOX)
                                .setSum(true)
                                .setDigitOnly(true)
                                .setRequired(true)
                        // в лимитах будет пример: 0.0, а в форме ждет число: 0
                        binding!!.temporaryLimitNumberTextboxControl.setNewDefValue(
                            it.setLimitValue?.toInt()?.toString()
                        )
                        binding!!.temporaryLimitNumberTextboxControl.freezeRoundDecimals(0)
                    }
                }
            } else if (currencyLimit != null) {
                // Если приходит только лимит с валютой

                // Убираем чекбокс
                binding!!.temporaryLimitAmountCheckBox.visibility = View.GONE

                // With a single limit kind, no checkbox is shown and the field is always visible.
                // validateButton then treats the hidden checkbox as checked.
                binding!!.temporaryLimitAmountTextboxControl.visibility = View.VISIBLE
                binding!!.temporaryLimitAmountTextboxControl.field =
                    Field(R.string.temporary_limit_amount, null)
                        .setInput(Field.Input.CURRENCYBOX)
                        .setSum(true)
                        .setDigitOnly(true)
                        .setRequired(true)
                binding!!.temporaryLimitAmountTextboxControl.setCurrencyWithColor(
                    currencyLimit.currency,
                    R.color.new_app_B0B8BF
                )
                binding!!.temporaryLimitAmountTextboxControl.setNewDefValue(
                    currencyLimit.setLimitValue?.toString()
                )
            } else if (nonCurrencyLimit != null) {
                // Если приходит только лимит с количеством

                // Убираем чекбокс
                binding!!.temporaryLimitNumberCheckBox.visibility = View.GONE

                binding!!.temporaryLimitNumberTextboxControl.visibility = View.VISIBLE
                binding!!.temporaryLimitNumberTextboxControl.field =
                    Field(R.string.number_of_operations, null)
                        .setInput(Field.Input.TEXTBOX)
                        .setSum(true)
                        .setDigitOnly(true)
                        .setRequired(true)
                // в лимитах будет пример: 0.0, а в форме ждет число: 0
                binding!!.temporaryLimitNumberTextboxControl.setNewDefValue(
                    nonCurrencyLimit!!.setLimitValue!!.toInt().toString()
                )
                binding!!.temporaryLimitNumberTextboxControl.freezeRoundDecimals(0)
            }
        }

        // Runs last, so listeners see the fully initialised controls and none fire for the setup
        // above.
        setListeners()
    }

    @Suppress("CyclomaticComplexMethod")
    private fun setListeners() {
        binding!!.temporaryLimitBackButton.setOnClickListener {
            onBackPressed()
        }

        var currencyLimit: CardSecurity.Limit? = null
        var nonCurrencyLimit: CardSecurity.Limit? = null

        temporaryLimits.forEach { limit ->
            if (limit.currency != null) {
                currencyLimit = limit
            } else {
                nonCurrencyLimit = limit
            }
        }

        // A date change only re-evaluates the button. The chosen date is read at submit time.
        binding!!.temporaryLimitDate.setCallable {
            validateButton()
        }

        // -- Нажатие на чекбоксы --
        binding!!.temporaryLimitAmountCheckBox.setOnCheckedChangeListener { _, value ->
            if (value) {
                // Чекбокс включен - поле отображается
                binding!!.temporaryLimitAmountTextboxControl.visibility = View.VISIBLE
            } else {
                // Чекбокс выключен - поле скрыто, очищаем его
                binding!!.temporaryLimitAmountTextboxControl.visibility = View.GONE
                // Clearing on uncheck leaves the hidden control without its earlier value, since
                // submit reads doubleValue from each control.
                binding!!.temporaryLimitAmountTextboxControl.clear()
            }
            validateButton()
        }
        binding!!.temporaryLimitNumberCheckBox.setOnCheckedChangeListener { _, value ->
            if (value) {
                // Чекбокс включен - поле отображается
                binding!!.temporaryLimitNumberTextboxControl.visibility = View.VISIBLE
            } else {
                // Чекбокс выключен - поле скрыто, очищаем его
                binding!!.temporaryLimitNumberTextboxControl.visibility = View.GONE
                binding!!.temporaryLimitNumberTextboxControl.clear()
            }
            validateButton()
        }
        // -- --
        // -- Нажатие на переключатель --
        binding!!.temporaryLimitSwitch.setOnCheckedChangeListener { _, value ->
            if (value) {
                // Переключатель включен, чекбокс показываем только если приходит 2 лимита
                binding!!.temporaryLimitDate.visibility = View.VISIBLE

                // The checkboxes are shown only when both kinds exist, matching the choice made in
                // initUi.
                binding!!.temporaryLimitAmountCheckBox.setVisibility(
                    currencyLimit != null && nonCurrencyLimit != null
                )
                binding!!.temporaryLimitAmountTextboxControl.setVisibility(
                    currencyLimit != null
                )

                binding!!.temporaryLimitNumberCheckBox.setVisibility(
                    currencyLimit != null && nonCurrencyLimit != null
                )
                binding!!.temporaryLimitNumberTextboxControl.setVisibility(
                    nonCurrencyLimit != null
                )
            } else {
                // Убираем все поля если переключатель выключен
                binding!!.temporaryLimitDate.visibility = View.GONE

                binding!!.temporaryLimitAmountCheckBox.visibility = View.GONE
                // If the box was checked, this fires its own listener, which also hides and clears
                // the field and calls validateButton.
                binding!!.temporaryLimitAmountCheckBox.isChecked = false
                binding!!.temporaryLimitAmountTextboxControl.visibility = View.GONE

                binding!!.temporaryLimitNumberCheckBox.visibility = View.GONE
                binding!!.temporaryLimitNumberCheckBox.isChecked = false
                binding!!.temporaryLimitNumberTextboxControl.visibility = View.GONE

                // Cleared again explicitly, because an already unchecked checkbox fires no
                // listener.
                binding!!.temporaryLimitAmountTextboxControl.clear()
                binding!!.temporaryLimitNumberTextboxControl.clear()
            }
            // Runs after all visibility changes, because validateButton decides from the current
            // visibility of the controls.
            validateButton()
        }
        // -- --

        val textWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                validateButton()
            }
        }

        // One watcher instance serves both controls. Any text change in either one revalidates the
        // button.
        binding!!.temporaryLimitAmountTextboxControl.addTextChangedListener(textWatcher)
        binding!!.temporaryLimitNumberTextboxControl.addTextChangedListener(textWatcher)

        binding!!.temporaryLimitButton.setOnClickListener {
            // Nothing is written or sent unless the date control accepts its value.
            if (!binding!!.temporaryLimitDate.validate()) {
                return@setOnClickListener
            }

            // Looked up again at click time. The Limit objects inside temporaryLimits are modified
            // in place below.
            var currencyLimit: CardSecurity.Limit? = null
            var nonCurrencyLimit: CardSecurity.Limit? = null

            for (limit in temporaryLimits) {
                if (limit.currency != null) {
                    currencyLimit = limit
                } else {
                    nonCurrencyLimit = limit
                }
            }

            if (binding!!.temporaryLimitSwitch.isChecked) {
                // Если переключатель включен, берем значения из полей
                currencyLimit?.setLimitValue(
                    binding!!.temporaryLimitAmountTextboxControl.doubleValue ?: ZERO
                )

                // Milliseconds are divided by 1000 to get seconds, the reverse of the
                // multiplication in initUi, e.g. 86_400_000 becomes 86_400.
                currencyLimit?.periodValue =
                    binding!!.temporaryLimitDate.date.timeInMillis / 1000

                // An empty or hidden control falls back to ZERO through the elvis operator.
                nonCurrencyLimit?.setLimitValue(
                    binding!!.temporaryLimitNumberTextboxControl.doubleValue ?: ZERO
                )
                nonCurrencyLimit?.periodValue =
                    binding!!.temporaryLimitDate.date.timeInMillis / 1000
            } else {
                // Если выключен, лимиты передаем со значением 0.0
                currencyLimit?.setLimitValue(ZERO)
                // When switched off, only the values are zeroed and periodValue is left as
                // received.
                nonCurrencyLimit?.setLimitValue(ZERO)
            }

            // Order is currency limit first, then non-currency. The list is empty when
            // temporaryLimits has neither kind.
            val resultList = ArrayList<CardSecurity.Limit>(2)
            currencyLimit?.let { resultList.add(it) }
            nonCurrencyLimit?.let { resultList.add(it) }

            // Логика при нажатии: запрос + возврат на предыдущий фрагмент
            viewModel.updateTemporaryLimits(resultList, categoryCode)

            // Navigation happens right after the view model call, without waiting for any result.
            onBackPressed()
        }
    }

    /**
     * Rules for the button: every visible input must be non-empty. When the switch is on, at least
     * one checkbox must be checked, and a hidden checkbox counts as checked. When the switch is
     * off, the button is enabled only if limits existed at start.
     */
    @Suppress("CyclomaticComplexMethod")
    private fun validateButton() {
        // A hidden control always passes, so the fields hidden by the switch or a checkbox never
        // block submission.
        val amountConditionIsCorrect = !(
            binding!!.temporaryLimitAmountTextboxControl.visibility ==
                View.VISIBLE && binding!!.temporaryLimitAmountTextboxControl.isEmpty
        )

        val numberConditionIsCorrect = !(
            binding!!.temporaryLimitNumberTextboxControl.visibility ==
                View.VISIBLE && binding!!.temporaryLimitNumberTextboxControl.isEmpty
        )

        val buttonEnabled: Boolean =
            when {
                binding!!.temporaryLimitSwitch.isChecked -> {
                    // Example: both checkboxes visible and both unchecked gives false || false, so
                    // the button is disabled.
                    val amountCheckBoxIsChecked = if (binding!!.temporaryLimitAmountCheckBox.visibility == View.VISIBLE) {
                        binding!!.temporaryLimitAmountCheckBox.isChecked
                    } else {
                        true
                    }

                    val numberCheckBoxIsChecked = if (binding!!.temporaryLimitNumberCheckBox.visibility == View.VISIBLE) {
                        binding!!.temporaryLimitNumberCheckBox.isChecked
                    } else {
                        true
                    }

                    val conditionIsCorrect = amountCheckBoxIsChecked || numberCheckBoxIsChecked
                    conditionIsCorrect
                }
                // Switch off with non-zero starting values means the user is cancelling the limit,
                // so submitting is allowed.
                startWithValues -> true
                else -> false
            }
        binding!!.temporaryLimitButton.isEnabled =
            amountConditionIsCorrect && numberConditionIsCorrect && buttonEnabled
    }

    /**
     * Configures the amount control with the limit's currency but sets no default value. Used when
     * the control starts empty.
     */
    private fun setupAmountField(limit: CardSecurity.Limit) {
        binding!!.temporaryLimitAmountTextboxControl.field =
            Field(R.string.temporary_limit_amount, null)
                .setInput(Field.Input.CURRENCYBOX)
                .setSum(true)
                .setDigitOnly(true)
                .setRequired(true)
        binding!!.temporaryLimitAmountTextboxControl.setCurrencyWithColor(
            limit.currency,
            R.color.new_app_B0B8BF
        )
    }

    /**
     * The number-control setup without a default value, matching the configuration initUi uses
     * when a value is present.
     */
    private fun setupNumberField() {
        binding!!.temporaryLimitNumberTextboxControl.field =
            Field(R.string.number_of_operations, null)
                .setInput(Field.Input.TEXTBOX)
                .setSum(true)
                .setDigitOnly(true)
                .setRequired(true)
        binding!!.temporaryLimitNumberTextboxControl.freezeRoundDecimals(0)
    }

    /**
     * ZERO is the value sent for a disabled limit and for an empty field.
     */
    companion object {
        // Значения
        private const val ZERO = 0.0

        // Ключи
        private const val TEMPORARY_LIMITS = "temporaryLimits"
        /**
         * These keys must match the lazy readers of temporaryLimits and categoryCode.
         */
        private const val CATEGORY_CODE = "category_code"

        /**
         * Puts both arguments into the Bundle that the lazy properties read. The list must not be
         * empty, because initUi reads its first element.
         */
        @JvmStatic
        fun newInstance(
            temporaryLimits: ArrayList<CardSecurity.Limit>,
            categoryCode: String
        ) = TemporaryLimitFragment().apply {
            arguments = Bundle().apply {
                putParcelableArrayList(TEMPORARY_LIMITS, temporaryLimits)
                putString(CATEGORY_CODE, categoryCode)
            }
        }
    }
}
