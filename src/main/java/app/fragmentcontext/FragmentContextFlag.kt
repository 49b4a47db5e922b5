/*
 * Reads the boolean flag values bound in the application's component and returns whether the
 * fragment context fix is on: it fails if more than one value is bound, and returns true when none
 * is bound.
 */
package app.fragmentcontext

import A2.r_2
import N5.c_2
import android.content.Context
import t4.q_2

object FragmentContextFlag {
    @JvmStatic
    fun isFragmentFixEnabled(context: Context): Boolean {
        val flags: q_2<Boolean> =
            (r_2.b(FlagComponent::class.java, I5.a_2.b(context.applicationContext)) as FlagComponent).flags
        c_2.a(flags.i <= 1, "Cannot bind the flag @DisableFragmentGetContextFix more than once.")
        return if (flags.isEmpty()) true else flags.f_5().next()
    }

    // Entry point that exposes the bound flag values.
    interface FlagComponent {
        val flags: q_2<Boolean>
    }
}
