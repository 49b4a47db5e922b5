package com.library.data.model

import android.app.Application
import org.robolectric.RuntimeEnvironment
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BundledContentTest {

    /**
     * No adapters are added here, so the bundled files must parse with Moshi's defaults alone.
     */
    private val moshi = Moshi.Builder().build()

    private fun <T> read(path: String, type: Class<T>): T {
        val json = RuntimeEnvironment.getApplication().assets.open(path)
            .bufferedReader().use { it.readText() }
        // The !! fails the test if a file holds JSON null.
        return moshi.adapter(type).fromJson(json)!!
    }

    @Test
    fun bundledJsonIsReadByTheAppsAdapters() {
        val quotes = read("json/daily_quotes.json", DailyQuoteList::class.java).dailyQuotes
        assertEquals(1, quotes.first().id)
        val questions = read("json/intro_questions.json", IntroQuestionList::class.java).questions
        assertTrue(questions.any { it.id == 2 } && questions.all { it.answers.isNotEmpty() })
        val slides = read("json/intro_complete.json", IntroCompleteList::class.java).items
        // The slides must be exactly ids 1 to 4, in that order.
        assertEquals(listOf(1, 2, 3, 4), slides.map { it.id })
        assertTrue(read("json/brain_facts.json", BrainFactList::class.java).brainFacts.isNotEmpty())
    }
}
