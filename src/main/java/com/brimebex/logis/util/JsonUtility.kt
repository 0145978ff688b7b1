/*
 * Gson helpers that parse text and read strings out of objects or arrays. Each getString falls
 * back to the default when the key or index is missing, the value is JSON null, or the value is
 * not a string primitive. Lookup runs in layers: the element lookup filters out missing or null
 * values, the primitive lookup filters out non-primitives, and getString then checks isString and
 * passes the result through StringUtil.validateEmptyString.
 */
package com.brimebex.logis.util

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive

object JsonUtility {

    /**
     * Gson throws on malformed text here rather than returning a default.
     */
    fun parse(jsonString:String): JsonElement { return JsonParser().parse(jsonString) }

    /**
     * Throws if the parsed root is an array or a primitive rather than an object.
     */
    fun parseToJsonObject(jsonString:String): JsonObject { return parse(jsonString).asJsonObject }

    /**
     * Generates an overload without defaultValue for Java callers.
     */
    @JvmOverloads
    fun getString(jsonObject:JsonObject,key:String,defaultValue:String=""):String{

        var finalString = defaultValue

        val jsonPrimitive = getJsonPrimitive(jsonObject, key)
        // Numbers and booleans are primitives but not strings, so for {"a":5} a lookup of "a"
        // returns defaultValue.
        if(jsonPrimitive !=null && jsonPrimitive.isString){

            finalString = StringUtil.validateEmptyString(jsonPrimitive.asString, defaultValue)

        }

        return finalString

    }

    fun getString(jsonArray:JsonArray,index:Int, defaultValue: String):String{

        var finalString = defaultValue

        val jsonPrimitive = getJsonPrimitive(jsonArray, index)
        if(jsonPrimitive !=null && jsonPrimitive.isString){

            finalString = StringUtil.validateEmptyString(jsonPrimitive.asString, defaultValue)

        }

        return finalString

    }


    private fun getJsonPrimitive(jsonObject: JsonObject?, key:String): JsonPrimitive? {
        val jsonElement = getJsonElement(jsonObject, key)
        return if(jsonElement !=null && jsonElement.isJsonPrimitive)  jsonElement.asJsonPrimitive else null

    }
    private fun getJsonPrimitive(jsonArray: JsonArray?, index: Int): JsonPrimitive? {
        val jsonElement = getJsonElement(jsonArray, index)
        return if(jsonElement !=null && jsonElement.isJsonPrimitive)  jsonElement.asJsonPrimitive else null

    }

    private fun getJsonElement(jsonObject:JsonObject?, key:String):JsonElement?{

        if(jsonObject ==null || !jsonObject.has(key))return null
        val jsonElement = jsonObject.get(key)
        // An explicit null is treated the same as a missing key.
        return if(jsonElement.isJsonNull)null else jsonElement

    }

    private fun getJsonElement(jsonArray:JsonArray?, index:Int):JsonElement?{

        // An index equal to size is out of range: an array of size 2 accepts only 0 and 1.
        if(jsonArray ==null || jsonArray.size() <= index)return null
        val jsonElement = jsonArray.get(index)
        return if(jsonElement.isJsonNull)null else jsonElement

    }



}
