/*
 * Shows a result screen with an icon, a title, a message and an optional FPS badge, taken from the
 * arguments Bundle that each factory fills in. The constructor parameters decide behaviour. If a
 * callback is given, the buttons and message forward to it. Otherwise both buttons call
 * onBackPressed. customBackBehaviour first notifies customBackListener. If stepBack is set, it
 * pops that many entries from the activity's fragment manager and reports the tag of the screen
 * expected to show next. The arguments are read lazily, first in initUI after the view exists.
 */
package ru.taltavia.faktura.multibank.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.databinding.FragmentSuccessBinding
import ru.taltavia.faktura.multibank.ui.BackInterface
import ru.taltavia.faktura.multibank.ui.activity.BaseActivity
import ru.taltavia.faktura.multibank.util.analytics.Analytics
import ru.taltavia.faktura.utils.FakturaLog

class SuccessFragment(
    private val stepBack: Int? = null,
    val callback: Callback? = null,
    private val customBackListener: OkFragmentBackListener? = null
) : BaseFragment(), BackInterface {

    companion object {
        const val DRAWABLE_RES = "drawable_res"
        const val TITLE_SUCCESS = "title_success"
        const val TITLE = "title"
        const val MESSAGE_SUCCESS = "message_success"
        const val IS_FPS = "is_fps"

        /**
         * Uses the no-argument constructor, so stepBack, callback and customBackListener stay
         * null, and customBackBehaviour returns false.
         */
        @JvmStatic
        fun newInstance(drawableRes: Int, title: String, message: String?): SuccessFragment {
            val fragment = SuccessFragment()
            val args = Bundle()
            args.putInt(DRAWABLE_RES, drawableRes)
            args.putString(TITLE_SUCCESS, title)
            args.putString(MESSAGE_SUCCESS, message)
            fragment.arguments = args
            return fragment
        }

        fun newInstance(
            drawableRes: Int,
            title: String,
            message: String?,
            stepBack: Int,
            callback: Callback? = null
        ): SuccessFragment {
            // The callback and stepBack go to the constructor rather than the Bundle, so only
            // display data travels as arguments.
            return SuccessFragment(stepBack, callback).apply {
                arguments = Bundle().apply {
                    putInt(DRAWABLE_RES, drawableRes)
                    putString(TITLE_SUCCESS, title)
                    putString(MESSAGE_SUCCESS, message)
                }
            }
        }

        /**
         * Always uses the success icon and passes no callback, so both buttons fall back to
         * onBackPressed.
         */
        fun newInstance(title: String, message: String?, stepBack: Int? = null): SuccessFragment {
            return SuccessFragment(stepBack).apply {
                arguments = Bundle().apply {
                    putInt(DRAWABLE_RES, R.drawable.ic_success)
                    putString(TITLE_SUCCESS, title)
                    putString(MESSAGE_SUCCESS, message)
                }
            }
        }

        /**
         * Puts no message, so message falls back to the empty string resource; fpsInfo controls
         * the badge visibility.
         */
        fun newInstance(
            title: String,
            customBackListener: OkFragmentBackListener? = null,
            fpsInfo: Boolean = false
        ): SuccessFragment {
            return SuccessFragment(customBackListener = customBackListener).apply {
                arguments = Bundle().apply {
                    putInt(DRAWABLE_RES, R.drawable.ic_success)
                    putString(TITLE_SUCCESS, title)
                    putBoolean(IS_FPS, fpsInfo)
                }
            }
        }
    }

    interface Callback {
        fun clickDoneButton()
        fun clickCloseButton()
        fun clickMessage()
    }

    /**
     * getInt returns 0 for a missing key on a present Bundle, so the fallback icon applies only
     * when arguments itself is null.
     */
    private val icon: Int by lazy {
        arguments?.getInt(DRAWABLE_RES) ?: R.drawable.ic_success
    }

    private val title: String by lazy {
        arguments?.getString(TITLE_SUCCESS) ?: requireContext().resources.getString(R.string.empty_string)
    }

    private val isFps: Boolean by lazy {
        arguments?.getBoolean(IS_FPS, false) ?: false
    }

    private val message: String by lazy {
        arguments?.getString(MESSAGE_SUCCESS) ?: requireContext().resources.getString(R.string.empty_string)
    }

    /**
     * Copied from stepBack in onCreateView, with null mapped to 0.
     */
    private var backStepCount = 0

    private lateinit var binding: FragmentSuccessBinding

    interface OkFragmentBackListener {
        fun backFromOkFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding survives view destruction, so inflation happens only the first time and
        // later views reuse the same root.
        if (!::binding.isInitialized) {
            binding = FragmentSuccessBinding.inflate(inflater, container, false)
        }
        backStepCount = stepBack ?: 0
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUI()
    }

    override fun customBackBehaviour(): Boolean {
        // Runs on every back press, before and regardless of the stepBack handling.
        customBackListener?.let {
            customBackListener.backFromOkFragment()
        }
        stepBack?.let {
            var currentScreenTag = ""
            val fm = requireActivity().supportFragmentManager

            // Counts fragments whose class name contains "RetainFragment", so they can be skipped
            // when finding the visible screen.
            val retainFragments = fm.fragments.count {
                it.javaClass.simpleName.contains("RetainFragment")
            }

            if (fm.fragments.size >= backStepCount) {
                // Screen that becomes visible after popping; retained fragments are skipped over
                currentScreenTag = fm.fragments[fm.fragments.size - 1 - backStepCount].javaClass.simpleName
                if (currentScreenTag == "RetainFragment" && fm.fragments.size >= backStepCount + 1) {
                    // With 6 fragments, backStepCount 2 and one retained fragment, the index moves
                    // from 3 to 6-1-3 = 2.
                    currentScreenTag = fm.fragments[fm.fragments.size - 1 - (backStepCount + retainFragments)].javaClass.simpleName
                }
                for (i in 0 until backStepCount) {
                    // Each call schedules one back-stack pop, so backStepCount pops remove that
                    // many transactions.
                    fm.popBackStack()
                }
            }

            (activity as BaseActivity).apply {
                Analytics.logEventWithInfo("currentScreenTag_after_success_fragment", currentScreenTag)
                FakturaLog.d("currentScreenTag_after_success_fragment", currentScreenTag)
                updateCurrentScreenTag(currentScreenTag)
            }

            // Returning true tells the caller the back press was consumed here; a null stepBack
            // yields false.
            return true
        } ?: run { return false }
    }

    private fun initUI() {
        // Only the callback branch makes the message clickable.
        callback?.let { callback ->
            binding.closeButtonSuccessFragment.setOnClickListener {
                callback.clickCloseButton()
            }
            binding.doneButtonSuccessFragment.setOnClickListener {
                callback.clickDoneButton()
            }
            binding.successMessage.setOnClickListener {
                callback.clickMessage()
            }
        } ?: run {
            binding.closeButtonSuccessFragment.setOnClickListener {
                onBackPressed()
            }
            binding.doneButtonSuccessFragment.setOnClickListener {
                onBackPressed()
            }
        }

        binding.successIcon.setImageResource(icon)
        binding.titleSuccessFragment.text = title
        binding.successMessage.text = message
        // GONE removes the badge from layout instead of leaving empty space.
        binding.fpsIconSuccessFragment.visibility = if (isFps) View.VISIBLE else View.GONE
    }
}
