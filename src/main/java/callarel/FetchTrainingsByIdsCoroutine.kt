/*
 * Fetches the trainings for the given id list from the training data source.
 */
package callarel

class FetchTrainingsByIdsCoroutine(
    private val useCase: CallaRelUseCase,
    private val trainingIds: List<String>
) {
    suspend operator fun invoke() = useCase.trainingDataSource.fetchTrainingsById(trainingIds)
}
