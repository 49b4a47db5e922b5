/*
 * Stores the podcast details action in the inner value of podcastTitle on the main dispatcher;
 * callers on any dispatcher suspend until done.
 */
package app.home.callbacks

import com.velvevia.feature.home.HomePodcastAction
import com.velvevia.feature.home.HomeViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

public suspend fun dispatchPodcastDetails(viewModel: HomeViewModel, action: HomePodcastAction.FetchPodcastDetails) = withContext(Dispatchers.Main) {
    viewModel.podcastTitle.value.value = action
}
