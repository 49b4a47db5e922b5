package migration

/** Room's migration base under the name the migrations import. */
typealias Migration = androidx.room.migration.Migration
