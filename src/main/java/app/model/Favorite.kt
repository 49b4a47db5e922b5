package app.model

import com.library.data.model.Day
import com.library.data.model.Module

/** A favorite day with the module it belongs to. */
data class Favorite(val id: Long, val day: Day, val module: Module)
