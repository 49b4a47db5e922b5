/*
 * Builds nullable, list and map serializers from given ones; nullableSerializer returns its input
 * unchanged when its descriptor's check passes and wraps it otherwise.
 */
package app.serialization

import G6.b_2
import K6.K_2
import K6.W_2
import K6.e_2

fun <T> nullableSerializer(serializer: b_2<T>): b_2<T> {
    if (serializer.descriptor.c()) {
        return serializer
    }
    return W_2(serializer)
}

fun <T> listSerializer(elementSerializer: b_2<T>): e_2<T> = e_2(elementSerializer)

fun <K, V> mapSerializer(keySerializer: b_2<K>, valueSerializer: b_2<V>): K_2<K, V> {
    return K_2(keySerializer, valueSerializer)
}
