package modulelist

import com.quararo.train.module_list.ModuleListFragment
import com.library.data.model.Module
import h3.ModuleNavDirections
import h3.ModuleNavigator
import h3.ModuleNavigator.navigate

class ModuleClickHandler(private val fragment: ModuleListFragment) : (Module) -> Unit {
    override fun invoke(module: Module) {
        // Only the module id goes to the detail destination, not the whole Module.
        val destination = ModuleNavDirections.actionModuleDetail(module.id)
        fragment.navigate(destination, ModuleNavigator.navOptions)
    }
}
