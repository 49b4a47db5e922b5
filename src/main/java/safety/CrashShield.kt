package safety

import com.facebook.internal.instrument.crashshield.CrashShieldHandler

/** Facebook's crash shield: an object that threw once is marked and skipped afterwards. */
object CrashShield {
    /**
     * True means the object threw earlier and its code is skipped.
     */
    fun isCrashing(instance: Any): Boolean = CrashShieldHandler.isObjectCrashing(instance)

    /**
     * After this, isCrashing reports true for instance.
     */
    fun handleThrowable(throwable: Throwable, instance: Any) = CrashShieldHandler.handleThrowable(throwable, instance)
}
