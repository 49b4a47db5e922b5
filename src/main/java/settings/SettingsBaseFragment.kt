package settings

import com.velvevia.library.core.base.BaseFragment

/** Base of the settings menu screen: the app's fragment base, taking the taps on its rows. */
abstract class SettingsBaseFragment : BaseFragment(), SettingsItemClickListener
