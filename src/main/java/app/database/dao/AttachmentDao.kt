package app.database.dao

import app.data.entity.AttachmentEntity

/**
 * Attachments of days (at most one per day).
 */
interface AttachmentDao {
    suspend fun insert(attachment: AttachmentEntity)

    /**
     * Returns null when the day has no attachment.
     */
    suspend fun getAttachmentByDayId(dayId: Long): AttachmentEntity?
}
