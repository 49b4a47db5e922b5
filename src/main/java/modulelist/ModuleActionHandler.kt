/*
 * Handles module list UI effects: a default error shows the fragment's retry view, and any other
 * effect is ignored.
 */
package modulelist

import com.quararo.train.module_list.ModuleListEffect
import com.quararo.train.module_list.ModuleListFragment
import e3.UiEffect

class ModuleActionHandler(private val fragment: ModuleListFragment) : (UiEffect) -> Unit {
    override fun invoke(event: UiEffect) {
        when (event) {
            is ModuleListEffect.ShowError.DefaultError -> {
                fragment.binding!!.retry.showRetry()
            }
        }
    }
}
