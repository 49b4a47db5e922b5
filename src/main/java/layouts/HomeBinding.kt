package layouts

/** Home's view binding under the name HomeFragment imports it by. */
typealias HomeBinding = com.velvevia.databinding.HomeBinding
