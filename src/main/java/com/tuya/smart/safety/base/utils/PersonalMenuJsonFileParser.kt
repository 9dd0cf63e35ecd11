package com.tuya.smart.safety.base.utils

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONException
import com.tuya.smart.api.MicroContext
import java.io.IOException

object PersonalMenuJsonFileParser {
    /** The [key] array of the asset [fileName]; null when the file, the key or valid JSON is missing. */
    fun readJsonFileAndParse(fileName: String, key: String): List<PersonalMenuBean>? = try {
        val text = MicroContext.getApplication().assets.open(fileName).bufferedReader().use { it.readText() }
        JSON.parseObject(text)?.getJSONArray(key)?.toJavaList(PersonalMenuBean::class.java)
    } catch (e: IOException) {
        null
    } catch (e: JSONException) {
        null
    }
}
