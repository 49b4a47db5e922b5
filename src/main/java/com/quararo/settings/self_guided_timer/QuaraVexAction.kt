/*
 * Actions for the timer screen: load, or save a default in minutes.
 */
package com.quararo.settings.self_guided_timer

import app.base.ViewModelAction

sealed class QuaraVexAction : ViewModelAction() {

    object Load : QuaraVexAction()

    data class SaveQuaraVexDefaultTime(val minutes: Int) : QuaraVexAction()
}
