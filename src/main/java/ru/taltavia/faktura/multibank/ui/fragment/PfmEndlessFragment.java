/*
 * Keeps a paged list of PFM operations in a fragment-held ArrayList, with page, hasMore and
 * loading as state that the scroll listener, refresh, filter changes and the request listener all
 * read or update. setOperationsRequest sends a PfmTapeRequest whose OperationsRequestListener
 * calls onOperationsLoaded to replace or extend the list, or onOperationsFailed to stop further
 * loads. Subclasses supply the adapter over operations and may change the layout, empty image and
 * nested scrolling. The filter, list, page and hasMore go into the saved state, so a recreated
 * screen resumes without a new request.
 */
package ru.taltavia.faktura.multibank.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import ru.taltavia.faktura.multibank.R;
import ru.taltavia.faktura.multibank.api.datadroid.listener.PartOfContentRequestListener;
import ru.taltavia.faktura.multibank.api.datadroid.request.PfmTapeRequest;
import ru.taltavia.faktura.multibank.model.PfmFilter;
import ru.taltavia.faktura.multibank.model.PfmOperation;
import ru.taltavia.faktura.multibank.model.PfmOperationsList;
import ru.taltavia.faktura.multibank.ui.view.ViewState;

/**
 * An endless list of the operations the filter selects (the operation tape): the first page comes
 * with the screen, the next ones as the list is scrolled to its end, a pull refreshes it from the
 * start. The filter comes in the arguments ("fft_key") and is changed through
 * {@link PfmFilterFragment.Host}.
 */
public abstract class PfmEndlessFragment extends DataDroidFragment implements SwipeRefreshLayout.OnRefreshListener,
        PfmFilterFragment.Host, PfmOperationDetailFragment.Host {

    /**
     * Used both as the argument key and as the saved-state key of the filter.
     */
    public static final String FILTER_KEY = "fft_key";
    /** The tape request keeps its page ({@link PfmOperationsList}) under its path. */
    public static final String OPERATIONS_RESPONSE = "json/getPfmTape";
    /**
     * Saved-state keys of the list, hasMore and page; read back in onCreate.
     */
    private static final String OPERATIONS_KEY = "pfm_operations_key";
    private static final String HAS_MORE_KEY = "pfm_has_more_key";
    private static final String PAGE_KEY = "pfm_page_key";
    /** The next page is asked for when this many rows are left below the last visible one. */
    private static final int LOAD_THRESHOLD = 5;

    protected PfmFilter filter;
    protected ArrayList<PfmOperation> operations = new ArrayList<>();
    protected RecyclerView recyclerView;
    protected SwipeRefreshLayout swipeLayout;
    protected ViewState viewState;
    /**
     * Starts true so the first scroll can load; cleared by an empty or final page and by a failed
     * request.
     */
    private boolean hasMore = true;
    /**
     * Set while a request is out, so repeated scroll events do not send the same page twice.
     */
    private boolean loading;
    /** The number of pages loaded: the next one asked for. */
    private int page;

    /** The list's adapter, built over {@link #operations}. */
    public abstract RecyclerView.Adapter<?> getAdapter();

    /**
     * Layout, nested scrolling and empty image are hooks a subclass may override; the layout must
     * contain views with the ids content and recyclerView, which onCreateView uses without a null
     * check.
     */
    public int getLayout() {
        return R.layout.fragment_history;
    }

    public boolean isNestedScrollView() {
        return false;
    }

    public int getEmptyImageId() {
        return R.drawable.ic_nothing_found;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Saved state wins over the arguments, and a new PfmFilter(true) is the last fallback, so
        // filter is never null after onCreate.
        if (savedInstanceState != null) {
            filter = savedInstanceState.getParcelable(FILTER_KEY);
            ArrayList<PfmOperation> saved = savedInstanceState.getParcelableArrayList(OPERATIONS_KEY);
            if (saved != null) {
                operations.addAll(saved);
            }
            hasMore = savedInstanceState.getBoolean(HAS_MORE_KEY, true);
            page = savedInstanceState.getInt(PAGE_KEY);
        }
        if (filter == null && getArguments() != null) {
            filter = getArguments().getParcelable(FILTER_KEY);
        }
        if (filter == null) {
            filter = new PfmFilter(true);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayout(), container, false);
        viewState = new ViewState(view, savedInstanceState, false, getEmptyImageId());
        swipeLayout = view.findViewById(R.id.content);
        swipeLayout.setOnRefreshListener(this);
        recyclerView = view.findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        // Nested scrolling stays off unless a subclass returns true from isNestedScrollView.
        recyclerView.setNestedScrollingEnabled(isNestedScrollView());
        recyclerView.setAdapter(getAdapter());
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                // Loads only while scrolling down, with more pages expected, none loading and the
                // list not empty. Example: with 20 items the request goes out once the last
                // visible index reaches 15.
                int last = layoutManager.findLastVisibleItemPosition();
                if (dy > 0 && hasMore && !loading && !operations.isEmpty()
                        && last >= layoutManager.getItemCount() - LOAD_THRESHOLD) {
                    setOperationsRequest(false);
                }
            }
        });
        // Restored operations are shown at once without a request; an empty list starts the first
        // load with progress.
        if (operations.isEmpty()) {
            setOperationsRequest(true);
        } else {
            checkData();
        }
        return view;
    }

    /** Asks for the next page (the first one while the list is empty). */
    public void setOperationsRequest(boolean showProgress) {
        PfmTapeRequest request = createOperationsRequest();
        // A listener is added only when the request has none, so an override of
        // createOperationsRequest may attach its own.
        if (request.getListeners().isEmpty()) {
            request.addListener(new OperationsRequestListener<>(this, swipeLayout));
        }
        loading = true;
        // The full-screen progress appears only for the first page; later pages and
        // pull-to-refresh load without it.
        if (showProgress && viewState != null && operations.isEmpty()) {
            viewState.setProgressShow();
        }
        sendRequest(request);
    }

    /** The request of the next page under the current filter; its listener is added when sent. */
    public PfmTapeRequest createOperationsRequest() {
        // After the first page the counter is 1, so the second request asks for page 1, then 2,
        // and so on; an empty list asks for 0.
        return new PfmTapeRequest(filter, operations.isEmpty() ? 0 : page);
    }

    /** The list is loaded again from the start. */
    @Override
    public void onRefresh() {
        // Emptying operations before sending matters: the new listener sees an empty list and
        // treats its reply as a first page.
        requestList.clear();
        operations.clear();
        hasMore = true;
        page = 0;
        if (recyclerView != null && recyclerView.getAdapter() != null) {
            recyclerView.getAdapter().notifyDataSetChanged();
        }
        setOperationsRequest(false);
    }

    /** A page came: the first one replaces the list, the next ones are appended. */
    void onOperationsLoaded(@Nullable List<PfmOperation> page, boolean more, boolean firstPage) {
        loading = false;
        // An empty or null page stops further loading even if the server reported more.
        hasMore = more && page != null && !page.isEmpty();
        // The counter restarts at 1 after a first page and otherwise grows by one per appended
        // page.
        this.page = firstPage ? 1 : this.page + 1;
        if (firstPage) {
            setData(page);
        } else {
            if (page != null) {
                operations.addAll(page);
            }
            updateOperations();
        }
    }

    void onOperationsFailed() {
        loading = false;
        // After a failure no more pages load on scroll until a refresh or a new filter sets
        // hasMore again.
        hasMore = false;
    }

    public void setData(@Nullable List<? extends PfmOperation> collection) {
        operations.clear();
        if (collection != null) {
            operations.addAll(collection);
        }
        updateOperations();
    }

    public void updateOperations() {
        if (recyclerView != null && recyclerView.getAdapter() != null) {
            recyclerView.getAdapter().notifyDataSetChanged();
        }
        checkData();
        // The options menu, enabled in onCreate, is rebuilt after every list change.
        invalidateOptionsMenu();
    }

    /** Shows the list, or the empty state when the filter selects nothing. */
    public void checkData() {
        // Before onCreateView there are no views to switch, so the call does nothing.
        if (viewState == null) {
            return;
        }
        if (operations.isEmpty()) {
            viewState.setEmptyShow(R.string.pfm_operations_empty);
        } else {
            viewState.setContentShow();
        }
    }

    @Override
    public ViewState getViewState() {
        return viewState;
    }

    @Nullable
    @Override
    public PfmFilter getPfmFilter() {
        return filter;
    }

    @Override
    public void setNewFilter(@Nullable PfmFilter pfmFilter) {
        // A null filter keeps the current one, but the list is still reloaded from the start.
        if (pfmFilter != null) {
            filter = pfmFilter;
        }
        onRefresh();
    }

    @Nullable
    @Override
    public PfmOperation getOperationById(long id) {
        // Linear search: the first operation with a matching id wins, and null comes back when
        // none matches.
        for (PfmOperation operation : operations) {
            if (operation.getPfmOperationId() == id) {
                return operation;
            }
        }
        return null;
    }

    @Override
    public void updatePfmAdapter() {
        if (recyclerView != null && recyclerView.getAdapter() != null) {
            recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * These three overrides only delegate to the base class.
     */
    @Override
    public void createToolbar(View view, boolean shouldShowNotifications) {
        super.createToolbar(view, shouldShowNotifications);
    }

    @Override
    public void createSearchCallback(EditText search) {
        super.createSearchCallback(search);
    }

    @Override
    public void onResultVoiceRecognize(Intent data) {
        super.onResultVoiceRecognize(data);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // All four values are saved so a recreated screen keeps its place in the paging without
        // asking again.
        outState.putParcelable(FILTER_KEY, filter);
        outState.putParcelableArrayList(OPERATIONS_KEY, operations);
        outState.putBoolean(HAS_MORE_KEY, hasMore);
        outState.putInt(PAGE_KEY, page);
    }

    /** Hands a page of the tape to its screen and ends the pull-to-refresh. */
    public static class OperationsRequestListener<T extends PfmEndlessFragment> extends PartOfContentRequestListener<T> {
        private final SwipeRefreshLayout refreshLayout;
        private final boolean firstPage;

        public OperationsRequestListener(T fragment, SwipeRefreshLayout refreshLayout) {
            super(fragment);
            this.refreshLayout = refreshLayout;
            // Whether the reply counts as a first page is fixed when the listener is built: true
            // when the list is empty at that moment, or when there is no fragment.
            this.firstPage = fragment == null || fragment.operations.isEmpty();
        }

        @Override
        protected void removeSwipeRefreshing() {
            // Stops the pull-to-refresh spinner once the request ends.
            if (refreshLayout != null) {
                refreshLayout.setRefreshing(false);
            }
        }

        @Override
        public void setBundle(Bundle resultData) {
            if (fragment == null) {
                return;
            }
            // A null result or a missing page arrives as a null page with no more pages; on a
            // first page that empties the list and shows the empty state.
            PfmOperationsList list = resultData == null ? null : resultData.getParcelable(OPERATIONS_RESPONSE);
            fragment.onOperationsLoaded(list == null ? null : list.getOperations(), list != null && list.getHasMore(), firstPage);
        }

        @Override
        public void onRequestCustomError(ru.taltavia.faktura.network.request.Request request,
                                         ru.taltavia.faktura.network.exception.CustomRequestException ex) {
            if (fragment != null) {
                // The fragment is told first, so loading and hasMore are reset before the base
                // class handles the error.
                fragment.onOperationsFailed();
            }
            super.onRequestCustomError(request, ex);
        }
    }
}
