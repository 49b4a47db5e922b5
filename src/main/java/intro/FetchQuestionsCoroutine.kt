/*
 * Reads the bundled intro_questions.json asset and parses it with Moshi, returning an empty list
 * when parsing returns null.
 */
package intro

import com.library.data.model.IntroQuestion
import com.library.data.model.IntroQuestionList

suspend fun fetchQuestionsCoroutine(useCase: IntroUseCase): List<IntroQuestion> {
    val json = useCase.apiService.assets
        .open("json/intro_questions.json")
        .bufferedReader()
        .use { it.readText() }

    val introQuestionsAdapter = useCase.moshi.adapter(IntroQuestionList::class.java)
    val introQuestions = introQuestionsAdapter.fromJson(json)

    return introQuestions?.questions ?: emptyList()
}
