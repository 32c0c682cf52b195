package ru.taltavia.faktura.multibank.model.forms;

import android.content.Context;
import android.util.AttributeSet;

import java.util.List;

import ru.taltavia.faktura.multibank.R;
import ru.taltavia.faktura.multibank.model.FilialOffice;
import ru.taltavia.faktura.multibank.ui.fragment.DataDroidFragment;

/**
 * A department of the bank picked in two steps: the city (the field's choices), then one of the
 * city's departments, which the screen ({@link GetDepartments}) loads when the city changes and
 * hands over with {@link #setDepartments}. The value is the department's id.
 */
public class SelectDepartmentControl extends GroupControl {

    /** The screen that loads the departments of a city for the control (by its view id). */
    public interface GetDepartments {
        void cityChanged(String city, int controlId);
    }

    private SearchByItemsControl city;
    private SearchByItemsControl department;

    public SelectDepartmentControl(Context context) {
        super(context);
    }

    public SelectDepartmentControl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void findViews() {
        super.findViews();
        if (getId() == NO_ID) {
            setId(generateViewId());
        }
        city = new SearchByItemsControl(getContext());
        city.setId(R.id.field_select_city);
        city.setField(new Field(R.string.select_department_city, null));
        container.addView(city);
        department = new SearchByItemsControl(getContext());
        department.setId(R.id.field_select_department_with_cities);
        department.setField(new Field(R.string.select_department_department, null));
        department.setVisibility(GONE);
        container.addView(department);
        city.setCallable(() -> {
            Field old = department.getField();
            department.setField(new Field(R.string.select_department_department, null).setRequired(old != null && old.isRequired()));
            department.setVisibility(GONE);
            if (fragment instanceof GetDepartments && city.getValue() != null) {
                ((GetDepartments) fragment).cityChanged(city.getValue(), getId());
            }
            onChangeEvent();
        });
        department.setCallable(this::onChangeEvent);
    }

    /** The cities are the field's choices. */
    @Override
    public void setField(Field f) {
        setField(f, false);
    }

    /** The cities are the field's choices; departmentRequired: a department must be picked too. */
    public void setField(Field f, boolean departmentRequired) {
        super.setField(f);
        Field cityField = new Field(R.string.select_department_city, null).setValues(f.getValues()).setRequired(f.isRequired());
        city.setField(cityField);
        Field departmentField = new Field(R.string.select_department_department, null).setRequired(departmentRequired || f.isRequired());
        department.setField(departmentField);
    }

    @Override
    public void setFragment(DataDroidFragment fragment) {
        super.setFragment(fragment);
        city.setFragment(fragment);
        department.setFragment(fragment);
    }

    /** The departments of the city chosen; none hides the department box. */
    public void setDepartments(List<FilialOffice> departments) {
        Field field = department.getField();
        department.setField((field != null ? field : new Field(R.string.select_department_department, null)).setValues(departments));
        department.setVisibility(departments == null || departments.isEmpty() ? GONE : VISIBLE);
        onChangeEvent();
    }

    public SearchByItemsControl getCity() {
        return city;
    }

    public SearchByItemsControl getDepartment() {
        return department;
    }

    @Override
    public String getValue() {
        return department.getValue();
    }
}
