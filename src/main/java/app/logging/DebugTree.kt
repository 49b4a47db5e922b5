package app.logging

import timber.log.Timber

/** Logs everything to Logcat, tagged with the calling class (DEBUG and QA builds). */
class DebugTree : Timber.DebugTree()
