/*
 * Builds the category chip list from the use case's category source, placing fixed entries around
 * the fetched ones.
 */
package app.train.choose

import com.quararo.train.workout_choose_trainings.ChooseTrainingsUseCase

class FetchCategoriesLambda(
    private val useCase: ChooseTrainingsUseCase
) {
    suspend operator fun invoke(): List<CategoryItem> {
        val categories = useCase.categoryDataSource.fetchAll()
        // The order is fixed: All (preselected), Favorites, the fetched categories in source
        // order, then Self-Guided; with three fetched categories that makes six items, with the
        // fetched ones at indices 2 to 4.
        return buildList {
            add(CategoryItem("all", "All", true))
            add(CategoryItem("favorites", "Favorites", false))
            addAll(categories.map { CategoryItem(it.id, it.name, false) })
            add(CategoryItem("self-guided", "Self-Guided", false))
        }
    }
}
