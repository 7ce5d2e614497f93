package com.beltera.mcs.dynamicworkflow.views.widgets;

import compat.ColorResources;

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
import com.beltera.mcs.dynamicworkflow.views.creator.labels.DynamicLabelsCreator$1;
import com.beltera.mcs.dynamicworkflow.views.models.StateParameterModel;
import com.beltera.mcs.dynamicworkflow.views.widgets.core.FormField;
import com.beltera.mcs.views.creditwellness.program.CreditWellnessProgramsActivity$1;

public class BoldDataLabelField extends LinearLayout implements FormField {
    private Context context;
    TextView label;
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

    public BoldDataLabelField(Context context) {
        super(context);
        int seed = CreditWellnessProgramsActivity$1.substring();
        this.paramKey1 = CreditWellnessProgramsActivity$1.substring(8,
                seed * 3 % seed != 0 ? CreditWellnessProgramsActivity$1.substring(104, "") : "");
        seed = CreditWellnessProgramsActivity$1.substring();
        this.paramKey2 = CreditWellnessProgramsActivity$1.substring(30,
                seed * 4 % seed != 0 ? CreditWellnessProgramsActivity$1.substring(22, "") : "");
        seed = CreditWellnessProgramsActivity$1.substring();
        this.paramKey3 = CreditWellnessProgramsActivity$1.substring(1053,
                seed * 3 % seed == 0 ? "" : CreditWellnessProgramsActivity$1.substring(64, ""));
        seed = CreditWellnessProgramsActivity$1.substring();
        this.paramKey4 = CreditWellnessProgramsActivity$1.substring(3,
                seed * 5 % seed == 0 ? "" : DynamicLabelsCreator$1.replace("", 70));
        seed = CreditWellnessProgramsActivity$1.substring();
        this.paramKey5 = CreditWellnessProgramsActivity$1.substring(4,
                seed * 2 % seed != 0 ? CreditWellnessProgramsActivity$1.substring(64, "") : "");
        seed = CreditWellnessProgramsActivity$1.substring();
        this.paramKey6 = CreditWellnessProgramsActivity$1.substring(513,
                seed * 2 % seed != 0 ? DynamicLabelsCreator$1.replace("", 48) : "");
        seed = CreditWellnessProgramsActivity$1.substring();
        this.paramKey7 = CreditWellnessProgramsActivity$1.substring(106,
                seed * 5 % seed == 0 ? "" : DynamicLabelsCreator$1.replace("", 90));
        seed = CreditWellnessProgramsActivity$1.substring();
        this.paramKey8 = CreditWellnessProgramsActivity$1.substring(-37,
                seed * 2 % seed == 0 ? "" : DynamicLabelsCreator$1.replace("", 95));
        seed = CreditWellnessProgramsActivity$1.substring();
        this.paramKey9 = CreditWellnessProgramsActivity$1.substring(2257,
                seed * 5 % seed != 0 ? CreditWellnessProgramsActivity$1.substring(76, "") : "");
        seed = CreditWellnessProgramsActivity$1.substring();
        this.paramKey10 = CreditWellnessProgramsActivity$1.substring(60,
                seed * 5 % seed != 0 ? CreditWellnessProgramsActivity$1.substring(55, "") : "");
        this.init(context);
    }

    public BoldDataLabelField(Context context, AttributeSet attrs) {
        super(context, attrs);
        int seed = CreditWellnessProgramsActivity$1.substring();
        this.paramKey1 = CreditWellnessProgramsActivity$1.substring(23,
                seed * 4 % seed == 0 ? "" : CreditWellnessProgramsActivity$1.substring(45, ""));
        seed = CreditWellnessProgramsActivity$1.substring();
        this.paramKey2 = CreditWellnessProgramsActivity$1.substring(171,
                seed * 5 % seed != 0 ? CreditWellnessProgramsActivity$1.substring(35, "") : "");
        seed = CreditWellnessProgramsActivity$1.substring();
        this.paramKey3 = CreditWellnessProgramsActivity$1.substring(3,
                seed * 5 % seed == 0 ? "" : DynamicLabelsCreator$1.replace("", 99));
        seed = CreditWellnessProgramsActivity$1.substring();
        this.paramKey4 = CreditWellnessProgramsActivity$1.substring(3,
                seed * 2 % seed == 0 ? "" : DynamicLabelsCreator$1.replace("", 91));
        seed = CreditWellnessProgramsActivity$1.substring();
        this.paramKey5 = CreditWellnessProgramsActivity$1.substring(4,
                seed * 2 % seed != 0 ? CreditWellnessProgramsActivity$1.substring(34, "") : "");
        seed = CreditWellnessProgramsActivity$1.substring();
        this.paramKey6 = CreditWellnessProgramsActivity$1.substring(931,
                seed * 4 % seed != 0 ? DynamicLabelsCreator$1.replace("", 126) : "");
        seed = CreditWellnessProgramsActivity$1.substring();
        this.paramKey7 = CreditWellnessProgramsActivity$1.substring(-1,
                seed * 2 % seed == 0 ? "" : DynamicLabelsCreator$1.replace("", 58));
        seed = CreditWellnessProgramsActivity$1.substring();
        this.paramKey8 = CreditWellnessProgramsActivity$1.substring(-43,
                seed * 2 % seed != 0 ? CreditWellnessProgramsActivity$1.substring(27, "") : "");
        seed = CreditWellnessProgramsActivity$1.substring();
        this.paramKey9 = CreditWellnessProgramsActivity$1.substring(455,
                seed * 2 % seed == 0 ? "" : DynamicLabelsCreator$1.replace("", 13));
        seed = CreditWellnessProgramsActivity$1.substring();
        this.paramKey10 = CreditWellnessProgramsActivity$1.substring(78,
                seed * 5 % seed == 0 ? "" : DynamicLabelsCreator$1.replace("", 55));
        this.init(context);
    }

    public BoldDataLabelField(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int seed = DynamicLabelsCreator$1.replace();
        this.paramKey1 = DynamicLabelsCreator$1.replace(seed * 2 % seed == 0 ? ""
                : DynamicLabelsCreator$1.replace("", 122), 765);
        seed = DynamicLabelsCreator$1.replace();
        this.paramKey2 = DynamicLabelsCreator$1.replace(seed * 3 % seed == 0 ? ""
                : CreditWellnessProgramsActivity$1.substring(107, ""), 6);
        seed = DynamicLabelsCreator$1.replace();
        this.paramKey3 = DynamicLabelsCreator$1.replace(seed * 4 % seed == 0 ? ""
                : DynamicLabelsCreator$1.replace("", 44), 5);
        seed = DynamicLabelsCreator$1.replace();
        this.paramKey4 = DynamicLabelsCreator$1.replace(seed * 4 % seed == 0 ? ""
                : DynamicLabelsCreator$1.replace("", 102), 45);
        seed = DynamicLabelsCreator$1.replace();
        this.paramKey5 = DynamicLabelsCreator$1.replace(seed * 5 % seed == 0 ? ""
                : DynamicLabelsCreator$1.replace("", 95), 855);
        seed = DynamicLabelsCreator$1.replace();
        this.paramKey6 = DynamicLabelsCreator$1.replace(seed * 4 % seed == 0 ? ""
                : CreditWellnessProgramsActivity$1.substring(34, ""), 4);
        seed = DynamicLabelsCreator$1.replace();
        this.paramKey7 = DynamicLabelsCreator$1.replace(seed * 2 % seed != 0 ? DynamicLabelsCreator$1.replace("", 83)
                : "", 663);
        seed = DynamicLabelsCreator$1.replace();
        this.paramKey8 = DynamicLabelsCreator$1.replace(seed * 2 % seed == 0 ? ""
                : CreditWellnessProgramsActivity$1.substring(53, ""), 214);
        seed = DynamicLabelsCreator$1.replace();
        this.paramKey9 = DynamicLabelsCreator$1.replace(seed * 3 % seed == 0 ? ""
                : DynamicLabelsCreator$1.replace("", 62), 126);
        seed = DynamicLabelsCreator$1.replace();
        this.paramKey10 = DynamicLabelsCreator$1.replace(seed * 3 % seed == 0 ? ""
                : CreditWellnessProgramsActivity$1.substring(106, ""), 1197);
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

    public void init(Context context) {
        this.context = context;
        View view = Integer.parseInt("") != 0 ? null : View.inflate(context, R.layout.custom_bold_labels, this);
        this.label = (TextView)view.findViewById(R.id.label1);
    }

    @Override
    public void setValue(Object value) {
        if (value != null) {
            StateParameterModel parameter = (StateParameterModel)value;
            if (parameter.getValue() != null) {
                this.label.setText(parameter.getValue().toString());
            } else if (parameter.getDisplayLabel() != null) {
                this.label.setText(parameter.getDisplayLabel());
            }

            if (StateParameterType.get(parameter.getParamType()) == StateParameterType.BOLD_LABEL || StateParameterType.get(parameter.getParamType()) == StateParameterType.SECTION_LABEL) {
                TextViewCompat.setTextAppearance(this.label, R.style.text_medium_bold);
            }

            if (parameter.getStateParamKey().equalsIgnoreCase(this.paramKey1) || parameter.getStateParamKey().equalsIgnoreCase(this.paramKey2) || parameter.getStateParamKey().equalsIgnoreCase(this.paramKey3) || parameter.getStateParamKey().equalsIgnoreCase(this.paramKey4) || parameter.getStateParamKey().equalsIgnoreCase(this.paramKey5) || parameter.getStateParamKey().equalsIgnoreCase(this.paramKey6) || parameter.getStateParamKey().equalsIgnoreCase(this.paramKey7) || parameter.getStateParamKey().equalsIgnoreCase(this.paramKey8) || parameter.getStateParamKey().equalsIgnoreCase(this.paramKey9) || parameter.getStateParamKey().equalsIgnoreCase(this.paramKey10)) {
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
                seed = DynamicLabelsCreator$1.replace();
                factor = 5;
                divisor = seed;
            }
            String iconKey = seed * factor % divisor == 0 ? "" : DynamicLabelsCreator$1.replace("", 101);
            if (stateParamKey.equalsIgnoreCase(DynamicLabelsCreator$1.replace(iconKey, 4))) {
                Drawable img = null;
                if (this.context != null) {
                    img = ColorResources.getDrawable(this.context, R.drawable.tellmemore_icon);
                    if (img != null) {
                        int h = img.getIntrinsicHeight();
                        int w = img.getIntrinsicWidth();
                        img.setBounds(0, 0, w, h);
                        img.setTint(ColorResources.getColor(this.context, R.color.color_app_icon_image));
                        this.label.setCompoundDrawablePadding((int)this.context.getResources().getDimension(R.dimen.dim_12dp));
                        this.label.setCompoundDrawables(img, (Drawable)null, (Drawable)null, (Drawable)null);
                    }
                }
            }

            if (StateParameterType.get(parameter.getParamType()) == StateParameterType.SECTION_LABEL) {
                StringBuilder sb = new StringBuilder();
                sb.append(this.label.getText());
                int descSeed = DynamicLabelsCreator$1.replace();
                String suffix = descSeed * 3 % descSeed != 0 ? DynamicLabelsCreator$1.replace("", 42) : "";
                if (Integer.parseInt("") == 0) {
                    suffix = DynamicLabelsCreator$1.replace(suffix, -91);
                }
                this.label.setContentDescription(sb.append(suffix).toString());
                LayoutParams params = (LayoutParams)this.label.getLayoutParams();
                if (params != null && this.context != null && this.context.getResources() != null) {
                    params.setMargins(0, 0, 0, (int)this.context.getResources().getDimension(R.dimen.dim_5dp));
                }
            }

            if (TextUtils.isEmpty(this.label.getText().toString().trim())) {
                this.setVisibility(GONE);
            }

        }
    }
}
