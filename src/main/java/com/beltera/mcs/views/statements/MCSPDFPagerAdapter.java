/*
 * Turns a PDF file into pager pages. The constructor opens the file read-only with the platform
 * PdfRenderer, and getCount reports its page count. instantiateItem renders one page into a
 * screen-width bitmap shown in a new ImageView, which destroyItem later removes. If opening fails,
 * the renderer stays null and the pager shows no pages.
 */
package com.beltera.mcs.views.statements;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.io.File;
import java.io.IOException;

/**
 * The pages of a statement PDF, each rendered to an image by the platform's PDF renderer.
 */
public class MCSPDFPagerAdapter extends PagerAdapter {

    private final Context context;
    private PdfRenderer renderer;

    public MCSPDFPagerAdapter(Context context, String pdfPath) {
        this.context = context;
        try {
            renderer = new PdfRenderer(ParcelFileDescriptor.open(new File(pdfPath), ParcelFileDescriptor.MODE_READ_ONLY));
        } catch (IOException | SecurityException e) {
            // With a null renderer getCount returns 0, so the pager has no page to instantiate and
            // openPage is not called on null.
            renderer = null;
        }
    }

    @Override
    public int getCount() {
        return renderer != null ? renderer.getPageCount() : 0;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView pageView = new ImageView(context);
        pageView.setAdjustViewBounds(true);
        // PdfRenderer allows only one open page at a time, so try-with-resources closes each page
        // as soon as it is drawn.
        try (PdfRenderer.Page page = renderer.openPage(position)) {
            int width = context.getResources().getDisplayMetrics().widthPixels;
            // Keeps the page's aspect ratio at screen width: a 612 by 792 page on a 1080-pixel
            // screen gives 1080 * 792 / 612 = 1397 after integer division. Both max calls keep the
            // height at least 1 and avoid dividing by a zero page width.
            int height = Math.max(1, width * page.getHeight() / Math.max(1, page.getWidth()));
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            // The page is drawn onto this background, so areas where the PDF draws nothing come
            // out white rather than transparent.
            bitmap.eraseColor(Color.WHITE);
            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
            pageView.setImageBitmap(bitmap);
        }
        container.addView(pageView);
        return pageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
