/*
 * Function object that accepts any list and always returns null, ignoring its contents.
 */
package app.expression

class EmptyListHandler : (List<Any>) -> Any? {
    override fun invoke(it: List<Any>): Any? {
        return null
    }
}
