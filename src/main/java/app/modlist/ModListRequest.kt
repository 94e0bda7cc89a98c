package app.modlist

import android.util.Log
import com.android.volley.NetworkResponse
import com.android.volley.ParseError
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.HttpHeaderParser
import com.google.gson.GsonBuilder
import com.google.gson.InstanceCreator
import com.google.gson.JsonSyntaxException
import com.tornevo.sten.mods.data.Content
import com.tornevo.sten.mods.data.ModList
import java.nio.charset.Charset

/**
 * Fetches the catalogue JSON and hands the parsed list to [ModListRepository].
 */
class ModListRequest(url: String, private val type: Class<ModList>) :
    Request<ModList>(Method.GET, url, Response.ErrorListener { Log.w("ModListRequest", "Catalogue request failed", it) }) {

    /** Content starts from its defaults, so a mod without images gets an empty list, not null. */
    private val gson = GsonBuilder().registerTypeAdapter(Content::class.java, InstanceCreator { Content("") }).create()

    override fun parseNetworkResponse(response: NetworkResponse): Response<ModList> = try {
        val json = String(response.data, Charset.forName(HttpHeaderParser.parseCharset(response.headers, "UTF-8")))
        Response.success(gson.fromJson(json, type), HttpHeaderParser.parseCacheHeaders(response))
    } catch (e: JsonSyntaxException) {
        Response.error(ParseError(e))
    }

    override fun deliverResponse(response: ModList) {
        ModListRepository.modListLiveData.value = response
    }
}
