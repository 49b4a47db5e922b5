package cyvovan

import com.quararo.train.workout_complete.CyvoVanFragment
import com.google.android.material.snackbar.Snackbar
import x0.K_2

// No-argument callback: delegateId 0 reports a failed share, any other value reads the lazily built list.
class CyvoVanCallback(
    private val target: Any,
    private val delegateId: Int,
) : Function0<Any?> {
    /**
     * Branch 0 returns Unit after showing the snackbar; other ids return a list.
     */
    override fun invoke(): Any? = when (delegateId) {
        0 -> {
            val fragment = target as CyvoVanFragment

            // Re-enabled so the user can retry after the share failed.
            fragment.binding.shareButton.isEnabled = true
            val snackbar = Snackbar.make(
                fragment.binding.root,
                fragment.getString(2131951907),
                Snackbar.LENGTH_LONG,
            )

            snackbar.setAction(
                2131951859,
                ShareErrorDismissListener(snackbar),
            )
            snackbar.show()
        }

        else -> {
            val value = ((target as K_2).j as Lazy<*>).value as Pair<*, *>?
            val list = value?.second

            // A null pair or null second element yields a new empty list, never null.
            list as List<Any?>? ?: ArrayList<Any?>()
        }
    }
}
