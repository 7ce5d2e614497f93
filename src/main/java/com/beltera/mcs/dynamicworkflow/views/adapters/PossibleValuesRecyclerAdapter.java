/*
 * Drives a single-choice radio list of ValueItem rows, with an optional header row when headerText
 * is non-empty. Every position lookup (count, view type, item fetch) shifts by one when that
 * header exists, so headerText and the list should be set before the RecyclerView lays out.
 * Binding copies each item's labels, optional numeric input and selection state into a
 * RadioListItem row, and tags the row and its input with the item. A row click or input focus
 * reads that tag, marks just that item selected, clears certain other inputs, rebinds everything
 * and reports the key to the context if it is a RowClickListener.
 */
package com.beltera.mcs.dynamicworkflow.views.adapters;

import androidx.core.content.ContextCompat;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.beltera.mcs.R;
import com.beltera.mcs.dynamicworkflow.data.model.parameterValues.ValueItem;
import com.beltera.mcs.dynamicworkflow.data.utils.DrawableUtils;
import com.beltera.mcs.dynamicworkflow.views.creator.labels.StringDecoder;
import com.beltera.mcs.dynamicworkflow.views.formatters.AmountFormatter;
import com.beltera.mcs.dynamicworkflow.views.widgets.RadioListItem;
import com.beltera.mcs.interfaces.RowClickListener;
import com.beltera.mcs.utils.OnDotAppUtils;
import com.beltera.mcs.widgets.CustomEditText;

import java.text.DecimalFormat;
import java.util.List;

public class PossibleValuesRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private static final int HEADER_VIEW_TYPE = -1;
    private static final int GENERAL_VIEW_TYPE = 0;
    /**
     * Raw list of ValueItem shared with both holder classes through getValues; selectValue changes
     * the selection flags and optional values of these items in place.
     */
    private List possibleValues;
    /**
     * A non-empty value adds one extra row at adapter position 0, and every index conversion in
     * the adapter depends on it.
     */
    private String headerText;
    /**
     * Read only by the header holder to decide whether the header text is drawn bold.
     */
    private boolean headerTheme = false;

    /**
     * Maps an adapter position to a list element through toDataIndex, so with a header the row at
     * position 1 returns list element 0.
     */
    private ValueItem getItem(int sub) {
        try {
            return (ValueItem) possibleValues.get(toDataIndex(sub));
        } catch (ArrayIndexOutOfBoundsException ignored) {
            return null;
        }
    }

    /**
     * Subtracts one only when a header is present, e.g. position 3 becomes index 2 with a header
     * and stays 3 without. Position 0 with a header would give -1, but only non-header holders
     * reach getItem.
     */
    private int toDataIndex(int originalIndex) {
        try{
        return TextUtils.isEmpty(headerText) ? originalIndex : originalIndex-1;
        }catch (ArrayIndexOutOfBoundsException e){
            return 0;
        }
    }

    public PossibleValuesRecyclerAdapter(Context context, List<ValueItem> list) {
        this.context = context;
        this.possibleValues = list;
    }

    public List<ValueItem> getPossibleValuesList() {
        return possibleValues;
    }

    public String getHeaderText() {
        return headerText;
    }

    public void setPossibleValuesList(List<ValueItem> list) {
        try{
        this.possibleValues = list;}catch (ArrayIndexOutOfBoundsException e){}
    }

    public void setHeaderText(String headerText) {
        try{
        this.headerText = headerText;}catch (ArrayIndexOutOfBoundsException e){}
    }

    public void setHeaderTheme(boolean headerTheme) {
        try{
        this.headerTheme = headerTheme;}catch (ArrayIndexOutOfBoundsException e){}
    }

    /**
     * An empty list gives 0 rows even when headerText is set, so a header never shows on its own;
     * 4 items plus a header give 5 rows.
     */
    @Override
    public int getItemCount() {
        try{
        return possibleValues.isEmpty() ? 0 : (TextUtils.isEmpty(headerText) ? possibleValues.size() : possibleValues.size() + 1);}catch (ArrayIndexOutOfBoundsException e ){
            return 0;
        }
    }

    /**
     * Returns the view-type constants as ids: -1 for the header row and 0 for every item row, so
     * all item rows report the same id.
     */
    @Override
    public long getItemId(int position) {
       try{ return (position == 0 && !TextUtils.isEmpty(headerText)) ? HEADER_VIEW_TYPE : GENERAL_VIEW_TYPE;}catch (ArrayIndexOutOfBoundsException ignored){return 0;}
    }

    /**
     * Only position 0 can be the header, and only while headerText is non-empty.
     */
    @Override
    public int getItemViewType(int position) {
        return (position == 0 && !TextUtils.isEmpty(headerText)) ? HEADER_VIEW_TYPE : GENERAL_VIEW_TYPE;
    }

    /**
     * The header type gets the inflated header layout; every other type gets a RadioListItem
     * wrapped in CustomViewHolder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        try{
        return viewType == HEADER_VIEW_TYPE ? new CustomHeaderViewHolder(getLayout(parent, viewType)) : new CustomViewHolder(getLayout(parent, viewType));}catch (ArrayIndexOutOfBoundsException e ){
            return null;
        }
    }

    /**
     * Inflates with attachToRoot false because the RecyclerView attaches the row itself; item rows
     * are built in code rather than inflated.
     */
    public View getLayout(ViewGroup parent, int viewType) {
        try {
            return viewType == HEADER_VIEW_TYPE ?
                    LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.radio_button_list_header, parent, false) :
                    new RadioListItem(parent.getContext());
        }catch (ArrayIndexOutOfBoundsException ignored){
            return null;
        }

    }

    /**
     * Header holders only redraw the header text; item holders are filled from the ValueItem at
     * the converted index.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        if(viewHolder instanceof CustomHeaderViewHolder) {
            CustomHeaderViewHolder.bind((CustomHeaderViewHolder) viewHolder);
        }else {
            CustomViewHolder holder = (CustomViewHolder) viewHolder;

            ValueItem item = getItem(i);

            // Both the row and its input carry the item, because clicks deliver the row view and
            // focus changes deliver the input view, and selectValue reads the item back from
            // whichever view it gets.
            holder.itemView.setTag(item);
            CustomViewHolder.getInputText(holder).setTag(item);

            // For input rows the display label is hidden and its text becomes the subtitle's hint.
            // The label sections further down set visibility again from whether each text is
            // empty, so the final visibility of both labels is decided there.
            if(item.isUserInputAllowed()) {
                // hide the label for this control
                CustomViewHolder.getDisplayLabel(holder).setVisibility(View.GONE);

                // show the sub label with the label as hint
                CustomViewHolder.getSubTitleLabel(holder).setVisibility(View.VISIBLE);
                CustomViewHolder.getSubTitleLabel(holder).setHint(item.getDisplayLabel());

                // show the input layout (which contains the input text box) for this control
                CustomViewHolder.getEditLayout(holder).setVisibility(View.VISIBLE);

                // enable the input text box (make it visible) for this control
                CustomViewHolder.getInputText(holder).setVisibility(View.VISIBLE);

                // Holders are recycled, so the stored optional value is written back on every
                // bind; the cursor then goes to the end, e.g. "12.5" puts it at 4.
                CustomViewHolder.getInputText(holder).setText(item.getOptionalValue());

                if(!TextUtils.isEmpty(item.getOptionalValue())) {
                    CustomViewHolder.getInputText(holder).setSelection(item.getOptionalValue().length());
                }

                // Only an input type matching the StringDecoder value, ignoring case, gets the
                // numeric keyboard, amount filter, symbol, error and focus handling below.
                String inputType = item.getInputType();
                int typeKey = StringDecoder.substring();
                if(inputType.equalsIgnoreCase(StringDecoder.substring(1677, typeKey * 4 % typeKey == 0 ? "" : StringDecoder.replace("", 32)))) {
                    CustomViewHolder.getInputText(holder).setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);

                    // Sends an accessibility-focused event for the input so accessibility services
                    // move to it.
                    OnDotAppUtils.sendAccessibilityEvent(CustomViewHolder.getInputText(holder), AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED);

                    // The symbol drawable sits at the start of the input; rows without a symbol
                    // keep whatever compound drawables the view already has.
                    if (item.getSymbol() != null)
                        CustomViewHolder.getInputText(holder).setCompoundDrawablesWithIntrinsicBounds(DrawableUtils.getDrawable(context, item.getSymbol()), null, null, null);

                    // Number class plus the decimal flag lets the keyboard enter digits and a
                    // decimal point.
                    CustomViewHolder.getInputText(holder).setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

                    // setFilters replaces any earlier filters on this recycled input with a single
                    // AmountFormatter.
                    CustomViewHolder.getInputText(holder).setFilters(
                            new InputFilter[] { new AmountFormatter()}
                    );

                    // An empty error is cleared with null so a recycled row does not keep the
                    // previous item's error.
                    if (!TextUtils.isEmpty(item.getInputError()))
                        CustomViewHolder.getInputLayout(holder).setError(item.getInputError());
                    else
                        CustomViewHolder.getInputLayout(holder).setError(null);

                    CustomViewHolder.getInputText(holder).setTag(item);

                    // Focusing a selected row fires the focus listener, which reaches selectValue;
                    // because the item is already selected it returns without another
                    // notifyDataSetChanged.
                    if (item.isSelected())
                        CustomViewHolder.getInputText(holder).requestFocusFromTouch();

                }
            } else {
                // make the label for this control invisible
                CustomViewHolder.getDisplayLabel(holder).setVisibility(View.GONE);

                // make the sub-label for this control invisible
                CustomViewHolder.getSubTitleLabel(holder).setVisibility(View.GONE);

                // make the input text box for this control invisible
                CustomViewHolder.getInputText(holder).setVisibility(View.GONE);

                // make the layout for the input text box for this control invisible
                CustomViewHolder.getEditLayout(holder).setVisibility(View.GONE);
            }

            // display label ////////////////////////////////////////////////////////////////////
            // set label for views
            if(!TextUtils.isEmpty(item.getDisplayLabel())) {
                // The content description is set to the same text as the label so screen readers
                // read it.
                CustomViewHolder.getDisplayLabel(holder).setVisibility(View.VISIBLE);
                CustomViewHolder.getDisplayLabel(holder).setText(item.getDisplayLabel());
                CustomViewHolder.getDisplayLabel(holder).setContentDescription(item.getDisplayLabel());
            } else {
                // hide
                CustomViewHolder.getDisplayLabel(holder).setVisibility(View.GONE);
            }
            //////////////////////////////////////// END ///////////////////////////////////////////

            // sub-title label ////////////////////////////////////////////////////////////////////
            // set label for views
            if(!TextUtils.isEmpty(item.getSubTitle())) {
                CustomViewHolder.getSubTitleLabel(holder).setVisibility(View.VISIBLE);
                CustomViewHolder.getSubTitleLabel(holder).setText(item.getSubTitle());
                CustomViewHolder.getSubTitleLabel(holder).setContentDescription(item.getSubTitle());
            } else {
                // hide
                CustomViewHolder.getSubTitleLabel(holder).setVisibility(View.GONE);
            }
            //////////////////////////////////////// END ///////////////////////////////////////////

            // POSSIBLE VALUES ////////////////////////////////////////////////////////////////////
            // set label for views
            if(!TextUtils.isEmpty(item.getValue())) {
                CustomViewHolder.getValueLabel(holder).setVisibility(View.VISIBLE);
                CustomViewHolder.getValueLabel(holder).setText(item.getValue());
                CustomViewHolder.getValueLabel(holder).setContentDescription(item.getValue());
            } else {
                // hide
                CustomViewHolder.getValueLabel(holder).setVisibility(View.GONE);
            }
            //////////////////////////////////////// END ///////////////////////////////////////////

            // build the entire UI text
            StringBuilder uiLbl = new StringBuilder();
            // Builds one spoken label from display label, subtitle and value joined by
            // StringDecoder separators; it becomes the start of the selection icon's content
            // description.
            uiLbl.append(item.getDisplayLabel());
            int key = StringDecoder.substring();
            String digit = StringDecoder.substring(1763, key * 3 % key == 0 ? "" : StringDecoder.replace("", 27));
            uiLbl.append(digit);
            uiLbl.append(item.getSubTitle());
            key = StringDecoder.substring();
            String digit2 = StringDecoder.substring(140, key * 5 % key == 0 ? "" : StringDecoder.substring(124, ""));
            uiLbl.append(digit2);
            uiLbl.append(item.getValue());

            String label = uiLbl.toString();

            // Selected and unselected rows share the same tint and differ only in icon and in the
            // selected or unselected string appended to the spoken label.
            if (item.isSelected()) {
                CustomViewHolder.getSelectionIcon(holder).setImageDrawable(context.getDrawable(R.drawable.ic_radio_on));
                // tint radio image
                CustomViewHolder.getSelectionIcon(holder).setColorFilter(ContextCompat.getColor(context, R.color.color_app_icon_image), PorterDuff.Mode.SRC_IN);
                key = StringDecoder.substring();
                CustomViewHolder.getSelectionIcon(holder).setContentDescription(label + StringDecoder.substring(969, key * 3 % key == 0 ? "" : StringDecoder.replace("", 67)) + context.getString(R.string.app_selected_check_box_ada_text));
            } else {
                CustomViewHolder.getSelectionIcon(holder).setImageDrawable(context.getDrawable(R.drawable.ic_radio_off));
                CustomViewHolder.getSelectionIcon(holder).setColorFilter(ContextCompat.getColor(context, R.color.color_app_icon_image), PorterDuff.Mode.SRC_IN);
                key = StringDecoder.substring();
                CustomViewHolder.getSelectionIcon(holder).setContentDescription(label + StringDecoder.substring(-31, key * 5 % key == 0 ? "" : StringDecoder.replace("", 30)) + context.getString(R.string.app_unselected_check_box_ada_text));
            }
        }
    }

    /**
     * Static accessors let the inner holder classes read adapter state through
     * PossibleValuesRecyclerAdapter.this.
     */
    public static Context getContext(PossibleValuesRecyclerAdapter adapter) {
        return adapter.context;
    }

    public static List getValues(PossibleValuesRecyclerAdapter adapter) {
        return adapter.possibleValues;
    }

    public static String getHeaderTextOf(PossibleValuesRecyclerAdapter adapter) {
        return adapter.headerText;
    }

    public static boolean isHeaderTheme(PossibleValuesRecyclerAdapter adapter) {
        return adapter.headerTheme;
    }

    /**
     * Inner (non-static) class, so it can reach the owning adapter's list, context and
     * notifyDataSetChanged.
     */
    public class CustomViewHolder extends RecyclerView.ViewHolder {
        private TextView displayLabel;
        private TextView subTitleLabel;
        private TextView valueLabel;
        private ImageView selectionIcon;
        private RelativeLayout editLayout;
        private TextInputLayout inputLayout;
        private CustomEditText inputText;

        /**
         * Created per holder and attached to the input in the constructor, so every bound input
         * shares its holder's focus handling.
         */
        View.OnFocusChangeListener focusListener = (view1, hasFocus) -> onFocusChanged(view1, hasFocus);

        public CustomViewHolder(View itemView) {
            super(itemView);
            // These ids are looked up inside the RadioListItem row, and the casts expect those
            // widget types there.
            displayLabel = (TextView) itemView.findViewById(R.id.label1);
            subTitleLabel = (TextView) itemView.findViewById(R.id.label2);
            valueLabel = (TextView) itemView.findViewById(R.id.label3);
            selectionIcon = (ImageView) itemView.findViewById(R.id.item_selection);
            editLayout = (RelativeLayout)itemView.findViewById(R.id.layout_edit_text);
            inputLayout = (TextInputLayout)itemView.findViewById(R.id.text_input_layout);
            inputText = (CustomEditText)itemView.findViewById(R.id.text_input1);

            inputText.setOnFocusChangeListener(focusListener);
            // A tap anywhere on the row goes through the same selection path as focusing its
            // input.
            itemView.setOnClickListener(view -> onRowClicked(view));

        }

        /**
         * Selection runs first, so a RowClickListener context receives the key after the list
         * state and rebind request are already updated.
         */
        private void onRowClicked(View view) {
            ValueItem item = selectValue(view);
            Context context = PossibleValuesRecyclerAdapter.getContext(PossibleValuesRecyclerAdapter.this);
            if (context instanceof RowClickListener) {

                ((RowClickListener)context).onItemClicked(view, item.getKey());
            }
        }

        /**
         * Gaining focus selects the row. Losing focus parses the text as a double, reformats it
         * with a DecimalFormat pattern from StringDecoder and moves the cursor to the end. If
         * parsing or formatting throws, the text is left as typed.
         */
        private void onFocusChanged(View view, boolean hasFocus) {
            if (hasFocus) {
                onRowClicked(view);
            } else if (!hasFocus) {
                // reformat number for UI text view
                if (!TextUtils.isEmpty(((TextView)view).getText())) {
                    try {
                        double d = Double.parseDouble(((CustomEditText)view).getText().toString());
                        int ik = StringDecoder.replace();
                        String pattern = StringDecoder.replace(ik * 4 % ik == 0 ? "" : StringDecoder.replace("", 21), 3);
                        DecimalFormat decimalFormat = new DecimalFormat(pattern);
                        ((CustomEditText)view).setText(decimalFormat.format(d));
                        ((CustomEditText)view).setSelection(((CustomEditText)view).getText().length());
                    } catch (Exception ex) {
                        // consume exception
                    }
                }
            }
        }

        /**
         * Does nothing when the tapped item is already selected. Otherwise every item is first
         * unselected, and items whose key matches the tapped key, ignoring case, are selected
         * again. E.g. with B selected and C tapped, A and B end unselected, C selected.
         */
        private ValueItem selectValue(View view) {
            ValueItem item = (ValueItem)view.getTag();
            if (!item.isSelected()) {
                // Mark only the single item as selected
                for (int index = 0; index < PossibleValuesRecyclerAdapter.getValues(PossibleValuesRecyclerAdapter.this).size(); ++index) {
                    ValueItem valueItem = (ValueItem) PossibleValuesRecyclerAdapter.getValues(PossibleValuesRecyclerAdapter.this).get(index);
                    valueItem.setSelected(false);
                    if (valueItem.getKey().equalsIgnoreCase(item.getKey())) {
                        // Moves focus to the tapped view while its item is being marked selected.
                        view.requestFocus();
                        valueItem.setSelected(true);
                    } else {
                        // clear any user content
                        if (valueItem.isUserInputAllowed()) {
                            String inputType = valueItem.getInputType();
                            int key = StringDecoder.replace();
                            if (inputType.equalsIgnoreCase(StringDecoder.replace(key * 5 % key != 0 ? StringDecoder.substring(104, "") : "", 6))) {
                                valueItem.setOptionalValue("");
                            }
                        }

                        // Runs once per unselected item, so the soft keyboard is closed when
                        // another row is chosen.
                        hideKeyboard(view);
                    }
                }

                // Every row is rebound so the icons, inputs and cleared values all reflect the new
                // single selection.
                PossibleValuesRecyclerAdapter.this.notifyDataSetChanged();
            }
            return item;
        }

        /**
         * Looks up the system service named by a StringDecoder string, cast to InputMethodManager,
         * and hides the keyboard for the window holding the given view, with flag 0.
         */
        private void hideKeyboard(View view) {
            Context context = view.getContext();
            int key = StringDecoder.substring();
            InputMethodManager imm = (InputMethodManager) context.getSystemService(StringDecoder.substring(63, key * 3 % key != 0 ? StringDecoder.replace("", 73) : ""));
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }

        /**
         * Static accessors used by onBindViewHolder to reach the row widgets.
         */
        public static TextView getDisplayLabel(CustomViewHolder holder) {
            return holder.displayLabel;
        }

        public static TextView getSubTitleLabel(CustomViewHolder holder) {
            return holder.subTitleLabel;
        }

        public static TextView getValueLabel(CustomViewHolder holder) {
            return holder.valueLabel;
        }

        public static ImageView getSelectionIcon(CustomViewHolder holder) {
                return holder.selectionIcon;
        }

        public static RelativeLayout getEditLayout(CustomViewHolder holder) {
            return holder.editLayout;
        }

        public static TextInputLayout getInputLayout(CustomViewHolder holder) {
            return holder.inputLayout;
        }

        public static CustomEditText getInputText(CustomViewHolder holder) {
            return holder.inputText;
        }
    }

    /**
     * Holder for the single header row, which reads its text and theme from the owning adapter.
     */
    public class CustomHeaderViewHolder extends RecyclerView.ViewHolder {

        private TextView headerView;

        /**
         * Static entry point used by onBindViewHolder to redraw the header.
         */
        public static void bind(CustomHeaderViewHolder holder) {
            holder.updateHeader();
        }

        public CustomHeaderViewHolder(View itemView) {
            super(itemView);
            // The header layout is expected to contain a TextView with this id.
            headerView = (TextView) itemView.findViewById(R.id.textViewHeader);
        }

        /**
         * Nothing changes when the header text is empty. Bold is applied on top of the current
         * typeface only when headerTheme is true; false leaves the existing typeface as it is.
         */
        private void updateHeader() {
            if (!TextUtils.isEmpty(PossibleValuesRecyclerAdapter.getHeaderTextOf(PossibleValuesRecyclerAdapter.this))) {
                headerView.setText(PossibleValuesRecyclerAdapter.getHeaderTextOf(PossibleValuesRecyclerAdapter.this));
                headerView.setContentDescription(PossibleValuesRecyclerAdapter.getHeaderTextOf(PossibleValuesRecyclerAdapter.this));
                if (PossibleValuesRecyclerAdapter.isHeaderTheme(PossibleValuesRecyclerAdapter.this)) {
                    headerView.setTypeface(headerView.getTypeface(), Typeface.BOLD);
                }
            }
        }
    }
}
