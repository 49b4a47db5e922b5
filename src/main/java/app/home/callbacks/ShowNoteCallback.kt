package app.home.callbacks

import com.velvevia.feature.home.HomeFragment
import modulelist.ModuleNavDirections
import modulelist.ModuleNavigator

public class ShowNoteCallback(
    private val host: HomeFragment,
    private val text: String
) : (String) -> Unit {

    /**
     * The callback argument is ignored. The note always shows the text given at construction.
     */
    override fun invoke(it: String) {
        ModuleNavigator.navigateWithActionOptions(
            host,
            ModuleNavDirections.Note(text),
            ModuleNavigator.defaultOptions
        )
    }
}
