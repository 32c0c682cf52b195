package ru.taltavia.faktura.multibank.model.forms;

/** A form element that checks what was entered and shows its own error. */
public interface Validate {

    boolean validate();
}
