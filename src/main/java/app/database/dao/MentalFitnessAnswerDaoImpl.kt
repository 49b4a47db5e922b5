/*
 * Implements MentalFitnessAnswerDao on a RoomDatabase: reads run MentalFitnessAnswerQuery
 * read-only, and writes bind each entity through the insertion adapter built in init.
 */
package app.database.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import app.data.entity.MentalFitnessScoreEntity
import app.database.converter.DateConverter

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "DEPRECATION")
public class MentalFitnessAnswerDaoImpl(
  __db: RoomDatabase,
) : MentalFitnessAnswerDao {
  val __db: RoomDatabase

  val __insertAdapterOfMentalFitnessScoreEntity: EntityInsertAdapter<MentalFitnessScoreEntity>

  public override suspend fun getAllAnswers(): List<MentalFitnessScoreEntity> =
      performSuspending(__db, true, false, MentalFitnessAnswerQuery())

  /**
   * The whole list is written in one transaction, so a failure on any answer leaves none of them
   * stored.
   */
  public override suspend fun insertAll(answers: ArrayList<MentalFitnessScoreEntity>): Unit =
      performSuspending(__db, false, true) { _connection ->
        __insertAdapterOfMentalFitnessScoreEntity.insert(_connection, answers)
      }

  public class MentalFitnessAnswerInsertionAdapter() :
      EntityInsertAdapter<MentalFitnessScoreEntity>() {
    protected override fun createQuery(): String =
        "INSERT OR REPLACE INTO `mental_fitness_questionnaire_answer` (`id`,`score`,`category`,`date`) VALUES (?,?,?,?)"

    /**
     * The Int score is widened to a Long, the category is stored by its code, and a null timestamp
     * from DateConverter is bound as SQL NULL.
     */
    protected override fun bind(statement: SQLiteStatement, entity: MentalFitnessScoreEntity) {
      statement.bindText(1, entity.id)
      statement.bindLong(2, entity.score.toLong())
      statement.bindText(3, entity.category.code)
      val _tmp: Long? = DateConverter.toTimestamp(entity.date)
      if (_tmp == null) {
        statement.bindNull(4)
      } else {
        statement.bindLong(4, _tmp)
      }
    }
  }

  init {
    this.__db = __db
    this.__insertAdapterOfMentalFitnessScoreEntity = MentalFitnessAnswerInsertionAdapter()
  }
}
