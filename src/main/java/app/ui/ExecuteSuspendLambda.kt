package app.ui

class ExecuteSuspendLambda(private val useCase: FetchGrowItemsUseCase) {
    suspend operator fun invoke(): List<GrowItem> {
        // Fetched one after another; the returned list keeps this order, which sets display order.
        val dailyChallenges = useCase.fetchDailyChallenges()
        val overallMentalFitness = useCase.fetchOverallMentalFitness()
        val currentMentalFitness = useCase.fetchCurrentMentalFitness()
        // The daily challenges item is left out when it could not be built.
        return listOfNotNull(dailyChallenges, overallMentalFitness, currentMentalFitness)
    }
}
