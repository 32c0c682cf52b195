package ru.taltavia.faktura.multibank.ui.inner;

import android.app.Activity;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

import ru.taltavia.faktura.multibank.R;
import ru.taltavia.faktura.multibank.ui.activity.BaseActivity;
import ru.taltavia.faktura.multibank.util.UiUtils;

/** Поведение тулбара при скроле */
public class ToolbarAppearBehavior extends AppBarLayout.ScrollingViewBehavior {
    /** Высота тулбара */
    private static int toolbarHeight = -1;
    /** Фейковый тулбар */
    private View fakeToolbar;

    /**
     * Иницализируем вью
     * @param view - вью тулбара на всей странице
     * @param toolbarHeight - высота тулбара
     */
    public void initToolbar(View view, int toolbarHeight) {
        // Runs only once per behavior. The parameter shadows the static toolbarHeight, which is
        // left untouched here.
        if (fakeToolbar == null) {
            //Фейковый тулбар
            fakeToolbar = view.findViewById(R.id.fake_toolbar);
            //Ставим высоту
            fakeToolbar.getLayoutParams().height = toolbarHeight;
        }
    }

    /**
     * Когда вью меняется
     * @param parent - Parent view representing a CoordinatorLayout.
     * @param child - Child view representing the dependency.
     * @param dependency - View that this child depends onDependentViewChanged changes so
     *                   that this view may be updated in response.
     * @return - false
     */
    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        if (dependency instanceof AppBarLayout) {
            // Alpha falls from 255 to 0 as the app bar bottom grows to the full scroll range. For
            // example, bottom 150 and range 300 give 255 * 0.5 = 127. A zero range always gives 0.
            int percentage = (int) (255 * (1 - Math.min(1, Math.max(0, (float) getCurrentScrollValue(dependency) / getTotalScrollRange(dependency)))));
            // проставляем alpha через задний фон
            dependency.findViewById(R.id.alpha).getBackground().setAlpha(percentage);

            //иницализируем высоту тулбара
            if (toolbarHeight == -1) {
                // toolbarHeight is static, so it is measured once and shared by all instances. A
                // missing toolbar, or one not yet laid out, fixes it at 0.
                Activity activity = UiUtils.getActivity(dependency.getContext());
                View toolbar = activity instanceof BaseActivity ? ((BaseActivity) activity).getToolbar() : null;
                toolbarHeight = toolbar == null ? 0 : toolbar.getHeight();
            }

            //просто ставим паддинг
            if (getCurrentScrollValue(dependency) < toolbarHeight) {
                // The padding keeps the content below the toolbar. For example, toolbar 56 and
                // bottom 20 give a top padding of 36.
                child.setPadding(0, toolbarHeight - dependency.getBottom(), 0, 0);
            } else {
                child.setPadding(0, 0, 0, 0);
            }
            super.onDependentViewChanged(parent, child, dependency);
        }
        // Always false, even when the padding changed above.
        return false;
    }

    /**
     * Текущий скрол
     * @param dependency - View that this child depends onDependentViewChanged changes so
     *                   that this view may be updated in response.
     * @return - позицию текущего скрола
     */
    private int getCurrentScrollValue(View dependency) {
        return dependency.getBottom();
    }

    /**
     * Full scroll range
     * @param dependency - View that this child depends onDependentViewChanged changes so
     *                   that this view may be updated in response.
     * @return - диапазон скрола
     */
    private float getTotalScrollRange(View dependency) {
        return ((AppBarLayout)dependency).getTotalScrollRange();
    }
}
