package com.beltera.mcs.utils;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.SuperscriptSpan;
import android.widget.TextView;

/** Text with a link or a superscript in it. */
public final class TextViewUtils {
    private TextViewUtils() {
    }

    /** Shows the text with its part linkText made a link that runs the span. */
    public static void hyperLink(Context context, TextView textView, String text, String linkText, ClickableSpan span) {
        SpannableString content = new SpannableString(text);
        int start = text.indexOf(linkText);
        if (start >= 0) {
            content.setSpan(span, start, start + linkText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(content);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /** Shows the title followed by the superscript (a registered mark, say). */
    public static void setSuperScript(TextView textView, String title, String superScript) {
        SpannableString content = new SpannableString(title + superScript);
        content.setSpan(new SuperscriptSpan(), title.length(), content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        content.setSpan(new RelativeSizeSpan(0.6f), title.length(), content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(content);
    }
}
