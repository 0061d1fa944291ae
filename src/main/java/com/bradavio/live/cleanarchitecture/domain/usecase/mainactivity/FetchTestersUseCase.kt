/*
 * Exposes the repository's testers lookup as a cold Flow that first emits Loading, then Success
 * holding the raw document snapshot or Error holding the repository's message.
 */
package com.bradavio.live.cleanarchitecture.domain.usecase.mainactivity

import com.google.firebase.firestore.DocumentSnapshot
import com.telraren.common.Resource
import com.bradavio.live.cleanarchitecture.data.remote.JeetoFirebaseRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.HttpException

class FetchTestersUseCase @Inject constructor(
        private val api: JeetoFirebaseRepository
) {

    fun fetchTesters(): Flow<Resource<DocumentSnapshot>>  = flow {
        try {
            emit(Resource.Loading())

            val dao = api.fetchTesters()
            if (dao.error == ""){
                emit(Resource.Success(dao.documentSnapshot))
            }else{
                emit(Resource.Error(dao.error))
            }

        } catch(e: HttpException) {
            // An HttpException without a localized message falls back to the fixed text, so this
            // Error still carries a non-null string.
            emit(Resource.Error(e.localizedMessage ?: "An unexpected error occured"))
        }
    }

}
