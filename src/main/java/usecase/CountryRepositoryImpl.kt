/*
 * Exposes a CountryRepository as api and adds no behaviour of its own.
 */
package usecase

import repository.CountryRepository

class CountryRepositoryImpl(val api: CountryRepository)
