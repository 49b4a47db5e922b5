/*
 * Implements CategoryDao over a RoomDatabase by handing each method's connection task to Room's
 * performSuspending, whose two flags mark read-only access and whether to run in a transaction.
 * Inserts go through the insert adapter built in init, which CategoryInsertTask reads back from
 * this object.
 */
package app.database.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import app.data.entity.CategoryEntity

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "DEPRECATION")
public class CategoryDaoImpl(
  __db: RoomDatabase,
) : CategoryDao {
  val __db: RoomDatabase

  val __insertAdapterOfCategoryEntity: EntityInsertAdapter<CategoryEntity>

  public override suspend fun insertItem(category: CategoryEntity): Unit =
      performSuspending(__db, false, true, CategoryInsertTask(this, category))

  /**
   * Runs the interface's default body in one transaction, so the delete and the inserts commit
   * together or not at all.
   */
  public override suspend fun deleteAndInsertAll(categories: List<CategoryEntity>): Unit = performInTransactionSuspending(__db) {
    super.deleteAndInsertAll(categories) }

  public override suspend fun getAll(): ArrayList<CategoryEntity> = performSuspending(__db,
      true, false, CategoryQuery())

  public override suspend fun deleteAll(): Unit = performSuspending(__db, false, true,
      CategoryDeleteAll())

  public class CategoryInsertionAdapter() : EntityInsertAdapter<CategoryEntity>() {
    // OR REPLACE makes an insert with an existing key overwrite that row instead of failing.
    protected override fun createQuery(): String =
        "INSERT OR REPLACE INTO `category` (`category_id`,`name`) VALUES (?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: CategoryEntity) {
      statement.bindText(1, entity.categoryId)
      statement.bindText(2, entity.name)
    }
  }

  init {
    this.__db = __db
    this.__insertAdapterOfCategoryEntity = CategoryInsertionAdapter()
  }
}
