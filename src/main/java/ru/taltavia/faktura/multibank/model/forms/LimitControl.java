package ru.taltavia.faktura.multibank.model.forms;

import ru.taltavia.faktura.multibank.model.Currency;

/** A control that shows or edits one card limit (implemented by ValidateControls). */
public interface LimitControl {

    void setCurrentLimit(Double currentValue, Double setValue, Double maxValue, Currency currency, Double availableAmount);

    Double getDoubleValue();

    Double getMaxValue();

    void setMaxValue(double maxValue);

    /** The maximum the server allows, before any other control narrowed it. */
    Double getSourceMaxValue();
}
