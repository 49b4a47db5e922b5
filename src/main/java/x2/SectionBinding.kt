package x2

/** The module list's section binding under the package the list adapter imports it from. */
typealias SectionBinding = com.velvevia.databinding.ModuleSectionBinding
