/*
 * Returns the fragment's questionnaire arguments from its bundle key, throwing if they are
 * missing.
 */
package intro2

class IntroArgsProvider(
    val fragment: IntroQuestionnaireAltFragment
) : () -> IntroQuestionnaireArgs {
    override fun invoke(): IntroQuestionnaireArgs {
        val args = fragment.arguments?.getParcelable<IntroQuestionnaireArgs>("INTRO_QUESTIONNAIRE_ARGS")
        return args!!
    }
}
