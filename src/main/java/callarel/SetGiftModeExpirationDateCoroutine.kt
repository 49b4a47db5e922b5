package callarel

class SetGiftModeExpirationDateCoroutine(
    private val useCase: CallaRelUseCase,
    private val expirationDate: Long
) {
    /**
     * Stores expirationDate as the duration argument.
     */
    suspend operator fun invoke() =
        useCase.dataStore.setDefaultWorkoutTime(duration = expirationDate)
}
