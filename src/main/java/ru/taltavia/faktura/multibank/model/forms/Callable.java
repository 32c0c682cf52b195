package ru.taltavia.faktura.multibank.model.forms;

/** Told when the value of a control it was handed to changes. */
public interface Callable {

    void methodToPass();
}
