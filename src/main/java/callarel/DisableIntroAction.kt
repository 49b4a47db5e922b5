package callarel

class DisableIntroAction(
   private val  introRepository: CallaRelUseCase
) {
    /**
     * Only forwards to dataStore.setIntroEnabled(false); no other state changes here.
     */
    suspend operator fun invoke() {
        introRepository.dataStore.setIntroEnabled(false)
    }
}
