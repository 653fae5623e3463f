/*
 * Gson targets for the service's JSON replies; field names must match the JSON keys, since nothing
 * renames them. BaseResult wraps each typed payload.
 */
package com.galvivex.module_tianxing.bean

data class BaseResult<T>(val code: Int, val result: T)

data class ListResult(val list: List<Word>)

data class Word(val content: String)

data class Content(val type: String, val content: String)

data class StarResult(val list: List<Content>)

data class BirResult(val content: String)

data class StarPairingResult(val content: String, val grade: String)

data class ZodiacResult(val content: String)

data class AncientLoveWordsResult(val newslist: List<Word>)

data class FlowerResult(val newslist: List<Word>)
