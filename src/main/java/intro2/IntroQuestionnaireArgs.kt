/*
 * Carries a questionnaire page's title, id and list of answers as a Parcelable. The parcel holds
 * the id first, then the title, then the answer count followed by each answer as a nested
 * Parcelable. This differs from the constructor's order, so the creator reads the fields into
 * locals and reorders them.
 */
package intro2

import android.os.Parcel
import android.os.Parcelable
import com.library.data.model.IntroAnswer

class IntroQuestionnaireArgs(
    val title: String,
    val id: Int,
    val answers: List<IntroAnswer>
) : Parcelable {

    class IntroQuestionnaireArgsCreator : Parcelable.Creator<IntroQuestionnaireArgs> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): IntroQuestionnaireArgs {
            val id = parcel.readInt()
            val title = parcel.readString()
            // The count written by writeToParcel sets how many answers follow. A count of 0 gives
            // an empty list, and a negative count makes the ArrayList constructor throw.
            val size = parcel.readInt()
            val answers = ArrayList<IntroAnswer?>(size)
            repeat(size) {
                answers.add(
                    parcel.readParcelable<IntroAnswer>(
                        IntroQuestionnaireArgs::class.java.classLoader
                    )
                )
            }
            // Entries are taken as read, without a null check per element
            return IntroQuestionnaireArgs(title!!, id, answers as List<IntroAnswer>)
        }

        override fun newArray(size: Int): Array<IntroQuestionnaireArgs?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(title)
        parcel.writeInt(answers.size)
        answers.forEach {
            // Each answer is written with its own class info, which readParcelable needs to
            // rebuild it.
            parcel.writeParcelable(it, flags)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IntroQuestionnaireArgs) return false

        if (id != other.id) return false
        if (title != other.title) return false
        if (answers != other.answers) return false

        return true
    }

    /**
     * Uses the same three fields as equals, with the list's hash depending on its elements in
     * order.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + title.hashCode()
        result = 31 * result + answers.hashCode()
        return result
    }

    override fun toString(): String =
        "IntroQuestionnaireArgs(id=$id, title=$title, answers=$answers)"

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IntroQuestionnaireArgs> = IntroQuestionnaireArgsCreator()
    }

}
