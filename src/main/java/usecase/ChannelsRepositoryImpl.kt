/*
 * Carries the TV API contract, exposed as api, and adds nothing else.
 */
package usecase

import app.tv.repository.TvApiContract

class ChannelsRepositoryImpl(val api: TvApiContract)
