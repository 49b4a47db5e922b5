/*
 * Builds Favorite models from the stored favorite rows through the data source's favoriteDao,
 * dayDao and moduleDao. A favorite is skipped when its day or its day's module is missing, so the
 * result can be shorter than the stored list.
 */
package app.datasource

import app.data.entity.toDay
import com.library.data.model.Module
import app.model.Favorite

internal suspend fun fetchFavoritesSuspend(favoriteTrainingDataSourceImpl: FavoriteDataSourceImpl): List<Favorite> =
    favoriteTrainingDataSourceImpl.favoriteDao.getAllFavorites().mapNotNull { favorite ->
        val dayEntity = favoriteTrainingDataSourceImpl.dayDao.getDayDetailsById(favorite.dayId)
            ?: return@mapNotNull null
        val dayModel = dayEntity.toDay()
        // The module is found through the day's moduleId; the favorite row itself holds only the
        // day id.
        val moduleEntity =
            favoriteTrainingDataSourceImpl.moduleDao.getModuleById(dayEntity.day.moduleId)
                ?: return@mapNotNull null
        Favorite(
            id = favorite.id,
            day = dayModel,
            module = moduleEntity.run {
                Module(
                    this.id,
                    this.title,
                    this.description,
                    this.iconId,
                    this.imageUrl,
                    this.featureOnLaunchScreen
                )
            }
        )
    }
