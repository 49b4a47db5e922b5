package modulelist

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager
import androidx.navigation.NavController
import androidx.navigation.Navigation

/**
 * The lookup first walks up the fragment parents, checking each one and its primary navigation
 * fragment for a NavHostFragment. Only after that does it fall back to the view and then a dialog
 * window.
 */
fun Fragment.findNavController(): NavController {
    var findFragment: Fragment? = this
    while (findFragment != null) {
        if (findFragment is NavHostFragment) {
            return findFragment.navController
        }
        // Next, check if the primary navigation Fragment of the parent FragmentManager is a NavHostFragment
        val primaryNavFragment = findFragment.parentFragmentManager.primaryNavigationFragment
        if (primaryNavFragment is NavHostFragment) {
            return primaryNavFragment.navController
        }
        // Continue with the parent fragment
        findFragment = findFragment.parentFragment
    }
    // If we've never found a NavController, try to get it from the view or the dialog window
    val view = view

    if (view != null) {
        return Navigation.findNavController(view)
    }
    // A DialogFragment's own view may be null while its dialog window still carries the
    // controller.
    val dialogDecorView = (this as? DialogFragment)?.dialog?.window?.decorView
    if (dialogDecorView != null) {
        return Navigation.findNavController(dialogDecorView)
    }

    // Otherwise, throw an exception
    throw IllegalStateException("Fragment $this does not have a NavController set")
}

const val NO_FLAGS = 0

/**
 * A component manager is unwrapped recursively until a GeneratedComponent is reached. Any other
 * holder type throws.
 */
internal fun Class<*>.castComponent(component: Any): Any? {
    return when (component) {
        is GeneratedComponent -> this.cast(component)
        is GeneratedComponentManager<*> -> castComponent(component.generatedComponent())
        else -> throw IllegalStateException(
            "Given component holder ${component.javaClass} does not " +
                    "implement ${GeneratedComponent::class.java} or " +
                    "${GeneratedComponentManager::class.java}"
        )
    }
}
