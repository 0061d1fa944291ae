/*
 * Wraps the request for active external games in a Flow that emits Loading first, then Success
 * with the returned list or Error with a message; the API is called again each time the Flow is
 * collected.
 */
package com.bradavio.live.cleanarchitecture.domain.usecase.webgames

import com.telraren.common.Resource
import com.bradavio.live.cleanarchitecture.common.model.WebGamesItems
import com.bradavio.live.cleanarchitecture.data.remote.JeetoApi
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.HttpException

class GetActiveExternalGamesUseCase @Inject constructor(private val api: JeetoApi){
     fun get_active_external_games(accountcode:String): Flow<Resource<List<WebGamesItems>>> = flow<Resource<List<WebGamesItems>>>{

         try {
            emit(Resource.Loading())
            val data = api.get_active_external_games(accountcode)
            // An empty error string counts as success, and any other value becomes the Error
            // message.
            if (data.error.equals(""))
                emit(Resource.Success(data = data.data))
            else
                emit(Resource.Error(data.error))
          } catch (e: HttpException) {
             // Only HTTP failures are caught, so other exceptions reach the collector.
             emit(Resource.Error(e.localizedMessage ?: "An unexpected error occured"))
          }
    }
}
