/*
 * A list row for one answer and its selection state, parcelable by hand and diffable for a list
 * adapter. Writing and reading keep one order: the answer, then the selection as 1 or 0.
 */
package intro2

import android.os.Parcel
import android.os.Parcelable
import androidx.recyclerview.widget.DiffUtil

data class IntroQuestionnaireItem(
    val answer: String,
    val isSelected: Boolean,
) : Parcelable {

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<IntroQuestionnaireItem>() {
            override fun areItemsTheSame(
                oldItem: IntroQuestionnaireItem,
                newItem: IntroQuestionnaireItem
            ): Boolean {
                // Identity is full equality, so toggling selection counts as a different item, not
                // a changed one.
                return oldItem == newItem
            }

            override fun areContentsTheSame(
                oldItem: IntroQuestionnaireItem,
                newItem: IntroQuestionnaireItem
            ): Boolean {
                return oldItem == newItem
            }
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<IntroQuestionnaireItem> {
            // Throws if the parcel holds a null string where the answer should be.
            override fun createFromParcel(source: Parcel) = IntroQuestionnaireItem(
                source.readString()!!,
                source.readInt() != 0,
            )

            override fun newArray(size: Int): Array<IntroQuestionnaireItem?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(answer)
        writeInt(if (isSelected) 1 else 0)
    }
}
