/*
 * Wraps the repository's game-settings fetch in a cold Flow that emits Loading, then either
 * Success with the document snapshot or Error with a message; the repository call runs again on
 * each collection.
 */
package com.bradavio.live.cleanarchitecture.domain.usecase.mainactivity

import com.google.firebase.firestore.DocumentSnapshot
import com.telraren.common.Resource
import com.bradavio.live.cleanarchitecture.data.remote.JeetoFirebaseRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.HttpException

class FetchSettingsTheGameUseCase @Inject constructor(
        private val api: JeetoFirebaseRepository
) {

    fun fetchSettingsTheGame(): Flow<Resource<DocumentSnapshot>> = flow {
        try {
            emit(Resource.Loading())

            val dao = api.fetchSettingsTheGame()
            // An empty error string selects Success; any other text is passed on unchanged as the
            // Error message.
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
