/*
 * Binds each language entry to a row's radio button, checking the row whose position equals
 * selectedIndex; a tap records that row's position and passes the entry's key to the listener.
 */
package com.beltera.mcs.multilingual;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.beltera.mcs.R;

import java.util.List;
import java.util.Map;

/**
 * The language list of the language preference screen: one radio button a language (an entry of
 * the language assets), the current language checked; a tap checks it and tells the listener.
 */
public class LanguagePreferencesAdapter extends RecyclerView.Adapter<LanguagePreferencesAdapter.LanguageViewHolder> {
    private final List<Map.Entry<String, Object>> languages;
    private final LanguageRadioButtonClickListener listener;
    /**
     * A row is checked only when its position equals this, so -1 or an index past the list leaves
     * every row unchecked.
     */
    private int selectedIndex;

    public LanguagePreferencesAdapter(List<Map.Entry<String, Object>> languages,
                                      LanguageRadioButtonClickListener listener, int selectedIndex) {
        this.languages = languages;
        this.listener = listener;
        this.selectedIndex = selectedIndex;
    }

    @Override
    public LanguageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_language_preference, parent, false);
        return new LanguageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(LanguageViewHolder holder, int position) {
        Map.Entry<String, Object> language = languages.get(position);
        // The name comes from LanguageSpinnerAdapter.getLanguageName, so an entry whose value is
        // not text shows its key.
        holder.radioButton.setText(LanguageSpinnerAdapter.getLanguageName(language));
        // Set on every bind because a recycled row keeps the checked state of the language it
        // showed before.
        holder.radioButton.setChecked(position == selectedIndex);
        holder.radioButton.setOnClickListener(view -> {
            // Read at click time because the holder may have been rebound to another position
            // since this bind; the key sent is that of the entry bound here.
            selectedIndex = holder.getAdapterPosition();
            if (listener != null) {
                listener.onClick(language.getKey());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return languages == null ? 0 : languages.size();
    }

    static class LanguageViewHolder extends RecyclerView.ViewHolder {
        final RadioButton radioButton;

        LanguageViewHolder(View itemView) {
            super(itemView);
            radioButton = itemView.findViewById(R.id.language_radio_button);
        }
    }
}
