package mentalfitness

import app.database.dao.MentalFitnessDao

/** The mental-fitness questionnaire's store: the answers' DAO the submit writes through. */
class MentalFitnessUseCase(val dao: MentalFitnessDao)
