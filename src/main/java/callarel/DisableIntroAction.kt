package callarel

class DisableIntroAction(
   private val  introRepository: CallaRelUseCase
) {
    /**
     * Only stores the intro flag as false; no other state changes here.
     */
    suspend operator fun invoke() {
        introRepository.dataStore.setIntroEnabled(false)
    }
}
