package app.config

import S.a_2
import android.content.res.Configuration

/**
 * A source that listeners for configuration changes can be added to and removed from.
 */
interface ConfigurationChangeSource {

    /**
     * Add the [changeListener] to get informed about changes of the configuration
     */
    fun addConfigurationListener(changeListener: a_2<Configuration>)

    /**
     * Removed the [changeListener] from getting informed about changes of the configuration
     */
    fun removeConfigurationListener(changeListener: a_2<Configuration>)
}
