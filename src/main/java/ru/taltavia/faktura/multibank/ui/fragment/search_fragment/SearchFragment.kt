/*
 * Runs a search screen for payment items. Typed text and voice results go into the view model
 * through searchChange. The fragment observes the model's LiveData for the query text, progress,
 * network and service errors, and the matching items, and feeds them into the toolbar,
 * SearchAdapter and ViewState. Picking a result logs an analytics event and replaces the current
 * fragment, either by deep link or with the item's own form. Instances come from newInstance,
 * which puts the mic flag in the arguments and the initial query in a companion field that initUi
 * reads.
 */
package ru.taltavia.faktura.multibank.ui.fragment.search_fragment

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.speech.RecognizerIntent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageButton
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.koin.android.ext.android.inject
import ru.taltavia.faktura.multibank.R
import ru.taltavia.faktura.multibank.databinding.FragmentSearchBinding
import ru.taltavia.faktura.multibank.ext.addTextWatcher
import ru.taltavia.faktura.multibank.ext.setKeyBoardAnimation
import ru.taltavia.faktura.multibank.ext.setVisibility
import ru.taltavia.faktura.multibank.model.Overlap
import ru.taltavia.faktura.multibank.model.PaymentItem
import ru.taltavia.faktura.multibank.ui.activity.MainActivity
import ru.taltavia.faktura.multibank.ui.fragment.DataDroidFragment
import ru.taltavia.faktura.multibank.ui.view.ViewState
import ru.taltavia.faktura.multibank.ui.view.ViewStateInterface
import ru.taltavia.faktura.multibank.util.UiUtils
import ru.taltavia.faktura.multibank.util.analytics.Analytics
import ru.taltavia.faktura.multibank.util.deeplink.DeepLinkUtils
import ru.taltavia.faktura.multibank.util.permissions.PermissionUtils
import ru.taltavia.faktura.utils.FakturaLog

class SearchFragment :
    DataDroidFragment() {
    /**
     * Koin resolves the view model lazily; getSearchFragmentViewModel triggers resolution on first
     * use.
     */
    private val searchFragmentViewModelDelegate =
        inject<ISearchFragmentViewModel>()
    private fun getSearchFragmentViewModel() = searchFragmentViewModelDelegate.value
    private lateinit var binding: FragmentSearchBinding
    private lateinit var searchAdapter: SearchAdapter
    private var viewState: ViewState? = null
    /**
     * Assigned in initUi and read in onDestroy to detach responseObserver, so it must be set
     * before the fragment is destroyed.
     */
    private lateinit var responseLiveData: LiveData<Unit>

    // Observed forever, so it has to be removed in onDestroy
    private val responseObserver = Observer<Unit> { FakturaLog.d("OkHttp", "response was received") }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is inflated only once, so a view recreated from the back stack reuses the
        // same hierarchy and its state.
        if (!::binding.isInitialized) {
            binding = FragmentSearchBinding.inflate(inflater, container, false)
        }
        // Rebuilt on every view creation; ic_nothing_found is the image shown in the empty state.
        viewState =
            ViewState(binding.root, savedInstanceState, false, R.drawable.ic_nothing_found)
        createToolbar(binding.root, true)
        binding.root.setKeyBoardAnimation()
        // Runs after createToolbar because it may click the mic button that the inflated layout
        // contains.
        requestPermissions(savedInstanceState, binding)
        return binding.root
    }

    private fun requestPermissions(
        savedInstanceState: Bundle?,
        binding: FragmentSearchBinding
    ) {
        // Three cases. If the mic was requested and contacts access is granted, the mic is clicked
        // at once. If it was requested but access is missing, permission is asked and the mic is
        // clicked from the result callback. Otherwise only a soft check is made. Each case
        // requires savedInstanceState to be null, so a restored screen does not trigger them
        // again.
        if (arguments != null && requireArguments().getBoolean(IS_NEED_PRESS_MIC) && savedInstanceState == null && PermissionUtils.permissionGranted(
                requireContext(),
                Manifest.permission.READ_CONTACTS
            )
        ) {
            binding.root.findViewById<View>(R.id.mic_button).performClick()
        } else if (arguments != null && requireArguments().getBoolean(IS_NEED_PRESS_MIC) && savedInstanceState == null && !(PermissionUtils.permissionGranted(
                requireContext(),
                Manifest.permission.READ_CONTACTS
            ))
        ) {
            requestPermissions(
                arrayOf(Manifest.permission.READ_CONTACTS),
                READ_CONTACTS_REQUEST
            )
        } else if (savedInstanceState == null) {
            PermissionUtils.softCheckPermissionWithIgnoringResult(
                this,
                Manifest.permission.READ_CONTACTS
            )
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        when (requestCode) {
            READ_CONTACTS_REQUEST -> {
                // The mic is clicked whatever grantResults holds, so voice input starts after
                // either a grant or a denial.
                view?.findViewById<View>(R.id.mic_button)?.performClick()
            }
        }
        super.onRequestPermissionsResult(
            requestCode,
            permissions,
            grantResults
        )
    }

    /**
     * Turns the profile button into a back arrow that hides the keyboard before navigating back.
     */
    override fun createToolbar(view: View, shouldShowNotifications: Boolean) {
        super.createToolbar(view, shouldShowNotifications)
        val profileOrBackButton =
            view.findViewById<ImageButton>(R.id.profileOrBackButton)
        profileOrBackButton?.setImageResource(R.drawable.ic_arrow_back)
        profileOrBackButton?.setOnClickListener {
            UiUtils.hideKeyboard(
                activity
            )
            onBackPressed()
        }
        val notificaion: ImageButton = view.findViewById(R.id.notification)
        // The notification icon follows haveUnread, switching between the unread and plain
        // drawables.
        getSearchFragmentViewModel().haveUnread.observe(viewLifecycleOwner) { have: Boolean ->
            if (have) {
                notificaion.setImageResource(R.drawable.ic_notification_unread)
            } else {
                notificaion.setImageResource(R.drawable.ic_notification)
            }
        }
    }

    override fun getViewState(): ViewStateInterface? = viewState

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUi()
    }

    /**
     * Every text change is sent to searchChange; the searchData observer in initUi echoes it back
     * without calling setText when the text already matches.
     */
    override fun createSearchCallback(search: EditText) {
        search.addTextWatcher(
            onTextChanged = { s, _, _, _ ->
                getSearchFragmentViewModel().searchChange(s.toString())
            }
        )
    }

    /**
     * Only the first entry of EXTRA_RESULTS is used; a null or empty list leaves the search
     * unchanged.
     */
    override fun onResultVoiceRecognize(data: Intent) {
        val results = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)
        if (results != null && results.isNotEmpty()) {
            getSearchFragmentViewModel().searchChange(results[0])
        }
    }

    /**
     * The observer was added with observeForever, which is not tied to a lifecycle, so it has to
     * be removed explicitly.
     */
    override fun onDestroy() {
        super.onDestroy()
        responseLiveData.removeObserver(responseObserver)
    }

    private fun initUi() {
        val search: EditText = binding.toolbar.search
        // Focuses the field and opens the keyboard so typing can start immediately.
        search.requestFocus()
        UiUtils.showKeyboard(activity, search)
        val clearButton: ImageButton = binding.toolbar.clearButton
        clearButton.setOnClickListener { getSearchFragmentViewModel().clickClearSearchButton() }
        getSearchFragmentViewModel().searchData().observe(
            viewLifecycleOwner,
            Observer { text ->
                if (search.text.toString() != text) {
                    search.setText(text)
                    // Puts the cursor at the end, e.g. after voice input sets "tax" the caret sits
                    // after the x.
                    search.setSelection(search.text.length)
                }
                // INVISIBLE rather than GONE keeps the toolbar layout from shifting when the
                // button toggles.
                clearButton.visibility = if (text.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
            })
        // Seeds the model with the query given to newInstance; the companion field holds the value
        // from the most recent call.
        getSearchFragmentViewModel().searchChange(initSearch)
        // True hides the content and adds a progress indicator; false does the reverse.
        getSearchFragmentViewModel().progressData().observe(
            this
        ) { progress ->
            if (progress!!) {
                viewState?.contentHide()
                viewState?.setProgressAdd()
            } else {
                viewState?.progressHide()
                viewState?.contentShow()
            }
        }
        getSearchFragmentViewModel().networkData().observe(
            this
        ) { eventNetwork ->
            if (eventNetwork!!) {
                showRequestErrorDialog(
                    getString(R.string.error_no_network),
                    1
                )
            }
        }
        // Null lists are skipped; any other list, including an empty one, goes to showData.
        getSearchFragmentViewModel().selectItemsData().observe(
            this
        ) { selectedItems -> selectedItems?.let { showData(it) } }
        // The error value itself is not read; any emission shows the generic service dialog, whose
        // action hides the keyboard and leaves the screen, and the search field is hidden.
        getSearchFragmentViewModel().customErrorData().observe(
            viewLifecycleOwner,
            Observer { error ->
                UiUtils.showErrorDialog(
                    requireContext(),
                    getString(R.string.error_service_title),
                    getString(R.string.error_service_message),
                    null
                ) {
                    UiUtils.hideKeyboard(
                        activity
                    )
                    onBackPressed()
                }
                search.visibility = View.INVISIBLE
            })
        responseLiveData = getSearchFragmentViewModel().response()
        // Only logs each response; this observer stays active regardless of lifecycle until
        // onDestroy removes it.
        responseLiveData.observeForever(responseObserver)
        initRecyclerView()
    }

    private fun initRecyclerView() {
        // searchAdapter is lateinit and used by showData; observers registered above with a
        // lifecycle deliver only once it is started, after this has run.
        searchAdapter = SearchAdapter(callback)
        binding.searchResultList.adapter = searchAdapter
        val context = context
        // Without an attached context no layout manager is set.
        if (context != null) {
            binding.searchResultList.layoutManager =
                LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        }
    }

    private fun showData(selectedItemsData: List<PaymentItem>) {
        // The background is hidden as soon as any result list arrives, empty or not.
        binding.searchBackground.setVisibility(false)
        // The adapter receives its own ArrayList copy of the list.
        searchAdapter.setItems(ArrayList(selectedItemsData))
        if (selectedItemsData.isEmpty()) {
            viewState?.contentHide()
            viewState?.emptyShow()
            // Blank queries such as a single space are not logged as failed searches.
            if (!view?.findViewById<EditText>(R.id.search)?.text?.toString()
                    .isNullOrBlank()
            ) {
                Analytics.logEventWithInfo(
                    "word_in_search_not_founded",
                    view?.findViewById<EditText?>(R.id.search)?.text?.toString()
                )
            }
        } else {
            viewState?.emptyHide()
            viewState?.contentShow()
            binding.searchResultList.setVisibility(true)
        }
    }

    private val callback = object : SearchAdapter.Callback {
        override fun selectItem(item: PaymentItem) {
            Analytics.logEventWithInfo(
                "search_word_found",
                item.name
            )
            UiUtils.hideKeyboard(activity)
            // Overlap items navigate through their URL as a deep link; if no fragment matches the
            // link, nothing happens.
            if (item is Overlap) {
                DeepLinkUtils.getFragmentByLink(Uri.parse(item.url), context)
                    ?.let { replaceLastFragment(it) }
            } else {
                // Other items open their formFragment through MainActivity; items without one are
                // ignored.
                item.formFragment?.let { (activity as MainActivity?)?.replaceLastFragment(it) }
            }
        }
    }

    companion object {

        private const val IS_NEED_PRESS_MIC = "isNeedPressMic"
        /**
         * Request code that onRequestPermissionsResult matches to click the mic.
         */
        const val READ_CONTACTS_REQUEST = 218
        /**
         * Companion state, shared by every SearchFragment instance.
         */
        private var initSearch: String = ""

        @JvmStatic
        fun newInstance(search: String, isNeedPressMic: Boolean): SearchFragment =
            SearchFragment().apply {
                // Only the mic flag is stored in the arguments; the search text goes to the
                // companion field.
                arguments = Bundle().apply {
                    putBoolean(
                        IS_NEED_PRESS_MIC,
                        isNeedPressMic
                    )
                }
                initSearch = search
            }


    }
}
