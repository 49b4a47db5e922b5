package app.train.navigation

suspend fun createEventCoroutine(
    isFavoriteEvent: Boolean,
    createViewModel: TrainingAudioUseCase,
    eventName: String,
    isSpecialEvent: Boolean,
) {
    // Only one of the three slots carries the event name, chosen by the flags
    var plainEvent: String? = null
    var favoriteEvent: String? = null
    var specialEvent: String? = null
    when {
        // The favorite flag fills the special slot and the special flag the favorite slot;
        // isFavoriteEvent wins when both flags are true.
        isFavoriteEvent -> {
            specialEvent = eventName
        }
        isSpecialEvent -> {
            favoriteEvent = eventName
        }
        else -> {
            plainEvent = eventName
        }
    }
    // Two of the three arguments are always null.
    createViewModel.eventDataSource.createEvent(
        plainEvent,
        favoriteEvent,
        specialEvent
    )

}
