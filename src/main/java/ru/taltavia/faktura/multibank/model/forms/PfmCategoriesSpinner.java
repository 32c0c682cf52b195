package ru.taltavia.faktura.multibank.model.forms;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import ru.taltavia.faktura.multibank.R;
import ru.taltavia.faktura.multibank.datamanager.PfmCategoriesHelper;
import ru.taltavia.faktura.multibank.model.PfmCategory;
import ru.taltavia.faktura.multibank.ui.dialog.pfmCategories_bottomsheet.PfmCategoriesBottomSheetDialog;

/**
 * The category of an operation (or of a filter): a title and the category's name; a tap offers
 * the categories in a bottom sheet whose choice goes to the target screen
 * (PfmCategoriesBottomSheetDialog.PfmCategoriesListener), which shows it with setPfmCategory.
 */
public class PfmCategoriesSpinner extends LinearLayout {

    private final TextView title;
    private final TextView value;
    private Fragment target;
    private boolean withAll;
    private View.OnClickListener spinnerClickListener;

    public PfmCategoriesSpinner(Context context) {
        this(context, null);
    }

    public PfmCategoriesSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        title = new TextView(context);
        title.setTextColor(ContextCompat.getColor(context, R.color.text_9397A1_60));
        addView(title);
        value = new TextView(context);
        value.setTextColor(ContextCompat.getColor(context, R.color.text_3D4047));
        value.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        addView(value);
        setOnClickListener(v -> {
            if (spinnerClickListener != null) {
                spinnerClickListener.onClick(v);
            }
            showCategories();
        });
    }

    /** The screen told the choice, the title, and whether "all categories" is offered first. */
    public void setTarget(Fragment target, @StringRes int titleRes, boolean withAll) {
        this.target = target;
        this.withAll = withAll;
        title.setText(titleRes);
    }

    public void setPfmCategory(PfmCategory category) {
        value.setText(category == null ? null : category.getName());
    }

    /** Shows the category with this code (null: all categories). */
    public void setPfmCategoryCode(String code) {
        setPfmCategory(PfmCategoriesHelper.getCategory(code));
    }

    /** Also told of every tap. */
    public void addSpinnerClickListener(View.OnClickListener listener) {
        spinnerClickListener = listener;
    }

    private void showCategories() {
        if (target == null || !target.isAdded()) {
            return;
        }
        ArrayList<PfmCategory> categories = new ArrayList<>();
        if (withAll) {
            categories.add(PfmCategoriesHelper.ALL_CATEGORY);
        }
        categories.addAll(PfmCategoriesHelper.getCategories());
        PfmCategoriesBottomSheetDialog.newInstance(target, title.getText().toString(), categories)
                .show(target.getParentFragmentManager(), PfmCategoriesBottomSheetDialog.class.getSimpleName());
    }
}
