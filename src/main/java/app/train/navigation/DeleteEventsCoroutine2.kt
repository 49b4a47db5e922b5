/*
 * Deletes or updates a named event through the event source.
 */
package app.train.navigation

suspend fun deleteEventsCoroutine2(
    deleteAll: Boolean,
    createViewModel: TrainingAudioUseCase,
    eventName: String,
) {
    // A true deleteAll deletes the event; false updates it instead.
    when {
        deleteAll -> {
            createViewModel.eventDataSource.deleteEvent(eventName)
        }
        else -> {
            createViewModel.eventDataSource.updateEvent(eventName)
        }
    }
}
