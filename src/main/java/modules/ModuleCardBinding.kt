package modules

/** The module card's view binding under the name HomeFragment imports it by. */
typealias ModuleCardBinding = com.velvevia.databinding.ModuleCardBinding
