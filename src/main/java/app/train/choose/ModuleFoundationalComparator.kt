package app.train.choose

import com.library.data.model.Module
import java.util.Comparator

// Orders foundational modules before the others.
class ModuleFoundationalComparator : Comparator<Module> {
    /**
     * Arguments are swapped so true sorts before false.
     */
    override fun compare(o1: Module, o2: Module) = compareValues(o2.foundational, o1.foundational)
}
