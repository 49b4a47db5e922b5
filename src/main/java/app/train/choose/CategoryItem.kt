/*
 * Category entry for the chip row; isSelected sets the chip's initial checked state.
 */
package app.train.choose

data class CategoryItem(
    val id: String,
    val name: String,
    val isSelected: Boolean
)
