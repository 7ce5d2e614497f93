/*
 * Supplies drawables for image tags in HTML text by starting a Picasso load and returning at once
 * an empty drawable that the load fills in later. The size limit is worked out once, in the
 * constructor, from the window width of the Activity passed as context. When a bitmap arrives or
 * the load fails, the inner drawable is scaled to fit that limit, and then the listener is told so
 * the caller can lay the text out again.
 */
package com.beltera.mcs.push.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Insets;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.view.WindowMetrics;

import com.beltera.mcs.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

public class PicassoImageGetter implements Html.ImageGetter {

    /**
     * Must be an Activity, because computeMaxWidth casts it; it also supplies resources for loaded
     * bitmaps.
     */
    private Context context;

    private ImgListener listener;
    private Drawable placeholder = null;
    /**
     * Pixel limit used for both width and height, so each image fits in a maxWidth square.
     */
    private int maxWidth = 0;

    // Images are sized to a fixed share of the usable screen width.
    private void computeMaxWidth() {
        DisplayMetrics metrics = new DisplayMetrics();
        Activity activity = ((Activity) this.context);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
            WindowManager windowManager = activity.getWindowManager();
            WindowMetrics windowMetrics = windowManager.getCurrentWindowMetrics();
            WindowInsets windowInsets = windowMetrics.getWindowInsets();
            Insets insets = windowInsets.getInsetsIgnoringVisibility(WindowInsets.Type.systemBars());
            // Insets are read ignoring visibility, so system bars count even when hidden; for 1080
            // px with no insets the limit is 1080*13.88/100 = 149.9, truncated to 149.
            int screenWidth = windowMetrics.getBounds().width() - insets.left - insets.right;
            this.maxWidth = (int) (1.00*screenWidth*13.88*1.00/100);
        }
        else{
            // Older versions use the full display width, without subtracting insets.
            activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            this.maxWidth = (int) (1.00*metrics.widthPixels*13.88*1.00/100);
        }
    }

    public PicassoImageGetter(Drawable placeholder, Context mContext, ImgListener listener){
        this.context = mContext;
        this.listener = listener;
        this.placeholder = placeholder;

        computeMaxWidth();
    }

    @Override
    public Drawable getDrawable(String s) {
        // The caller receives this object before loading finishes; it has no bounds and draws
        // nothing until a callback runs.
        PicassoTarget target = new PicassoTarget();
        Picasso.get().load(s).error(R.drawable.ic_camera).into(target);
        return target;
    }

    public class PicassoTarget extends BitmapDrawable implements Target {

        protected Drawable drawable;

        private PicassoTarget() {
        }

        @Override
        public void onPrepareLoad(Drawable placeholder) {
        }

        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
            applyDrawable(
                    new BitmapDrawable(
                        PicassoImageGetter.this.context.getResources(),
                        bitmap
                    ),
                    maxWidth,
                    maxWidth
            );
            listener.onImageLoaded();
        }

        @Override
        public void onBitmapFailed(Exception e, Drawable errorDrawable) {
            // The errorDrawable argument is not used; the constructor placeholder is applied
            // instead.
            Drawable drawable  = PicassoImageGetter.this.placeholder;
            applyDrawable(drawable, maxWidth, maxWidth);
            listener.onImageFailed();
        }

        public void applyDrawable(Drawable drawable, int width, int height) {
            this.drawable = drawable;
            int finalWidth = 1;
            int finalHeight = 1;
            // Wide images keep their aspect ratio at the given width.
            if(drawable.getIntrinsicWidth()>drawable.getIntrinsicHeight()){
                finalWidth = width;
                // For a 400x200 image and a width of 149, this gives 149/400*100*200/100 = 74.5,
                // so 74.
                finalHeight = (int)(1.00*finalWidth/drawable.getIntrinsicWidth()*100*drawable.getIntrinsicHeight()/100);
            }else{
                // Square and tall images are fitted by height instead, for example 200x400 becomes
                // 74x149.
                finalHeight = height;
                finalWidth = (int)(1.00*finalHeight/drawable.getIntrinsicHeight()*drawable.getIntrinsicWidth());
            }

            drawable.setBounds(0, 0, finalWidth, finalHeight);
            // Both bounds are set: the inner drawable paints within them and the outer size is
            // what text layout measures.
            setBounds(0, 0, finalWidth, finalHeight);
        }

        @Override
        public void draw(Canvas canvas) {
            if (drawable != null) {
                drawable.draw(canvas);
            }
        }
    }

    public interface ImgListener{
        void onImageLoaded();
        void onImageFailed();
    }
}
