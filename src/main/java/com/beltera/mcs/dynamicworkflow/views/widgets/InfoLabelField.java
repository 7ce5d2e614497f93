/*
 * A LinearLayout form field that inflates a layout holding one TextView and shows a label as plain
 * text or parsed HTML, styled from XML attributes. setValue sends a StateParameterModel's display
 * label down one of two paths by counting regex matches: zero or one match goes to
 * updateHyperLink, two or more to setHyperText. Both parse embedded JSON markup into
 * ClickableSpans, and each click sends a Bundle holding a command string and a URL to the
 * registered OnLinkViewClickListener. The constructors that take attributes call initAttributes
 * before init, because init reads labelText, lineSpacing and textStyle.
 */
package com.beltera.mcs.dynamicworkflow.views.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltera.mcs.R;
import com.beltera.mcs.dynamicworkflow.common.constant.LinkType;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.dynamicworkflow.views.models.StateParameterModel;
import com.beltera.mcs.dynamicworkflow.views.widgets.clickableviews.HybridLinkField;
import com.beltera.mcs.dynamicworkflow.views.widgets.core.FormField;
import com.beltera.mcs.dynamicworkflow.views.widgets.listener.OnLinkViewClickListener;
import com.beltera.mcs.logger.MCSLogger;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.utils.SystemConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import androidx.core.content.ContextCompat;

import androidx.core.text.HtmlCompat;

import org.json.JSONObject;

public class InfoLabelField extends LinearLayout implements FormField, HybridLinkField {

    /**
     * Fallback text appearance, used both as the field's start value and as the default when the
     * text_style attribute is absent.
     */
    private static final int defaultTextStyle = R.style.text_small_infobox;
    LinearLayout infoLayout;
    TextView labelView;
    /**
     * Set in init from a SystemConfig feature flag; only updateHyperLink consults it, to decide
     * whether a contact-us link becomes a span.
     */
    protected boolean isContactUsEnabled;
    private MCSLogger logger = new MCSLogger();
    /**
     * Read through the static getLinkViewClickListener when a span is tapped, so a listener set
     * after the text is built still receives clicks.
     */
    private OnLinkViewClickListener linkViewClickListener;
    /**
     * Comes from the label_text attribute and is shown by init only when non-empty.
     */
    private String labelText;
    /**
     * Written only by updateHyperLink; its spans read it at click time, so a later updateHyperLink
     * call changes the type that earlier spans report.
     */
    private LinkType linkType;
    /**
     * When false, onAttachedToWindow zeroes the info layout's margins.
     */
    private boolean requireMargin = true;
    /**
     * When true, setText renders the text through HtmlCompat.fromHtml instead of showing it raw.
     */
    private boolean isHtml = false;
    private int textStyle = defaultTextStyle;
    /**
     * Multiplied by display density before use as extra line spacing; the default 6 at density 2.0
     * gives 12 px.
     */
    private int lineSpacing = 6;

    /**
     * Skips initAttributes, so every styling field keeps its declared default.
     */
    public InfoLabelField(Context context) {
        super(context);
        init(context);
    }

    public InfoLabelField(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
        init(context);
    }


    /**
     * Copies the InfoLabelField styleable values into the fields; with null attrs every default
     * stays.
     */
    private void initAttributes(AttributeSet attrs) {
        if (attrs == null)
            return;

        Context context = getContext();
        TypedArray styledAttrs = Integer.parseInt("") != 0 ? null : context.obtainStyledAttributes(attrs, R.styleable.InfoLabelField);

        String strTitle = styledAttrs.getString(R.styleable.InfoLabelField_label_text);

        labelText = strTitle;
        requireMargin = styledAttrs.getBoolean(R.styleable.InfoLabelField_require_margin, true);

        isHtml = styledAttrs.getBoolean(R.styleable.InfoLabelField_is_html, false);

        lineSpacing = styledAttrs.getInt(R.styleable.InfoLabelField_line_spacing, 6);

        // getResourceId returns defaultTextStyle when the attribute is missing.
        textStyle = styledAttrs.getResourceId(R.styleable.InfoLabelField_text_style, defaultTextStyle);

        // The TypedArray must be recycled once read, so its pooled storage can be reused.
        styledAttrs.recycle();
    }

    public InfoLabelField(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(attrs);
        init(context);
    }

    /**
     * Any NullPointerException is swallowed, leaving whatever text the TextView already had.
     */
    private void setText(String text) {
        try {
            labelView.setText(isHtml ? HtmlCompat.fromHtml(text, 0) : text);
        }
        catch (NullPointerException e) {
        }
    }

    /**
     * Returns the TextView's current text, which may carry spans after a link method ran, or null
     * if the lookup throws a NullPointerException.
     */
    public
    CharSequence getLabelText()

    {
        try {

            return labelView.getText();
        }
        catch (NullPointerException e) {
            return null;
        }
    }

    /**
     * A display-only field, so it contributes no value to the form.
     */
    @Override
    public Object getValue() {
        return null;
    }

    @Override
    public View getView() {
        return this;
    }


    /**
     * Inflates the layout into this view, finds the label and container views, computes the
     * contact-us flag, then applies label text, line spacing and style in that order.
     */
    public void init(Context context)

    {


        View view = View.inflate(context, R.layout.custom_info_labels, this);

        labelView = Integer.parseInt("") != 0 ? null : (TextView) view.findViewById(R.id.label1);

        infoLayout = (LinearLayout) view.findViewById(R.id.layout_info_label);

        // The feature key passed to isFeatureEnable is built through StringDecoder.
        SystemConfig config = SystemConfig.getSharedInstance(context);
        int featureKey = StringDecoder.replace();
        String contactUsFeature = featureKey * 2 % featureKey != 0 ? StringDecoder.replace("", 30) : "";

        isContactUsEnabled = config.isFeatureEnable(Integer.parseInt("") == 0
                ? StringDecoder.replace(contactUsFeature, 3) : contactUsFeature);

        // A null or empty label leaves the inflated TextView's text untouched.
        if (!TextUtils.isEmpty(labelText)) {
            setText(labelText);
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // A multiplier of 1.0 keeps the font's own spacing and adds only the density-scaled extra.
        labelView.setLineSpacing(lineSpacing * metrics.density, 1.0F);
        labelView.setTextAppearance(textStyle);
    }

    /**
     * Zeroes all four margins of the info layout when require_margin was false; setting the params
     * again makes the layout take the change.
     */
    @Override
    public void onAttachedToWindow() {

        super.onAttachedToWindow();

        if (!requireMargin) {
            LinearLayout
                    .LayoutParams params = Integer.parseInt("") != 0 ? null : (LinearLayout.LayoutParams) infoLayout.getLayoutParams();
            params.setMargins(0, 0, 0, 0);
            infoLayout.setLayoutParams(params);
        }
    }

    /**
     * Replaces every embedded JSON link markup in the label with a clickable span;
     * a label without markup is shown as plain text.
     */
    public void setHyperText(String label, String otherThanTNC) {
        try {
            if (label != null && label.contains("") &&

                    label.contains("")
                    ) {


                // The pattern text comes from StringDecoder; every match in the label is treated
                // as one JSON link object.
                int patternKey = StringDecoder.substring();
                String oriMarkUp = StringDecoder.substring(97, patternKey * 3 % patternKey == 0 ? ""
                        : StringDecoder.substring(80, ""));

                Matcher matcher = Integer.parseInt("") != 0 ? null : Pattern.compile(oriMarkUp).matcher(label);

                // Collects the output pieces in order: plain text between matches, then one span
                // for each match.
                List SequenceList = new ArrayList<>();
                // Index just past the previous match. With a match at 4..10 in a 14-character
                // label, "0..4" goes in as text, the span follows, and the tail 10..14 is added
                // after the loop.
                int end = 0;


                while (matcher.find()) {
                    if (matcher.start() > end) {
                        SequenceList.add(label.substring(end, matcher.start()));
                    }


                    String group = matcher.group();

                    // A group that is not valid JSON throws here and falls to the outer catch
                    // before the TextView is touched.
                    JSONObject json = new JSONObject(group);

                    int displayKey = StringDecoder.substring();
                    // Three fields are read with "" as the default: the display text used as span
                    // content, a type passed to LinkType.get, and a url.
                    String dis = json.optString(StringDecoder.substring(23, displayKey * 5 % displayKey == 0 ? ""
                            : StringDecoder.substring(1, "")), "");

                    int typeKey = StringDecoder.substring();
                    String type = json.optString(StringDecoder.substring(483, typeKey * 5 % typeKey == 0 ? ""
                            : StringDecoder.replace("", 32)), "");

                    int urlKey = StringDecoder.substring();
                    String url = json.optString(StringDecoder.substring(-15, urlKey * 4 % urlKey != 0
                            ? StringDecoder.replace("", 47) : ""), "");

                    // Resolved for each match and captured as final, so each span reports its own
                    // type instead of the shared linkType field.
                    final LinkType tempLinkType = Integer.parseInt("") != 0 ? null : LinkType.get(type);

                    int urlLabelKey = StringDecoder.substring();
                    String urlLabel = StringDecoder.substring(69, urlLabelKey * 5 % urlLabelKey != 0
                            ? StringDecoder.substring(121, "") : "");
                    int typeLabelKey = StringDecoder.substring();
                    String typeLabel = StringDecoder.substring(93, typeLabelKey * 3 % typeLabelKey == 0 ? ""
                            : StringDecoder.substring(79, ""));
                    int displayLabelKey = StringDecoder.substring();
                    String displayLabel = StringDecoder.substring(513, displayLabelKey * 4 % displayLabelKey != 0
                            ? StringDecoder.substring(110, "") : "");
                    // Debug trace of the parsed url, type and display text.
                    logger.debug("", urlLabel + url + typeLabel + type + displayLabel + dis);

                    // An empty url skips the prefix check and is passed on empty.
                    if (!TextUtils.isEmpty(url)) {
                        int prefixKey = StringDecoder.substring();
                        String prefix = prefixKey * 5 % prefixKey == 0 ? "" : StringDecoder.substring(126, "");
                        // relative links are resolved against the CBES base url
                        if (!url.startsWith(StringDecoder.substring(6, prefix))) {
                            url = (Integer.parseInt("") != 0 ? null : OnDotAppUtils.getCBESBaseUrl(getContext())) + url;
                        }
                    }


                    // A non-empty otherThanTNC replaces the display text as the command; setValue
                    // passes the tnc page title for one state key.
                    final String cmd = TextUtils.isEmpty(otherThanTNC) ? dis : otherThanTNC;

                    int linkLabelKey = StringDecoder.substring();
                    String linkLabel = StringDecoder.substring(116, linkLabelKey * 5 % linkLabelKey == 0 ? ""
                            : StringDecoder.substring(82, ""));
                    int cmdLabelKey = StringDecoder.substring();
                    String cmdLabel = StringDecoder.substring(5, cmdLabelKey * 2 % cmdLabelKey != 0
                            ? StringDecoder.replace("", 102) : "");
                    logger.debug("", linkLabel + url + cmdLabel + cmd);


                    // The span covers the whole display text, so that text is the visible,
                    // clickable part.
                    SpannableString string = new SpannableString(dis);

                    // Copied to a final local so the anonymous span can capture the rewritten url.
                    final String linkUrl = url;

                    ClickableSpan clickableSpan = Integer.parseInt("") != 0 ? null : new ClickableSpan() {
                                @Override
                                public void onClick(View widget) {
                                    // The listener is fetched at tap time; with none registered
                                    // the tap does nothing.
                                    if (getLinkViewClickListener(InfoLabelField.this) != null) {
                                        Bundle
                                                b = new Bundle();

                                        // The bundle carries two strings, the command and the
                                        // resolved url, under keys built through StringDecoder.
                                        int cmdKey = StringDecoder.replace();
                                        b.putString(StringDecoder.replace(cmdKey * 5 % cmdKey != 0
                                                ? StringDecoder.replace("", 41) : "", 158), cmd);

                                        int linkKey = StringDecoder.replace();
                                        b.putString(StringDecoder.replace(linkKey * 3 % linkKey != 0
                                                ? StringDecoder.substring(88, "") : "", 2365), linkUrl);

                                        (Integer.parseInt("") != 0 ? null : getLinkViewClickListener(InfoLabelField.this))
                                                .onLinkClick(InfoLabelField.this, tempLinkType, b);
                                    }
                                }

                                // Draws the link in the hyperlink color with an underline.
                                @Override
                                public void updateDrawState(TextPaint ds) {
                                    super.updateDrawState(ds);
                                    if (Integer.parseInt("") == 0) {
                                        ds.setColor(ContextCompat.getColor(labelView.getContext(), R.color.color_hyperlinks_text));
                                    }
                                    ds.setUnderlineText(true);
                                }
                            };

                    string.setSpan(clickableSpan, 0, dis.length(), 33);


                    SequenceList.add(string);

                    end = matcher.end();
                }


                // Adds the text after the last match; when the label ends with markup nothing is
                // added.
                if (end < label.length()) {
                    SequenceList.add(label.substring(end));
                }

                // TextUtils.concat keeps the spans of the SpannableString pieces in the joined
                // text.
                CharSequence charSequence = Integer.parseInt("") != 0 ? null : TextUtils.concat((CharSequence[]) SequenceList.toArray(new CharSequence[0]));

                labelView.setText(charSequence);

                // Without LinkMovementMethod, taps would not reach ClickableSpan.onClick.
                labelView.setMovementMethod(LinkMovementMethod.getInstance());

                // Reapplied after the text is replaced so the stored style still holds.
                labelView.setTextAppearance(textStyle);

                return;
            } else {
                // A null label, or one failing the marker check, is shown through setText.
                setText(label);
            }
        } catch (Exception e) {
                // Any failure is logged with its message; the TextView keeps its previous text.
                int tagKey = StringDecoder.substring();
                String tag = StringDecoder.substring(-50, tagKey * 3 % tagKey != 0
                        ? StringDecoder.substring(46, "") : "");
                int messageKey = StringDecoder.substring();
                logger.error(tag,
                        StringDecoder.substring(1127, messageKey * 3 % messageKey == 0 ? ""
                                : StringDecoder.substring(13, "")) + e.getMessage()
                );



        }
    }




    /**
     * Stores the value and applies it at once, scaled by density; labelView must already exist, so
     * init has to have run.
     */
    public void setLineSpacing(int lineSpacing) {
        this.lineSpacing = lineSpacing;


        labelView.setLineSpacing(lineSpacing * (Integer.parseInt("") != 0 ? 1.0F : getResources().getDisplayMetrics().density), 1.0F);
    }

    /**
     * The stored listener is read by spans only when they are tapped.
     */
    @Override
    public void setLinkViewClickListener(OnLinkViewClickListener linkViewClickListener) {
        try {

            this.linkViewClickListener = linkViewClickListener;
        }
        catch (NullPointerException e) {
        }
    }

    /**
     * Stored so setHyperText and updateHyperLink can reapply it after they replace the text.
     */
    public void setTextAppearance(int subHeadingStyle) {
        this.textStyle = subHeadingStyle;

        labelView.setTextAppearance(textStyle);
    }

    /**
     * A model's value wins over its display label; a CharSequence is shown through setText; null
     * and any other type are ignored.
     */
    @Override
    public void setValue(Object value) {
        if (value != null) {

            if (value instanceof StateParameterModel) {
                StateParameterModel model = (StateParameterModel) value;
                if (model.getValue() != null) {
                    setText(model.getValue().toString());
                } else if (model.getDisplayLabel() != null) {
                    String label = model.getDisplayLabel();
                    String otherThanTNC = "";

                    // Shows the raw label first, so it stays visible if no markup is found or
                    // parsing fails later.
                    setText(label);

                    // A second pattern, built through StringDecoder, counts the markup occurrences
                    // that choose the rendering path.
                    int patternKey = StringDecoder.replace();
                    String markUp = patternKey * 2 % patternKey != 0 ? StringDecoder.substring(104, "") : "";
                    Pattern pattern = Pattern.compile(Integer.parseInt("") == 0 ? StringDecoder.replace(markUp, 8) : markUp);

                    Matcher matcher = pattern.matcher(label);
                    int count = 0;

                    while (matcher.find()) {
                        count++;
                    }


                    // The state key compared here comes from StringDecoder; the comparison ignores
                    // case.
                    int tncKey = StringDecoder.replace();
                    String tncParamKey = tncKey * 3 % tncKey == 0 ? "" : StringDecoder.replace("", 16);
                    if (Integer.parseInt("") == 0) {
                        tncParamKey = StringDecoder.replace(tncParamKey, 57);
                    }
                    if (tncParamKey.equalsIgnoreCase(model.getStateParamKey()) && getContext() != null) {


                        // The tnc page title becomes the command sent with the click in place of
                        // the display text.
                        otherThanTNC = getContext().getString(R.string.tnc_page_title);
                    }

                    // Zero or one match goes to the single-link path; for example, three matches
                    // go to setHyperText.
                    if (count <= 1) {

                        updateHyperLink(labelView, model, label, otherThanTNC);
                        return;
                    } else {
                        setHyperText(label, otherThanTNC);
                        return;
                    }
                }
            } else if (value instanceof

                    CharSequence) {

                setText(value.toString());

            }
        }
    }


    /**
     * Shows the label with its single embedded JSON link markup turned into a clickable span.
     */
    public void updateHyperLink(final TextView labelView, StateParameterModel contentModel, String _label, String _titleText) {

        // Proceeds only when both markers are present; otherwise the TextView is left unchanged.
        if (_label.contains("") && _label.contains("")) {

            try {

                // Takes the text from the first opening marker through the character at the
                // closing marker's index. With markers at 5 and 12 in a 20-character label, cmd is
                // 5..12, txt1 is 0..4 and txt3 is 13..19.
                String cmd = _label.substring(_label.indexOf(""), _label.indexOf("") + 1);

                String txt1 = Integer.parseInt("") != 0 ? null : _label.substring(0, _label.indexOf(""));

                String txt3 = "";

                // txt3 stays empty when the markup ends the label.
                if (_label.indexOf("") + 1 < _label.length()) {
                    txt3 = _label.substring(_label.indexOf("") + 1);
                }

                // Malformed JSON throws and goes to the catch below, leaving the label text as it
                // was.
                JSONObject json = new JSONObject(cmd);
                int displayKey = StringDecoder.replace();
                // Reads the display text, type and url, each defaulting to "" when missing.
                String dis = json.optString(StringDecoder.replace(displayKey * 2 % displayKey == 0 ? ""
                        : StringDecoder.substring(117, ""), 87), "");
                int typeKey = StringDecoder.replace();
                String type = json.optString(StringDecoder.replace(typeKey * 3 % typeKey != 0
                        ? StringDecoder.substring(23, "") : "", 14), "");

                int urlKey = StringDecoder.replace();
                String

                        url = json.optString(StringDecoder.replace(urlKey * 2 % urlKey == 0 ? ""
                        : StringDecoder.substring(27, ""), 82), "");

                int urlLabelKey = StringDecoder.replace();
                String urlLabel = urlLabelKey * 2 % urlLabelKey != 0 ? StringDecoder.replace("", 90) : "";
                int typeLabelKey = StringDecoder.replace();
                String typeLabel = typeLabelKey * 2 % typeLabelKey == 0 ? "" : StringDecoder.substring(118, "");
                int displayLabelKey = StringDecoder.replace();
                String displayLabel = displayLabelKey * 5 % displayLabelKey != 0 ? StringDecoder.replace("", 21) : "";

                logger.debug("",
                        StringDecoder.replace(urlLabel, -8) + url
                                + StringDecoder.replace(typeLabel, 114) + type
                                + StringDecoder.replace(displayLabel, 26) + dis
                );

                // The url gets a prefix only when it is non-empty and fails the StringDecoder
                // prefix test.
                if (!TextUtils.isEmpty(url)) {
                    int prefixKey = StringDecoder.replace();
                    // relative links are resolved against the CBES base url
                    if (!url.startsWith(StringDecoder.replace(prefixKey * 5 % prefixKey != 0
                            ? StringDecoder.replace("", 34) : "", 6))) {
                        url = (Integer.parseInt("") != 0 ? null : OnDotAppUtils.getCBESBaseUrl(getContext())) + url;
                    }
                }


                // A non-empty title text replaces the display text as the command sent on click.
                final String finalCmd = TextUtils.isEmpty(_titleText) ? dis : _titleText;

                int linkLabelKey = StringDecoder.replace();
                String linkLabel = linkLabelKey * 5 % linkLabelKey == 0 ? "" : StringDecoder.replace("", 11);
                logger.debug("", StringDecoder.replace(linkLabel, 143) + url);

                int cmdLabelKey = StringDecoder.replace();
                String cmdLabel = cmdLabelKey * 2 % cmdLabelKey == 0 ? "" : StringDecoder.substring(115, "");
                logger.debug("", StringDecoder.replace(cmdLabel, 195) + finalCmd);

                // Stored in the field instead of captured, so the span reads it back through
                // getLinkType at tap time.
                linkType = LinkType.get(type);

                // The span covers the whole display text.
                SpannableString spannableString = new SpannableString(dis);

                final String linkUrl = url;

                ClickableSpan clickableSpan = new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            if (getLinkViewClickListener(InfoLabelField.this) != null) {
                                Bundle b = new Bundle();

                                int cmdKey = StringDecoder.substring();
                                b.putString(StringDecoder.substring(-45, cmdKey * 2 % cmdKey == 0 ? ""
                                        : StringDecoder.substring(116, "")), finalCmd);

                                int linkKey = StringDecoder.substring();
                                b.putString(StringDecoder.substring(57, linkKey * 4 % linkKey == 0 ? ""
                                        : StringDecoder.replace("", 58)), linkUrl);

                                // The listener and link type are both looked up when the span is
                                // tapped, not when it is built.
                                OnLinkViewClickListener listener = Integer.parseInt("") != 0 ? null
                                        : getLinkViewClickListener(InfoLabelField.this);
                                InfoLabelField field = InfoLabelField.this;
                                listener.onLinkClick(field, getLinkType(field), b);
                            }
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            // A NullPointerException here leaves the paint with the state set by
                            // super.updateDrawState.
                            try {
                                super.updateDrawState(ds);
                                ds.setColor(ContextCompat.getColor(labelView.getContext(), R.color.color_hyperlinks_text));
                            }
                            catch (NullPointerException e) {
                            }

                        }
                    };

                spannableString.setSpan(clickableSpan, 0, dis.length(), 33);

                // contact-us links stay plain text while the feature is disabled
                if (linkType == LinkType.CONTACT_US && !isContactUsEnabled) {
                    // The lowercased display text is shown with no span, so the link cannot be
                    // tapped.
                    labelView.setText(TextUtils.concat(txt1, dis.toLowerCase(), txt3));
                } else {
                    labelView.setText(TextUtils.concat(txt1, spannableString, txt3));
                }
                // The movement method is set in both branches, even when no span was placed.
                labelView.setMovementMethod(LinkMovementMethod.getInstance());

                labelView.setTextAppearance(textStyle);

            } catch (Exception e) {
                // Failures are logged with the exception message; the TextView keeps the text it
                // had before.
                int tagKey = StringDecoder.replace();
                String tag = tagKey * 4 % tagKey == 0 ? "" : StringDecoder.replace("", 13);
                tag = StringDecoder.replace(tag, 5);
                int messageKey = StringDecoder.replace();
                String message = messageKey * 3 % messageKey != 0 ? StringDecoder.substring(32, "") : "";
                logger.error(tag,
                        StringDecoder.replace(message, 6) + e.getMessage()

                );




            }
        }
    }


    /**
     * Static accessor for the private linkType field; the span built in updateHyperLink calls it
     * when tapped.
     */
    public static LinkType getLinkType(InfoLabelField _infoLabelField)

    {
        return _infoLabelField.linkType;
    }

    /**
     * Static accessor for the private listener; both span types call it on every tap, so it
     * returns the latest listener set.
     */
    public static OnLinkViewClickListener
            getLinkViewClickListener(InfoLabelField _infoLabelField)

    {
        return

                _infoLabelField.linkViewClickListener;
    }
}
