/*
 * Each test builds parameter models through the two helpers below, hands them to a
 * WorkFlowUiBuildEngine bound to a themed context, and inspects the Form or single view that comes
 * back. The checks cover which view each parameter type yields, how validation follows minimum
 * lengths and the optional flag, how FormToStateModelConverter writes entered text back into the
 * model and into a target parameter, how focusing a choice's own input box selects that choice,
 * and that null input gives null.
 */
package com.beltera.mcs.dynamicworkflow.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;

import androidx.appcompat.view.ContextThemeWrapper;
import org.robolectric.RuntimeEnvironment;

import com.beltera.mcs.dynamicworkflow.common.constant.StateParameterType;
import com.beltera.mcs.dynamicworkflow.data.model.parameterValues.ValueItem;
import com.beltera.mcs.dynamicworkflow.views.creator.spinner.CustomSpinnerView;
import com.beltera.mcs.dynamicworkflow.views.models.StateModel;
import com.beltera.mcs.dynamicworkflow.views.models.StateParameterModel;
import com.beltera.mcs.dynamicworkflow.views.widgets.HiddenLabelField;
import com.beltera.mcs.dynamicworkflow.views.widgets.buttons.CustomActionButton;
import com.beltera.mcs.dynamicworkflow.views.widgets.buttons.FormActionButtonType;
import com.beltera.mcs.dynamicworkflow.views.widgets.core.Form;
import com.beltera.mcs.dynamicworkflow.views.widgets.recyclerview.UserInputRecyclerView;
import com.beltera.mcs.dynamicworkflow.views.widgets.textfields.DynamicEditTextLayout;
import com.beltera.mcs.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The workflow engine builds a form from a state model: one view per parameter, chosen by its type,
 * the buttons apart; the form validates and gives back what the user entered.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkFlowUiBuildEngineTest {

    /**
     * Recreated before every test, so views built in one test never share a context with another.
     */
    private Context context;

    @Before
    public void setUp() {
        // The Material Components theme wraps the application context, giving the inflated widgets
        // the Material theme attributes they read, while the application keeps its own theme.
        context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
                com.google.android.material.R.style.Theme_MaterialComponents_Light);
    }

    /**
     * The key is derived from the id, so id 3 gets "key3". The type is stored as the enum's string
     * from getType, which is why a test can overwrite it later with a string that matches no enum
     * value.
     */
    private static StateParameterModel parameter(int id, StateParameterType type, String label) {
        StateParameterModel model = new StateParameterModel();
        model.setStateParamId(id);
        model.setStateParamKey("key" + id);
        model.setParamType(type.getType());
        model.setDisplayLabel(label);
        return model;
    }

    /**
     * The parameters are copied into a fresh ArrayList so the engine and the converter see them in
     * the order given, which the tests rely on when they read components and parameters by index.
     */
    private StateModel stateModel(StateParameterModel... parameters) {
        StateModel stateModel = new StateModel();
        stateModel.setPageTitle("Verify your card");
        stateModel.setStateParameterList(new ArrayList<>(Arrays.asList(parameters)));
        return stateModel;
    }

    @Test
    public void buildsOneViewPerParameterAndTheButtonsApart() {
        // Five parameters: required text, hidden with a preset value, spinner with STOLEN
        // preselected, a submit button, and a text parameter whose type is replaced by an unknown
        // string.
        StateParameterModel name = parameter(1, StateParameterType.TEXT, "Name");
        name.setMinLength(2);
        StateParameterModel token = parameter(2, StateParameterType.HIDDEN, null);
        token.setValue("abc");
        StateParameterModel reason = parameter(3, StateParameterType.SPINNER, "Reason");
        ValueItem lost = new ValueItem();
        lost.setKey("LOST");
        lost.setDisplayLabel("Lost");
        ValueItem stolen = new ValueItem();
        stolen.setKey("STOLEN");
        stolen.setDisplayLabel("Stolen");
        stolen.setSelected(true);
        reason.setValidPossibleValues(new ArrayList<>(Arrays.asList(lost, stolen)));
        StateParameterModel submit = parameter(4, StateParameterType.SUBMIT_BUTTON, "Continue");
        StateParameterModel unknown = parameter(5, StateParameterType.TEXT, "Unknown");
        unknown.setParamType("no_such_type");

        Form form = new WorkFlowUiBuildEngine(context).getViews(stateModel(name, token, reason, submit, unknown));

        assertEquals("Verify your card", form.getPageTitle());
        // Five parameters give three components: the submit button goes to the action button list
        // instead, and the parameter of unknown type yields nothing, leaving text, hidden and
        // spinner in their original order.
        assertEquals(3, form.getComponents().size());
        assertTrue(form.getComponents().get(0) instanceof DynamicEditTextLayout);
        assertEquals("Name", ((DynamicEditTextLayout) form.getComponents().get(0)).getHint().toString());
        assertTrue(form.getComponents().get(1) instanceof HiddenLabelField);
        assertEquals("abc", form.getComponents().get(1).getValue());
        assertTrue(form.getComponents().get(2) instanceof CustomSpinnerView);
        // The spinner's value is the key of the item marked selected, not its display label, and
        // that preselection holds without any user action.
        assertEquals("STOLEN", form.getComponents().get(2).getValue());
        assertEquals(1, form.getActionButtonList().size());
        CustomActionButton button = (CustomActionButton) form.getActionButtonList().get(0);
        // A SUBMIT_BUTTON parameter becomes a POSITIVE button whose text is the parameter's
        // display label.
        assertEquals(FormActionButtonType.POSITIVE, button.getButtonType());
        assertEquals("Continue", button.getText().toString());
    }

    @Test
    public void aFormIsValidOnlyWhenItsFieldsAreAndItsValuesGoBackToTheModel() {
        // Name is required with a minimum of 2 characters; nickname is optional with a minimum of
        // 3, and its value is also copied to the parameter with id 3.
        StateParameterModel name = parameter(1, StateParameterType.TEXT, "Name");
        name.setMinLength(2);
        StateParameterModel nickname = parameter(2, StateParameterType.TEXT, "Nickname");
        nickname.setMinLength(3);
        nickname.setOptionalField(true);
        nickname.setAssignValueToTarget(true);
        nickname.setTargetParamId(3);
        StateParameterModel target = parameter(3, StateParameterType.HIDDEN, null);
        StateModel stateModel = stateModel(name, nickname, target);
        Form form = new WorkFlowUiBuildEngine(context).getViews(stateModel);
        DynamicEditTextLayout nameField = (DynamicEditTextLayout) form.getComponents().get(0);
        DynamicEditTextLayout nicknameField = (DynamicEditTextLayout) form.getComponents().get(1);

        // validateFields has to run before areFieldsValid gives a current answer; here the
        // required name is still empty, so the form is invalid.
        form.validateFields();
        assertFalse(form.areFieldsValid());

        // "A" has one character, below the minimum of 2, so the form stays invalid; "Ann" has 3
        // and passes, while the empty optional nickname does not block validity.
        nameField.setText("A");
        form.validateFields();
        assertFalse(form.areFieldsValid());

        nameField.setText("Ann");
        form.validateFields();
        assertTrue(form.areFieldsValid());

        nicknameField.setText("Annie");
        // Each component's value goes to the parameter at the same position; because nickname
        // assigns to a target, "Annie" also lands in the hidden parameter with id 3, which had no
        // value before.
        FormToStateModelConverter.assignValuesToStateModel(form, stateModel);
        List<StateParameterModel> parameters = stateModel.getStateParameterList();
        assertEquals("Ann", parameters.get(0).getValue());
        assertEquals("Annie", parameters.get(1).getValue());
        assertEquals("Annie", parameters.get(2).getValue());

        // clearFormFields is static and leaves a text field holding the empty string rather than
        // null.
        WorkFlowUiBuildEngine.clearFormFields(form);
        assertEquals("", nameField.getValue());
    }

    @Test
    public void focusingTheInputBoxOfAChoiceWithATextInputSelectsThatChoice() {
        // OTHER allows text input and is preselected, so its input box is the one expected to be
        // shown.
        StateParameterModel reason = parameter(1, StateParameterType.RADIO_LIST, "Reason");
        ValueItem lost = new ValueItem();
        lost.setKey("LOST");
        lost.setDisplayLabel("Lost");
        ValueItem other = new ValueItem();
        other.setKey("OTHER");
        other.setDisplayLabel("Other reason");
        other.setUserInputAllowed(true);
        other.setInputType("text");
        other.setSelected(true);
        reason.setValidPossibleValues(new ArrayList<>(Arrays.asList(lost, other)));
        UserInputRecyclerView list = (UserInputRecyclerView) new WorkFlowUiBuildEngine(context).getView(reason);
        // A RecyclerView only creates view holders once it is measured and laid out; a fixed 480
        // px width with unbounded height lets every row be bound, so
        // findViewHolderForAdapterPosition does not return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 480, list.getMeasuredHeight());

        // The header comes first, then the choices in their order.
        View inputBox = list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.text_input1);
        assertEquals(View.VISIBLE, inputBox.getVisibility());
        // requestFocus returns true only when the box is focusable and visible, so this also
        // proves the box can take input.
        assertTrue(inputBox.requestFocus());

        // The list reports the chosen item's key, OTHER, not its label or any typed text.
        assertEquals("OTHER", list.getValue());
    }

    @Test
    public void noStateModelBuildsNoForm() {
        // Both entry points answer null input with null rather than throwing.
        assertNull(new WorkFlowUiBuildEngine(context).getViews(null));
        assertSame(null, new WorkFlowUiBuildEngine(context).getView(null));
    }
}
