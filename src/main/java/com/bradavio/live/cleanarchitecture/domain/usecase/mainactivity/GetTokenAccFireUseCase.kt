/*
 * Turns one remote token request, keyed by caller id and fuid, into a cold flow that emits Loading
 * and then one Success or Error. Each collection runs the call again.
 */
package com.bradavio.live.cleanarchitecture.domain.usecase.mainactivity

import com.telraren.common.Resource
import com.bradavio.live.cleanarchitecture.data.remote.JeetoApi
import com.bradavio.live.cleanarchitecture.data.remote.dao.toGetTokenPhnFire
import com.bradavio.live.cleanarchitecture.domain.model.GetTokenPhnFire
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.HttpException

class GetTokenAccFireUseCase @Inject constructor(
    private val api : JeetoApi
) {
    fun getTokenPhnFire(callerId: String,fuid:String): Flow<Resource<GetTokenPhnFire>> = flow {
        emit(Resource.Loading())

        try {
            val data =api.getTokenPhnFire(callerId,fuid)

            // Only an empty error string counts as success; any other text becomes the Error
            // message unchanged.
            if (data.error==""){
                emit(Resource.Success(data.toGetTokenPhnFire()))
            }else{
                emit(Resource.Error(data.error))
            }
        }catch (e: HttpException){
            // Only HTTP failures become an Error here; other exceptions reach the collector.
            emit(Resource.Error(e.localizedMessage?: "An unexpected error occured"))
        }
    }
}
