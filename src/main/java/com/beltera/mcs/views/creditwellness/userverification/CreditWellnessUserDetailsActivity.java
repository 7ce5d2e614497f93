/*
 * Builds the credit wellness user verification form from the workflow state's parameters. onCreate
 * creates the controllers and UI build engine, binds the section views, then turns each state
 * parameter into a dynamic view. Every view joins the form's component list in parameter order,
 * but only text and boxed-text fields with user, contact or security names are placed on screen,
 * each in its section container. A section and its title stay visible only when at least one field
 * lands in it.
 */
package com.beltera.mcs.views.creditwellness.userverification;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltera.mcs.R;
import com.beltera.mcs.dynamicworkflow.common.constant.StateParameterName;
import com.beltera.mcs.dynamicworkflow.common.constant.StateParameterType;
import com.beltera.mcs.dynamicworkflow.views.WorkFlowUiBuildEngine;
import com.beltera.mcs.dynamicworkflow.views.core.BaseWorkFlowActivity;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.dynamicworkflow.views.models.StateModel;
import com.beltera.mcs.dynamicworkflow.views.models.StateParameterModel;
import com.beltera.mcs.dynamicworkflow.views.widgets.core.BaseDynamicView;
import com.beltera.mcs.dynamicworkflow.views.widgets.core.Form;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.views.creditwellness.CreditWellnessViewController;

import java.util.ArrayList;
import java.util.List;

public class CreditWellnessUserDetailsActivity extends BaseWorkFlowActivity
{
    /**
     * Section containers, filled only by addFieldToContainer; their child counts decide section
     * visibility.
     */
    private LinearLayout userInfoContainer;
    private LinearLayout contactInfoContainer;
    private LinearLayout securityInfoContainer;
    private TextView userInfoSectionTitle;
    private TextView contactInfoSectionTitle;
    private TextView securityInfoSectionTitle;

    private void initControllers()
    {
        // These fields are inherited from the base activity and must be set before populateForm
        // calls workFlowUiBuildEngine.getView.
        controller = new CreditWellnessUserVerificationController(this, this);
        creditWellnessViewController = new CreditWellnessViewController(this, this);
        workFlowUiBuildEngine = new WorkFlowUiBuildEngine(this);
    }

    /**
     * Must run before populateForm, which adds views to these containers and reads their child
     * counts.
     */
    private void bindViews()
    {
        userInfoSectionTitle = findViewById(R.id.textViewSectionUserInformation);
        contactInfoSectionTitle = findViewById(R.id.textViewSectionContactInformation);
        securityInfoSectionTitle = findViewById(R.id.textViewSectionSecurityInformation);

        contactInfoContainer = findViewById(R.id.linearLayoutContactInformationContainer);
        userInfoContainer = findViewById(R.id.linearLayoutUserInformationContainer);
        securityInfoContainer = findViewById(R.id.linearLayoutSecurityInformationContainer);

        Button buttonCancel = findViewById(R.id.buttonCancel);
        Button buttonSubmit = findViewById(R.id.buttonSubmit);

        // The activity itself is the click listener; clicks are handled in the inherited onClick.
        buttonCancel.setOnClickListener(this);
        buttonSubmit.setOnClickListener(this);
    }

    @Override
    public void buildUserInterface()
    {
        // Service name is decoded at runtime
        int key = StringDecoder.replace();
        String service = key * 2 % key == 0 ? "" : StringDecoder.substring(125, "");
        LayoutInflater inflater = (LayoutInflater) getSystemService(StringDecoder.replace(service, 109));
        if (inflater != null)
        {
            View contentView = inflater.inflate(R.layout.activity_credit_wellness_user_details, null);
            setMainContent(contentView);

            setTitleBar(true, false, true, getString(R.string.app_credit_score_enrollment_user_verification_title_text));

            mTitlebarText.setFocusable(true);
            mTitlebarText.requestFocus();

            OnDotAppUtils.sendAccessibilityEvent(mTitlebarText, 8);

            mTitlebarText.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);

            // Clearing the listener leaves the right title bar icon with no click action on this
            // screen.
            mIconRight.setOnClickListener(null);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Order matters: controllers, then views, then the form that needs both.
        initControllers();
        bindViews();

        populateForm(stateModel);
    }

    // Form

    private void populateForm(final StateModel stateModel)
    {
        // A fresh Form is made each time; with a null state model it gets no components and all
        // three sections end up hidden.
        form = new Form();

        if (stateModel != null)
        {
            List<StateParameterModel> stateParameterList = stateModel.getStateParameterList();
            List<BaseDynamicView> sortedDynamicViews = new ArrayList<>();

            if (stateParameterList != null)
            {
                for (StateParameterModel parameterModel : stateParameterList)
                {
                    StateParameterType parameterType = null;
                    StateParameterName parameterName = null;

                    parameterType = StateParameterType.get(parameterModel.getParamType());
                    parameterName = StateParameterName.get(parameterModel.getStateParamKey());

                    // Every parameter gets a view and is added to the form, even if
                    // addFieldToContainer places it in no section.
                    BaseDynamicView dynamicView = workFlowUiBuildEngine.getView(parameterModel);
                    sortedDynamicViews.add(dynamicView);

                    addFieldToContainer(parameterType, parameterName, dynamicView);
                }
            }

            // add sortedDynamicViews to Form
            form.setComponents(sortedDynamicViews);

            // handle done imeAction and submit on last text field
            setImeOptionDoneForLastTextField(sortedDynamicViews);
        }

        // check if any fields are added to section or not
        // if yes, display the section else GONE

        setSectionVisibility(userInfoContainer, userInfoSectionTitle);
        setSectionVisibility(contactInfoContainer, contactInfoSectionTitle);
        setSectionVisibility(securityInfoContainer, securityInfoSectionTitle);
    }

    /**
     * Shows the section and its title when the container has at least one child, otherwise hides
     * both with GONE so they take no space.
     */
    private void setSectionVisibility(LinearLayout container, TextView sectionTitle)
    {
        if (container.getChildCount() > 0)
        {
            container.setVisibility(View.VISIBLE);
            sectionTitle.setVisibility(View.VISIBLE);
        }
        else
        {
            container.setVisibility(View.GONE);
            sectionTitle.setVisibility(View.GONE);
        }
    }

    private void addFieldToContainer(StateParameterType parameterType, StateParameterName parameterName, BaseDynamicView dynamicView)
    {
        // User Information
        // as {First name, Middle Name, Last name, Email, DOB}

        // Contact Information
        // as {City, State, ZIP, Address Line1, Address Line2}

        // Security Information
        // as {Full SSN, Full SSN formatted, SSN}

        // add the fields to specific container based on their Name &  type
        if (parameterType == StateParameterType.TEXT && parameterName != null)
        {
            // Only TEXT parameters reach this switch; the name picks the section, and a null name
            // is excluded beforehand.
            switch (parameterName)
            {
                case FIRST_NAME:
                case MIDDLE_NAME:
                case LAST_NAME:
                case EMAIL:
                case DOB:
                    userInfoContainer.addView(dynamicView.getView());
                    break;

                case ADDRESS_LINE1:
                case ADDRESS_LINE2:
                case CITY:
                case STATE:
                case ZIP:
                    contactInfoContainer.addView(dynamicView.getView());
                    break;

                case SSN:
                case FULL_SSN:
                case FULL_SSN_FORMATTED:
                    securityInfoContainer.addView(dynamicView.getView());
                    break;

                // Other names stay in the form's component list but are never shown.
                default: // ignore other input values
                    break;
            }
        }
        else if (parameterType == StateParameterType.BOXED_TEXT)
        {
            // Add boxed Type(Full SSN, Masked SSN) to security Info Container
            if (parameterName == StateParameterName.SSN || parameterName == StateParameterName.FULL_SSN ||  parameterName == StateParameterName.FULL_SSN_FORMATTED)
            {
                // Boxed-text fields are placed only for the three SSN names; any other boxed-text
                // field is left off screen.
                securityInfoContainer.addView(dynamicView.getView());
            }
        }
    }
}
