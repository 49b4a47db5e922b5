/*
 * Holds the module list screen's state: the module items to show.
 */
package com.quararo.train.module_list

import com.velvevia.library.core.base.State
import modulelist.ModuleItem

sealed class ModuleListState : State() {
    data class ModuleList(
        val modules: List<ModuleItem>
    ) : ModuleListState()
}
