/*
 * Turns modules into list items for a module list: a core-program header before the first module
 * and a further-training header after the foundational ones, loaded training counts for each item,
 * and a flag on the first module still missing trainings.
 */
package com.quararo.train.module_list

import com.velvevia.library.core.base.ViewModelBase
import com.velvevia.R
import com.library.data.model.Module
import program.ModuleRepository

class ModuleListViewModel(private val modules: ModuleRepository) :
    ViewModelBase<ModuleListAction>() {

    companion object {

        /**
         * For each module item, counts the trainings found for the ids of its days that have one;
         * entries that aren't module items are skipped.
         */
        private suspend fun updateModuleCounts(modules: ModuleListViewModel, viewModels: ArrayList<Any>) {
            for (vm in viewModels.filterIsInstance<ModuleListItem.Module>()) {
                val trainingIds = vm.module.days.mapNotNull { it.training?.id }
                val loadedTrainings = modules.modules.trainings.lookup(trainingIds)
                vm.trainingCount = loadedTrainings.size
            }
        }

        /**
         * Add UI headers for the core program and further training modules
         */
        private fun withHeaders(vm: ModuleListViewModel, modules: List<Module>): ArrayList<ModuleListItem> {
            val models = ArrayList<ModuleListItem>()

            val foundationModules =
                modules
                    .filter { it.foundational }

            val foundationCount = foundationModules.size
            // Example: foundational modules of 4, 5 and 6 days give dayCount "15" in the core
            // header and id "16" for the second header.
            val foundationDayCount = foundationModules.sumOf { it.days.size }

            for ((i, module) in modules.withIndex()) {
                // With no foundational modules foundationCount is 0, so only the core header
                // appears; the second header splits the groups correctly only if foundational
                // modules come first.
                if (i == 0) {
                    models.add(ModuleListItem.Header(
                        id = "1",
                        title = R.string.label_core_program,
                        dayRange = R.string.label_core_day_range,
                        dayCount = foundationDayCount.toString()
                    ))

                    models.add(ModuleItemFactory.create(module))

                } else if (i == foundationCount) {
                    models.add(ModuleListItem.Header(
                        id = (foundationDayCount + 1).toString(),
                        title = R.string.label_further_training,
                        dayRange = R.string.label_day_range,
                        dayCount = ""
                    ))

                    models.add(ModuleItemFactory.create(module))

                } else {
                    models.add(ModuleItemFactory.create(module))
                }
            }

            return models
        }

        /**
         * Marks the first module whose training count is below its number of trainings as the next one
         */
        private fun markNextModule(vm: ModuleListViewModel, viewModels: List<ModuleListItem>) {
            viewModels
                .filterIsInstance<ModuleListItem.Module>()
                .forEach { vm ->

                    val mid = vm.module.days.mapNotNull { it.training?.id }

                    // This return leaves markNextModule itself, not just the lambda, so only the
                    // first short item is flagged, e.g. one with 2 loaded of 3 planned trainings.
                    if (vm.trainingCount < mid.size) {
                        vm.isNext = true
                        return
                    }
                }
        }
    }
}
