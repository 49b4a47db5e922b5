package modulelist

import com.quararo.train.module_list.ModuleListFragment
import com.library.data.model.Module
import deeplink.ModuleNavDirections
import deeplink.ModuleNavigator

class ModuleClickHandler(private val fragment: ModuleListFragment) : (Module) -> Unit {
    override fun invoke(module: Module) {
        // Only the module id goes to the detail destination, not the whole Module.
        val destination = ModuleNavDirections.ModuleView(module.id)
        ModuleNavigator.navigateToLink(fragment, destination, ModuleNavigator.forwardNavOptions)
    }
}

/** The module row's click listener under the name the list adapter builds it by. */
typealias ModuleItemClickListener = ItemClickListener
