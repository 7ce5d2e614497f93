/*
 * Cycles the landing page's images through its image switcher, showing one per run and then
 * reposting itself on the switcher after the configured animation time. The current position is
 * kept in the landing page's imageIndex field, not in the task.
 */
package com.beltera.mcs.views;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageSwitcher;

import com.beltera.mcs.R;

import java.util.ArrayList;

class ImageSlideshowTask implements Runnable{

    final LandingPageActivity landingPage;

    public ImageSlideshowTask(LandingPageActivity landingPage) {
        this.landingPage = landingPage;
    }

    @Override
    public void run() {
        try{
            // No new post is made once the switcher or image list is null or the activity is
            // finishing, so the cycle ends there.
            if(landingPage.switcher != null && landingPage.images != null && !landingPage.isFinishing()){
                Drawable image = landingPage.images.get(landingPage.imageIndex);
                if(image != null){
                    landingPage.switcher.setImageDrawable(landingPage.images.get(landingPage.imageIndex));
                }
                // With 3 images, index 2 wraps back to 0; any lower index steps up by one.
                if(landingPage.imageIndex == landingPage.images.size() - 1){
                    landingPage.imageIndex = 0;
                }else{
                    landingPage.imageIndex = landingPage.imageIndex + 1;
                }

                landingPage.switcher.postDelayed(this, landingPage.getResources().getInteger(R.integer.app_landingpage_AnimationTime_value));
            }
        }catch(Exception exception){
            // any failure silently stops the slideshow
        }
    }
}
