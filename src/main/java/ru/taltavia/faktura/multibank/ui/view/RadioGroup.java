/*
 * Extends the platform radio group, which only links its direct child buttons, to buttons nested
 * in inner layouts. After inflation each nested button gets a listener that checks it through the
 * group and unchecks every other button in the tree. checkOnlyVisibleButton walks the same tree to
 * check a lone visible choice.
 */
package ru.taltavia.faktura.multibank.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioButton;

/**
 * A radio group whose buttons may sit anywhere inside it (in nested layouts too): checking one
 * unchecks the others.
 */
public class RadioGroup extends android.widget.RadioGroup {

    /**
     * True while one listener call is changing other buttons, so their callbacks do nothing.
     */
    private boolean updating;

    public RadioGroup(Context context) {
        super(context);
    }

    public RadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs once after inflation from XML, so buttons added later by code get no listener.
        bindNested(this);
    }

    /** Checks the only visible button, when just one of the buttons (nested ones too) is left visible. */
    public void checkOnlyVisibleButton() {
        java.util.List<RadioButton> visible = new java.util.ArrayList<>();
        collectVisible(this, visible);
        // Two or more visible buttons, or none, leave the checks as they are.
        if (visible.size() == 1) {
            visible.get(0).setChecked(true);
        }
    }

    private void collectVisible(View view, java.util.List<RadioButton> visible) {
        // A hidden layout hides its whole subtree, so its buttons aren't counted even when they
        // are visible themselves.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof RadioButton) {
            visible.add((RadioButton) view);
        } else if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectVisible(group.getChildAt(i), visible);
            }
        }
    }

    private void bindNested(View view) {
        // Direct children are left to the platform group. Setting this listener replaces the
        // button's own change listener.
        if (view instanceof RadioButton && view.getParent() != this) {
            ((RadioButton) view).setOnCheckedChangeListener((button, isChecked) -> {
                if (isChecked && !updating) {
                    updating = true;
                    // check records the id as the group's checked id, so getCheckedRadioButtonId
                    // also reports nested buttons.
                    check(button.getId());
                    uncheckOthers(this, button.getId());
                    updating = false;
                }
            });
        } else if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                bindNested(group.getChildAt(i));
            }
        }
    }

    private void uncheckOthers(View view, int checkedId) {
        // A button that shares the checked id is left as it is, so ids must be distinct.
        if (view instanceof RadioButton && view.getId() != checkedId) {
            ((RadioButton) view).setChecked(false);
        } else if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                uncheckOthers(group.getChildAt(i), checkedId);
            }
        }
    }
}
