/*
 * Turns the repository's jeeto data fetch into a flow of Resource states. Each collection emits
 * Loading first, then makes the repository call, then emits either Success with the result mapped
 * to DekhoJeetoDataModel or Error. Collecting the flow again repeats the whole sequence.
 */
package com.bradavio.live.cleanarchitecture.domain.usecase

import com.telraren.common.Resource
import com.bradavio.live.cleanarchitecture.common.model.DekhoJeetoDataModel
import com.bradavio.live.cleanarchitecture.data.remote.JeetoFirebaseRepository
import com.bradavio.live.cleanarchitecture.data.remote.dao.toDekhoJeetoDataModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.HttpException

class FetchDekhoJeetoDataUseCase @Inject constructor(
    private val api: JeetoFirebaseRepository
) {
    fun fetchDekhoJeetoData(): Flow<Resource<DekhoJeetoDataModel>> = flow {
        try {
            emit(Resource.Loading<DekhoJeetoDataModel>())
            val dekhoJeetoData = api.fetchDekhoJeetoData()
            // Only an error field equal to the empty string counts as success; any other value
            // becomes the Error message.
            if (dekhoJeetoData.error.equals("")) {
                emit(Resource.Success(dekhoJeetoData.toDekhoJeetoDataModel()))
            } else {
                emit(Resource.Error(message = dekhoJeetoData.error))
            }
        } catch (e: HttpException) {
            // Only HttpException is caught here; localizedMessage can be null, so the fixed text
            // fills in.
            emit(
                Resource.Error(
                    message = e.localizedMessage ?: "An unexpected error occured"
                )
            )
        }
    }
}
