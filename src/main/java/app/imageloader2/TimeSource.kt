/*
 * Function reference to wall-clock milliseconds since the Unix epoch, called as clock().
 */
package app.imageloader2

val clock = System::currentTimeMillis
