package app.splash

import android.os.Bundle
import java.util.Objects

/**
 * Base activity that manages its Hilt activity component and supplies the Hilt
 * view model factory and view model creation extras.
 *
 * @property injected A Boolean indicating whether the activity has been injected or not.
 */
abstract class InjectableActivity : i.e_2, N5.b_2 {
    /**
     * Injection is deferred to the context-available listener; until it runs, injected stays
     * false.
     */
    constructor() {
        this.injected = false
        q(
            ContextInjectionListener(this),
        )
    }

    /**
     * Wraps the platform default factory so Hilt view models are created through the activity's
     * entry point.
     */
    final override val defaultViewModelProviderFactory: o0.a0_2.c_2
        get() {
            val original = super.defaultViewModelProviderFactory
            val entryPoint =
                A2.r_2.b(
                    J5.a_2.a_3::class.java,
                    this,
                ) as J5.a_2.a_3
            val context = entryPoint.a()
            return J5.b_2(
                context.a,
                Objects.requireNonNull(original),
                context.b,
            )
        }

    var viewModelHolder: K5.f_2? = null

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // The holder comes from the retained component, so it survives configuration changes while
        // the activity instance does not.
        val retainedComponentManager = getActivityComponent().e
        val componentHolder =
            K5.c_2.a(retainedComponentManager.b, retainedComponentManager.c)
                .a(K5.c_2.b_2::class) as K5.c_2.b_2
        val holder = componentHolder.c
        viewModelHolder = holder

        // Extras are only set once per retained holder.
        if (holder.a == null) {
            val extras =
                defaultViewModelCreationExtras as q0.d_2
            // Fails unless the holder allows extras to be set, which only an activity built on
            // ComponentActivity permits.
            N5.c_2.a(holder.b, "setExtras should only be called for an Activity that extends ComponentActivity")
            holder.a = extras
        }
    }

    final override fun onDestroy() {
        super.onDestroy()
        // Clears extras so the retained holder never keeps the destroyed activity's creation
        // extras.
        viewModelHolder?.a = null
    }

    final override fun b(): Any {
        return this.getActivityComponent().b()
    }

    @Volatile
    var activityComponent: K5.a_2? = null
    val componentLock = Any()

    var injected: Boolean = false

    /** Returns the component managed by this. */
    fun getActivityComponent(): K5.a_2 {
        // Double-checked locking: the volatile read skips the lock once built, and the second
        // check stops two threads from each creating a component.
        if (this.activityComponent == null) {
            synchronized(this.componentLock) {
                if (this.activityComponent == null) {
                    this.activityComponent = K5.a_2(this)
                }
            }
        }
        return this.activityComponent!!
    }
}
