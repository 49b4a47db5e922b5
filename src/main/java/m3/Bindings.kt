package m3

// The view bindings under the package the custom views and the module list import them from.
typealias ActionButtonBinding = com.velvevia.databinding.ActionButtonBinding
typealias ProgressRetryBinding = com.velvevia.databinding.ProgressRetryBinding
typealias ToolbarBinding = com.velvevia.databinding.ToolbarBinding
/**
 * ModuleCardBinding here is ModuleListCardBinding, not the modules package's ModuleCardBinding.
 */
typealias ModuleCardBinding = com.velvevia.databinding.ModuleListCardBinding
