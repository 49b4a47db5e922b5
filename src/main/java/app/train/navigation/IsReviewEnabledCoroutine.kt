package app.train.navigation

class IsReviewEnabledCoroutine(val useCase: TrainingAudioUseCase) {
    /**
     * True only when the review count is 3, 30 or 75.
     */
    suspend operator fun invoke(): Boolean{
        // Each comparison reads the stored value again
        return useCase.appDataStore.getAppOpenCount() == 3 ||
            useCase.appDataStore.getAppOpenCount() == 30 ||
            useCase.appDataStore.getAppOpenCount() == 75
    }
}
