/*
 * IllegalArgumentException subtype that marks an invalid expression and carries only a message.
 */
package app.expression

class InvalidExpressionException(message: String) : IllegalArgumentException(message)
