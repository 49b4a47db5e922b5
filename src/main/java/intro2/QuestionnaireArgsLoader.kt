/*
 * Serves as a lazy initializer that reads a questionnaire fragment's IntroQuestionnaireArgs from
 * its arguments bundle.
 */
package intro2

class QuestionnaireArgsLoader(private val fragment: IntroQuestionnaireFragment) :
    Function0<IntroQuestionnaireArgs> {
    override fun invoke(): IntroQuestionnaireArgs {
        // This throws if the fragment has no arguments or the key is absent.
        val argsParcel = fragment.arguments?.getParcelable<IntroQuestionnaireArgs>(
            "INTRO_QUESTIONNAIRE_ARGS"
        )!!
        return argsParcel
    }


}
