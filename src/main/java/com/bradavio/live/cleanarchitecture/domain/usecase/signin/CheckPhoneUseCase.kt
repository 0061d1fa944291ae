/*
 * Runs the caller-id phone check as a Flow of Loading followed by one Success or Error result.
 */
package com.bradavio.live.cleanarchitecture.domain.usecase.signin

import com.telraren.common.Resource
import com.telraren.data.remote.dao.toCheckPhone
import com.bradavio.live.cleanarchitecture.data.remote.JeetoApi
import com.bradavio.live.cleanarchitecture.domain.model.CheckPhone
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.HttpException
import javax.inject.Inject

class CheckPhoneUseCase @Inject constructor(
    private val api: JeetoApi,
) {


    fun vz_checkphone(callerId: String): Flow<Resource<CheckPhone>> = flow {
        try {
            // Loading is emitted before the request starts, so collectors can show progress during
            // the call.
            emit(Resource.Loading())
            val checkPhone = api.vz_checkphone(callerId)

            // The server reports failure through the error field, not through HTTP status, so it
            // is checked explicitly.
            if(checkPhone.error == ""){
                emit(Resource.Success(toCheckPhone(checkPhone)))
            }else
            {
                emit(Resource.Error(checkPhone.error))
            }

        } catch (e: HttpException) {
            // A null localized message falls back to a generic text.
            emit(Resource.Error(e.localizedMessage?: "An unexpected error occured"))
        }
    }
}
