package ru.taltavia.faktura.multibank.model.forms;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import java.util.ArrayList;
import java.util.List;

import ru.taltavia.faktura.multibank.R;
import ru.taltavia.faktura.multibank.ui.fragment.credit_form_fragment.CreditFormViewModel;

/**
 * A list of like blocks of the loan form (incomes, expenses, cohabiting relatives): the fields of
 * one block are collected ({@link #addField}), {@link #addClick} turns them into a block, and the
 * "add" button adds an empty block of the same fields. The blocks the client filled are kept in the
 * CreditFormViewModel, when one is set, under the layout's key.
 */
public class MultipleAddLayout extends CreditFormLayout {

    /** The fields being collected for the next block. */
    private final List<Field> fields = new ArrayList<>();
    /** The fields of the last block built: the form of an empty block. */
    private final List<Field> template = new ArrayList<>();
    private final List<CreditFormLayout> blocks = new ArrayList<>();
    private CreditFormViewModel creditFormViewModel;
    private Button addButton;

    public MultipleAddLayout(Context context) {
        super(context);
    }

    public MultipleAddLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCreditFormViewModel(CreditFormViewModel creditFormViewModel) {
        this.creditFormViewModel = creditFormViewModel;
    }

    /** The next block starts with no field. */
    public void resetFields() {
        fields.clear();
    }

    public void addField(Field field) {
        fields.add(field);
    }

    /** The fields collected become a block (with the values they hold). */
    public void addClick() {
        if (fields.isEmpty()) {
            return;
        }
        template.clear();
        template.addAll(fields);
        addBlock(fields, savedBlock(blocks.size()));
    }

    /** The layout has a form of block; the collected fields are dropped. */
    public boolean isValidAndResetFields() {
        if (template.isEmpty() && !fields.isEmpty()) {
            template.addAll(fields);
        }
        fields.clear();
        if (template.isEmpty()) {
            return false;
        }
        if (addButton == null) {
            addButton = new Button(getContext());
            addButton.setText(R.string.multiple_add);
            addButton.setOnClickListener(v -> openBlock(null));
            addView(addButton);
        }
        for (Bundle saved = savedBlock(blocks.size()); saved != null; saved = savedBlock(blocks.size())) {
            openBlock(saved);
        }
        return true;
    }

    /** Adds an empty block for the client to fill, unless saved blocks were restored. */
    public void open() {
        if (blocks.isEmpty()) {
            openBlock(null);
        }
    }

    /** Adds a block of the form's fields, filled with the given values if any. */
    private void openBlock(Bundle values) {
        if (!template.isEmpty()) {
            List<Field> empty = new ArrayList<>(template.size());
            for (Field field : template) {
                Field copy = field instanceof TypedField
                        ? new TypedField(0, field.getReqKey()).setType(((TypedField) field).getType())
                        : new Field(field.getName(getContext()), field.getReqKey());
                copy.setName(field.getName(getContext())).setValues(field.getValues()).setSum(field.isSum())
                        .setInput(field.getInput()).addValidators(field.getValidators());
                empty.add(copy);
            }
            addBlock(empty, values);
        }
    }

    private Bundle savedBlock(int index) {
        if (creditFormViewModel == null || getPayReqKey() == null) {
            return null;
        }
        ArrayList<Bundle> saved = creditFormViewModel.getBlocks(getPayReqKey());
        return index < saved.size() ? saved.get(index) : null;
    }

    private void addBlock(List<Field> blockFields, Bundle values) {
        CreditFormLayout block = new CreditFormLayout(getContext());
        block.hideTopSpace();
        block.setFragment(getFragment(), null);
        for (Field field : blockFields) {
            if (values != null && values.containsKey(field.getReqKey())) {
                field.setDefValue(values.getString(field.getReqKey()));
            }
            block.addRow(field);
        }
        Button remove = new Button(getContext());
        remove.setText(R.string.multiple_remove);
        remove.setOnClickListener(v -> {
            removeView(block);
            blocks.remove(block);
            saveBlocks();
        });
        block.addView(remove);
        blocks.add(block);
        addView(block, addButton == null ? getChildCount() : indexOfChild(addButton));
    }

    /** Keeps what the client entered in the view model. */
    private void saveBlocks() {
        if (creditFormViewModel == null || getPayReqKey() == null) {
            return;
        }
        ArrayList<Bundle> list = new ArrayList<>(blocks.size());
        for (CreditFormLayout block : blocks) {
            Bundle bundle = new Bundle();
            for (FieldToServer field : block.getFields()) {
                bundle.putString(field.getReqKey(), field.getValue());
            }
            list.add(bundle);
        }
        creditFormViewModel.setBlocks(getPayReqKey(), list);
    }

    @Override
    protected void onDetachedFromWindow() {
        saveBlocks();
        super.onDetachedFromWindow();
    }

    @Override
    public boolean validate() {
        boolean valid = true;
        for (CreditFormLayout block : blocks) {
            valid = block.validate() && valid;
        }
        return valid;
    }

    @Override
    public View getChildById(int id) {
        return findViewById(id);
    }
}
