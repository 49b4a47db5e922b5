package lambdas

import com.quararo.settings.menu.SettingsAdapter
import com.quararo.settings.menu.SettingsFragment

/** Makes the settings menu's adapter for its fragment (kind 1, the only kind the menu uses). */
class FragmentLazyInitializer(private val fragment: SettingsFragment, private val kind: Int) : () -> SettingsAdapter {
    /**
     * Each call builds a new adapter bound to the fragment.
     */
    override fun invoke() = SettingsAdapter(fragment)
}
