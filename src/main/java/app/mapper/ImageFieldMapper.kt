/*
 * Returns the i field of data as is, ignoring screenActions.
 */
package app.mapper

import B1.k_2
import O6.v_2

class ImageFieldMapper : Mapper<v_2, Any> {

    override fun map(data: v_2, screenActions: k_2): Any = data.i
}
