package com.quararo.train.module_list

import com.velvevia.library.core.base.UiIntent

sealed class ModuleListIntent : UiIntent() {
    // Intent types
    object Refresh : ModuleListIntent()
}
