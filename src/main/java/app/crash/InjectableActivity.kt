package app.crash

import activity.CompatActivity
import android.os.Bundle
import extras.MutableViewModelExtras
import injection.GeneratedComponentManager
import injection.Preconditions
import java.util.Objects
import managers.ActivityComponentFactory
import managers.ActivityComponentManager
import managers.ViewModelHolder
import modulelist.ComponentCaster
import viewmodel.ViewModelProvider
import viewmodelfactory.HiltComponentHolder
import viewmodelfactory.HiltViewModelFactory

abstract class InjectableActivity : CompatActivity(), GeneratedComponentManager<Any?> {
    var savedStateHolder: ViewModelHolder? = null
    var injected = false

    /**
     * Registered in the constructor so the listener is in place before any context becomes
     * available.
     */
    init {
        addOnContextAvailableListener(ActivityContextListener(this))
    }

    /**
     * Volatile so a manager published by one thread is fully visible to the double-checked read
     * below.
     */
    @Volatile
    @JvmField
    var componentManager: ActivityComponentManager? = null
    val componentLock = Any()

    override fun generatedComponent(): Any {
        return getComponentManager().generatedComponent()
    }

    /**
     * The entry-point factory wraps the default factory, and the default factory must not be null.
     */
    override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory {
        val defaultFactory = super.getDefaultViewModelProviderFactory()
        val factory = ComponentCaster.castComponent(
            HiltComponentHolder.ViewModelFactoryEntryPoint::class.java,
            this,
        ).getFactoryInfo()
        return HiltViewModelFactory(
            factory.viewModelKeys, Objects.requireNonNull(defaultFactory), factory.viewModelComponentBuilder
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val componentManager = getComponentManager().activityComponentFactory
        val factory = ActivityComponentFactory.createViewModelProvider(componentManager.viewModelStoreOwner, componentManager.context)
        val factoryEntryPoint = factory.get(ActivityComponentFactory.ComponentViewModel::class)
        val holder = factoryEntryPoint.savedStateHolder
        savedStateHolder = holder
        // Extras are attached only once per holder; a holder that keeps its extras across
        // recreation is not overwritten.
        if (holder.extras == null) {
            val defaultViewModelCreationExtras = getDefaultViewModelCreationExtras() as MutableViewModelExtras
            // Fails with IllegalStateException unless the holder reports a ComponentActivity.
            Preconditions.checkState(holder.isComponentActivity, "setExtras should only be called for an Activity that extends ComponentActivity")
            holder.extras = defaultViewModelCreationExtras
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the extras so the holder does not keep this activity's creation extras after
        // destruction.
        savedStateHolder?.extras = null
    }

    /**
     * Lazily creates one manager per activity. The second null check under the lock stops two
     * threads from each creating one.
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
