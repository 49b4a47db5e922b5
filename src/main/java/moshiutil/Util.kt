package moshiutil

/** Moshi's internal Util under the package name the model adapters import it from. */
typealias Util = com.squareup.moshi.internal.Util
