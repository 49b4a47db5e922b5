/*
 * Sealed action hierarchy for this screen, with one DefaultAction reused through a shared
 * instance.
 */
package com.quararo.train.self_guided_complete

import com.velvevia.library.core.base.Action

sealed class SelfGuidedAction : Action() {
    class DefaultAction : SelfGuidedAction() {
        companion object {
            val instance: DefaultAction = DefaultAction()
        }
    }
}
