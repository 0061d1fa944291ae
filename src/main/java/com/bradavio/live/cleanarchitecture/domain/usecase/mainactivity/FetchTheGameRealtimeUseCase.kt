/*
 * Fetches one game document, named by the caller, through the repository and reports it as a cold
 * Flow of Loading, then Success with the snapshot or Error with a message.
 */
package com.bradavio.live.cleanarchitecture.domain.usecase.mainactivity

import com.google.firebase.firestore.DocumentSnapshot
import com.telraren.common.Resource
import com.bradavio.live.cleanarchitecture.data.remote.JeetoFirebaseRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.HttpException

class FetchTheGameRealtimeUseCase @Inject constructor(
        private val api: JeetoFirebaseRepository
) {

    fun fetchTheGameRealtime(document:String) : Flow<Resource<DocumentSnapshot>> = flow{
        try {
            emit(Resource.Loading())

            // The document argument goes to the repository as given; each collection emits Loading
            // and then a single result.
            val dao = api.fetchTheGameRealtime(document)
            if (dao.error == ""){
                emit(Resource.Success(dao.documentSnapshot))
            }else{
                emit(Resource.Error(dao.error))
            }

        } catch(e: HttpException) {
            emit(Resource.Error(e.localizedMessage ?: "An unexpected error occured"))
        }
    }

}
