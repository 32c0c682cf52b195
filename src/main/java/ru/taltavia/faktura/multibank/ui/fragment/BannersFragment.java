/*
 * Shows a swipeable pager of banners and first offers for the selected bank, fetching the two
 * lists with separate requests and drawing the pager only after both have finished. onCreateView
 * restores or builds the container and calls requestInfo. Each listener then sets its finished
 * flag, stores its list and calls checkIsReadyShowBanners, which draws through showBanners and
 * resets both flags. The static bannersWasShown flag makes later draws start at a random page
 * instead of the first. A local broadcast removes an answered free document after scrolling past
 * it, and first offers marked to show expanded open a separate fragment once.
 */
package ru.taltavia.faktura.multibank.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Random;

import ru.taltavia.faktura.multibank.R;
import ru.taltavia.faktura.multibank.api.datadroid.listener.OverContentRequestListener;
import ru.taltavia.faktura.multibank.api.datadroid.request.BannerListRequest;
import ru.taltavia.faktura.multibank.api.datadroid.request.FreeDocIsReadRequest;
import ru.taltavia.faktura.multibank.api.datadroid.request.GetFirstOffersRequest;
import ru.taltavia.faktura.multibank.datamanager.BanksHelper;
import ru.taltavia.faktura.multibank.datamanager.OffersHelper;
import ru.taltavia.faktura.multibank.model.BankSettings;
import ru.taltavia.faktura.multibank.model.BannerContainer;
import ru.taltavia.faktura.multibank.model.BannerSmall;
import ru.taltavia.faktura.multibank.ui.adapter.BannersAdapter;
import ru.taltavia.faktura.multibank.ui.animation.AnimUtils;
import ru.taltavia.faktura.multibank.ui.fragment.notifications_fragment.Document;
import ru.taltavia.faktura.multibank.ui.view.CirclePageIndicator;
import ru.taltavia.faktura.multibank.ui.view.ViewStateInterface;
import ru.taltavia.faktura.multibank.util.ActionUtils;
import ru.taltavia.faktura.multibank.util.analytics.Analytics;
import ru.taltavia.faktura.multibank.util.image.ImageCache;

public class BannersFragment extends DataDroidFragment implements BannersAdapter.Host,
		BanksHelper.Changed, FirstOffersFragment.OfferReadCallback {

	private static final String OFFERS_FOR_PAGER_KEY = "offers_for_pager_key";
	private final static String BANNERS_STATE_KEY = "banners_state_key";
	private final static String WAS_SHOWN = "was_shown";
	/**
	 * Static, so it is shared by all instances and outlives recreation. Once true, every later
	 * draw starts at a random position.
	 */
	private static Boolean bannersWasShown = false;
	private ViewPager offersViewPager;
	private CirclePageIndicator indicator;
	private BroadcastReceiver freeDocReceiver;
	private BannerContainer banners;
	/**
	 * Set by a listener, or directly by requestInfo when the data is already held. Both are
	 * cleared after a draw, so the next round waits for both again.
	 */
	private Boolean firstOffersRequestFinnish = false;
	private Boolean bannersRequestFinnish = false;
	/**
	 * Keeps FirstOffersFragment from opening more than once per fragment instance.
	 */
	private boolean isFirstOffersAvailable = true;
	/**
	 * Kept so that showBanners can detach the previous listener before adding a new one. Without
	 * it, each redraw would stack another listener.
	 */
	private ViewPager.OnPageChangeListener pageChangeListener;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_banners_pager, container, false);
		offersViewPager = view.findViewById(R.id.banners_pager);
		indicator = view.findViewById(R.id.indicator);
		if (savedInstanceState == null) {
			banners = null;
		} else {
			banners = savedInstanceState.getParcelable(OFFERS_FOR_PAGER_KEY);
			// onSaveInstanceState always writes WAS_SHOWN, so any restored state sets the flag to
			// true.
			bannersWasShown = Objects.equals(savedInstanceState.getString(BANNERS_STATE_KEY), WAS_SHOWN);
		}

		BankSettings bank = BanksHelper.getSelectedBankSettings();
		if (banners == null) {
			banners = new BannerContainer(bank);
		}
		// Recomputed even for a restored container. The Sbpay banner appears only when a bank is
		// selected and both of its Sbpay settings are enabled.
		banners.setShowSbpayBanner(bank != null && bank.isSbpayRegistrationEnabled() && bank.isSbpayBannerEnabled());

		requestInfo();

		// Registered here and unregistered in onDestroy.
		LocalBroadcastManager.getInstance(inflater.getContext())
				.registerReceiver(freeDocReceiver = new FreeDocReceiver(),
						ActionUtils.createIntentFilter("free_doc_is_answered"));
		return view;
	}

	@Override
	public BannerContainer getBanners() {
		return banners;
	}

	@Override
	public ViewStateInterface getViewState() {
		return null;
	}

	@Override
	public void onPause() {
		super.onPause();
		bannersWasShown = true;
	}

	@Override
	public void onBannerClick(BannerSmall document) {
		bannersWasShown = true;
		// Redraws the pager 500 ms later. Because the flag was just set, that redraw picks a
		// random start page.
		new Handler().postDelayed(this::showBanner, 500);
		// banner type 6 is a first offer document
		if (document.getBannerType() == 6) {
			setOfferIsRead((Document) document);
		}
		Fragment bannerDetailPage = document.getBannerDetailPage();
		if (bannerDetailPage instanceof SbpayDownloadFragment) {
			final Bundle params = new Bundle();
			params.putString("WAY","main_page");
			Analytics.logEvent("click_on_add_sbpay_button_or_banner", params);
		}
		// Dialog detail pages get the parent fragment as target with request code 42. Other pages
		// go on the back stack relative to the parent.
		if (bannerDetailPage instanceof DialogFragment) {
			bannerDetailPage.setTargetFragment(getParentFragment(), 42);
			showDialog((DialogFragment) bannerDetailPage);
		} else {
			addToBackStack(bannerDetailPage, getParentFragment());
		}
	}

	/**
	 * The read request is sent only for unread documents, but the id is recorded in OffersHelper
	 * every time.
	 */
	private void setOfferIsRead(Document offersFragmentDocument) {
		if (offersFragmentDocument.isUnread()) {
			offersFragmentDocument.setUnread(false);
			getRequestManager().execute(new FreeDocIsReadRequest(offersFragmentDocument.getId().longValue(), offersFragmentDocument.getOnlineOfferId()));
		}
		OffersHelper.add(offersFragmentDocument.getAnyId());
	}

	@Override
	public void onBankChanged() {
		// Hides the pager until the new bank's data arrives. A fresh container holds no data, so
		// requestInfo re-sends both requests.
		offersViewPager.setVisibility(View.GONE);
		BankSettings bank = BanksHelper.getSelectedBankSettings();
		banners = new BannerContainer(bank);
		banners.setShowSbpayBanner(bank != null && bank.isSbpayRegistrationEnabled() && bank.isSbpayBannerEnabled());
		requestInfo();
	}

	/**
	 * Each list is requested only if the container lacks it. If both are already held, both flags
	 * are set here and the pager is drawn at once.
	 */
	private void requestInfo() {
		if (!banners.hasOffersInfo()) {
			sendRequest(new GetFirstOffersRequest().addListener(new FirstOffersListener(this)), false);
		} else {
			firstOffersRequestFinnish = true;
		}
		if (!banners.hasBannnersInfo()) {
			sendRequest(new BannerListRequest().addListener(new BannersListener(this)), false);
		} else {
			bannersRequestFinnish = true;
		}
		// While a request is pending, this check does nothing; the listener repeats it when its
		// data arrives.
		checkIsReadyShowBanners(bannersWasShown ? getRandomPosition() : 0);
	}

	private void checkIsReadyShowBanners(int startPos) {
		if (firstOffersRequestFinnish && bannersRequestFinnish) {
			showBanners(startPos);
			firstOffersRequestFinnish = false;
			bannersRequestFinnish = false;
		}
	}

	private void showBanners(int startPos) {
		final int bannerSize = banners.size();
		final int height = offersViewPager.getHeight();
		BannersAdapter adapter = new BannersAdapter(this);
		offersViewPager.setAdapter(adapter);
		// Only with two or more banners is the adapter asked for a start item; with zero or one
		// the pager keeps its default item.
		if (bannerSize > 1) {
			offersViewPager.setCurrentItem(adapter.getStartPos(startPos), false);
		}
		// When there are no banners and the pager still has height, its height shrinks to zero and
		// the pager is hidden. The original height is put back 3 ms later so the next draw with
		// banners has room.
		if (bannerSize == 0 && height > 0) {
			AnimUtils.resizeHeight(offersViewPager, 0, () -> {
				offersViewPager.setVisibility(View.GONE);
				offersViewPager.postDelayed(() ->
						offersViewPager.getLayoutParams().height = height, 3);
			});
		} else {
			offersViewPager.setVisibility(bannerSize > 0 ? View.VISIBLE : View.GONE);
		}

		if (pageChangeListener != null) {
			offersViewPager.removeOnPageChangeListener(pageChangeListener);
		}
		offersViewPager.addOnPageChangeListener(pageChangeListener = new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageSelected(int position) {
				final int currentSlidePage;
				if (bannerSize > 0) {
					// Maps the pager position onto the banner list. For example, with 3 banners,
					// position 7 gives indicator page 1.
					currentSlidePage = position % bannerSize;
					indicator.setCurrentItem(currentSlidePage);
					indicator.setVisibility(View.VISIBLE);
				} else {
					indicator.setVisibility(View.GONE);
					currentSlidePage = 0;
				}

				indicator.setCurrentItem(currentSlidePage);
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
		indicator.setCount(bannerSize);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(freeDocReceiver);
		// Marks cached images under "img/" as expired when the fragment is destroyed.
		ImageCache.setCacheExpires("img/");
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putParcelable(OFFERS_FOR_PAGER_KEY, banners);
		outState.putString(BANNERS_STATE_KEY, WAS_SHOWN);
	}

	protected class FreeDocReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			if ("free_doc_is_answered".equals(intent.getAction())) {
				final String action = intent.getStringExtra("free_doc_id");
				// Reacts only when the answered document id is held by the current container.
				if (banners.containsFreeDoc(action)) {
					refreshList(() -> banners.removeFreeDoc(action));
				}
			}
		}
	}

	/**
	 * With no adapter yet, the element is removed at once. Otherwise the pager scrolls to the next
	 * page, unless the current page is the last one. After LONG_DURATION it removes the element
	 * and redraws from the real position of the page that was showing. For example, on item 4 of
	 * 10 it moves to 5 and redraws from getRealPos(4).
	 */
	private void refreshList(final IRemoveElement iRemoveElement) {
		final BannersAdapter adapter = (BannersAdapter) offersViewPager.getAdapter();
		if (adapter == null) {
			iRemoveElement.removeElement();
			return;
		}
		int i = offersViewPager.getCurrentItem() + 1;
		if (i < adapter.getCount()) {
			offersViewPager.setCurrentItem(i, true);
		}
		int pos = adapter.getRealPos(i - 1);

		offersViewPager.postDelayed(() -> {
			iRemoveElement.removeElement();
			showBanners(pos);
		}, AnimUtils.LONG_DURATION);
	}

	/**
	 * Picks the start position before setting the flag, so the first call starts at 0 and later
	 * calls start at random.
	 */
	void showBanner() {
		showBanners(bannersWasShown ? getRandomPosition() : 0);
		bannersWasShown = true;
	}

	private int getRandomPosition() {
		// With no container or fewer than two banners, there is nothing to randomize. Otherwise
		// the result is uniform in 0 to size minus 1.
		if (banners == null || banners.size() <= 1) {
			return 0;
		}
		return new Random().nextInt(banners.size());
	}

	/**
	 * Keeps only the offers marked to show expanded. The fragment opens only when at least one
	 * remains and it has not opened before.
	 */
	private void showOffersAtStartApp(List<Document> firstOffers) {
		List<Document> offers = new ArrayList<>();
		for (Document item : firstOffers) {
			if (item.isShowExpanded()) {
				offers.add(item);
			}
		}
		if (!offers.isEmpty() && isFirstOffersAvailable) {
			isFirstOffersAvailable = false;
			innerClick(FirstOffersFragment.newInstance(offers, this));
		}
	}

	@Override
	public void onOfferRead(Document currentContent) {
		setOfferIsRead(currentContent);
	}

	private interface IRemoveElement {
		void removeElement();
	}

	protected static class FirstOffersListener extends OverContentRequestListener<BannersFragment> {

		FirstOffersListener(BannersFragment fr) {
			super(fr);
		}

		@Override
		public void setBundle(Bundle resultData) {
			// The flag is set before storing the list so that the following check can see this
			// request as done. The same extra is read again to decide whether to open expanded
			// offers.
			fragment.firstOffersRequestFinnish = true;
			fragment.banners.setFirstOffers(resultData.getParcelableArrayList("com.ftc.faktura.extra.FirstOffersResponse"));
			fragment.checkIsReadyShowBanners(bannersWasShown ? fragment.getRandomPosition() : 0);
			fragment.showOffersAtStartApp(resultData.getParcelableArrayList("com.ftc.faktura.extra.FirstOffersResponse"));
		}
	}

	protected static class BannersListener extends OverContentRequestListener<BannersFragment> {
		BannersListener(BannersFragment fr) {
			super(fr);
		}

		@Override
		public void setBundle(Bundle resultData) {
			fragment.bannersRequestFinnish = true;
			// Stores the banner list and tries to draw. The draw happens only if the first offers
			// have also arrived.
			fragment.banners.setBanners(resultData.getParcelableArrayList("json/bannerList"));
			fragment.checkIsReadyShowBanners(bannersWasShown ? fragment.getRandomPosition() : 0);
		}
	}
}
