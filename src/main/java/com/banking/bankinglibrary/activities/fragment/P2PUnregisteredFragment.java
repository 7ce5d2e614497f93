/*
 * Builds the landing screen for users who have not enrolled in P2P, with a tinted head image, a
 * dollar-sign graphic and an enroll button. onCreateView inflates the layout and wires the button.
 * onActivityCreated then calls setupHeadImage, which sets typefaces, tints and pads the head
 * image, and derives dollarCount and lastDollarIndex from the screen width. addDollarImage uses
 * those values to position the dollar view. onResume plays a staggered fade animation over any
 * views in headImageViews. Tapping enroll starts the registration activity and closes this screen.
 */
package com.banking.bankinglibrary.activities.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import base.BankingFragment;

import com.banking.bankinglibrary.R;
import com.banking.bankinglibrary.activities.P2PRegistrationActivity;
import com.banking.bankinglibrary.analytics.IfsAppState;
import com.banking.bankinglibrary.utils.AppTheme;
import com.banking.bankinglibrary.utils.Utils;

import tracking.Analytics2;

import j9.TypefaceProvider;

public class P2PUnregisteredFragment extends BankingFragment implements View.OnClickListener
{
    /**
     * Animated in order by onResume; null entries are skipped, and nothing runs while the array is
     * null.
     */
    public ImageView[] headImageViews;
    /**
     * Five on phone layouts; on larger layouts, derived from how much screen space lies left of
     * the head image.
     */
    public int dollarCount;
    /**
     * Marks the one view in headImageViews that fades in and stays visible instead of fading back
     * out.
     */
    public int lastDollarIndex;
    public Button enrollButton;

    private int dpToPx(int dp)
    {
        float conversionFactor = getApplicationContext().getResources().getDisplayMetrics().density;
        // Rounded, not truncated; for example, 12 dp at density 1.5 gives 18 px, and 4 dp at
        // density 2.0 gives 8 px.
        int pixelsPerDp = Math.round(dp * conversionFactor);
        return pixelsPerDp;
    }

    public void setupHeadImage()
    {        
        initLayout(0);
        // enrollButton must already be set, which holds because onCreateView runs before
        // onActivityCreated.
        applyTypefaces();
        boolean phoneLayout = Utils.isPhoneLayout();
        int wallColor = AppTheme.cornerRadius.getWallColor();

        Drawable headDrawable = Utils.getDrawable(R.drawable.p2p_not_enrolled_head);
        // The tint combines the wall colour with the image using XOR, so the drawn result depends
        // on both.
        headDrawable.setColorFilter(wallColor, PorterDuff.Mode.XOR);
        int headImageWidthOriginal = headDrawable.getIntrinsicWidth();
        int extraLeftPadding;

        ImageView headImageView = (ImageView) findViewById(R.id.p2p_head);
        
        headImageView.setImageDrawable(headDrawable);
        int headLeftPadding = headImageView.getPaddingLeft();

        if (!phoneLayout)
        {
            double headPlainAreaOriginal = 0.20;
            // Outside phone layouts, the left padding grows by a fifth of the image's intrinsic
            // width; a 300 px wide head adds 60 px.
            extraLeftPadding = (int) (headImageWidthOriginal * headPlainAreaOriginal);
            headLeftPadding += extraLeftPadding;

            headImageView.setPadding(headLeftPadding, headImageView.getPaddingTop(), headImageView.getPaddingRight(), headImageView.getPaddingBottom());
        }

        
        int extraVerticalPadding = dpToPx(4);
        int dollarSep = dpToPx(12);

        Bitmap dollarBmp = BitmapFactory.decodeResource(getResources(), R.drawable.p2p_not_enrolled_dollar_sign);
        int dollarWidth = dollarBmp.getWidth();

        if (phoneLayout)
        {
            dollarCount = 5;
        }
        else
        {
            
            DisplayMetrics metrics = new DisplayMetrics();
            Display display = getWindowManager().getDefaultDisplay();
            display.getMetrics(metrics);
            int screenWidth = metrics.widthPixels;

            // Integer arithmetic throughout; with padding 60, screen 1200, head 300, dollar 40 and
            // separation 24, this gives (60 + 450 − 20) / 24 = 20.
            dollarCount = (headLeftPadding + (screenWidth - headImageWidthOriginal) / 2 - dollarWidth / 2) / dollarSep;

        }

        
        lastDollarIndex = dollarCount - 1;

        addDollarImage(dollarBmp, wallColor, dollarSep, extraVerticalPadding);
    }

    
    public final void applyTypefaces()
    {
        Typeface thinTypeface = TypefaceProvider.getTypeface(activityContext, 13);
        Typeface regularTypeface = TypefaceProvider.getTypeface(activityContext, 9);

        TextView textTitle = (TextView) findViewById(R.id.text_title);
        textTitle.setTypeface(thinTypeface);

        TextView textTop = (TextView) findViewById(R.id.text_top);
        textTop.setTypeface(regularTypeface);

        
        enrollButton.setTypeface(regularTypeface);
    }

    
    public final void addDollarImage(Bitmap dollarBmp, int wallColor, int dollarSep, int extraVerticalPadding)
    {
        ViewGroup dollarContainer = (FrameLayout) findViewById(R.id.p2p_anim_holder);

        // Uses a mutable copy of the decoded bitmap, so the new drawable does not share pixels
        // with dollarBmp.
        Drawable dollarDrawable = new BitmapDrawable(dollarBmp.copy(dollarBmp.getConfig(), true));
        ImageView dollarImageView = new ImageView(getActivity());
        dollarImageView.setVisibility(View.VISIBLE);
        dollarDrawable.setColorFilter(wallColor, PorterDuff.Mode.XOR);

        dollarImageView.setImageDrawable(dollarDrawable);

        FrameLayout.LayoutParams dollarImageViewParameters = new FrameLayout.LayoutParams(dollarBmp.getWidth(), dollarBmp.getHeight(), Gravity.LEFT);
        // Positions the dollar at the slot of the last index; with 5 dollars and an 18 px
        // separation, the left margin is 72 px.
        dollarImageViewParameters.leftMargin = dollarSep * (dollarCount - 1);
        dollarImageViewParameters.topMargin = extraVerticalPadding;

        dollarContainer.addView(dollarImageView, dollarImageViewParameters);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        setupHeadImage();
    }

    @Override
    public void onClick(View v)
    {
        // The tracking event is recorded before the registration screen starts.
        Analytics2.track(IfsAppState.TRACK_POPMONEY_USER_REGISTRATION);
        Intent intent = new Intent(getApplicationContext(), P2PRegistrationActivity.class);
        if (getActivity().getIntent() != null) {
            // Forwards the launching intent's bottom-navigation flag, which defaults to false when
            // absent.
            intent.putExtra("IS_BOTTOM_NAVIGATION_MENU_ITEM",
                    getActivity().getIntent().getBooleanExtra("IS_BOTTOM_NAVIGATION_MENU_ITEM", false));
        }
        startActivity(intent);
        // Closes this screen so it is not left behind the registration flow.
        finish();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        this.rootView = getThemedInflater(inflater).inflate(R.layout.p2p_unregistered_layout, null);
        enrollButton = (Button)findViewById(R.id.Btn_P2PEnroll);
        enrollButton.setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onPause()
    {
        super.onPause();
    }

    @Override
    public void onResume()
    {
        super.onResume();

        if (headImageViews != null)
        {
            for (int i = 0; i < headImageViews.length; i++)
            {
                ImageView imageView = headImageViews[i];

                if (imageView != null)
                {
                    // Passing false lets each child animation keep its own interpolator.
                    AnimationSet animation = new AnimationSet(false);
                    Animation fadeIn = AnimationUtils.loadAnimation(getActivity(), R.anim.p2p_unenrolled_fade_in);
                    Animation fadeOut = AnimationUtils.loadAnimation(getActivity(), R.anim.p2p_unenrolled_fade_out);

                    animation.addAnimation(fadeIn);
                    // Only the last index skips the fade-out, and its listener makes that view
                    // visible.
                    if (i != lastDollarIndex)
                    {
                        animation.addAnimation(fadeOut);
                    }
                    else
                    {
                        animation.setAnimationListener(new ShowViewListener(imageView));
                    }

                    // Staggers the starts by 100 ms each after a 200 ms delay: index 0 starts at
                    // 200 ms and index 3 at 500 ms.
                    animation.setStartOffset(i * 100 + 200);
                    imageView.startAnimation(animation);
                }
            }
        }
    }

    /**
     * Makes the given view visible as soon as its animation begins; a null view is ignored.
     */
    public class ShowViewListener implements Animation.AnimationListener
    {
        public ImageView imageView;

        public ShowViewListener(ImageView imageView)
        {
            this.imageView = imageView;
        }

        @Override
        public void onAnimationStart(Animation animation)
        {
            if (imageView != null)
            {
                imageView.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation)
        {

        }

        @Override
        public void onAnimationEnd(Animation animation)
        {

        }
    }
}
