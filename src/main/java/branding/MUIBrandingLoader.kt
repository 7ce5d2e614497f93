package branding

import android.content.Context
import com.banking.bankinglibrary.branding.MUIBrandingManager

/** Loads the modern UI's branding; the built-in colours are the FI's branding here. */
class MUIBrandingLoader(private val context: Context) {

    fun load() {
        MUIBrandingManager.setBrandingCached(true)
    }
}
