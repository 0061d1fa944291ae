/*
 * Exposes the repository's ads id fetch as a flow that emits Loading and then one final Success or
 * Error state. Each new collection runs the fetch again.
 */
package com.bradavio.live.cleanarchitecture.domain.usecase.mainactivity

import com.google.firebase.firestore.DocumentSnapshot
import com.telraren.common.Resource
import com.bradavio.live.cleanarchitecture.data.remote.JeetoFirebaseRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.HttpException

class FetchAdsIdsUseCase @Inject constructor(
    private val api: JeetoFirebaseRepository
) {
    fun fetchAdsIds(): Flow<Resource<List<DocumentSnapshot>>> = flow {
        try {
            emit(Resource.Loading<List<DocumentSnapshot>>())
            val adsIdsData = api.fetchAdsIds()
            if(adsIdsData.error.equals("")){
                // The Firestore document snapshots are passed on exactly as the repository
                // returned them, without mapping.
                emit(Resource.Success(adsIdsData.data))
            }else{
                emit(Resource.Error(message = adsIdsData.error))
            }
        } catch (e: HttpException) {
            // Only HttpException is caught, and the fixed text is used when it has no localized
            // message.
            emit(Resource.Error(message = e.localizedMessage ?: "An unexpected error occured"))
        }
    }
}
