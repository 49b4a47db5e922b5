package intro2

/**
 * Reads the completion slide's arguments, stored by the intro pager under "INTRO_COMPLETE_ARGS".
 * Kind 1 is the only kind the slides use.
 */
class IntroCompleteArgsLoader(
    private val fragment: IntroFragment2,
    private val kind: Int,
) : () -> IntroCompleteArgs {
    /**
     * Throws when the fragment has no arguments or nothing is stored under the key.
     */
    override fun invoke(): IntroCompleteArgs =
        fragment.arguments?.getParcelable<IntroCompleteArgs>("INTRO_COMPLETE_ARGS")!!
}
