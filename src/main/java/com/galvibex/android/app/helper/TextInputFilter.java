package com.galvibex.android.app.helper;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * The story input's filter: a story is one line of at most MAX_LENGTH characters, so typed line
 * breaks are dropped and typing stops at the limit. The dialog switches it off while it puts a
 * picked suggestion in, and keeps it told of the whole current text.
 */
public class TextInputFilter implements InputFilter {

    public static final int MAX_LENGTH = 140;

    private boolean enabled = true;
    private String sourceText = "";

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setSourceText(String sourceText) {
        this.sourceText = sourceText != null ? sourceText : "";
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        if (!enabled) {
            return null;
        }
        StringBuilder kept = new StringBuilder();
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            if (c != '\n' && c != '\r') {
                kept.append(c);
            }
        }
        int room = MAX_LENGTH - (dest.length() - (dend - dstart));
        if (room <= 0) {
            return "";
        }
        if (kept.length() > room) {
            kept.setLength(room);
        }
        return kept.length() == end - start ? null : kept;
    }
}
