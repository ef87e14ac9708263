/*
 * Keeps a text input to whole numbers between two bounds by building the text an edit would
 * produce and dropping the edit when that text falls outside the range.
 */
package com.ralrevel.aabus.utils;

import android.text.InputFilter;
import android.text.Spanned;

public class InputFilterMinMax implements InputFilter {
    private int min;
    private int max;

    public InputFilterMinMax(int min, int max) {
        this.min = min;
        this.max = max;
    }

    public InputFilterMinMax(String min, String max) {
        this.min = Integer.parseInt(min);
        this.max = Integer.parseInt(max);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        try {
            String newVal = dest.subSequence(0, dstart).toString() + source.subSequence(start, end).toString()
                    + dest.subSequence(dend, dest.length()).toString();
            int input = Integer.parseInt(newVal);
            if (isInRange(min, max, input))
                return null;
        } catch (Exception nfe) {
        }
        // Unparsable or out-of-range results, such as "-", an int overflow, or "105" with bounds 1
        // and 100, drop the inserted text; for a deletion the source is already empty, so
        // returning "" still lets it through.
        return "";
    }

    private boolean isInRange(int a, int b, int c) {
        // Bounds work in either order: (100, 1) behaves like (1, 100).
        return b > a ? c >= a && c <= b : c >= b && c <= a;
    }
}
