/*
 * Turns the repository's streak fetch into a cold Flow of Loading followed by Success or Error,
 * mapping the raw result to the StreakData domain model with toStreakData only when it carries no
 * error.
 */
package com.bradavio.live.cleanarchitecture.domain.usecase.mainactivity

import com.telraren.common.Resource
import com.bradavio.live.cleanarchitecture.data.remote.JeetoFirebaseRepository
import com.bradavio.live.cleanarchitecture.data.remote.dao.toStreakData
import com.bradavio.live.cleanarchitecture.domain.model.StreakData
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.HttpException

class FetchStreakDataUseCase @Inject constructor(
        private val api: JeetoFirebaseRepository
) {

     fun fetchStreakData() : Flow<Resource<StreakData>> = flow{
        try {
            emit(Resource.Loading())

            val dao = api.fetchStreakData()
            if (dao.error == ""){
                emit(Resource.Success(dao.toStreakData()))
            }else{
                emit(Resource.Error(dao.error))
            }

        } catch(e: HttpException) {
            // Only HttpException is caught here; any other exception thrown by the repository
            // reaches the collector.
            emit(Resource.Error(e.localizedMessage ?: "An unexpected error occured"))
        }
    }

}
