package features

import com.banking.bankinglibrary.model.JSON.fiConfiguration.FISpecificConfiguration
import config.ConfigLoader

/** Feature switches of the FI's configuration that screens ask about. */
object FeatureFlags {
    /** Whether the accounts home shows its middle widget. */
    @JvmStatic
    fun isMiddleWidgetEnabled(): Boolean =
        ConfigLoader.getConfiguration(FISpecificConfiguration::class.java).isFeatureEnabled("middleWidget")
}
