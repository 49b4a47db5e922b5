package deeplink

/** A destination reachable by an exampleapp:// deep link. */
interface DeepLinkTarget {
    fun link(): String
}
