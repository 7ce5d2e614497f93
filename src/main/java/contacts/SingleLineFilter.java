package contacts;

import android.text.InputFilter;
import android.text.Spanned;

/** The search field of the contact list takes one line: line breaks typed or pasted are left out. */
public class SingleLineFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            if (c == '\n' || c == '\r') {
                return source.subSequence(start, end).toString().replaceAll("[\\r\\n]", "");
            }
        }
        return null;
    }
}
