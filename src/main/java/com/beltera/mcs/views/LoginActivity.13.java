package com.beltera.mcs.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.PopupWindow;
import android.widget.TextView;
import com.beltera.mcs.R;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import tr.ActivityCallback;

public class LoginActivity extends BaseActivity implements View.OnClickListener, ActivityCallback {
    private PopupWindow popupWindow;

    public void setAction(Context context, View p) {
        try {
            int inputKey = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
            // The cast requires the name built at runtime to resolve to the input-method service.
            InputMethodManager inputMethodManager = (InputMethodManager)context.getSystemService(
                    com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(35,inputKey*4%inputKey==0?"jjussWdo\u007fdbj":StringDecoder.replace("Qkc'ehce,ea}c1vvg5reyii7<~vz2a\0\"1!).&ej\u0088\u00ecm>*9?7",36)));
            inputMethodManager.hideSoftInputFromWindow(p.getWindowToken(), 0);

            int inflaterKey = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring();
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(
                            com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(3,inflaterKey*3%inflaterKey==0?"oe|ir|Vcejao{uc":StringDecoder.replace("on=?7<9 p(+%&w-(.-)&%)-4;5646<?1j>1h5l8",9)));

            // With a null root, the layout's root params are ignored. The popup sets its own size
            // instead.
            View customView = inflater.inflate(R.layout.layout_selectors_window,
                    null);

            TextView tv = customView.findViewById(R.id.forgot_password);
            tv.setContentDescription(getString(R.string.forgot_password_link));
            if (!getResources().getBoolean(R.bool.app_login_showForgotPassword_enabled) ) {
                // GONE also removes the link from the measured height used below.
                tv.setVisibility(View.GONE);
            }
                tv.setOnClickListener(p1 -> dismissPopup(p1));

                TextView forgotUsername = customView.findViewById(R.id.app_login_forgotUsername_text);
                forgotUsername.setOnClickListener(p2-> openForgotLoginId(context,p2));

                popupWindow = new PopupWindow(
                        customView,
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);

            popupWindow.setContentView(customView);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setTouchable(true);
            popupWindow.setFocusable(true);
            popupWindow.update();
            // On older platform versions, outside touches dismiss a popup only when it has a
            // background. The new 1x1 bitmap starts fully transparent.
            popupWindow.setBackgroundDrawable(new BitmapDrawable(getApplicationContext().getResources(), Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
                // MeasureSpec 0 is UNSPECIFIED on both axes, which gives the content's natural
                // height before it is shown.
                customView.measure(0, 0);
                // Show the popup above the anchor view
                int xOffset = 0;
                // showAsDropDown puts the popup's top at the anchor's bottom, so subtracting both
                // heights moves it above the anchor. For a 300px popup and a 120px anchor, yOffset
                // is -420 and the popup ends at the anchor's top edge.
                int yOffset = -customView.getMeasuredHeight();

                yOffset -= p.getHeight();

                popupWindow.showAsDropDown(p, xOffset, yOffset);
                popupWindow.getContentView().setOnKeyListener(
                        (p12, keyCode, event) -> handleBackKey(p12, keyCode, event)
                );
                popupWindow.getContentView().setOnClickListener(
                        p13->dismissPopup2(p13)

                );

        } catch (LoginActivity.NullPointerException npe) {

        }
    }
}
