/*
 * Base activity that lazily builds a Hilt activity component manager and exposes its generated
 * component, and wraps the default view-model factory with Hilt's activity factory. In onCreate it
 * keeps the manager's saved-state holder and sets that holder's extras only while the holder is
 * invalid; onDestroy clears the holder. The manager is created once under a lock, so
 * generatedComponent, onCreate and the factory all share one instance.
 */
package app.crash

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.internal.GeneratedComponentManager
import java.util.Objects

abstract class InjectableActivity : AppCompatActivity(), GeneratedComponentManager<Any> {
    var savedStateHolder: SavedStateHandleHolder? = null
    @JvmField
    var injected = false

    init {
        // The listener is registered in the constructor so it is in place before the context
        // becomes available during creation.
        addOnContextAvailableListener(ActivityContextListener(this))
    }

    @Volatile
    @JvmField
    var componentManager: ActivityComponentManager? = null
    val componentLock = Any()

    override fun generatedComponent(): Any {
        return getComponentManager().generatedComponent()
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() {
            val defaultFactory = super.defaultViewModelProviderFactory
            return DefaultViewModelFactories.getActivityFactory(this, Objects.requireNonNull(defaultFactory))
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val holder = getComponentManager().savedStateHandleHolder
        savedStateHolder = holder
        // Extras are attached only once per holder; a holder that keeps its extras across
        // recreation is not overwritten. The holder itself fails unless this is a ComponentActivity.
        if (holder.isInvalid) {
            holder.setExtras(defaultViewModelCreationExtras)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The holder is null until onCreate has stored it, hence the safe call.
        savedStateHolder?.clear()
    }

    /**
     * Double-checked locking: the volatile field lets later calls skip the lock, and the second
     * null check inside the lock stops two racing threads from each creating a manager.
     */
    fun getComponentManager(): ActivityComponentManager {
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = ActivityComponentManager(this)
                }
            }
        }
        return requireNotNull(componentManager)
    }
}
