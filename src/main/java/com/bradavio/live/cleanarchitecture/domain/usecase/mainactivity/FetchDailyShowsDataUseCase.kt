/*
 * Fetches the daily shows from the repository as a flow of Resource states: Loading first, then
 * Success with a list of DailyShows or Error. The check is the reverse of the sibling use cases,
 * but the outcome is the same: a non-empty error field wins.
 */
package com.bradavio.live.cleanarchitecture.domain.usecase.mainactivity

import com.telraren.common.Resource
import com.bradavio.live.cleanarchitecture.data.remote.JeetoFirebaseRepository
import com.bradavio.live.cleanarchitecture.data.remote.dao.toDailyShows
import com.bradavio.live.cleanarchitecture.domain.model.DailyShows
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.HttpException

class FetchDailyShowsDataUseCase @Inject constructor(
    private val api: JeetoFirebaseRepository
) {
    fun fetchDailyShowsData(): Flow<Resource<List<DailyShows>>> = flow {
        try {
            emit(Resource.Loading<List<DailyShows>>())
            val data = api.fetchDailyShowsData()
            if (!data.error.equals("")) {
                emit(Resource.Error(message = data.error))
            } else {
                var mainData = emptyList<DailyShows>()
                // Each DAO entry maps to exactly one DailyShows, keeping its order and count; for
                // example, three entries give three shows, and zero entries still emit Success
                // with an empty list.
                mainData = data.dailyShowsDao.map { it.toDailyShows() }.toList()
                emit(Resource.Success(data = mainData))
            }
        } catch (e: HttpException) {
            emit(
                Resource.Error(
                    message = e.localizedMessage ?: "An unexpected error occured"
                )
            )
        }
    }
}
