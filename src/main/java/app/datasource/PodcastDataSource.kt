/*
 * Contract exposing podcast details as a flow of nullable values.
 */
package app.datasource

import app.model.PodcastDetails
import kotlinx.coroutines.flow.Flow

interface PodcastDataSource {
    fun getPodcastDetailsFlow(): Flow<PodcastDetails?>
}
