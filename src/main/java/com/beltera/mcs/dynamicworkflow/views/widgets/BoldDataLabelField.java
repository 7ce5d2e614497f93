/*
 * A LinearLayout form field that shows one label taken from a StateParameterModel. Each
 * constructor fills ten key strings through StringDecoder and then calls init, which inflates
 * custom_bold_labels and finds label1. setValue fills the label's text and then changes it
 * according to the parameter: bold styling for BOLD_LABEL and SECTION_LABEL types, centring when
 * the key matches one of the ten, an icon for one specific key, and an accessibility description
 * plus bottom margin for sections. When the label text ends up blank, the field hides itself.
 * getValue returns null, so the field only displays data.
 */
package com.beltera.mcs.dynamicworkflow.views.widgets;

import androidx.core.content.ContextCompat;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;

import com.beltera.mcs.R;
import com.beltera.mcs.dynamicworkflow.common.constant.StateParameterType;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.dynamicworkflow.views.models.StateParameterModel;
import com.beltera.mcs.dynamicworkflow.views.widgets.core.FormField;

public class BoldDataLabelField extends LinearLayout implements FormField {
    /**
     * Set by init and used by setValue to look up drawables, colours and dimensions.
     */
    private Context context;
    TextView label;
    /**
     * This and the nine keys after it are compared case-insensitively with the parameter's state
     * key in setValue, and any match centres the label. Each constructor computes the keys
     * separately, with its own StringDecoder arguments.
     */
    private String paramKey1;
    private String paramKey2;
    private String paramKey3;
    private String paramKey4;
    private String paramKey5;
    private String paramKey6;
    private String paramKey7;
    private String paramKey8;
    private String paramKey9;
    private String paramKey10;

    /**
     * With a nonzero seed, each seed * n % seed is 0, so every conditional below picks its branch
     * that makes no extra StringDecoder call.
     */
    public BoldDataLabelField(Context context) {
        super(context);
        int seed = StringDecoder.substring();
        this.paramKey1 = StringDecoder.substring(8,
                seed * 3 % seed != 0 ? StringDecoder.substring(104, "") : "");
        seed = StringDecoder.substring();
        this.paramKey2 = StringDecoder.substring(30,
                seed * 4 % seed != 0 ? StringDecoder.substring(22, "") : "");
        seed = StringDecoder.substring();
        this.paramKey3 = StringDecoder.substring(1053,
                seed * 3 % seed == 0 ? "" : StringDecoder.substring(64, ""));
        seed = StringDecoder.substring();
        this.paramKey4 = StringDecoder.substring(3,
                seed * 5 % seed == 0 ? "" : StringDecoder.replace("", 70));
        seed = StringDecoder.substring();
        this.paramKey5 = StringDecoder.substring(4,
                seed * 2 % seed != 0 ? StringDecoder.substring(64, "") : "");
        seed = StringDecoder.substring();
        this.paramKey6 = StringDecoder.substring(513,
                seed * 2 % seed != 0 ? StringDecoder.replace("", 48) : "");
        seed = StringDecoder.substring();
        this.paramKey7 = StringDecoder.substring(106,
                seed * 5 % seed == 0 ? "" : StringDecoder.replace("", 90));
        seed = StringDecoder.substring();
        this.paramKey8 = StringDecoder.substring(-37,
                seed * 2 % seed == 0 ? "" : StringDecoder.replace("", 95));
        seed = StringDecoder.substring();
        this.paramKey9 = StringDecoder.substring(2257,
                seed * 5 % seed != 0 ? StringDecoder.substring(76, "") : "");
        seed = StringDecoder.substring();
        this.paramKey10 = StringDecoder.substring(60,
                seed * 5 % seed != 0 ? StringDecoder.substring(55, "") : "");
        // init runs last and assigns label, which setValue needs.
        this.init(context);
    }

    /**
     * Same structure as the one-argument constructor, but with different StringDecoder arguments.
     */
    public BoldDataLabelField(Context context, AttributeSet attrs) {
        super(context, attrs);
        int seed = StringDecoder.substring();
        this.paramKey1 = StringDecoder.substring(23,
                seed * 4 % seed == 0 ? "" : StringDecoder.substring(45, ""));
        seed = StringDecoder.substring();
        this.paramKey2 = StringDecoder.substring(171,
                seed * 5 % seed != 0 ? StringDecoder.substring(35, "") : "");
        seed = StringDecoder.substring();
        this.paramKey3 = StringDecoder.substring(3,
                seed * 5 % seed == 0 ? "" : StringDecoder.replace("", 99));
        seed = StringDecoder.substring();
        this.paramKey4 = StringDecoder.substring(3,
                seed * 2 % seed == 0 ? "" : StringDecoder.replace("", 91));
        seed = StringDecoder.substring();
        this.paramKey5 = StringDecoder.substring(4,
                seed * 2 % seed != 0 ? StringDecoder.substring(34, "") : "");
        seed = StringDecoder.substring();
        this.paramKey6 = StringDecoder.substring(931,
                seed * 4 % seed != 0 ? StringDecoder.replace("", 126) : "");
        seed = StringDecoder.substring();
        this.paramKey7 = StringDecoder.substring(-1,
                seed * 2 % seed == 0 ? "" : StringDecoder.replace("", 58));
        seed = StringDecoder.substring();
        this.paramKey8 = StringDecoder.substring(-43,
                seed * 2 % seed != 0 ? StringDecoder.substring(27, "") : "");
        seed = StringDecoder.substring();
        this.paramKey9 = StringDecoder.substring(455,
                seed * 2 % seed == 0 ? "" : StringDecoder.replace("", 13));
        seed = StringDecoder.substring();
        this.paramKey10 = StringDecoder.substring(78,
                seed * 5 % seed == 0 ? "" : StringDecoder.replace("", 55));
        this.init(context);
    }

    /**
     * This constructor builds its keys with StringDecoder.replace instead of substring.
     */
    public BoldDataLabelField(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int seed = StringDecoder.replace();
        this.paramKey1 = StringDecoder.replace(seed * 2 % seed == 0 ? ""
                : StringDecoder.replace("", 122), 765);
        seed = StringDecoder.replace();
        this.paramKey2 = StringDecoder.replace(seed * 3 % seed == 0 ? ""
                : StringDecoder.substring(107, ""), 6);
        seed = StringDecoder.replace();
        this.paramKey3 = StringDecoder.replace(seed * 4 % seed == 0 ? ""
                : StringDecoder.replace("", 44), 5);
        seed = StringDecoder.replace();
        this.paramKey4 = StringDecoder.replace(seed * 4 % seed == 0 ? ""
                : StringDecoder.replace("", 102), 45);
        seed = StringDecoder.replace();
        this.paramKey5 = StringDecoder.replace(seed * 5 % seed == 0 ? ""
                : StringDecoder.replace("", 95), 855);
        seed = StringDecoder.replace();
        this.paramKey6 = StringDecoder.replace(seed * 4 % seed == 0 ? ""
                : StringDecoder.substring(34, ""), 4);
        seed = StringDecoder.replace();
        this.paramKey7 = StringDecoder.replace(seed * 2 % seed != 0 ? StringDecoder.replace("", 83)
                : "", 663);
        seed = StringDecoder.replace();
        this.paramKey8 = StringDecoder.replace(seed * 2 % seed == 0 ? ""
                : StringDecoder.substring(53, ""), 214);
        seed = StringDecoder.replace();
        this.paramKey9 = StringDecoder.replace(seed * 3 % seed == 0 ? ""
                : StringDecoder.replace("", 62), 126);
        seed = StringDecoder.replace();
        this.paramKey10 = StringDecoder.replace(seed * 3 % seed == 0 ? ""
                : StringDecoder.substring(106, ""), 1197);
        this.init(context);
    }

    @Override
    public Object getValue() {
        return null;
    }

    @Override
    public View getView() {
        return this;
    }

    /**
     * View.inflate with this as the root attaches the layout to this view. Calling init again
     * would add a second copy and point label at the first match found.
     */
    public void init(Context context) {
        this.context = context;
        View view = Integer.parseInt("") != 0 ? null : View.inflate(context, R.layout.custom_bold_labels, this);
        this.label = (TextView)view.findViewById(R.id.label1);
    }

    @Override
    public void setValue(Object value) {
        // A null value is ignored. Any non-null value must be a StateParameterModel, or the cast
        // throws ClassCastException.
        if (value != null) {
            StateParameterModel parameter = (StateParameterModel)value;
            // The parameter's value wins over its display label. If both are null, the label keeps
            // its earlier text.
            if (parameter.getValue() != null) {
                this.label.setText(parameter.getValue().toString());
            } else if (parameter.getDisplayLabel() != null) {
                this.label.setText(parameter.getDisplayLabel());
            }

            // The same bold appearance serves both label types. SECTION_LABEL gets further
            // handling below.
            if (StateParameterType.get(parameter.getParamType()) == StateParameterType.BOLD_LABEL || StateParameterType.get(parameter.getParamType()) == StateParameterType.SECTION_LABEL) {
                TextViewCompat.setTextAppearance(this.label, R.style.text_medium_bold);
            }

            if (parameter.getStateParamKey().equalsIgnoreCase(this.paramKey1) || parameter.getStateParamKey().equalsIgnoreCase(this.paramKey2) || parameter.getStateParamKey().equalsIgnoreCase(this.paramKey3) || parameter.getStateParamKey().equalsIgnoreCase(this.paramKey4) || parameter.getStateParamKey().equalsIgnoreCase(this.paramKey5) || parameter.getStateParamKey().equalsIgnoreCase(this.paramKey6) || parameter.getStateParamKey().equalsIgnoreCase(this.paramKey7) || parameter.getStateParamKey().equalsIgnoreCase(this.paramKey8) || parameter.getStateParamKey().equalsIgnoreCase(this.paramKey9) || parameter.getStateParamKey().equalsIgnoreCase(this.paramKey10)) {
                // Gravity 17 is Gravity.CENTER: CENTER_HORIZONTAL (1) combined with
                // CENTER_VERTICAL (16).
                this.label.setGravity(17);
            }

            String stateParamKey = parameter.getStateParamKey();
            int seed;
            int factor;
            int divisor;
            if (Integer.parseInt("") != 0) {
                seed = 1;
                factor = 1;
                divisor = 1;
            } else {
                seed = StringDecoder.replace();
                factor = 5;
                divisor = seed;
            }
            // With a nonzero seed, seed * 5 % seed is 0, so iconKey takes the first branch before
            // it is passed to StringDecoder.replace.
            String iconKey = seed * factor % divisor == 0 ? "" : StringDecoder.replace("", 101);
            if (stateParamKey.equalsIgnoreCase(StringDecoder.replace(iconKey, 4))) {
                Drawable img = null;
                if (this.context != null) {
                    img = ContextCompat.getDrawable(this.context, R.drawable.tellmemore_icon);
                    if (img != null) {
                        // setCompoundDrawables uses the drawable's existing bounds, unlike the
                        // WithIntrinsicBounds variant. The bounds are therefore set explicitly to
                        // the intrinsic size.
                        int h = img.getIntrinsicHeight();
                        int w = img.getIntrinsicWidth();
                        img.setBounds(0, 0, w, h);
                        img.setTint(ContextCompat.getColor(this.context, R.color.color_app_icon_image));
                        // getDimension returns pixels as a float, and the cast drops the fraction.
                        this.label.setCompoundDrawablePadding((int)this.context.getResources().getDimension(R.dimen.dim_12dp));
                        // The icon goes in the start (left) slot only.
                        this.label.setCompoundDrawables(img, (Drawable)null, (Drawable)null, (Drawable)null);
                    }
                }
            }

            if (StateParameterType.get(parameter.getParamType()) == StateParameterType.SECTION_LABEL) {
                // The content description is the visible text followed by a suffix computed by
                // StringDecoder.
                StringBuilder sb = new StringBuilder();
                sb.append(this.label.getText());
                int descSeed = StringDecoder.replace();
                String suffix = descSeed * 3 % descSeed != 0 ? StringDecoder.replace("", 42) : "";
                if (Integer.parseInt("") == 0) {
                    suffix = StringDecoder.replace(suffix, -91);
                }
                this.label.setContentDescription(sb.append(suffix).toString());
                // Through inheritance, LayoutParams here refers to LinearLayout.LayoutParams.
                LayoutParams params = (LayoutParams)this.label.getLayoutParams();
                if (params != null && this.context != null && this.context.getResources() != null) {
                    // Sets a bottom margin and sets the other three margins to 0.
                    params.setMargins(0, 0, 0, (int)this.context.getResources().getDimension(R.dimen.dim_5dp));
                }
            }

            // Whitespace-only text also counts as empty. Nothing here sets visibility back to
            // VISIBLE, so a later call with text does not show the field again.
            if (TextUtils.isEmpty(this.label.getText().toString().trim())) {
                this.setVisibility(GONE);
            }

        }
    }
}
