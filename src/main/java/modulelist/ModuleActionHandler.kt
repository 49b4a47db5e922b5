package modulelist

import com.quararo.train.module_list.ModuleListEffect
import com.quararo.train.module_list.ModuleListFragment
import com.velvevia.library.core.base.Effect

class ModuleActionHandler(private val fragment: ModuleListFragment) : (Effect) -> Unit {
    override fun invoke(event: Effect) {
        when (event) {
            is ModuleListEffect.ShowError.DefaultError -> {
                // Only DefaultError is handled. It needs a live binding, or the !! throws.
                fragment.binding!!.retry.showRetry()
            }
        }
    }
}
