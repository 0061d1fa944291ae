/*
 * Runs an email and password sign-in through the repository inside a cold flow. The flow emits
 * Loading, then either Success with the signed-in user or Error.
 */
package com.bradavio.live.cleanarchitecture.domain.usecase.mainactivity

import com.google.firebase.auth.FirebaseUser
import com.telraren.common.Resource
import com.bradavio.live.cleanarchitecture.data.remote.JeetoFirebaseRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.HttpException

class SIgnInWithFirebaseUseCase @Inject constructor(
    private val api : JeetoFirebaseRepository
) {
    fun signInWithEmailAndPassword(email: String, password: String): Flow<Resource<FirebaseUser>> = flow {
        emit(Resource.Loading())

        try {

            val data =api.signInWithEmailAndPassword(email,password)

            // A null result and a result without a user both end as Error. The message is then the
            // result's error field, or null when the result itself is null.
            if (data?.firebaseUser!=null){
                emit(Resource.Success(data.firebaseUser))
            }else{
                emit(Resource.Error(data?.error))
            }
        }catch (e: HttpException){
            // Only HttpException is caught; other failures from the sign-in call reach the
            // collector.
            emit(Resource.Error(e.localizedMessage?: "An unexpected error occured"))
        }
    }
}
