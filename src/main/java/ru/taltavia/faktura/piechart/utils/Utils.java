package ru.taltavia.faktura.piechart.utils;

import android.content.Context;

import androidx.core.content.ContextCompat;

/** Helpers of the pie-chart module. */
public final class Utils {

    private Utils() {
    }

    /** The colour of a colour resource, for the context's theme. */
    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }
}
