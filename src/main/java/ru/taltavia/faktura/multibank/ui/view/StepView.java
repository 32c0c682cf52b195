/*
 * Shows numbered step titles in equal-width cells and marks progress: the current step is bold, it
 * and the earlier steps are dark, and later steps are grey. setSteps rebuilds the cells and
 * reapplies the kept step through go.
 */
package ru.taltavia.faktura.multibank.ui.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import ru.taltavia.faktura.multibank.R;

/** The steps of a multi-step form in a row: the current one is marked, earlier ones are done. */
public class StepView extends LinearLayout {

    private final List<TextView> stepViews = new ArrayList<>();
    private int currentStep;

    public StepView(Context context) {
        this(context, null);
    }

    public StepView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setFocusableInTouchMode(true);
    }

    public void setSteps(List<String> titles) {
        removeAllViews();
        stepViews.clear();
        for (int i = 0; i < titles.size(); i++) {
            TextView view = new TextView(getContext());
            view.setGravity(Gravity.CENTER);
            // Labels count from 1, so index 0 shows as "1. title".
            view.setText((i + 1) + ". " + titles.get(i));
            addView(view, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            stepViews.add(view);
        }
        // Keeps the current step if the new list still has it, or else uses the last step. Step 4
        // with three titles becomes 2, and an empty list gives 0.
        go(Math.min(currentStep, Math.max(titles.size() - 1, 0)));
    }

    public int getCurrentStep() {
        return currentStep;
    }

    public void go(int step) {
        // Takes the step as given: -1 leaves all cells grey and none bold.
        currentStep = step;
        for (int i = 0; i < stepViews.size(); i++) {
            TextView view = stepViews.get(i);
            view.setTypeface(null, i == step ? Typeface.BOLD : Typeface.NORMAL);
            view.setTextColor(ContextCompat.getColor(getContext(), i <= step ? R.color.text_3D4047 : R.color.text_9397A1_60));
        }
    }
}
