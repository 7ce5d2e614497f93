package com.beltera.mcs.views;

import android.content.Intent;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import com.beltera.mcs.R;
import com.beltera.mcs.dynamicworkflow.core.WorkFlowIntent;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.dynamicworkflow.views.models.StateModel;

public class ForgotUsernameStatusActivity extends StatusActivity{

    @Override
    public void buildUserInterface(){
        int check = StringDecoder.replace();
        String serviceName = check * 4 % check != 0 ? StringDecoder.substring(62, "Xp2a &%02>h%#=)>n89%:s?<836<)(f") :
                "48#4))\u00016.'.\"0 4";
        View layout = ((LayoutInflater) this.getSystemService(StringDecoder.replace(serviceName, 88)))
                .inflate(R.layout.activity_forgot_username_status, null);
        this.setMainContent(layout);
        Intent destIntent = this.getIntent();
        if (destIntent != null && this.getIntent().getExtras() != null) {
            destIntent = this.getIntent();
            check = StringDecoder.replace();
            String extraKey = check * 4 % check == 0 ? "Xwds|~^q|ws" :
                    StringDecoder.substring(2, "61`gb2?:'oho>\"$twp9,#v!4)+}*+/6135g5");
            extraKey = destIntent.getStringExtra(StringDecoder.replace(extraKey, 21));
            StateModel stateModel = WorkFlowIntent.getStateFromBundle(this.getIntent().getExtras());
            if (stateModel != null && !TextUtils.isEmpty(stateModel.getMaskedMail())) {
                extraKey = stateModel.getMaskedMail();
            }
            if (!TextUtils.isEmpty(extraKey)) {
                ((TextView) this.findViewById(R.id.result_email_label)).
                        setText("0".substring(0).equals("0") ? String.format(this.getString(R.string.forgot_username_email_selected),
                                new Object[] { extraKey }) : null);
            }
        }

        this.mContactUs =  "0".substring(0).equals("0") ? (TextView)this.findViewById(R.id.txt_contact_us) : null;
        StringBuilder stringBuilder =  "0".substring(0).equals("0") ? new StringBuilder() : null;
        String contactUsText = "0".substring(0).equals("0") ? this.getString(R.string.app_not_your_email_text) : null;
        stringBuilder.append(contactUsText).append(" ");
        contactUsText = "0".substring(0).equals("0") ? stringBuilder.toString() : null;
        String clickableText = "0".substring(0).equals("0") ? this.getString(R.string.app_global_contactUs_text) : null;
        SpannableString contactUsMessage = null;
        if ("0".substring(0).equals("0")){
            contactUsMessage = new SpannableString(contactUsText + clickableText);
        }

        if (isContactUsEnabled) {
            contactUsMessage.setSpan(new ForegroundColorSpan(this.loadColorFromAttribRes(R.attr.color_attr_app_hyperlink)), contactUsText.length(), contactUsMessage.length(), 33);
            if ("0".substring(0).equals("0")){
                contactUsMessage.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_app_text)), 0, contactUsText.length(), 33);
            }

            if ("0".substring(0).equals("0")){
                contactUsMessage.setSpan(new UnderlineSpan(), contactUsText.length(), contactUsText.length() + clickableText.length(), 0);
            }

            if ("0".substring(0).equals("0")){
                this.mContactUs.setText(contactUsMessage, TextView.BufferType.SPANNABLE);
            }

            this.mContactUs.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    ForgotUsernameStatusActivity.this.openContactUs(view);
                }

            });
        } else {
            this.mContactUs.setTextColor(ContextCompat.getColor(this, R.color.contact_us_info));
        }

        if ("0".substring(0).equals("0")){
            this.mContactUs.setText(contactUsMessage);
        }


        String titleText = "0".substring(0).equals("0") ? this.getString(R.string.app_forgot_forgotUsername_text) : null;
        if ("0".substring(0).equals("0")){
            this.setTitleBar(true, false, titleText, null, null);
        }

        View button = "0".substring(0).equals("0") ? layout.findViewById(R.id.button_landing_login) : null;

        if ("0".substring(0).equals("0")){
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ForgotUsernameStatusActivity.this.openLogin(v);
                }
            });
        }
    }

    private void openLogin(View v){
        try {
            Intent destIntent = new Intent(this.getApplicationContext(), LoginActivity.class);

            this.startActivity(destIntent);
            this.finish();
        } catch (Exception ne){
        }
    }

    private void openContactUs(View v){
        Intent destIntent = new Intent(this,  ContactUs.class);
        int check = StringDecoder.substring();

        destIntent.putExtra(StringDecoder.substring(28, check * 3 % check == 0 ? "ouqhmdlv" :
                StringDecoder.replace("\u000e\t\u0011lHGM}_QA|@LEdoc]#pE]{", 125)), 0);
        this.startActivity(destIntent);

        this.finish();
    }

}
