/*
 * Builds and fills the Contact Us screen. It inflates the layout and binds an address block, up to
 * three phone rows, an email row and two social-link rows. Each row is first filled and shown or
 * hidden from string and boolean resources in bindViews, then overwritten from a contact map that
 * loadContactData reads through AssetsSingleton, so a non-null map's values win. Clicks all reach
 * onClick, which picks an action by comparing the clicked view's tag with decoded strings: it
 * opens WebViewActivity, calls openEmail, or calls makeCall. When accessibility is on, the title
 * bar gets focus 500 ms after each resume.
 */
package com.beltera.mcs.views;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltera.mcs.R;
import com.beltera.mcs.assets.AssetsSingleton;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.utils.OnDotAppUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The activity is its own click listener. Every clickable row registers this instance, and the
 * row's tag, not its id, decides what a click does.
 */
public class ContactUs extends BaseActivity implements View.OnClickListener {
    private LinearLayout pageLayout;
    private LinearLayout addressLayout;
    private LinearLayout contactLayout1;
    private LinearLayout contactLayout2;
    private LinearLayout contactLayout3;
    private LinearLayout emailLayout;
    private LinearLayout facebookLayout;
    private LinearLayout twitterLayout;

    private ImageView phoneIcon;
    private ImageView emailIcon;
    private ImageView facebookIcon;
    private ImageView twitterIcon;

    private TextView timingText1;
    private TextView timingText2;
    private TextView timingText3;

    private TextView contactText1;
    private TextView contactText2;
    private TextView contactText3;
    private TextView nameText;
    private TextView addressText;

    /**
     * Raw map returned by AssetsSingleton, or null when none came back. onClick reads it again to
     * override the URL and email defaults, and falls back to resources when it is null.
     */
    private Map contactData;
    /**
     * Stays -1 unless the launching intent carries the int extra value 1. It is forwarded
     * unchanged as an extra to WebViewActivity.
     */
    private int sourceFlag = -1;

    /**
     * Does nothing unless accessibility is reported on. It requests focus on the title text and
     * then sends TYPE_VIEW_FOCUSED, so the title is reported as focused. onPostResume calls it
     * after a delay.
     */
    private void focusTitleBar() {
        if (OnDotAppUtils.isAccessibilityOn(getApplicationContext())) {
            mTitlebarText.requestFocus();
            OnDotAppUtils.sendAccessibilityEvent(mTitlebarText, AccessibilityEvent.TYPE_VIEW_FOCUSED);
        }
    }

    /**
     * Requires setMainContent to have run first, or every findViewById here returns null. It looks
     * up views, registers clicks and tags, builds accessibility labels and fills defaults from
     * resources. It calls loadContactData last so map data can replace those defaults.
     */
    private void bindViews(){
        pageLayout = (LinearLayout) findViewById(R.id.layout_contact_page);
        addressLayout = (LinearLayout) findViewById(R.id.layout_contact_address);
        nameText = (TextView) findViewById(R.id.text_name);
        addressText = (TextView) findViewById(R.id.text_address);
        // Nothing has set these two texts yet, so this tests whatever the layout itself provides.
        // The block is hidden when both are empty, and loadContactData may show it again.
        if(TextUtils.isEmpty(nameText.getText()) && TextUtils.isEmpty(addressText.getText())){
            addressLayout.setVisibility(View.GONE);
        }
        contactLayout1 = (LinearLayout) findViewById(R.id.layout_contact_1);
        phoneIcon = (ImageView) findViewById(R.id.contact_icon_1);
        contactText1 = (TextView) findViewById(R.id.text_contact_1);
        timingText1 = (TextView) findViewById(R.id.text_timing_1);
        contactLayout1.setOnClickListener(this);
        // Each tag set in this method is matched by an equals check in onClick. A tag must equal
        // the string its onClick branch compares against, or clicks on that row do nothing.
        contactLayout1.setTag(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(231, ""));
        contactLayout2 = (LinearLayout) findViewById(R.id.layout_contact_2);
        contactText2 = (TextView) findViewById(R.id.text_contact_2);
        timingText2 = (TextView) findViewById(R.id.text_timing_2);
        contactLayout2.setOnClickListener(this);
        contactLayout2.setTag(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(735, ""));
        contactLayout3 = (LinearLayout) findViewById(R.id.layout_contact_3);
        contactText3 = (TextView) findViewById(R.id.text_contact_3);
        timingText3 = (TextView) findViewById(R.id.text_timing_3);
        contactLayout3.setOnClickListener(this);
        contactLayout3.setTag(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(-68, ""));
        emailLayout = (LinearLayout) findViewById(R.id.layout_email);
        facebookLayout = (LinearLayout) findViewById(R.id.layout_facebook);
        twitterLayout = (LinearLayout) findViewById(R.id.layout_twitter);
        TextView text_facebook = (TextView) findViewById(R.id.text_facebook);
        TextView text_facebook_desc = (TextView) findViewById(R.id.text_facebook_desc);
        TextView text_twitter = (TextView) findViewById(R.id.text_twitter);
        TextView text_twitter_desc = (TextView) findViewById(R.id.text_twitter_desc);
        StringBuilder tempStr1;


        // The row's spoken label is built as title, a decoded separator, description, a space,
        // then the link resource. A screen reader then reads the whole row as one item ending with
        // that word. The Twitter row below is built the same way.
        tempStr1 = new StringBuilder();
        tempStr1.append(text_facebook.getText().toString());
        tempStr1.append(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(6, ""));
        tempStr1.append(text_facebook_desc.getText().toString());
        tempStr1.append(" ");
        tempStr1.append(getResources().getString(R.string.link));
        facebookLayout.setContentDescription(tempStr1);
        tempStr1 = new StringBuilder();
        tempStr1.append(text_twitter.getText().toString());
        tempStr1.append(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(6, ""));
        tempStr1.append(text_twitter_desc.getText().toString());
        tempStr1.append(" ");
        tempStr1.append(getResources().getString(R.string.link));
        twitterLayout.setContentDescription(tempStr1);

        emailIcon = (ImageView) findViewById(R.id.email_icon_1);
        emailLayout.setOnClickListener(this);
        // The email tag set here is replaced in loadContactData whenever the map supplies a
        // non-empty email value.
        emailLayout.setTag(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(477, ""));
        facebookIcon = (ImageView) findViewById(R.id.facebook_icon_2);
        facebookLayout.setOnClickListener(this);
        facebookLayout.setTag(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(1813, ""));
        twitterIcon = (ImageView) findViewById(R.id.twitter_icon_3);
        twitterLayout.setOnClickListener(this);
        twitterLayout.setTag(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(-2, ""));
        // Row 1 starts visible and is hidden further down only when both the resource number and
        // the assembled timing text are empty.
        contactLayout1.setVisibility(View.VISIBLE);

        // The number is formatted only when the removeFormatting flag is false. When the flag is
        // true the resource string is shown as is.
        if (!getResources().getBoolean(R.bool.app_phoneNumber_removeFormatting_enabled)) {
            contactText1.setText(OnDotAppUtils.formatPhoneNumber(getString(R.string.contact_no), true));
        } else {
            contactText1.setText(getString(R.string.contact_no));
        }
        // Each later non-empty timing is prepended with a newline even if the earlier ones were
        // empty. For example, time_1 "", time_2 "A" and time_3 "B" give "\nA\nB", while all three
        // empty give "".
        String timing = "";

        if (!getString(R.string.contact_time_1).equalsIgnoreCase("")) {
            timing = getString(R.string.contact_time_1);
        }
        if (!getString(R.string.contact_time_2).equalsIgnoreCase("")) {
            timing = timing + "\n" + getString(R.string.contact_time_2);
        }
        if (!getString(R.string.contact_time_3).equalsIgnoreCase("")) {
            timing = timing + "\n" + getString(R.string.contact_time_3);
        }
        timingText1.setText(timing);
        if (TextUtils.isEmpty(getString(R.string.contact_no)) && TextUtils.isEmpty(timing)) {
            contactLayout1.setVisibility(View.GONE);
        }
        // These three rows are hidden only when their resource is empty. If the map turns out
        // non-null, loadContactData hides all three again and shows each one only from map data.
        if (TextUtils.isEmpty(getString(R.string.app_contactus_contactEmail_value))) {
            emailLayout.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(getString(R.string.contact_facebook))) {
            facebookLayout.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(getString(R.string.contact_twitter))) {
            twitterLayout.setVisibility(View.GONE);
        }

        // Runs after every resource default is in place, so anything it sets takes precedence.
        loadContactData();
    }

    /**
     * An empty unchecked exception type. In this file it appears only in the catch clause of
     * getContactTimings.
     */
    public static class ArrayOutOfBoundsException extends RuntimeException{}

    /**
     * Returns the value itself cast to a list when it is an ArrayList. Null, or any other type,
     * gives the immutable Collections.emptyList(). The element type is not checked, so a
     * non-String element surfaces only when the caller iterates with a String loop variable.
     */
    public List<String> getContactTimings(Object value){
        List<String> timings = null;
        try{
            if(null != value && value instanceof ArrayList){
                timings = (ArrayList<String>) value;
            }else{
                timings = Collections.emptyList();
            }
        } catch (ArrayOutOfBoundsException e){
            timings = null;
        }
        return timings;
    }

    /**
     * Comparator body for sorting contact entries. Each side's text is the string form of a map
     * value, and a null entry or null value counts as "". A non-null entry that is not a HashMap
     * throws ClassCastException at the cast.
     */
    private static int compareEntries(final Object entry1, Object entry2) {
        String text1 = "";
        if (entry1 != null && ((HashMap) entry1).get(StringDecoder.replace("", 1617)) != null) {
            text1 = ((HashMap) entry1).get(StringDecoder.replace("", 24)).toString();
        }
        String text2 = "";
        if (entry2 != null && ((HashMap) entry2).get(StringDecoder.replace("", 287)) != null) {
            text2 = ((HashMap) entry2).get(StringDecoder.replace("", 219)).toString();
        }
        // Plain String.compareTo, so ordering is case-sensitive by UTF-16 code. "" sorts before
        // anything, and "Z" (90) sorts before "a" (97).
        int i = text1.compareTo(text2);
        return i;
    }

    /**
     * Fetches the contact map for a decoded category pair and the app's default group id. With a
     * map it rewrites the name, address, phone rows, email and social rows. With no map it hides
     * the whole page only when the boolean flag is set; otherwise the resource defaults from
     * bindViews stay.
     */
    private void loadContactData() {
        String appDefaultGroupId = getApplicationContext().getString(R.string.app_default_group_id);
        AssetsSingleton singleton = AssetsSingleton.getSharedInstance();
        Map map = singleton.getAssetsForCategory(getApplicationContext(),
                com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(-35, ""),
                com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(25, ""),
                appDefaultGroupId);
        contactData = map;
        if (contactData != null) {
            // Despite its name, this collects the address text. Up to four map values are
            // appended: the first as is, then a newline and the second, then a decoded separator
            // and the third only if non-empty, then a space and the fourth. For example, "X", "Y",
            // empty and "Z" give "X\nY Z", and a missing first value leaves a leading newline.
            String contactNumberText = "";
            if (contactData.containsKey(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(-55, ""))) {
                if (contactData.get(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(6, "")) != null) {
                 // The name is shown only when its key exists with a non-null value; both other
                 // cases hide nameText.
                 nameText.setText(contactData.get(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(4, "")).toString());
                } else {
                    nameText.setVisibility(View.GONE);
                }
            } else {
                nameText.setVisibility(View.GONE);
            }

            if (contactData.containsKey(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(93, ""))) {
                if (contactData.get(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(1475, "")) != null) {
                    contactNumberText = contactData.get(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(-71, "")).toString();
                }
            }
            if (contactData.containsKey(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(39, ""))) {
                if (contactData.get(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(4, "")) != null) {
                    StringBuilder tempStr1 = new StringBuilder();
                    tempStr1.append(contactNumberText).append("\n");
                    contactNumberText = tempStr1.append(contactData.get(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(3, "")).toString()).toString();
                }
            }
            if (contactData.containsKey(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(41, ""))) {
                if (contactData.get(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(1333, "")) != null) {
                    // The length check keeps an empty third value from adding its separator at
                    // all.
                    if (contactData.get(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(-39, "")).toString().length() > 0) {
                        StringBuilder tempStr1 = new StringBuilder();
                        tempStr1.append(contactNumberText);
                        tempStr1.append(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(4, ""));
                        contactNumberText = tempStr1.append(contactData.get(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(38, "")).toString()).toString();
                    }
                }
            }
            if (contactData.containsKey(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(6, ""))) {
                if (contactData.get(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(14, "")) != null) {
                    StringBuilder tempStr1 = new StringBuilder();
                    tempStr1.append(contactNumberText);
                    tempStr1.append(" ");
                    contactNumberText = tempStr1.append(contactData.get(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(5, "")).toString()).toString();
                }
            }
            // Overwrites whatever text the layout gave addressText, even with "" when no address
            // values exist.
            addressText.setText(contactNumberText);
            // && binds tighter than ||, so the block is shown either when that key has a non-null
            // value or when the assembled text is non-empty. Nothing here hides it; only bindViews
            // does that.
            if (contactData.containsKey(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(-24, "")) && contactData.get(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(25, "")) != null || !TextUtils.isEmpty(contactNumberText)) {
                addressLayout.setVisibility(View.VISIBLE);
            }

            // A single phone number with its timings
            if (contactData.containsKey(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(82, ""))
                    && contactData.get(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(441, "")) != null
                    && !contactData.get(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(8, "")).toString().equalsIgnoreCase("")) {
                // Single-number mode: rows 2 and 3 are hidden and row 1 is forced visible. This
                // replaces the resource number and timings from bindViews.
                contactLayout2.setVisibility(View.GONE);
                contactLayout3.setVisibility(View.GONE);
                contactLayout1.setVisibility(View.VISIBLE);
                String tempStr1 = contactData.get(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(108, "")).toString();
                if (!getResources().getBoolean(R.bool.app_phoneNumber_removeFormatting_enabled)) {
                    tempStr1 = OnDotAppUtils.formatPhoneNumber(tempStr1, true);
                }
                contactText1.setText(tempStr1);
                if (contactData.containsKey(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(285, ""))) {
                    if (contactData.get(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(-52, "")) != null) {
                        // Non-empty timings are each followed by "\n", so the text keeps a
                        // trailing newline. For example, ["9-5", "", "Sat"] gives "9-5\nSat\n". If
                        // the key is missing, its value is null, the list is empty or all entries
                        // are empty, timingText1 is hidden.
                        final List<String> contactTimings = getContactTimings(contactData.get(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(4, "")));
                        if (null != contactTimings && !contactTimings.isEmpty()) {
                            StringBuilder timingText = new StringBuilder();
                            for (String timing : contactTimings) {
                                if (timing != null && !timing.equalsIgnoreCase("")) {
                                    timingText.append(timing + "\n");
                                }
                            }
                            if (!timingText.toString().equalsIgnoreCase("")) {
                                timingText1.setText(timingText.toString());
                            } else {
                                timingText1.setVisibility(View.GONE);
                            }
                        } else {
                            timingText1.setVisibility(View.GONE);
                        }
                    } else {
                        timingText1.setVisibility(View.GONE);
                    }
                } else {
                    timingText1.setVisibility(View.GONE);
                }
                AssetsSingleton assetsSingleton = AssetsSingleton.getSharedInstance();
                // The phone icon is replaced only when getBrandingImages returns a bitmap. A null
                // result leaves the layout's own icon.
                Bitmap bitmap = getBrandingImages(assetsSingleton.getBrandingUrl(ContactUs.this, getString(R.string.app_contactus_phoneImage_value), appDefaultGroupId));
                if (bitmap != null) {
                    phoneIcon.setImageBitmap(bitmap);
                }
            } else if (contactData.containsKey(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(152, ""))
                    && contactData.get(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(1239, "")) != null) {
                // A sorted list of contacts, filling up to three contact rows
                ArrayList<Object> contacts = (ArrayList<Object>) contactData.get(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(45, ""));
                // Sorts the list object stored in contactData in place, so the map keeps the
                // sorted order. A value that is not an ArrayList fails at the cast above with
                // ClassCastException.
                Collections.sort(contacts, (entry1, entry2) -> compareEntries(entry1, entry2));
                // All three rows start hidden with row 1's texts cleared. A row becomes visible
                // only when its contact has a non-empty number, while timing text is set even if
                // the row stays hidden.
                contactLayout1.setVisibility(View.GONE);
                contactLayout2.setVisibility(View.GONE);
                contactLayout3.setVisibility(View.GONE);
                contactText1.setText("");
                timingText1.setText("");
                // Counts only HashMap entries, so other entries do not use up a row. Sorted
                // entries after the third are read but change nothing.
                int index = 0;
                for (Object entry : contacts) {
                    if (entry instanceof HashMap) {
                        HashMap contact = (HashMap) entry;
                        if (index == 0) {
                            if (contact.containsKey(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(2773, ""))) {
                                if (contact.get(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(99, "")) != null) {
                                    String timing = contact.get(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(649, "")).toString();
                                    if (!timing.equalsIgnoreCase("")) {
                                        timingText1.setText(timing);
                                        // String.replace with an empty target inserts the
                                        // replacement before every character and at the end. For
                                        // example, "9-5" with replacement R becomes "R9R-R5R", and
                                        // that string becomes the spoken description.
                                        timingText1.setContentDescription(timing.replace("", com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(2223, "")));
                                    }
                                }
                            }
                            if (contact.containsKey(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(96, ""))) {
                                if (contact.get(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(-10, "")) != null) {
                                    String number = contact.get(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(-73, "")).toString();
                                    if (!number.equalsIgnoreCase("")) {
                                        if (!getResources().getBoolean(R.bool.app_phoneNumber_removeFormatting_enabled)) {
                                            number = OnDotAppUtils.formatPhoneNumber(number, true);
                                        }
                                        contactText1.setText(number);
                                        contactLayout1.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                            // Each of the three index branches loads the same branding image into
                            // phoneIcon, the icon of row 1.
                            AssetsSingleton assetsSingleton = AssetsSingleton.getSharedInstance();
                            Bitmap bitmap = getBrandingImages(assetsSingleton.getBrandingUrl(ContactUs.this, getString(R.string.app_contactus_phoneImage_value), appDefaultGroupId));
                            if (bitmap != null) {
                                phoneIcon.setImageBitmap(bitmap);
                            }
                        } else if (index == 1) {
                            if (contact.containsKey(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(4, ""))) {
                                if (contact.get(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(473, "")) != null) {
                                    String timing = contact.get(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(423, "")).toString();
                                    if (!timing.equalsIgnoreCase("")) {
                                        timingText2.setText(timing);
                                        timingText2.setContentDescription(timing.replace("", com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(3, "")));
                                    }
                                }
                            }
                            if (contact.containsKey(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(-78, ""))) {
                                if (contact.get(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(7, "")) != null) {
                                    String number = contact.get(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(125, "")).toString();
                                    if (!number.equalsIgnoreCase("")) {
                                        if (!getResources().getBoolean(R.bool.app_phoneNumber_removeFormatting_enabled)) {
                                            number = OnDotAppUtils.formatPhoneNumber(number, true);
                                        }
                                        contactText2.setText(number);
                                        contactLayout2.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                            AssetsSingleton assetsSingleton = AssetsSingleton.getSharedInstance();
                            Bitmap bitmap = getBrandingImages(assetsSingleton.getBrandingUrl(ContactUs.this, getString(R.string.app_contactus_phoneImage_value), appDefaultGroupId));
                            if (bitmap != null) {
                                phoneIcon.setImageBitmap(bitmap);
                            }
                        } else if (index == 2) {
                            if (contact.containsKey(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(60, ""))) {
                                if (contact.get(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(3, "")) != null) {
                                    String timing = contact.get(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(1271, "")).toString();
                                    if (!timing.equalsIgnoreCase("")) {
                                        timingText3.setText(timing);
                                        timingText3.setContentDescription(timing.replace("", com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(3, "")));
                                    }
                                }
                            }
                            if (contact.containsKey(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(97, ""))) {
                                if (contact.get(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(126, "")) != null) {
                                    String number = contact.get(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(-36, "")).toString();
                                    if (!number.equalsIgnoreCase("")) {
                                        if (!getResources().getBoolean(R.bool.app_phoneNumber_removeFormatting_enabled)) {
                                            number = OnDotAppUtils.formatPhoneNumber(number, true);
                                        }
                                        contactText3.setText(number);
                                        contactLayout3.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                            AssetsSingleton assetsSingleton = AssetsSingleton.getSharedInstance();
                            Bitmap bitmap = getBrandingImages(assetsSingleton.getBrandingUrl(ContactUs.this, getString(R.string.app_contactus_phoneImage_value), appDefaultGroupId));
                            if (bitmap != null) {
                                phoneIcon.setImageBitmap(bitmap);
                            }
                        }
                        // Advances only inside the HashMap check, matching the row each map entry
                        // was written to.
                        index++;
                    }
                }
            } else {
                // Neither number form is in the map, so row 1 is hidden. Rows 2 and 3 are not
                // touched on this path.
                contactLayout1.setVisibility(View.GONE);
            }

            // Once a map exists, these rows are hidden regardless of the resource checks in
            // bindViews. Each is shown below only when its map value is non-empty.
            emailLayout.setVisibility(View.GONE);
            facebookLayout.setVisibility(View.GONE);
            twitterLayout.setVisibility(View.GONE);

            // binding email data
            if (contactData.containsKey(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(85, ""))) {
                if (contactData.get(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(819, "")) != null) {
                    if (!"".equalsIgnoreCase(contactData.get(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(4, "")).toString())) {
                        // The email text view is looked up here, not in bindViews, and the tag is
                        // reset to the decoded string that onClick compares for the email action.
                        TextView emailText = findViewById(R.id.text_email);
                        emailText.setText(contactData.get(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(1947, "")).toString());
                        emailLayout.setVisibility(View.VISIBLE);
                        emailLayout.setTag(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(3969, ""));
                        AssetsSingleton assetsSingleton = AssetsSingleton.getSharedInstance();
                        Bitmap bitmap = getBrandingImages(assetsSingleton.getBrandingUrl(ContactUs.this, getString(R.string.app_contactus_emailImage_value), appDefaultGroupId));
                        if (bitmap != null) {
                            emailIcon.setImageBitmap(bitmap);
                        }
                    }
                }
            }
            // binding facebook data
            if (contactData.containsKey(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(429, ""))) {
                if (contactData.get(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(152, "")) != null) {
                    // Only a non-empty value shows the row. The URL itself is not stored here;
                    // onClick reads it from contactData again at click time.
                    if (!"".equalsIgnoreCase(contactData.get(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(52, "")).toString())) {
                        facebookLayout.setTag(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(75, ""));
                        facebookLayout.setVisibility(View.VISIBLE);
                        final AssetsSingleton assetsSingleton = AssetsSingleton.getSharedInstance();
                        Bitmap bitmap = getBrandingImages(assetsSingleton.getBrandingUrl(ContactUs.this, getString(R.string.app_contactus_facebookImage_value), appDefaultGroupId));
                        if (bitmap != null) {
                            facebookIcon.setImageBitmap(bitmap);
                        }
                    }
                }
            }
            // binding twitter data
            if (contactData.containsKey(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(5, ""))) {
                if (contactData.get(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(28, "")) != null) {
                    // Only this value is trimmed before the empty check, so whitespace alone
                    // counts as empty here but not for email or Facebook.
                    if (!"".equalsIgnoreCase(contactData.get(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(2115, "")).toString().trim())) {
                        final String twitter = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(22, "");
                        twitterLayout.setTag(twitter);
                        twitterLayout.setVisibility(View.VISIBLE);
                        AssetsSingleton assetsSingleton = AssetsSingleton.getSharedInstance();
                        final Bitmap bitmap = getBrandingImages(assetsSingleton.getBrandingUrl(ContactUs.this, getString(R.string.app_contactus_twitterImage_value), appDefaultGroupId));
                        if (bitmap != null) {
                            twitterIcon.setImageBitmap(bitmap);
                        }
                    }
                }
            }
        } else if (getResources().getBoolean(R.bool.app_contactus_noContactDisplayBeforeLogin_enabled)) {
            // Reached only when the map is null and the flag is true. The whole page is hidden,
            // including rows bindViews had made visible.
            pageLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Inflates the screen through a LayoutInflater obtained with a decoded service name and
     * installs it with setMainContent before bindViews. An int extra equal to 1 sets sourceFlag
     * and passes true as the title bar's second argument. It then orders screen-reader traversal.
     */
    @Override
    public void buildUserInterface() {
        String serviceName = com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(735, "");
        final LayoutInflater inflater = (LayoutInflater) getSystemService(serviceName);
        final View view = inflater.inflate(R.layout.layout_contact_us, null);
        setMainContent(view);
        if (getIntent().getIntExtra(com.beltera.mcs.views.creditwellness.program.StringDecoder.substring(413, ""), -1) == 1) {
            sourceFlag = 1;
            this.setTitleBar(true, true, false, this.getResources().getString(R.string.app_global_contactUs_text));
        } else {
            this.setTitleBar(true, false, false, this.getResources().getString(R.string.app_global_contactUs_text));
        }
        bindViews();
        // Traversal goes title, then the left icon when it is visible, then the address block.
        // Otherwise the address block follows the title directly.
        if (mIconLeft.getVisibility() == View.VISIBLE) {
            mIconLeft.setAccessibilityTraversalAfter(R.id.titlebar_text);
            addressLayout.setAccessibilityTraversalAfter(R.id.titlebar_icon_left);
        } else {
            addressLayout.setAccessibilityTraversalAfter(R.id.titlebar_text);
        }
    }

    /**
     * Left empty; the contact map is read by a direct call to AssetsSingleton inside
     * loadContactData.
     */
    @Override
    public void requestData() {
    }

    /**
     * Every view that registers this listener got a tag in bindViews, so getTag() is non-null
     * here. The first three checks are independent ifs, and the last three form an else-if chain
     * for the phone rows.
     */
    @Override
    public void onClick(View view) {
        if (view.getTag().equals(StringDecoder.replace("", 3))) {
            Intent webViewInstance = new Intent(ContactUs.this, WebViewActivity.class);

            // Defaults to the resource URL and is replaced by the map value when that key holds a
            // non-null value. The page opens in WebViewActivity with the Contact Us title and
            // sourceFlag as extras.
            String urlToOpen = getString(R.string.contact_facebook);
            if (contactData != null) {
                if (contactData.containsKey(StringDecoder.replace("", 19))) {
                    if (contactData.get(StringDecoder.replace("", 86)) != null) {
                        urlToOpen = contactData.get(StringDecoder.replace("", 196)).toString();
                    }
                }
            }

            webViewInstance.putExtra(StringDecoder.replace("", 75), urlToOpen);
            webViewInstance.putExtra(StringDecoder.replace("", 107), getResources().getString(R.string.app_global_contactUs_text));
            webViewInstance.putExtra(StringDecoder.replace("", 2255), sourceFlag);
            startActivity(webViewInstance);
        }
        if (view.getTag().equals(StringDecoder.replace("", 63))) {
            Intent webViewInstance = new Intent(ContactUs.this, WebViewActivity.class);
            // Same override order as the Facebook branch: resource URL first, then the map value
            // when it is non-null.
            String urlToOpen = getString(R.string.contact_twitter);
            if (contactData != null) {
                if (contactData.containsKey(StringDecoder.replace("", 2223))) {
                    if (contactData.get(StringDecoder.replace("", 92)) != null) {
                        urlToOpen = contactData.get(StringDecoder.replace("", 83)).toString();
                    }
                }
            }
            webViewInstance.putExtra(StringDecoder.replace("", 6), urlToOpen);
            webViewInstance.putExtra(StringDecoder.replace("", 259), getResources().getString(R.string.app_global_contactUs_text));
            webViewInstance.putExtra(StringDecoder.replace("", 2499), sourceFlag);
            startActivity(webViewInstance);
        }
        if (view.getTag().equals(StringDecoder.replace("", 85))) {
            new Intent(StringDecoder.replace("", -26));
            // The address defaults to the resource and is replaced by the map value when present.
            // The subject resource is a format string with the app name inserted by String.format.
            // openEmail gets a one-element recipient array and null as its second argument.
            String email = getString(R.string.app_contactus_contactEmail_value);
            if (contactData != null) {
                if (contactData.containsKey(StringDecoder.replace("", 3))) {
                    if (contactData.get(StringDecoder.replace("", 3)) != null) {
                        email = contactData.get(StringDecoder.replace("", -9)).toString();
                    }
                }
            }
            String[] mailAddress = {email};
            String emailSubject = getResources().getString(R.string.email_subject);
            openEmail(mailAddress, null, String.format(emailSubject, getResources().getString(R.string.app_appName_value)), getString(R.string.third_party_email_content));
        }
        // The number is read back from the displayed text, so any formatting applied for display
        // is passed on. A decoded substring is removed and the result trimmed before makeCall.
        if (view.getTag().equals(StringDecoder.replace("", 715))) {
            String textContactNo = contactText1.getText().toString();
            String replaceContactNo = StringDecoder.replace("", 112);
            makeCall(textContactNo.replace(replaceContactNo, "").trim());

        } else if (view.getTag().equals(StringDecoder.replace("", 119))) {
            // Rows 2 and 3 read their own text views, so a click dials the number bound to that
            // row in loadContactData.
            String textContactNo = contactText2.getText().toString();
            String replaceContactNo = StringDecoder.replace("", 1239);
            makeCall(textContactNo.replace(replaceContactNo, "").trim());
        } else if (view.getTag().equals(StringDecoder.replace("", 10))) {
            String textContactNo = contactText3.getText().toString();
            String replaceContactNo = StringDecoder.replace("", 3);
            makeCall(textContactNo.replace(replaceContactNo, "").trim());

        }
    }

    @Override
    public void onPostResume() {
        super.onPostResume();
        // Posts to the main looper 500 ms after each resume, so the title bar gets focus after
        // resume completes.
        new Handler(Looper.getMainLooper()).postDelayed(
                () -> focusTitleBar(),
                500L
        );
    }
}
