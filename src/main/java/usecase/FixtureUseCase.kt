/*
 * Holds a FixtureRepository as repository and adds no behaviour of its own.
 */
package usecase

import repository.FixtureRepository

class FixtureUseCase(val repository: FixtureRepository)
