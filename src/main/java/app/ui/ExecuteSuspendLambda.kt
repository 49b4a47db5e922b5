package app.ui

class ExecuteSuspendLambda(private val useCase: FetchGrowItemsUseCase) {
    suspend operator fun invoke(): List<GrowItem> {
        // Fetched one after another; the returned list keeps this order, which sets display order.
        val dailyChallenges = useCase.fetchDailyChallenges()
        val overallMentalFitness = useCase.fetchOverallMentalFitness()
        val currentMentalFitness = useCase.fetchCurrentMentalFitness()
        return listOf(dailyChallenges, overallMentalFitness, currentMentalFitness)
    }
}
