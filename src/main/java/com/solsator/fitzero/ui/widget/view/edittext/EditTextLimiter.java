package com.solsator.fitzero.ui.widget.view.edittext;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Input limits for edit texts: the nickname limit, added to the filters the field already has.
 */
public class EditTextLimiter {

    /**
     * A nickname weighs at most 16, each Chinese character (U+4E00..U+9FA5) counting twice and
     * every other character once, the rule the profile screens truncate imported names to.
     */
    public static final int NICKNAME_MAX_WEIGHT = 16;

    private EditTextLimiter() {
    }

    public static void limit(EditText editText) {
        addFilter(editText, new NicknameFilter(NICKNAME_MAX_WEIGHT));
    }

    private static void addFilter(EditText editText, InputFilter filter) {
        List<InputFilter> filters = new ArrayList<>(Arrays.asList(editText.getFilters()));
        filters.add(filter);
        editText.setFilters(filters.toArray(new InputFilter[filters.size()]));
    }

    static int weight(CharSequence text, int start, int end) {
        int weight = 0;
        for (int i = start; i < end; i++) {
            char c = text.charAt(i);
            weight += c >= '\u4e00' && c <= '\u9fa5' ? 2 : 1;
        }
        return weight;
    }

    /**
     * Keeps as much of the typed or pasted text as fits the weight left over.
     */
    static class NicknameFilter implements InputFilter {

        private final int mMaxWeight;

        NicknameFilter(int maxWeight) {
            mMaxWeight = maxWeight;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            int kept = weight(dest, 0, dest.length()) - weight(dest, dstart, dend);
            int room = mMaxWeight - kept;
            int i = start;
            while (i < end) {
                int w = weight(source, i, i + 1);
                if (w > room) {
                    break;
                }
                room -= w;
                i++;
            }
            if (i == end) {
                return null;
            }
            return source.subSequence(start, i);
        }
    }
}
