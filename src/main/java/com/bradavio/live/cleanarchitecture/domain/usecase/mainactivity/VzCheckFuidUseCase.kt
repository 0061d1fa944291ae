/*
 * Wraps the fuid check in a cold Flow. Each collection emits Loading, calls the API, then emits
 * either Success with the mapped model or Error.
 */
package com.bradavio.live.cleanarchitecture.domain.usecase.mainactivity

import com.telraren.common.Resource
import com.bradavio.live.cleanarchitecture.data.remote.JeetoApi
import com.bradavio.live.cleanarchitecture.data.remote.dao.toVzCheckFuid
import com.bradavio.live.cleanarchitecture.domain.model.VzCheckFuid
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.HttpException
import javax.inject.Inject

class VzCheckFuidUseCase @Inject constructor(
    private val api: JeetoApi,
) {


    fun vz_checkFuid(token: String, fuid: String): Flow<Resource<VzCheckFuid>> = flow {
        try {
            emit(Resource.Loading())
            val vz_checkFuid = api.vz_checkFuid(token, fuid)

            // An empty error field counts as success; any other text becomes the Error message
            // unchanged.
            if(vz_checkFuid.error == ""){
                emit(Resource.Success(vz_checkFuid.toVzCheckFuid()))
            }else
            {
                emit(Resource.Error(vz_checkFuid.error))
            }
            

        } catch (e: HttpException) {
            // Only HTTP failures are turned into Error here; other exceptions propagate to the
            // collector.
            emit(Resource.Error(e.localizedMessage?: "An unexpected error occured"))
        }
    }
}
