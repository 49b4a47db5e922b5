package com.quararo.settings.self_guided_timer

import com.velvevia.library.core.base.Action

sealed class QuaraVexAction : Action() {

    object Load : QuaraVexAction()

    /**
     * Carries a count of minutes for the repository to store.
     */
    data class SaveQuaraVexDefaultTime(val minutes: Int) : QuaraVexAction()
}
