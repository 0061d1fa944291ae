package com.bradavio.live.cleanarchitecture.data.repository

import com.bradavio.live.R
import com.bradavio.live.cleanarchitecture.data.remote.JeetoApi
import com.bradavio.live.cleanarchitecture.data.remote.dao.GetTokenAccCodePhnDao
import com.bradavio.live.cleanarchitecture.data.remote.dao.GetTokenPhnFireDao
import com.bradavio.live.cleanarchitecture.data.remote.dao.VzCheckFuidDao
import com.bradavio.live.cleanarchitecture.data.remote.dao.WebGamesItemsDao
import com.bradavio.live.utilities.CommonObjects
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.telraren.data.remote.dao.VzCheckUserDao
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Each call POSTs a form to the backend under the api_base_url string resource and reads the JSON
 * reply into its DAO on the IO dispatcher. A reply without "error" keeps the DAO's "" (success). An
 * IO failure, a non-2xx reply or unreadable JSON comes back as a DAO whose error is the message,
 * since the use cases catch only HttpException.
 */
class JeetoApiImpl @Inject constructor(private val client: OkHttpClient) : JeetoApi {

    private val gson = Gson()

    override suspend fun vz_checkphone(callerId: String): VzCheckUserDao =
        post("users/checkPhone", "uid" to callerId) { VzCheckUserDao(error = it) }

    override suspend fun vz_checkFuid(token: String, fuid: String): VzCheckFuidDao =
        post("users/checkFuid", "token" to token, "fuid" to fuid) { VzCheckFuidDao(error = it) }

    override suspend fun get_active_external_games(accountcode: String): WebGamesItemsDao =
        post("games/active", "accountcode" to accountcode) { WebGamesItemsDao(error = it) }

    override suspend fun getTokenPhnFire(callerId: String, fuid: String): GetTokenPhnFireDao =
        post("users/getToken", "uid" to callerId, "fuid" to fuid) { GetTokenPhnFireDao(error = it) }

    override suspend fun getTokenAccCodePhn(callerId: String, accountcode: String): GetTokenAccCodePhnDao =
        post("users/getToken", "uid" to callerId, "accountcode" to accountcode) { GetTokenAccCodePhnDao(error = it) }

    private suspend inline fun <reified T> post(
        path: String,
        vararg fields: Pair<String, String>,
        crossinline failed: (String?) -> T
    ): T = withContext(Dispatchers.IO) {
        try {
            val form = FormBody.Builder()
            fields.forEach { form.add(it.first, it.second) }
            val url = CommonObjects.getContext().getString(R.string.api_base_url) + path
            client.newCall(Request.Builder().url(url).post(form.build()).build()).execute().use {
                val body = it.body()?.string().orEmpty()
                if (!it.isSuccessful) throw IOException("HTTP ${it.code()} $body")
                gson.fromJson(body, T::class.java) ?: throw JsonParseException("Empty reply from $path")
            }
        } catch (e: IOException) {
            failed(e.message)
        } catch (e: JsonParseException) {
            failed(e.message)
        }
    }
}
