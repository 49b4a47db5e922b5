/*
 * Connection task that reads every questionnaire answer and rebuilds each entity, reversing the
 * conversions the insertion adapter applies when binding: integer score, category code and
 * timestamp.
 */
package app.database.dao

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import app.data.entity.MentalFitnessScoreEntity
import app.model.FilterCategory
import app.database.converter.DateConverter
import app.database.converter.FilterCategoryConverter
import java.util.Date

internal class MentalFitnessAnswerQuery() :
    Function1<SQLiteConnection, List<MentalFitnessScoreEntity>> {
  override fun invoke(_connection: SQLiteConnection): List<MentalFitnessScoreEntity> {
    val _sql: String = "SELECT * FROM mental_fitness_questionnaire_answer"
    return _connection.prepare(_sql).use { _stmt ->
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfScore: Int = getColumnIndexOrThrow(_stmt, "score")
      val _columnIndexOfCategory: Int = getColumnIndexOrThrow(_stmt, "category")
      val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
      val _result: MutableList<MentalFitnessScoreEntity> = mutableListOf()
      while (_stmt.step()) {
        val _item: MentalFitnessScoreEntity
        val _tmpId: String
        _tmpId = _stmt.getText(_columnIndexOfId)
        val _tmpScore: Int
        // The score column comes back as a Long and is narrowed to Int, matching how the adapter
        // widened it.
        _tmpScore = _stmt.getLong(_columnIndexOfScore).toInt()
        val _tmpCategory: FilterCategory
        // A code that FilterCategoryConverter cannot map yields null, and error then throws
        // IllegalStateException, failing the whole read.
        _tmpCategory =
                FilterCategoryConverter.fromCode(_stmt.getText(_columnIndexOfCategory))
                    ?: error("Expected NON-NULL 'com.library.`data`.model.MentalFitnessQuestionnaireCategory', but it was NULL.")
        val _tmpDate: Date
        // A NULL date column, or a timestamp the converter turns into null, also throws, because
        // the entity requires a date.
        _tmpDate = DateConverter.fromTimestamp(if (_stmt.isNull(_columnIndexOfDate))
            null else _stmt.getLong(_columnIndexOfDate))
            ?: error("Expected NON-NULL 'java.util.Date', but it was NULL.")
        _item = MentalFitnessScoreEntity(id=_tmpId, score=_tmpScore, category=_tmpCategory,
            date=_tmpDate)
        _result.add(_item)
      }
      _result
    }
  }
}
