package ru.taltavia.faktura.multibank.ui.adapter;

/**
 * The credit variants list's part the loan form reads: whether the form was reached through a
 * variant, which puts one more screen on the back stack to leave after the form is sent.
 */
public class CreditVariantsAdapter {

    private static boolean oneMoreStepBack;

    public static boolean getOneMoreStepBack() {
        return oneMoreStepBack;
    }
}
