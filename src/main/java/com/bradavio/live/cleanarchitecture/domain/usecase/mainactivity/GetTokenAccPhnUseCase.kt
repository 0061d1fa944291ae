/*
 * Turns one remote token request, keyed by caller id and account code, into a cold flow that emits
 * Loading and then one Success with the mapped model or an Error. The call runs again on every
 * collection.
 */
package com.bradavio.live.cleanarchitecture.domain.usecase.mainactivity

import com.telraren.common.Resource
import com.bradavio.live.cleanarchitecture.data.remote.JeetoApi
import com.bradavio.live.cleanarchitecture.data.remote.dao.toGetTokenAccCodePhn
import com.bradavio.live.cleanarchitecture.domain.model.GetTokenAccCodePhn
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.HttpException

class GetTokenAccPhnUseCase @Inject constructor(
    private val api : JeetoApi
) {
    fun getTokenAccCodePhn(callerId: String,accountcode:String): Flow<Resource<GetTokenAccCodePhn>> = flow {
        emit(Resource.Loading())

        try {
            val data =api.getTokenAccCodePhn(callerId,accountcode)

            // An empty error field means success; a non-empty one is emitted as the Error message.
            if (data.error==""){
                emit(Resource.Success(data.toGetTokenAccCodePhn()))
            }else{
                emit(Resource.Error(data.error))
            }
        }catch (e: HttpException){
            // Other exception types are not caught here and pass on to the collector.
            emit(Resource.Error(e.localizedMessage?: "An unexpected error occured"))
        }
    }

    fun temp(){
        flow<String> {

        }
    }
}
