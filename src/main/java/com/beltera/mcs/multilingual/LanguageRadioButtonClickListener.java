package com.beltera.mcs.multilingual;

/** Told which language the user picked in the language list. */
public interface LanguageRadioButtonClickListener {
    void onClick(String languageCode);
}
