/*
 * Turns a loaded module and its days into the domain Module.
 */
package app.data.entity

import com.library.data.model.Module

const val DEFAULT_INDEX = 0

/**
 * Every day is mapped through toDay, and the days keep the order of the loaded list.
 */
fun ModuleDetailsEntity.toModule(): Module {
    return Module(
        id = module.id,
        title = module.title,
        description = module.description,
        iconName = module.iconName,
        imageName = module.imageName,
        foundational = module.foundational,
        days = days.map { it.toDay() }

    )

}
