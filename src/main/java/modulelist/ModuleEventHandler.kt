/*
 * Receives UI states and, for a module list state, submits its modules to the fragment's adapter;
 * other states are ignored.
 */
package modulelist

import com.quararo.train.module_list.ModuleListFragment
import com.quararo.train.module_list.ModuleListState
import e3.UiState

class ModuleEventHandler(private val fragment: ModuleListFragment) : (UiState) -> Unit {
    override fun invoke(event: UiState) {
        when (event) {
            is ModuleListState.ModuleList -> {
                fragment.adapter.submitList(event.modules)
            }
        }
    }
}
