package mentalfitness

/** Hilt's injector of MentalFitnessQuestionnaireFragment, implemented by the fragment component; the fragment has no injected fields. */
interface MentalFitnessEntryPoint
