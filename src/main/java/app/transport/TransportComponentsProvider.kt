/*
 * Hands component registration to the Firebase transport registrar. It also offers a static check
 * that throws a NullPointerException naming paramName when flag is 0.
 */
package app.transport

import F4.e_2
import F4.w_2
import com.google.firebase.datatransport.TransportRegistrar
import kotlin.jvm.internal.k_2

class TransportComponentsProvider : e_2 {

    override fun b(container: w_2): Any? {
        return TransportRegistrar.b(container)
    }

    companion object {
        // Throws a parameter-is-null exception when the flag is zero.
        @JvmStatic
        fun checkParameterFlag(flag: Int, paramName: String) {
            // Any nonzero flag passes, whether positive or negative.
            if (flag == 0) {
                val exception = NullPointerException(k_2.h(paramName))
                k_2.i(exception, k_2::class.java.name)
                throw exception
            }
        }
    }
}
