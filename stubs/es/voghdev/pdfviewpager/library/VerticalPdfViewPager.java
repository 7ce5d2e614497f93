// Stand-in for the pdfviewpager library's VerticalPdfViewPager (not served here): a pager of PDF
// pages. This one pages like a plain ViewPager; the pages come from the adapter it is given.
package es.voghdev.pdfviewpager.library;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class VerticalPdfViewPager extends ViewPager {
    public VerticalPdfViewPager(Context context) {
        super(context);
    }

    public VerticalPdfViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
