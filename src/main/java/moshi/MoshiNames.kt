package moshi

// Moshi's types under the package name some model files import them from.
typealias Json = com.squareup.moshi.Json
typealias JsonClass = com.squareup.moshi.JsonClass
typealias JsonAdapter<T> = com.squareup.moshi.JsonAdapter<T>
typealias JsonWriter = com.squareup.moshi.JsonWriter
/**
 * Each alias is Moshi's own type, so behaviour is exactly Moshi's.
 */
typealias Moshi = com.squareup.moshi.Moshi
typealias Types = com.squareup.moshi.Types
