package ru.taltavia.faktura.multibank.model.forms;

/** Told, with the control's view id, when a form control's value changes. */
public interface ChangeListener {

    void methodToPass(int id);
}
