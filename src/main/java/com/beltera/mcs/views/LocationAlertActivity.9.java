package com.beltera.mcs.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;
import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.core.widget.TextViewCompat;
import compat.ColorResources;
import com.beltera.mcs.R;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.interfaces.MyLocationToggleListener;
import com.beltera.mcs.utils.CardSupportedConfig;

public class LocationAlertActivity extends BaseActivity implements View.OnClickListener, MyLocationToggleListener {

    protected ImageView mRightArrow;
    protected TextView mTextCountryOfResidence;
    private LinearLayout alertTypeInternationalLayout;

    private boolean internationalToggled = false;
    private boolean gpsPromptShown = false;
    private boolean cardsLoaded = false;

    private boolean dirty = false;

    private boolean initialized = false;

    private boolean cardSupportedPending = false;
    private int alertMode;
    View.OnTouchListener touchListener;
    private CompoundButton.OnCheckedChangeListener checkChangeListener;
    View.OnClickListener addRegionClickListener;
    View.OnClickListener alertClickListener;
    View.OnClickListener deleteClickListener2;

    @SuppressLint("ClickableViewAccessibility")
    public View getRow(String key, String title, int pos) {
        // The parse checks and step counters below only steer control flow.
        String textGuard = "";
        int decoderSeed;
        int decoderKey;
        if (Integer.parseInt("") != 0) {
            decoderSeed = 1;
            decoderKey = 1;
        } else {
            decoderSeed = StringDecoder.substring();
            decoderKey = 24;
        }
        String serviceName = StringDecoder.substring(decoderKey,
                decoderSeed * 2 % decoderSeed == 0 ? "" : StringDecoder.substring(19, ""));
        LayoutInflater vi;

        if (Integer.parseInt("") != 0) {
            vi = null;
        } else {
            vi = (LayoutInflater) getSystemService(serviceName);
        }
        LocationAlertActivity activity = null;
        View v = vi.inflate(R.layout.row_location_preference_list, null);
        if (title == null) {
            title = "";
        }
        View found = v.findViewById(R.id.txtTitle);
        String guard;
        TextView text;
        int subtitleStep;
        if (Integer.parseInt("") != 0) {
            guard = "";
            text = null;
            subtitleStep = 15;
        } else {
            text = (TextView) found;
            found = v.findViewById(R.id.txt_subtitle);
            guard = "";
            subtitleStep = 8;
        }
        TextView txtSubTitle;
        if (subtitleStep != 0) {
            txtSubTitle = (TextView) found;
            txtSubTitle.setClickable(false);
            guard = "";
        } else {
            txtSubTitle = null;
        }
        int clickCheck = Integer.parseInt(guard);
        int spanStep = 11;
        int clickStep;
        if (clickCheck != 0) {
            clickStep = 15;
        } else {
            txtSubTitle.setOnClickListener(null);
            guard = "";
            clickStep = 11;
        }
        if (clickStep != 0) {
            txtSubTitle.setOnLongClickListener(null);
            guard = "";
        }
        int longClickCheck = Integer.parseInt(guard);
        int descriptionStep = 4;
        int delegateStep;
        if (longClickCheck != 0) {
            delegateStep = 4;
        } else {
            txtSubTitle.setLongClickable(false);
            guard = "";
            delegateStep = 15;
        }
        if (delegateStep != 0) {
            ViewCompat.setAccessibilityDelegate(txtSubTitle, new AccessibilityDelegateCompat() {
                @Override
                public void onPopulateAccessibilityEvent(View host, AccessibilityEvent event) {
                    try {
                        host.setClickable(false);
                        host.setLongClickable(false);
                    } catch (LocationAlertActivity$IOException e) {
                    }
                }
            });
            guard = "";
        }
        int countryCheck = Integer.parseInt(guard);
        int tagStep = 7;
        int featureStep = 12;
        View txtCountryOfResidenceView;
        int countryStep;
        if (countryCheck != 0) {
            txtCountryOfResidenceView = null;
            countryStep = 12;
        } else {
            txtCountryOfResidenceView = v.findViewById(R.id.txt_country_of_residence);
            activity = this;
            guard = "";
            countryStep = 7;
        }
        View checkBoxView;
        if (countryStep != 0) {
            activity.mTextCountryOfResidence = (TextView) txtCountryOfResidenceView;
            checkBoxView = v.findViewById(R.id.checkbox);
            guard = "";
        } else {
            checkBoxView = null;
        }
        int checkBoxCheck = Integer.parseInt(guard);
        int boldStep = 10;
        int hideStep = 13;
        int arrowStep;
        ToggleButton checkBox;
        LocationAlertActivity arrowOwner;
        if (checkBoxCheck != 0) {
            arrowStep = 10;
            checkBox = null;
            arrowOwner = null;
        } else {
            checkBox = (ToggleButton) checkBoxView;
            arrowOwner = this;
            guard = "";
            arrowStep = 13;
        }
        View selectDateView;
        if (arrowStep != 0) {
            selectDateView = v.findViewById(R.id.right_arrow);
            guard = "";
        } else {
            selectDateView = null;
        }
        int editStep;
        View rowChild;
        if (Integer.parseInt(guard) != 0) {
            editStep = 5;
            rowChild = null;
        } else {
            arrowOwner.mRightArrow = (ImageView) selectDateView;
            rowChild = v.findViewById(R.id.edit_icon);
            guard = "";
            editStep = 13;
        }
        ImageView editIcon;
        if (editStep != 0) {
            editIcon = (ImageView) rowChild;
            rowChild = v.findViewById(R.id.row_shadow_view);
            guard = "";
        } else {
            editIcon = null;
        }
        View rowShadowView;
        int containerStep;
        if (Integer.parseInt(guard) != 0) {
            rowShadowView = null;
            containerStep = 8;
        } else {
            View selectDateContainerView = v.findViewById(R.id.parent_layout_location_row);
            containerStep = 4;
            rowShadowView = rowChild;
            rowChild = selectDateContainerView;
        }
        View selectDateContainer;
        if (containerStep != 0) {
            selectDateContainer = (LinearLayout) rowChild;
            rowChild = v.findViewById(R.id.checkbox_accessibility);
        } else {
            selectDateContainer = null;
        }
        View checkboxAccessibility = (FrameLayout) rowChild;
        text.setText(title);

        int toggleSeed = StringDecoder.substring();
        boolean isToggleRow = key.equalsIgnoreCase(StringDecoder.substring(115,
                toggleSeed * 2 % toggleSeed == 0 ? ""
                : StringDecoder.replace("", 5)));
        String tailGuard = "";
        int removeStep = 3;
        if (isToggleRow) {
            checkBox.setVisibility(View.VISIBLE);
            String toggleGuard;
            if (Integer.parseInt("") != 0) {
                toggleGuard = "";
            } else {
                checkboxAccessibility.setVisibility(View.VISIBLE);
                tagStep = 12;
                toggleGuard = "";
            }
            if (tagStep != 0) {
                checkBox.setTag(pos);
                toggleGuard = "";
            }
            if (Integer.parseInt(toggleGuard) == 0) {
                checkBox.setOnTouchListener(touchListener);
            }
            checkBox.setOnCheckedChangeListener(checkChangeListener);
            txtSubTitle.setTag(pos);

            if (pos == 0 || pos == 3) {

                checkBox.setEnabled(dirty);
                checkBox.setAlpha(dirty ? 1.0f : 0.6f);
                text.setAlpha(dirty ? 1.0f : 0.6f);
                if (pos != 3) {
                    if (alertMode == 5) {
                        txtSubTitle.setText(resources.getString(R.string.alert_my_location_description));
                    } else {
                        txtSubTitle.setText(resources.getString(R.string.control_my_location_description));
                    }
                } else {
                    txtSubTitle.setVisibility(View.GONE);
                }
                v.findViewById(R.id.seprator).setVisibility(View.VISIBLE);

                if (isLocationSetByOtherUser() && pos == 0) {
                    v.findViewById(R.id.seprator).setVisibility(View.GONE);
                }
                if (pos == 3) {
                    selectDateContainer.setPadding(getResources().getDimensionPixelOffset(R.dimen.dim_16dp),
                            getResources().getDimensionPixelOffset(R.dimen.dim_10dp), 0, 0);
                    String hideGuard;
                    if (Integer.parseInt("") != 0) {
                        hideGuard = "";
                    } else {
                        checkBox.setVisibility(View.GONE);
                        hideStep = 10;
                        hideGuard = "";
                    }
                    if (hideStep != 0) {
                        checkboxAccessibility.setVisibility(View.GONE);
                        hideGuard = "";
                    }
                    if (Integer.parseInt(hideGuard) == 0) {
                        text.setVisibility(View.GONE);
                    }

                    SpannableStringBuilder str = new SpannableStringBuilder(title);
                    int boldStart;
                    String spanGuard;
                    if (Integer.parseInt("") != 0) {
                        spanGuard = "";
                        str = null;
                        boldStart = 1;
                    } else {
                        boldStart = title.indexOf(getString(R.string.different_user_text_change_to_bold));
                        spanGuard = "";
                        spanStep = 15;
                    }
                    Context context;
                    int startIndex;
                    if (spanStep != 0) {
                        context = this;
                        spanGuard = "";
                        startIndex = boldStart;
                    } else {
                        context = null;
                        startIndex = 1;
                    }
                    int boldLength;
                    if (Integer.parseInt(spanGuard) != 0) {
                        boldStep = 9;
                        boldLength = 1;
                    } else {
                        boldLength = context.getString(R.string.different_user_text_change_to_bold).length();
                        spanGuard = "";
                    }
                    if (boldStep != 0) {
                        str.setSpan(new StyleSpan(Typeface.BOLD), startIndex, boldStart + boldLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else {
                        textGuard = spanGuard;
                    }
                    if (Integer.parseInt(textGuard) == 0) {
                        txtSubTitle.setText(str);
                    }
                    txtSubTitle.setVisibility(View.VISIBLE);
                    TextViewCompat.setTextAppearance(txtSubTitle, R.style.text_small_alpha58);
                }
            }
            if (pos == 2) {
                checkBox.setEnabled(initialized);
                checkBox.setAlpha(initialized ? 1.0f : 0.6f);
                if (alertMode == 5) {
                    txtSubTitle.setText(resources.getString(R.string.alert_my_region_description));
                } else {
                    txtSubTitle.setText(resources.getString(R.string.control_my_region_description));
                }
                text.setAlpha(initialized ? 1.0f : 0.6f);
            }
            if (pos == 1) {
                checkBox.setEnabled(cardSupportedPending);
                checkBox.setAlpha(cardSupportedPending ? 1.0f : 0.6f);
                if (alertMode == 5) {
                    txtSubTitle.setText(resources.getString(R.string.alert_international_description));
                } else {
                    if (isDecoupledTravelPlan()) {
                        txtSubTitle.setText(resources.getString(R.string.decoupled_travel_plan_international_description));
                    } else
                        txtSubTitle.setText(resources.getString(R.string.control_international_description));
                }
                text.setAlpha(cardSupportedPending ? 1.0f : 0.6f);
                updateInternationalRow();
            }
            if (pos == 0 || pos == 3) {
                v.setVisibility(internationalToggled ? View.VISIBLE : View.GONE);
            } else if (pos == 1) {
                v.setVisibility(cardsLoaded ? View.VISIBLE : View.GONE);
            } else {
                v.setVisibility(gpsPromptShown ? View.VISIBLE : View.GONE);
            }
        } else {
            int addSeed = StringDecoder.substring();
            if (key.equalsIgnoreCase(StringDecoder.substring(961,
                    addSeed * 2 % addSeed == 0 ? ""
                    : StringDecoder.substring(97, "")))) {
                // Row whose arrow shows the add icon
                v.setBackgroundResource(R.color.DarkerWhite);
                ImageView arrow;
                int showStep;
                String addGuard;
                if (Integer.parseInt("") != 0) {
                    addGuard = "";
                    arrow = null;
                    showStep = 8;
                } else {
                    arrow = this.mRightArrow;
                    showStep = 9;
                    addGuard = "";
                }
                if (showStep != 0) {
                    arrow.setVisibility(View.VISIBLE);
                    editIcon.setVisibility(View.GONE);
                    addGuard = "";
                }
                ImageView tintedArrow;
                int iconRes;
                if (Integer.parseInt(addGuard) != 0) {
                    tintedArrow = null;
                    iconRes = 1;
                } else {
                    tintedArrow = this.mRightArrow;
                    iconRes = R.drawable.add_row;
                    hideStep = 11;
                    addGuard = "";
                }
                if (hideStep != 0) {
                    tintedArrow.setImageResource(iconRes);
                    tintedArrow = this.mRightArrow;
                    addGuard = "";
                }
                int iconColor;
                if (Integer.parseInt(addGuard) != 0) {
                    tagStep = 9;
                    iconColor = 1;
                } else {
                    iconColor = ColorResources.getColor(this, R.color.color_app_icon_image);
                    addGuard = "";
                }
                LocationAlertActivity owner;
                if (tagStep != 0) {
                    tintedArrow.setColorFilter(iconColor, PorterDuff.Mode.SRC_IN);
                    owner = this;
                    addGuard = "";
                } else {
                    owner = null;
                }
                View describedArrow;
                CharSequence description;
                if (Integer.parseInt(addGuard) != 0) {
                    describedArrow = null;
                    description = null;
                } else {
                    describedArrow = owner.mRightArrow;
                    description = text.getText();
                    spanStep = 12;
                    addGuard = "";
                }
                if (spanStep != 0) {
                    describedArrow.setContentDescription(description);
                    v.setTag(pos);
                    addGuard = "";
                }
                View taggedArrow;
                if (Integer.parseInt(addGuard) != 0) {
                    taggedArrow = null;
                    pos = 1;
                } else {
                    taggedArrow = this.mRightArrow;
                }
                taggedArrow.setTag(pos);

                if (initialized) {
                    this.mRightArrow.setOnClickListener(addRegionClickListener);
                }
                text.setAlpha(initialized ? 1.0f : 0.6f);
                txtSubTitle.setAlpha(initialized ? 1.0f : 0.6f);
                this.mRightArrow.setAlpha(initialized ? 1.0f : 0.6f);
                text.setVisibility(View.GONE);
                if (Integer.parseInt("") == 0) {
                    txtSubTitle.setText(title);
                }
                TextViewCompat.setTextAppearance(txtSubTitle, R.style.text_list_title);
                v.findViewById(R.id.seprator).setVisibility(View.VISIBLE);
                v.setVisibility(gpsPromptShown ? View.VISIBLE : View.GONE);
            } else {
                int scheduleSeed = StringDecoder.substring();
                boolean isScheduleRow = key.equalsIgnoreCase(StringDecoder.substring(245,
                        scheduleSeed * 5 % scheduleSeed != 0 ? StringDecoder.replace("", 84)
                        : ""));
                int rowStep = 14;
                if (isScheduleRow) {
                    // Row whose arrow shows the add icon and opens the feature when enabled
                    ImageView arrow = this.mRightArrow;
                    String scheduleGuard;
                    if (Integer.parseInt("") != 0) {
                        scheduleGuard = "";
                    } else {
                        arrow.setVisibility(View.VISIBLE);
                        rowShadowView.setVisibility(View.GONE);
                        boldStep = 3;
                        scheduleGuard = "";
                    }
                    if (boldStep != 0) {
                        editIcon.setVisibility(View.GONE);
                        scheduleGuard = "";
                    }
                    ImageView tintedArrow;
                    int iconRes;
                    if (Integer.parseInt(scheduleGuard) != 0) {
                        rowStep = 6;
                        tintedArrow = null;
                        iconRes = 1;
                    } else {
                        tintedArrow = this.mRightArrow;
                        iconRes = R.drawable.add_row;
                        scheduleGuard = "";
                    }
                    if (rowStep != 0) {
                        tintedArrow.setImageResource(iconRes);
                        tintedArrow = this.mRightArrow;
                        scheduleGuard = "";
                    }
                    int iconColor;
                    if (Integer.parseInt(scheduleGuard) != 0) {
                        tailGuard = scheduleGuard;
                        iconColor = 1;
                        hideStep = 8;
                    } else {
                        iconColor = ColorResources.getColor(this, R.color.color_app_icon_image);
                    }
                    LocationAlertActivity owner;
                    if (hideStep != 0) {
                        tintedArrow.setColorFilter(iconColor, PorterDuff.Mode.SRC_IN);
                        owner = this;
                        tailGuard = "";
                    } else {
                        owner = null;
                    }
                    View describedArrow;
                    CharSequence description;
                    if (Integer.parseInt(tailGuard) != 0) {
                        describedArrow = null;
                        description = null;
                    } else {
                        describedArrow = owner.mRightArrow;
                        description = text.getText();
                    }
                    describedArrow.setContentDescription(description);
                    v.setTag(pos);
                    if (cardSupportedPending) {
                        CardSupportedConfig sharedInstance = CardSupportedConfig.getSharedInstance(this);
                        int featureKey;
                        if (Integer.parseInt("") != 0) {
                            featureKey = 1;
                        } else {
                            featureKey = 105;
                            featureStep = 9;
                        }
                        int featureSeed;
                        int featureDivisor;
                        if (featureStep != 0) {
                            featureSeed = StringDecoder.substring();
                            featureDivisor = featureSeed;
                        } else {
                            featureSeed = 1;
                            featureDivisor = 1;
                        }
                        if (sharedInstance.isFeatureEnable(StringDecoder.substring(featureKey,
                                featureSeed * 2 % featureDivisor != 0 ? StringDecoder.replace("", 92)
                                : ""))) {
                            v.setOnClickListener(alertClickListener);
                        }
                    }
                    text.setAlpha(cardSupportedPending ? 1.0f : 0.6f);
                    text.setVisibility(View.GONE);
                    if (Integer.parseInt("") == 0) {
                        txtSubTitle.setText(title);
                    }
                    TextViewCompat.setTextAppearance(txtSubTitle, R.style.text_list_title);
                    txtSubTitle.setAlpha(initialized ? 1.0f : 0.6f);
                    this.mRightArrow.setAlpha(cardSupportedPending ? 1.0f : 0.6f);
                    v.findViewById(R.id.seprator).setVisibility(View.GONE);
                    v.setVisibility(cardsLoaded ? View.VISIBLE : View.GONE);
                } else {
                    int removeSeed = StringDecoder.substring();
                    if (key.equalsIgnoreCase(StringDecoder.substring(1431,
                            removeSeed * 5 % removeSeed != 0 ? StringDecoder.replace("", 87)
                            : ""))) {
                        // Row whose arrow shows the delete icon and whose edit icon stays visible
                        ImageView arrow = this.mRightArrow;
                        String removeGuard;
                        if (Integer.parseInt("") != 0) {
                            removeGuard = "";
                            spanStep = 12;
                        } else {
                            arrow.setVisibility(View.VISIBLE);
                            editIcon.setVisibility(View.VISIBLE);
                            removeGuard = "";
                        }
                        int deleteIcon;
                        ImageView tintedArrow;
                        if (spanStep != 0) {
                            tintedArrow = this.mRightArrow;
                            deleteIcon = R.drawable.delete_row;
                            removeGuard = "";
                        } else {
                            tintedArrow = null;
                            deleteIcon = 1;
                        }
                        if (Integer.parseInt(removeGuard) == 0) {
                            tintedArrow.setImageResource(deleteIcon);
                            tintedArrow = this.mRightArrow;
                        }
                        int iconColor = ColorResources.getColor(this, R.color.color_app_icon_image);
                        LocationAlertActivity owner;
                        if (Integer.parseInt("") != 0) {
                            owner = null;
                        } else {
                            tintedArrow.setColorFilter(iconColor, PorterDuff.Mode.SRC_IN);
                            owner = this;
                        }
                        View describedArrow = owner.mRightArrow;
                        StringBuilder sb = new StringBuilder();
                        String descriptionGuard;
                        String part;
                        if (Integer.parseInt("") != 0) {
                            descriptionGuard = "";
                            part = null;
                        } else {
                            part = getString(R.string.remove);
                            descriptionGuard = "";
                            rowStep = 5;
                        }
                        if (rowStep != 0) {
                            sb.append(part);
                            descriptionGuard = "";
                            part = " ";
                        }
                        CharSequence rowTitle;
                        if (Integer.parseInt(descriptionGuard) != 0) {
                            descriptionStep = 7;
                            rowTitle = null;
                        } else {
                            sb.append(part);
                            rowTitle = text.getText();
                            descriptionGuard = "";
                        }
                        if (descriptionStep != 0) {
                            describedArrow.setContentDescription(sb.append((Object) rowTitle).toString());
                            descriptionGuard = "";
                        }
                        if (Integer.parseInt(descriptionGuard) != 0) {
                            tailGuard = descriptionGuard;
                            removeStep = 15;
                        } else {
                            v.setTag(pos);
                        }
                        if (removeStep != 0) {
                            editIcon.setTag(pos);
                            tailGuard = "";
                        }
                        if (Integer.parseInt(tailGuard) == 0) {
                            text.setTag(pos);
                        }
                        this.mRightArrow.setTag(pos);
                        if (initialized) {
                            editIcon.setOnClickListener(addRegionClickListener);
                            if (Integer.parseInt("") == 0) {
                                text.setOnClickListener(addRegionClickListener);
                            }
                            this.mRightArrow.setOnClickListener(deleteClickListener2);
                        }
                        text.setAlpha(initialized ? 1.0f : 0.6f);
                        this.mRightArrow.setAlpha(initialized ? 1.0f : 0.6f);
                        v.findViewById(R.id.seprator).setVisibility(View.VISIBLE);
                        v.setVisibility(gpsPromptShown ? View.VISIBLE : View.GONE);
                        txtSubTitle.setVisibility(View.GONE);
                        text.setAccessibilityHeading(false);
                    }
                }
            }
        }
        editIcon.setFocusable(true);
        editIcon.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        String status = getString(checkBox.isChecked() ? R.string.switch_on : R.string.switch_off);
        checkboxAccessibility.setContentDescription(text.getText() + " " + status + " "
                + getString(R.string.accessibility_double_tap_to_toggle));
        return v;
    }

}
