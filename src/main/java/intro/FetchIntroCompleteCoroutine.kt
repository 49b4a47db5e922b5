/*
 * Reads the bundled intro_complete.json asset, parses it with Moshi and maps each entry to an
 * IntroCompleteItem, giving an empty list when parsing returns null.
 */
package intro

import com.library.data.model.IntroCompleteList
import com.velvevia.R
import intro2.IntroCompleteItem

suspend fun fetchIntroCompleteCoroutine(useCase: IntroUseCase): List<IntroCompleteItem> {
    val json = useCase.apiService.assets
        .open("json/intro_complete.json")
        .bufferedReader()
        .use { it.readText() }

    val wrapperAdapter = useCase.moshi.adapter(IntroCompleteList::class.java)
    val wrapper = wrapperAdapter.fromJson(json)

    val items = wrapper?.items ?: emptyList()

    return items.map {
        // Every item gets the same image and flags here; IntroPagerAdapter replaces them based on
        // id.
        IntroCompleteItem(
            id = it.id,
            title = it.title,
            subtitle = it.subtitle,
            footer = it.footer,
            image = R.drawable.app_logo_3,
            hideFooter = true,
            isCompleted = false
        )
    }
}
