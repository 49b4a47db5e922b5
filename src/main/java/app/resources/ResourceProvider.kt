package app.resources

import android.content.Context

/** The screen's resources for the list adapters that take them. */
class ResourceProvider(val context: Context)
