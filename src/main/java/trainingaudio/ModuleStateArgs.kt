package trainingaudio

/** The arguments of the training-audio destination, carried in its deep link's query. */
data class ModuleStateArgs @JvmOverloads constructor(
    val contentIdentifier: String,
    val workoutId: Long = 0L,
    val isLesson: Boolean = false,
    val isSelfGuided: Boolean = false,
    val isWorkout: Boolean = false,
)
