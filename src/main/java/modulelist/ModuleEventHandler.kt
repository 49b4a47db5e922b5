package modulelist

import com.quararo.train.module_list.ModuleListFragment
import com.quararo.train.module_list.ModuleListState
import com.velvevia.library.core.base.State

class ModuleEventHandler(private val fragment: ModuleListFragment) : (State) -> Unit {
    override fun invoke(event: State) {
        when (event) {
            is ModuleListState.ModuleList -> {
                // submitList diffs against the current list with DIFF_CALLBACK. Other State
                // types are ignored here.
                fragment.adapter.submitList(event.modules)
            }
        }
    }
}
