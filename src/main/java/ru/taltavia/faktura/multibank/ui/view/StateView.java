/*
 * Shows up to three centred lines: the state name, its comment joined with the date, and the
 * payment-system state. setState and setDpState set the lines independently. After each call the
 * view hides itself while all three are empty, and it starts hidden.
 */
package ru.taltavia.faktura.multibank.ui.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import ru.taltavia.faktura.multibank.model.PfmOperation;
import ru.taltavia.faktura.multibank.model.State;

/**
 * The state of an operation: its name, the comment and the date. The state of a transfer through
 * the payment system (DP) is shown on a second line.
 */
public class StateView extends LinearLayout {

    private final TextView name;
    private final TextView comment;
    private final TextView dpState;

    public StateView(Context context) {
        this(context, null);
    }

    public StateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        name = addLine(context);
        comment = addLine(context);
        dpState = addLine(context);
        setVisibility(GONE);
    }

    private TextView addLine(Context context) {
        TextView view = new HideEmptyTextView(context);
        view.setGravity(Gravity.CENTER_HORIZONTAL);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return view;
    }

    /** Shows the operation's own state, or the given one when the operation has none. */
    public void setStates(PfmOperation operation, State state, Activity activity) {
        // The operation's own state wins. With a null operation, or one with no state of its own,
        // the given state is used.
        State own = operation == null ? null : operation.getState();
        setState(own != null ? own : state);
    }

    public void setState(State state) {
        // A null state clears the name and the comment but not the payment-system line.
        if (state == null) {
            name.setText(null);
            comment.setText(null);
        } else {
            name.setText(state.getName());
            String text = state.getComment();
            if (!TextUtils.isEmpty(state.getDate())) {
                // Comment and date are joined by ", ". Either one alone is shown alone, and with
                // neither the line is empty.
                text = TextUtils.isEmpty(text) ? state.getDate() : text + ", " + state.getDate();
            }
            comment.setText(text);
        }
        updateVisibility();
    }

    public void setDpState(State state) {
        dpState.setText(state == null ? null : state.getName());
        updateVisibility();
    }

    private void updateVisibility() {
        // Checking all three lines after each setter means the order of setState and setDpState
        // calls doesn't matter.
        boolean empty = TextUtils.isEmpty(name.getText()) && TextUtils.isEmpty(comment.getText())
                && TextUtils.isEmpty(dpState.getText());
        setVisibility(empty ? GONE : VISIBLE);
    }
}
