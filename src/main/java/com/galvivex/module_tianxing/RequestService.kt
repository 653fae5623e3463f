/*
 * Declares the Retrofit endpoints of one text and horoscope service; Retrofit builds the
 * implementation, and each suspend call runs a GET relative to that instance's base URL. Every
 * call sends the caller's key as the key query parameter and returns a BaseResult, whose code
 * arrives beside the payload in result. The many word-list calls differ only in path and share
 * ListResult, so one parsing path serves all of them. Callers must run these from a coroutine and
 * handle network or parse exceptions themselves.
 */
package com.galvivex.module_tianxing

import com.galvivex.module_tianxing.bean.AncientLoveWordsResult
import com.galvivex.module_tianxing.bean.BaseResult
import com.galvivex.module_tianxing.bean.BirResult
import com.galvivex.module_tianxing.bean.FlowerResult
import com.galvivex.module_tianxing.bean.ListResult
import com.galvivex.module_tianxing.bean.StarPairingResult
import com.galvivex.module_tianxing.bean.StarResult
import com.galvivex.module_tianxing.bean.ZodiacResult
import retrofit2.http.GET
import retrofit2.http.Query

interface RequestService {

    /**
     * astro and date go out unchanged as query parameters; the reply is a list of type and content
     * pairs.
     */
    @GET("star/index")
    suspend fun getStarBeans(@Query("key") key: String, @Query("astro") astro: String, @Query("date") date: String): BaseResult<StarResult>

    /**
     * The two integers go out as m and d; the reply is a single content string.
     */
    @GET("birthday/index")
    suspend fun getBirPersonalityBeans(@Query("key") key: String, @Query("m") m: Int, @Query("d") d: Int): BaseResult<BirResult>

    /**
     * me and he are sent as given; the reply pairs a text with a grade string.
     */
    @GET("xingzuo/index")
    suspend fun getStarPairingBeans(@Query("key") key: String, @Query("me") me: String, @Query("he") he: String): BaseResult<StarPairingResult>

    @GET("zodiac/index")
    suspend fun getZodiacPairingBeans(@Query("key") key: String, @Query("me") me: String, @Query("he") he: String): BaseResult<ZodiacResult>

    /**
     * This call and getHuaYu unwrap their words under newslist, not list, so they need their own
     * result types.
     */
    @GET("qingshi/index")
    suspend fun getAncientLoveWords(@Query("key") key: String, @Query("num") num: Int): BaseResult<AncientLoveWordsResult>

    /**
     * word is one extra query term sent beside num.
     */
    @GET("huayu/index")
    suspend fun getHuaYu(@Query("key") key: String, @Query("num") num: Int, @Query("word") word: String): BaseResult<FlowerResult>

    /**
     * From here on, every call takes only key and num and parses into ListResult; num is sent
     * unchanged, and the number of words returned is decided by the reply.
     */
    @GET("saylove/index")
    suspend fun getRusticLoveWords(@Query("key") key: String, @Query("num") num: Int): BaseResult<ListResult>

    @GET("pyqwenan/index")
    suspend fun getFriendCircleWords(@Query("key") key: String, @Query("num") num: Int): BaseResult<ListResult>

    @GET("caihongpi/index")
    suspend fun getRainbowPiWords(@Query("key") key: String, @Query("num") num: Int): BaseResult<ListResult>

    @GET("jitang/index")
    suspend fun getChickenSoupWords(@Query("key") key: String, @Query("num") num: Int): BaseResult<ListResult>

    @GET("zaoan/index")
    suspend fun getMorningWords(@Query("key") key: String, @Query("num") num: Int): BaseResult<ListResult>

    @GET("wanan/index")
    suspend fun getNightWords(@Query("key") key: String, @Query("num") num: Int): BaseResult<ListResult>

    @GET("mingyan/index")
    suspend fun getFamousQuote(@Query("key") key: String, @Query("num") num: Int): BaseResult<ListResult>

    @GET("proverb/index")
    suspend fun getProverbWorks(@Query("key") key: String, @Query("num") num: Int): BaseResult<ListResult>

    @GET("dialogue/index")
    suspend fun getDialogue(@Query("key") key: String, @Query("num") num: Int): BaseResult<ListResult>

    @GET("godreply/index")
    suspend fun getGodreply(@Query("key") key: String, @Query("num") num: Int): BaseResult<ListResult>

    @GET("tiangou/index")
    suspend fun getTianGou(@Query("key") key: String, @Query("num") num: Int): BaseResult<ListResult>
}
