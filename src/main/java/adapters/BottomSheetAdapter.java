/*
 * Shows a list of arbitrary objects as plain text rows built in code, and each row's text is
 * String.valueOf of its item. A tap passes that same text, together with the sheet type given at
 * construction, to the listener. This lets one adapter class serve every kind of sheet.
 */
package adapters;

import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.banking.bankinglibrary.activities.fragment.SRTCreateSubscriptionConfigurationFragment.BottomSheetTypes;

import java.util.List;

/**
 * The choices of a scheduled transfer's bottom sheet (frequencies, weekdays or days of the
 * month), one row each as its text; a tap hands the text and the sheet's kind to the listener.
 */
public class BottomSheetAdapter extends RecyclerView.Adapter<BottomSheetAdapter.ChoiceHolder> {

    /** Told the choice made on a sheet. */
    public interface OnItemSelectedListener {
        void onItemSelected(String value, BottomSheetTypes type);
    }

    /**
     * Items may be of any type; the list is used as given, not copied.
     */
    private final List<Object> items;
    private final OnItemSelectedListener listener;
    private final BottomSheetTypes type;

    public BottomSheetAdapter(List<Object> items, OnItemSelectedListener listener, BottomSheetTypes type) {
        this.items = items;
        this.listener = listener;
        this.type = type;
    }

    @NonNull
    @Override
    public ChoiceHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView row = new TextView(parent.getContext());
        // Converts 16 dp to pixels for the current screen, e.g. 32 pixels at a density of 2.0; the
        // int cast truncates any fraction.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                parent.getResources().getDisplayMetrics());
        row.setPadding(padding, padding, padding, padding);
        // Makes the row span the list's width and only as tall as its text.
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ChoiceHolder(row);
    }

    @Override
    public void onBindViewHolder(@NonNull ChoiceHolder holder, int position) {
        // String.valueOf turns a null item into the text "null" instead of throwing.
        String value = String.valueOf(items.get(position));
        holder.text.setText(value);
        // The handler is replaced on each bind, so a recycled row reports the value it now shows.
        holder.text.setOnClickListener(v -> listener.onItemSelected(value, type));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ChoiceHolder extends RecyclerView.ViewHolder {
        final TextView text;

        ChoiceHolder(TextView text) {
            super(text);
            this.text = text;
        }
    }
}
