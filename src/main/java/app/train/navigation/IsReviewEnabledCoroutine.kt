package app.train.navigation

class IsReviewEnabledCoroutine(val useCase: TrainingAudioUseCase) {
    /**
     * True only when the last completed challenge id is 3, 30 or 75.
     */
    suspend operator fun invoke(): Boolean{
        // Each comparison reads the stored value again
        return useCase.appDataStore.getLastDailyChallengeCompletedId() == 3 ||
            useCase.appDataStore.getLastDailyChallengeCompletedId() == 30 ||
            useCase.appDataStore.getLastDailyChallengeCompletedId() == 75
    }
}
