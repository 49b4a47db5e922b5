package app.home.callbacks

/** Passes the given trainings to the events data source. */
suspend fun FetchTrainingCategoriesContinuation.fetchEventsByTrainings(
    items: ArrayList<Any>
) = eventsDataSource.insertEvents(items)
