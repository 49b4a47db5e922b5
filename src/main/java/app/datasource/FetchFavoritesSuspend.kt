package app.datasource

import com.library.data.model.Module
import app.model.Favorite

/**
 * Runs one day query and one module query per favorite, so cost grows linearly with the favorite
 * count.
 */
internal suspend fun fetchFavoritesSuspend(favoriteTrainingDataSourceImpl: FavoriteDataSourceImpl): List<Favorite> =
    favoriteTrainingDataSourceImpl.favoriteDao.fetchAllFavorites().map { favorite ->
        val dayEntity = favoriteTrainingDataSourceImpl.dayDao.getDayById(favorite.dayId)
        val dayModel = dayEntity.toDay()
        val moduleEntity =
            favoriteTrainingDataSourceImpl.moduleDao.getModuleWithCategories(dayEntity.day.moduleId)
        Favorite(
            id = favorite.id,
            day = dayModel,
            module = moduleEntity.run {
                // Only these six module fields are copied, in positional order matching the Module
                // constructor.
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
