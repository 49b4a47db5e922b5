/*
 * Declares an item exposing an untyped value and a text label.
 */
package content.model

interface ItemSource {
    fun getValue(): Any
    fun getLabel(): String
}
