package app.datasource

import com.library.data.model.Module

// Orders modules by their foundational flag, descending.
class ModuleFoundationalComparator : Comparator<Module> {
    override fun compare(o1: Module, o2: Module): Int {
        // Arguments are swapped so foundational modules sort before the rest.
        return compareValues(o2.foundational, o1.foundational)
    }
}
