/*
 * Defines one-off effects for the module list; the only one is a default error.
 */
package com.quararo.train.module_list

import com.velvevia.library.core.base.Effect

sealed class ModuleListEffect : Effect() {
    sealed class ShowError : ModuleListEffect() {
        object DefaultError : ShowError()
    }
}
