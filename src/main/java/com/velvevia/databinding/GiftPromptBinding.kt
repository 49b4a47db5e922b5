/*
 * Inflates or binds the gift prompt layout and holds its LinearLayout root, toolbar and button.
 * Both inflate overloads end in bind, where the lookups and the root cast happen.
 */
package com.velvevia.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import com.google.android.material.appbar.MaterialToolbar
import com.velvevia.R

/** View binding of res/layout/gift_prompt.xml, written by hand (this build has no binding generator). */
class GiftPromptBinding private constructor(
    val root: LinearLayout,
    val toolbar: MaterialToolbar,
    val button: Button,
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): GiftPromptBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): GiftPromptBinding {
            val root = inflater.inflate(R.layout.gift_prompt, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(root: View): GiftPromptBinding = GiftPromptBinding(
            root as LinearLayout,
            root.findViewById<MaterialToolbar>(R.id.toolbar)!!,
            root.findViewById<Button>(R.id.button)!!,
        )
    }
}
