/*
 * Shared throw helper; its Nothing return type lets callers use it inside expressions.
 */
package app.util

fun throwIndexOverflow(): Nothing {
	throw ArithmeticException("Index overflow has happened.")
}
