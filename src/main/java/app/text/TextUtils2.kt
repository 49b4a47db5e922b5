/*
 * String helpers: matching a string against an expected value wrapped in one outer pair of
 * parentheses, and formatting a collection as text.
 */
package app.text

import s6.l_2
import s6.t_2
import X5.p_2

object TextUtils2 {
   fun isWrappedMatch(current: String, expected: String?): Boolean {
      if (current == expected) return true
      if (current.length == 0) return false

      var depth = 0
      var i = 0
      
      // Check if starts with ( and ends with ) at depth 0 only at the very ends
      for (char in current) {
         val wasStart = (i++ == 0)
         if (wasStart && char != '(') return false
         if (char == '(') depth++
         else if (char == ')') {
            depth--
            if (depth == 0 && i != current.length) return false
         }
      }

      // Unbalanced input fails; "(a)(b)" already returned false at its first ')' because depth
      // reached 0 before the end, while "((a))" reaches the inner check.
      if (depth != 0) return false

      // Strips the outer pair, passes the rest through t_2.T, and compares the resulting text with
      // expected.
      val inner = t_2.T(current.substring(1, current.length - 1)).toString()
      return inner == expected
   }

   fun formatCollection(collection: Collection<*>): String {
      // An empty collection gives " }" with no trailing comma, unlike the non-empty branch, which
      // ends in "},".
      return if (collection.isEmpty()) " }"
      else l_2.e(p_2.D(collection, ",\n", "\n", "\n", null, 56)) + "},"
   }
}
