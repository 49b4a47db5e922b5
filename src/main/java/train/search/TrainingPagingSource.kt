package train.search

import C0.U0_2
import C0.V0_2
import kotlin.math.max
import kotlinx.coroutines.withContext

class TrainingPagingSource(
    val useCase: SearchTrainingUseCase,
    val title: String
) : U0_2<Int, TrainingItem>() {

    /**
     * Restarts near the anchor: a dayId of 40 resumes at 25, and small ids clamp to 0.
     */
    override fun a(state: V0_2<Int, TrainingItem>): Int? {
        return state.b?.let { anchorPosition ->
            state.a(anchorPosition)?.let { anchorTraining ->
                return max(0, anchorTraining.dayId.toInt() - 15)
            }
        }
    }

    override suspend fun b(params: U0_2.a_2<Int>): U0_2.b_2<Int, TrainingItem> {

        // A missing key means the first page, starting at offset 0.
        val offset = params.a() ?: 0
        val limit = params.a
        val range = offset until offset + limit

        val trainings = withContext(useCase.dispatcher) {
            useCase.loadPage(title, offset, limit)
        }

        // Example with limit 20 and offset 40: previous key 20, next key 60; the first page has no
        // previous, and a short page ends paging.
        return U0_2.b_2.b_3(
            trainings,
            if (offset == 0) null else max(0, range.first - limit),
            if (trainings.size < limit) null else range.last + 1,
            Int.MIN_VALUE,
            Int.MIN_VALUE
        )
    }
}
