/*
 * Declares user intents for the module list; Refresh is the only one.
 */
package com.quararo.train.module_list

import com.velvevia.library.core.base.Action

sealed class ModuleListIntent : Action() {
    // Intent types
    object Refresh : ModuleListIntent()
}
