/*
 * Shows a card's permissions and spending limits as a form of switch controls, lets the user edit
 * them and saves the edits with one request. The settings list comes either from the saved
 * instance state or from a permissions request whose listener stores it and calls setData, which
 * builds one switch control per entry. Temporary limit edits arrive separately through the view
 * model and are merged into the matching controls once both the settings and the edits are
 * present. After settings load, each global layout pass and each switch callback compares the
 * controls with settings to enable or disable the save button. A successful save copies the
 * control state back into settings and clears the pending temporary limits.
 */
package ru.taltavia.faktura.multibank.ui.fragment.card_limits_fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import java.util.ArrayList;
import java.util.List;

import dagger.hilt.android.AndroidEntryPoint;

import kotlin.Pair;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;
import net.yslibrary.android.keyboardvisibilityevent.Unregistrar;

import ru.taltavia.faktura.multibank.R;
import ru.taltavia.faktura.multibank.api.datadroid.listener.InsteadOfContentRequestListener;
import ru.taltavia.faktura.multibank.api.datadroid.listener.OverContentRequestListener;
import ru.taltavia.faktura.multibank.api.datadroid.request.ControlCardLimitRequest;
import ru.taltavia.faktura.multibank.api.datadroid.request.GetCardPermissionsRequest;
import ru.taltavia.faktura.multibank.model.Card;
import ru.taltavia.faktura.multibank.model.CardSecurity;
import ru.taltavia.faktura.multibank.model.forms.Callable;
import ru.taltavia.faktura.multibank.model.forms.Field;
import ru.taltavia.faktura.multibank.model.forms.FormLayout;
import ru.taltavia.faktura.multibank.model.forms.TemporaryLimitControl;
import ru.taltavia.faktura.multibank.model.forms.TrnSwitchControl;
import ru.taltavia.faktura.multibank.ui.fragment.product_detali_fragment.CardDetailFragment;
import ru.taltavia.faktura.multibank.ui.view.ViewState;
import ru.taltavia.faktura.multibank.ui.view.ViewStateWithBtn;
import ru.taltavia.faktura.multibank.util.UiUtils;
import ru.taltavia.faktura.multibank.util.UtilsKt;
import ru.taltavia.faktura.multibank.util.analytics.Analytics;
import ru.taltavia.faktura.network.listener.RequestListener;
import ru.taltavia.faktura.network.request.Request;

@AndroidEntryPoint
public class CardLimitsFragment extends Hilt_CardLimitsFragment implements ViewStateWithBtn.Host, Callable, ViewTreeObserver.OnGlobalLayoutListener {
	/**
	 * Bundle key under which the loaded settings list is saved and restored when the fragment is
	 * recreated.
	 */
	private static final String SETTINGS_KEY = "settings_key";
	/**
	 * Threshold in pixels: the keyboard spacer is resized only when the computed height gap is
	 * larger than this.
	 */
	public static final int SPACE_HEIGHT = 200;

	private ViewStateWithBtn viewsState;
	/**
	 * Server state of each permission and limit category. It is null until loaded, and it is the
	 * baseline the form controls are compared against to detect edits.
	 */
	private ArrayList<CardSecurity> settings;
	private ViewTreeObserver observer;
	private FormLayout formLayout;
	private Card card;
	/**
	 * Pending temporary limit edits from the view model, each pair holding a list of limits and a
	 * code string. Null means none are pending.
	 */
	private List<Pair<ArrayList<CardSecurity.Limit>, String>> updatedTemporaryLimits = null;
	private View fragmentFormEmptySpaceForKeyboardScroll;
	private CardLimitsViewModel viewModel;
	/**
	 * Registered at most once, from setData, and unregistered in onDestroy.
	 */
	private Unregistrar keyboardListener;
	private View root;

	public CardLimitsFragment() {
	}

	public static CardLimitsFragment newInstance() {
		final Bundle args = new Bundle();
		final CardLimitsFragment fragment = new CardLimitsFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Scoped to this fragment, so the same view model and its pending temporary limits outlive
		// a view recreation.
		viewModel = new ViewModelProvider(this).get(CardLimitsViewModel.class);
		root = inflater.inflate(R.layout.fragment_card_limits_form, container, false);
		// Wires the bottom button to onBtnClick through the Host interface. The button starts out
		// shown with the save label.
		viewsState = new ViewStateWithBtn(root, savedInstanceState, true, R.id.btn, this);
		viewsState.setBtnText(R.string.bar_save);
		viewsState.setBtnShow();
		formLayout = root.findViewById(R.id.form_layout);
		root.findViewById(R.id.backButton).setOnClickListener(v -> onBackPressed());
		fragmentFormEmptySpaceForKeyboardScroll = root.findViewById(R.id.fragmentFormEmptySpaceForKeyboardScroll);
		// скрываем верхний отступ формы
		formLayout.hideTopSpace();
		// получаем текущую карту
		card = CardDetailFragment.getCard(getArguments());

		// проверяем на наличие бандла после пересоздания фрагмента
		settings = savedInstanceState == null ? null : savedInstanceState.getParcelableArrayList(SETTINGS_KEY);
		// A restored list skips the network request. Otherwise the form is built only after
		// SettingsRequestListener receives the response.
		if (settings == null) {
			sendRequest(new GetCardPermissionsRequest(card.getProductId()).addListener(new SettingsRequestListener(this)));
		} else {
			setData();
		}

		// слушатель изменения layout (для отслеживания изменений в лимитах)
		observer = formLayout.getViewTreeObserver();
		// Merged into the window's observer on attach; removed from that one in onDestroyView.
		if (observer != null && observer.isAlive()) {
			observer.addOnGlobalLayoutListener(this);
		}

		// Temporary limits may arrive before or after settings. If settings are not loaded yet,
		// they are only stored here, and setData applies them after it builds the controls.
		viewModel.getUpdatedTemporaryLimits().observe(getViewLifecycleOwner(), limits -> {
			if (limits != null) {
				updatedTemporaryLimits = limits;
				if (settings != null) {
					editTemporaryLimits();
				}
			}
		});

		// заголовок
		((TextView)root.findViewById(R.id.title)).setText(card.isShowLimitsAndTransScheme() ? R.string.account_detail_limits : R.string.account_detail_settings);

		return root;
	}

	/**
	 * Finds each limit category's control through the tag set in setData and pushes that
	 * category's pending temporary limits into its temporary limit view. A category with no
	 * control, no temporary limit view or no pending entry is left untouched, so this only works
	 * after setData has built the form.
	 */
	private void editTemporaryLimits() {
		for (CardSecurity s : settings) {
			final CardSecurity.LimitCategory lc = s.getLimitCategory();
			if (lc != null) {
				View v = formLayout.findViewWithTag(lc.getCode());
				if (v instanceof TrnSwitchControl) {
					TrnSwitchControl tsc = (TrnSwitchControl) v;
					TemporaryLimitControl tlc = tsc.getTemporaryLimitControl();
					if (tlc != null) {
						ArrayList<CardSecurity.Limit> limits = UtilsKt.find(updatedTemporaryLimits, lc.getCode());
						if (limits != null) {
							tlc.setTemporaryLimits(limits, lc);
						}
					}
				}
			}
		}
	}

	@Override
	public void onBtnClick() {
		formLayout.requestFocus();
		// Nothing is sent when validation fails. On success, the response is handled by
		// ResponseRequestListener via getVerifyListener.
		if (formLayout.validate()) {
			sendRequest(createRequest().addListener(getVerifyListener()));
		}
	}

	private void setData() {
		// A null list, meaning the response had no data, and an empty list both show the empty
		// state.
		if (settings == null || settings.isEmpty()) {
			viewsState.setEmptyShow(R.string.no_objects);
		} else {
			addKeyboardListener();
			for (CardSecurity setup : settings) {
				TrnSwitchControl switchControl = null;
				final CardSecurity.CardPermission permission = setup.getPermission();
				final CardSecurity.LimitCategory limitCategory = setup.getLimitCategory();

				Field permissionField;

				// An entry with a permission gets a visible switch, checked when the permission is
				// active, with the negated enabled flag passed as the last argument.
				if (permission != null) {
					permissionField = Field.newCheckbox(permission.getId(),
							permission.getName(),
							permission.isActive(),
							!permission.isEnabled());
					switchControl = formLayout.addSwitchControl(permissionField, this);
					switchControl.setCallable(this);
				}

				if (limitCategory != null) {
					// A limit category without a permission still needs a host control, so a
					// checked checkbox with a hidden switch is added for it. Otherwise the limits
					// attach to the permission's own control.
					if (switchControl == null) {
						permissionField = Field.newCheckbox(limitCategory.getCode(),
								limitCategory.getName(),
								true,
								true);
						switchControl = formLayout.addSwitchControl(permissionField, this);
						switchControl.hideSwitch();
						switchControl.setCallable(this);
					}
					// This tag is how editTemporaryLimits finds the control by category code.
					switchControl.setTag(limitCategory.getCode());
					switchControl.addLimitsViews(limitCategory);
					switchControl.addTemporaryLimitView(limitCategory);
				}
			}
			// Applies temporary limits that arrived before the controls existed.
			if (updatedTemporaryLimits != null) {
				editTemporaryLimits();
			}
			viewsState.setContentShow();
		}
	}

	@Override
	public void onGlobalLayout() {
		// Layout passes that happen before settings load leave the button state alone.
		if (settings != null) {
			if (isSettingsChanged()) {
				viewsState.setBtnEnabled();
			} else {
				viewsState.setBtnDisabled();
			}
		}
	}

	@Override
	public void methodToPass() {
		// Called back by the switch controls through Callable. It rechecks for changes to update
		// the save button, then moves focus to the form and hides the keyboard.
		onGlobalLayout();
		formLayout.requestFocus();
		UiUtils.hideKeyboard(getActivity());
	}

	/**
	 * Reports a change as soon as one control differs from its entry, either by a switch state
	 * unlike the permission's active flag or by changed limits. Controls not found in the form are
	 * skipped. Any pending temporary limits count as a change even when every control matches its
	 * entry.
	 */
	private boolean isSettingsChanged() {
		boolean isChanged = false;
		TrnSwitchControl sc;
		for (CardSecurity setup : settings) {
			sc = (TrnSwitchControl) formLayout.getValidateControl(setup.getId());
			if (sc == null) {
				continue;
			}

			final CardSecurity.CardPermission permission = setup.getPermission();

			if (permission != null && permission.isActive() != sc.isChecked()) {
				return true;
			}

			if (sc.hasChangedLimits(setup.getLimitCategory())) {
				return true;
			}
		}

		if (updatedTemporaryLimits != null) {
			isChanged = true;
		}

		return isChanged;
	}

	/**
	 * Builds the save request from the ids of all permissions whose switches are checked, whatever
	 * their earlier state, plus each control's changed limits, followed by every pending temporary
	 * limit.
	 */
	private Request createRequest() {
		List<String> permissions = new ArrayList<>(settings.size());
		List<ControlCardLimitRequest.Limit> limits;

		if (updatedTemporaryLimits == null) {
			limits = new ArrayList<>(settings.size());
		} else {
			limits = new ArrayList<>(settings.size() + updatedTemporaryLimits.size());
		}

		TrnSwitchControl sc;
		for (CardSecurity setup : settings) {
			sc = (TrnSwitchControl) formLayout.getValidateControl(setup.getId());
			if (sc == null) {
				continue;
			}

			final CardSecurity.CardPermission permission = setup.getPermission();

			if (permission != null && sc.isChecked()) {
				permissions.add(permission.getId());
			}

			List<ControlCardLimitRequest.Limit> list = sc.getChangedLimits(setup.getLimitCategory());
			if (list != null) {
				limits.addAll(list);
			}
		}

		if (updatedTemporaryLimits != null) {
			// Walks the pending pairs, and each pair's limits, from last to first. For pairs [(l1,
			// l2; A), (l3; B)] the appended order is l3 with A's code B, then l2 and l1 with A.
			// The pair's second element becomes the first argument of each Limit.
			for (int i = updatedTemporaryLimits.size(); i > 0; i--) {
				Pair<ArrayList<CardSecurity.Limit>, String> pair = updatedTemporaryLimits.get(i - 1);
				for (int k = pair.getFirst().size(); k > 0; k--) {
					final CardSecurity.Limit limit = pair.getFirst().get(k - 1);
					limits.add(new ControlCardLimitRequest.Limit(pair.getSecond(), limit.getCode(),
							limit.getPeriodCode(), limit.getSetLimitValue(), limit.getCurrency(), limit.getPeriodValue()));
				}
			}
		}

		return new ControlCardLimitRequest(card.getProductId(), permissions, limits);
	}

	/**
	 * Runs after a successful save. It copies each control's switch state into the permission and
	 * hands its limits to the category via applyLimits, so the saved values become the new
	 * baseline and isSettingsChanged stops reporting those edits.
	 */
	private void applyChanges() {
		TrnSwitchControl sc;
		for (CardSecurity setup : settings) {
			sc = (TrnSwitchControl) formLayout.getValidateControl(setup.getId());
			if (sc == null) {
				continue;
			}
			final CardSecurity.CardPermission permission = setup.getPermission();
			if (permission != null) {
				permission.setActive(sc.isChecked());
			}
			sc.applyLimits(setup.getLimitCategory());
		}
	}

	@Override
	protected RequestListener getVerifyListener() {
		return new ResponseRequestListener(this);
	}

	@Override
	public ViewState getViewState() {
		return viewsState;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The view is already detached here, so its own observer is no longer the window's.
		observer = requireActivity().getWindow().getDecorView().getViewTreeObserver();
		if (observer != null && observer.isAlive()) {
			observer.removeOnGlobalLayoutListener(this);
		}
	}

	@Override
	public void onSaveInstanceState(@NonNull Bundle outState) {
		super.onSaveInstanceState(outState);
		// Persisting settings lets onCreateView rebuild the form without sending a new request.
		outState.putParcelableArrayList(SETTINGS_KEY, settings);
	}

	@Override
	public void onScreenView() {
		Analytics.onScreenView("screen_card_safety", null);
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		// The keyboard listener is kept until the fragment itself is destroyed, not just its view.
		unregisterKeyboardListener();
	}

	private void addKeyboardListener() {
		// Registers only once, and only when both an activity and the spacer view exist.
		if (keyboardListener == null && getActivity() != null && fragmentFormEmptySpaceForKeyboardScroll != null) {
			keyboardListener = KeyboardVisibilityEvent.registerEventListener(getActivity(), isOpen -> {

				// Gap between the window root and this fragment, plus twice the button height, in
				// pixels. With a 2000 root view, a 1200 fragment and a 100 button, diff is 1000
				// and the spacer height becomes 1000. With no gap and the same button, diff is
				// 200, which does not pass the threshold, so the height is kept.
				int diff = root.getRootView().getHeight() - root.getHeight() + viewsState.getBtn().getHeight() * 2;

				if (diff > SPACE_HEIGHT) {
					((LinearLayout.LayoutParams)fragmentFormEmptySpaceForKeyboardScroll.getLayoutParams()).height = diff;
				}

				// The spacer takes up space only while the keyboard is open.
				if (isOpen) {
					fragmentFormEmptySpaceForKeyboardScroll.setVisibility(View.VISIBLE);
				} else {
					fragmentFormEmptySpaceForKeyboardScroll.setVisibility(View.GONE);
				}
			});
		}
	}
	private void unregisterKeyboardListener() {
		if (keyboardListener != null) {
			keyboardListener.unregister();
		}
	}

	/**
	 * Handles the permissions response by storing the received list as settings and building the
	 * form. A response without the list leaves settings null, which setData shows as the empty
	 * state.
	 */
	protected static class SettingsRequestListener extends InsteadOfContentRequestListener<CardLimitsFragment> {
		SettingsRequestListener(CardLimitsFragment fragment) {
			super(fragment, null);
		}

		@Override
		public void setBundle(Bundle resultData) {
			fragment.settings = resultData.getParcelableArrayList("com.ftc.faktura.extra.cardPermissionResponse");
			fragment.setData();
		}
	}

	/**
	 * Handles a successful save by making the saved state the baseline and disabling the button.
	 * It also drops pending temporary limits in both the fragment and the view model, so they are
	 * neither sent again nor counted as a change.
	 */
	protected static class ResponseRequestListener extends OverContentRequestListener<CardLimitsFragment> {

		ResponseRequestListener(CardLimitsFragment fragment) {
			super(fragment);
		}

		@Override
		public void setBundle(Bundle resultData) {
			fragment.applyChanges();
			fragment.viewsState.setBtnDisabled();
			fragment.updatedTemporaryLimits = null;
			fragment.viewModel.clearUpdatedTemporaryLimits();
			UiUtils.showCenterToast(getContext(), R.string.settings_successfully_saved);
		}
	}
}
