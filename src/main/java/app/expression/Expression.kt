/*
 * Sealed expression base that resolves operands to one operand, with literal and call subclasses.
 */
package app.expression

import operand.Operand

sealed class Expression {
    abstract fun resolve(arguments: List<Operand<*>>): Operand<*>

    abstract class Literal : Expression()

    abstract class Call() : Expression()
}
