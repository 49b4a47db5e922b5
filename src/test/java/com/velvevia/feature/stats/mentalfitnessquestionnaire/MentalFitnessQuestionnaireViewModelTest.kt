/*
 * Walks the questionnaire view model through its four categories and a submit, using a list-backed
 * DAO and a tracker that records event names. Initialized yields four rows with only the first
 * enabled. Answering a row enables the next, and a second answer to the same row replaces the
 * first. Answering the last row leaves the state Empty. After Retried the state is Loading, and
 * the store holds one score per category keyed by category and day, with one submit event tracked.
 * Each state can be read right after its action because Main is unconfined.
 */
package com.velvevia.feature.stats.mentalfitnessquestionnaire

import android.app.Application
import app.analytics.AnalyticsTracker
import app.data.entity.MentalFitnessScoreEntity
import app.database.dao.MentalFitnessDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import mentalfitness.MentalFitnessUseCase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MentalFitnessQuestionnaireViewModelTest {

    /**
     * insertAll appends, so the exact four-element comparison below would also catch duplicate or
     * repeated inserts.
     */
    private val stored = mutableListOf<MentalFitnessScoreEntity>()
    private val events = mutableListOf<String>()
    private val viewModel = MentalFitnessQuestionnaireViewModel(
        MentalFitnessUseCase(object : MentalFitnessDao {
            override suspend fun getAllAnswers() = stored.toList()
            override suspend fun insertAll(answers: ArrayList<MentalFitnessScoreEntity>) { stored += answers }
        }),
        object : AnalyticsTracker {
            override fun trackEvent(name: String, payload: Map<String, String>?) { events += name }
        },
    )

    @Before
    fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After
    fun tearDown() = Dispatchers.resetMain()

    @Test
    fun eachCategoryOpensTheNextAndSubmitStoresOneScorePerCategoryForThePickedDay() {
        // A fixed instant, so the stored ids depend only on this Date and the default locale and
        // time zone.
        val day = Date(1_700_000_000_000L)
        viewModel.onAction(QuestionnaireEvent.Initialized)
        val rows = (viewModel.state.value as QuestionnaireState.ListItemsFetched).listItems
        assertEquals(listOf(true, false, false, false), rows.map { it.isEnabled })

        viewModel.onAction(QuestionnaireEvent.QuestionAnswered(rows[0], 2, day))
        // The first row is answered twice, 2 and then 4; the stored PF score of 4 shows the later
        // answer wins.
        viewModel.onAction(QuestionnaireEvent.QuestionAnswered(rows[0], 4, day))
        val afterFirst = (viewModel.state.value as QuestionnaireState.ListItemsUpdated).listItems
        assertEquals(listOf(true, true, false, false), afterFirst.map { it.isEnabled })
        // This answers from the updated rows, where index 1 is now enabled.
        viewModel.onAction(QuestionnaireEvent.QuestionAnswered(afterFirst[1], 3, day))
        viewModel.onAction(QuestionnaireEvent.QuestionAnswered(afterFirst[2], 5, day))
        viewModel.onAction(QuestionnaireEvent.QuestionAnswered(afterFirst[3], 1, day))
        assertEquals(QuestionnaireState.Empty, viewModel.state.value)

        viewModel.onAction(QuestionnaireEvent.Retried)
        assertEquals(QuestionnaireState.Loading, viewModel.state.value)
        // Ids are the category name, an underscore, and the day formatted as dd/MM/yyyy in the
        // default locale.
        val key = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(day)
        assertEquals(
            listOf("PF_$key" to 4, "ME_$key" to 3, "EC_$key" to 5, "SC_$key" to 1),
            stored.map { it.id to it.score },
        )
        assertEquals(listOf("MFSA: submit"), events)
    }
}
