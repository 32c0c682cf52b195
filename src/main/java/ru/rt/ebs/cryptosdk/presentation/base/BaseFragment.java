package ru.rt.ebs.cryptosdk.presentation.base;

import android.content.Context;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import ru.rt.ebs.cryptosdk.entities.models.DesignOptions;
import ru.rt.ebs.cryptosdk.entities.models.UiEffect;
import ru.rt.ebs.cryptosdk.entities.models.UiState;

/**
 * Базовый класс для Fragment SDK: зависимости от SdkInjector (через IBaseActivity) и ViewModel.
 */
public abstract class BaseFragment extends Fragment {

    private DesignOptions designOptions;
    private ViewModelProvider.Factory viewModelFactory;
    private BaseViewModel viewModel;

    public BaseFragment(@LayoutRes int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host activity injects the design options and the view model factory.
        if (context instanceof IBaseActivity) {
            ((IBaseActivity) context).injectFragment(this);
        }
    }

    public DesignOptions getDesignOptions() {
        return designOptions;
    }

    public void setDesignOptions(DesignOptions designOptions) {
        this.designOptions = designOptions;
    }

    public ViewModelProvider.Factory getViewModelFactory() {
        return viewModelFactory;
    }

    public void setViewModelFactory(ViewModelProvider.Factory viewModelFactory) {
        this.viewModelFactory = viewModelFactory;
    }

    /**
     * The screen's view model of class getViewModelClass(), made on first use.
     */
    public BaseViewModel getViewModel() {
        if (viewModel == null) {
            viewModel = new FragmentViewModelInitializer<BaseViewModel>(this).invoke();
        }
        return viewModel;
    }

    public abstract Class<?> getViewModelClass();

    public abstract void onViewStateChanged(@NonNull UiState state);

    /**
     * Effects every screen shares; a screen with effects of its own handles them first.
     */
    public void onViewEffect(@NonNull UiEffect effect) {
        if (effect instanceof ru.rt.ebs.cryptosdk.entities.models.ShowCancelVerificationDialogEffect
                && getActivity() instanceof IBaseActivity) {
            ((IBaseActivity) getActivity()).showCancelVerificationDialog();
        }
    }
}
