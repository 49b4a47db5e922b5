package app.train.navigation

class IsReviewEnabledCoroutine(val useCase: TrainingAudioUseCase) {
    /**
     * True only when the in-app review count is 3, 30 or 75.
     */
    suspend operator fun invoke(): Boolean{
        // Each comparison reads the stored value again
        return useCase.appDataStore.getReviewPromptCount() == 3 ||
            useCase.appDataStore.getReviewPromptCount() == 30 ||
            useCase.appDataStore.getReviewPromptCount() == 75
    }
}
