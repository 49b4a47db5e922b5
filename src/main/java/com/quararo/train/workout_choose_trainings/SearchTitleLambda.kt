/*
 * Decides whether a section header goes between two adjacent day items: it returns one before the
 * first item and wherever the module id changes, titled with the current item's module title, or
 * "Timer" when modules are null or none matches.
 */
package com.quararo.train.workout_choose_trainings

class SearchTitleLambda(private val viewModel: ChooseTrainingsViewModel) {
    suspend operator fun invoke(prevItem: ListItem.DayItem?, currentItem: ListItem.DayItem?): ListItem.SectionItem? {
        var moduleTitle = "Timer"

        viewModel.modules?.let { modules ->
            val module = currentItem?.let { item ->
                modules.firstOrNull { it.id == item.day.moduleId }
            }

            moduleTitle = module?.title ?: "Timer"
        }

        return when {
            // first time
            currentItem != null && prevItem == null -> {
                ListItem.SectionItem(moduleTitle)
            }

            // header between different module
            currentItem != null && prevItem != null -> {
                // Example: days with module ids 3, 3, 5 get a header before the first and before
                // the third only.
                if (currentItem.day.moduleId != prevItem.day.moduleId) {
                    ListItem.SectionItem(moduleTitle)
                } else {
                    null
                }
            }

            else -> null
        }
    }
}
