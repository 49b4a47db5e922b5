/*
 * Turns modules into list rows with section headers and fills in each module's training progress.
 * Calling buildListItems, then setUpTrainingsCompleted, then markCurrentTraining lets the current
 * flag compare against real counts rather than the default 0.
 */
package modulelist

import com.velvevia.R
import com.quararo.train.module_list.ModuleListIntent
import com.library.data.model.Module
import e3.ViewModelBase

@SuppressWarnings("MaxLineLength")
class ModuleListViewModel (internal val useCase: ModuleListUseCase): ViewModelBase<ModuleListIntent>() {

    internal fun buildListItems(modules: List<Module>): ArrayList<ModuleItem> {
        val listItems = mutableListOf<ModuleItem>()
        val foundationalModules = modules.filter { it.foundational }
        val numFoundational = foundationalModules.size
        val numOfFoundationalDays = foundationalModules.sumBy { it.days.size }
        // Expects foundational modules first: with two foundational modules of 3 and 2 days ahead
        // of the others, index 0 gets a header for days 1 to 5 and index 2 gets a header starting
        // at day 6. With no foundational modules, index 0 matches the first branch, so only the
        // foundational header appears, ending at 0.
        modules.forEachIndexed { i, module ->
            when (i) {
                // add foundational sections if applicable
                0 -> {
                    listItems += ModuleItem.SectionItem(R.string.foundational, R.string.foundational_modules, "1", numOfFoundationalDays.toString())
                    listItems += ModuleItem.ListItem(module)
                }
                numFoundational -> {
                    listItems += ModuleItem.SectionItem(R.string.period_tracking, R.string.practical_support, (numOfFoundationalDays + 1).toString(), "")
                    listItems += ModuleItem.ListItem(module)
                }
                else -> listItems += ModuleItem.ListItem(module)
            }
        }
        return listItems as ArrayList<ModuleItem>
    }

    internal fun markCurrentTraining(modules: List<ModuleItem>) {
        // Marks only the first module row with fewer completed trainings than training ids; the
        // plain return leaves the whole function, while return@forEach moves on to the next row.
        modules.filterIsInstance(ModuleItem.ListItem::class.java).forEach { moduleListItem ->
            val listOfAllIds: MutableList<String> = mutableListOf()
            moduleListItem.module.days.forEach { day ->
                day.training?.contentIdentifier?.let { listOfAllIds.add(it) }
            }
            if (moduleListItem.totalTrainingsCompleted < listOfAllIds.size) {
                moduleListItem.isCurrentTraining = true
                return
            } else {
                return@forEach
            }
        }
    }

    internal suspend fun setUpTrainingsCompleted(listItems: ArrayList<ModuleItem>) {
        listItems.filterIsInstance(ModuleItem.ListItem::class.java).forEach { moduleListItem ->
            val listOfAllIds: ArrayList<String> = arrayListOf()
            moduleListItem.module.days.forEach { day ->
                day.training?.contentIdentifier?.let { listOfAllIds.add(it) }
            }
            // The size of what insertEvents returns becomes the completed count.
            val trainingsCompleted = useCase.eventsDataSource.insertEvents(listOfAllIds)
            moduleListItem.totalTrainingsCompleted = (trainingsCompleted as List<*>).size
        }
    }
}
