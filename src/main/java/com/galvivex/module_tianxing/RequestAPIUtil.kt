/*
 * Wraps a set of Retrofit endpoint calls in callback-style helpers that start a coroutine on the
 * IO dispatcher, run one request, and report back on the main thread. Every helper uses the same
 * shared api object and the same KEY. Each wraps the call in runCatching. A response is treated as
 * success only when its code field is 200. Success hands back either the unwrapped result or a
 * list of content strings, and every other outcome ends in the fail callback. A helper never
 * returns a value itself, so callers must act inside the callbacks, which run only after the
 * request finishes.
 */
package com.galvivex.module_tianxing

import androidx.lifecycle.LifecycleCoroutineScope
import com.blankj.utilcode.util.LogUtils
import com.galvivex.module_tianxing.bean.AncientLoveWordsResult
import com.galvivex.module_tianxing.bean.BirResult
import com.galvivex.module_tianxing.bean.FlowerResult
import com.galvivex.module_tianxing.bean.StarPairingResult
import com.galvivex.module_tianxing.bean.StarResult
import com.galvivex.module_tianxing.bean.ZodiacResult
import com.lansadex.lib_net.client.RetrofitClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Has no instance state; all behaviour sits in the companion, so callers use
 * RequestAPIUtil.getX(...) without creating an instance.
 */
class RequestAPIUtil {

    /**
     * The client and api values here are created once and shared by every helper below, so all
     * requests reuse one Retrofit setup.
     */
    companion object {


        /**
         * The trailing slash matters because Retrofit requires a base URL ending in '/' before
         * relative endpoint paths are resolved against it.
         */
        const val BASE_URL = "https://apis.tianapi.com/"

        /**
         * Passed as the first argument of every api call in this companion, so changing it affects
         * all endpoints at once.
         */
        const val KEY = "YOUR_TIANAPI_KEY"

        val client = RetrofitClient.build(BASE_URL).build()

        val api = client.create(RequestService::class.java)



        /**
         * Sends astro and date unchanged and passes only the inner result to success. Unlike the
         * list helpers, fail here takes no argument, so callers cannot tell a thrown error from a
         * non-200 code.
         */
        fun getStarBeans(lifecycleCoroutineScope: LifecycleCoroutineScope,astro:String,date:String,success:(StarResult)->Unit,fail:()->Unit){
            lifecycleCoroutineScope.launch(Dispatchers.IO) {
                // runCatching turns anything thrown by the call, such as a network or parsing
                // error, into a failed Result instead of letting it escape the launched coroutine.
                val beans = runCatching{ api.getStarBeans(KEY,astro,date)}
                // The failure check comes first here. A Result is either a success or a failure,
                // so when this branch runs the isSuccess block below is skipped and fail is called
                // exactly once.
                if(beans.exceptionOrNull()!=null){
                    // Only this helper logs, writing the exception message under the tag used in
                    // this file.
                    LogUtils.e("test==",beans.exceptionOrNull()?.message)
                    withContext(Dispatchers.Main){ fail() }
                }
                if(beans.isSuccess){
                    val result = beans.getOrThrow()
                    // Logs the response code for every response that parsed, including non-200
                    // ones.
                    LogUtils.e("test==",result.code)
                    // Only code 200 counts as success. For example, a parsed response with code
                    // 150 goes to fail() with no detail.
                    if(result.code==200){
                        // Callbacks are switched to Dispatchers.Main so callers can touch views.
                        // If the lifecycle scope was already cancelled, withContext throws instead
                        // of running them.
                        withContext(Dispatchers.Main){
                            success(result.result)
                        }
                    }else{
                        withContext(Dispatchers.Main){
                            fail()
                        }
                    }
                }

            }

        }






        /**
         * Passes m and d straight to the endpoint with no range check, so an input like m=13 is
         * left for the server to reject through a non-200 code.
         */
        fun getBirPersonalityBeans(lifecycleCoroutineScope: LifecycleCoroutineScope, m:Int, d:Int, success:(BirResult)->Unit, fail:()->Unit){
            lifecycleCoroutineScope.launch(Dispatchers.IO) {
                val beans = runCatching{ api.getBirPersonalityBeans(KEY,m,d)}
                // This helper checks success first and failure second. The two conditions are
                // mutually exclusive, so the order does not change which callback fires.
                if(beans.isSuccess){
                    val result = beans.getOrThrow()
                    if(result.code==200){
                        withContext(Dispatchers.Main){
                            success(result.result)
                        }
                    }else{
                        withContext(Dispatchers.Main){
                            fail()
                        }
                    }
                }
                if(beans.exceptionOrNull()!=null){
                    withContext(Dispatchers.Main){ fail() }
                }
            }
        }




        /**
         * Compares two names after removing every occurrence of the character, not just a trailing
         * one, so the same text sent with or without it maps to one request.
         */
        fun getStarPairingBeans(lifecycleCoroutineScope: LifecycleCoroutineScope, me:String, he:String, success:(StarPairingResult)->Unit, fail:()->Unit){
            lifecycleCoroutineScope.launch(Dispatchers.IO) {
                // constellation names are sent without the "座" suffix
                val beans = runCatching{ api.getStarPairingBeans(KEY,me.replace("座",""),he.replace("座",""))}
                if(beans.isSuccess){
                    val result = beans.getOrThrow()
                    if(result.code==200){
                        withContext(Dispatchers.Main){
                            success(result.result)
                        }
                    }else{
                        withContext(Dispatchers.Main){
                            fail()
                        }
                    }
                }
                if(beans.exceptionOrNull()!=null){
                    withContext(Dispatchers.Main){ fail() }
                }
            }
        }






        /**
         * Every occurrence of the given character is removed from both names before the call,
         * wherever it appears in the string, so inputs with and without it give the same request.
         */
        fun getZodiacPairingBeans(lifecycleCoroutineScope: LifecycleCoroutineScope, me:String, he:String, success:(ZodiacResult)->Unit, fail:()->Unit){
            lifecycleCoroutineScope.launch(Dispatchers.IO) {
                val beans = runCatching{ api.getZodiacPairingBeans(KEY,me.replace("属",""),he.replace("属",""))}
                if(beans.isSuccess){
                    val result = beans.getOrThrow()
                    if(result.code==200){
                        withContext(Dispatchers.Main){
                            success(result.result)
                        }
                    }else{
                        withContext(Dispatchers.Main){
                            fail()
                        }
                    }
                }
                if(beans.exceptionOrNull()!=null){
                    withContext(Dispatchers.Main){ fail() }
                }
            }
        }









        /**
         * Reduces each entry of result.list to its content string. fail receives either the
         * server's code for a parsed non-200 response or -1 when the call threw.
         */
        fun getRusticLoveWords(lifecycleCoroutineScope: LifecycleCoroutineScope, number: Int,success: (List<String>) -> Unit,
                               fail: (Int) -> Unit){
            lifecycleCoroutineScope.launch(Dispatchers.IO) {
                val beans = runCatching{ api.getRusticLoveWords(KEY,number)}
                if(beans.isSuccess){
                    val result = beans.getOrThrow()
                    if(result.code==200){
                        withContext(Dispatchers.Main){
                            // map keeps the server's order. A 200 response with an empty list
                            // still goes to success with an empty list, so callers must handle
                            // zero items themselves.
                            success(result.result.list.map { it.content })
                        }
                    }else{
                        withContext(Dispatchers.Main){
                            fail(result.code)
                        }
                    }
                }
                if(beans.exceptionOrNull()!=null){
                    // -1 marks a thrown failure such as a timeout, which keeps it apart from any
                    // code the server sends.
                    withContext(Dispatchers.Main){ fail(-1) }
                }
            }
        }






        /**
         * Passes the whole result plus the size of its newslist as a second argument. For example,
         * a 200 response holding 5 entries calls success(result, 5).
         */
        fun getAncientLoveWords(lifecycleCoroutineScope: LifecycleCoroutineScope, number: Int,success: (AncientLoveWordsResult,Int) -> Unit,fail: (Int) -> Unit){
            lifecycleCoroutineScope.launch(Dispatchers.IO) {
                val beans = runCatching{ api.getAncientLoveWords(KEY,number)}
                if(beans.isSuccess){
                    val result = beans.getOrThrow()
                    if(result.code==200){
                        withContext(Dispatchers.Main){
                            success(result.result,result.result.newslist.size)
                        }
                    }else{
                        withContext(Dispatchers.Main){
                            fail(result.code)
                        }
                    }
                }
                if(beans.exceptionOrNull()!=null){
                    withContext(Dispatchers.Main){ fail(-1) }
                }

            }
        }







        /**
         * Takes a plain CoroutineScope rather than a lifecycle scope, so the caller's scope alone
         * decides when a pending request is cancelled.
         */
        fun getFriendCircleWords(scope: CoroutineScope, number: Int,success: (List<String>) -> Unit, fail: (Int) -> Unit){
            scope.launch(Dispatchers.IO) {
                val beans = runCatching{ api.getFriendCircleWords(KEY,number)}
                if(beans.isSuccess){
                    val result = beans.getOrThrow()
                    if(result.code==200){
                        withContext(Dispatchers.Main){
                            // A 200 response with three entries calls success with their three
                            // content strings in server order.
                            success(result.result.list.map { it.content })
                        }
                    }else{
                        withContext(Dispatchers.Main){
                            fail(result.code)
                        }
                    }
                }

                if(beans.exceptionOrNull()!=null){
                    withContext(Dispatchers.Main){ fail(-1) }
                }
            }
        }






        /**
         * number is forwarded unchanged; whatever count the server returns becomes the list size,
         * so callers should not assume it equals number.
         */
        fun getRainbowPiWords(lifecycleCoroutineScope: LifecycleCoroutineScope, number: Int,success: (List<String>) -> Unit,fail: (Int) -> Unit){
            lifecycleCoroutineScope.launch(Dispatchers.IO) {
                val beans = runCatching{ api.getRainbowPiWords(KEY,number)}
                if(beans.isSuccess){
                    val result = beans.getOrThrow()
                    if(result.code==200){
                        withContext(Dispatchers.Main){
                            success(result.result.list.map { it.content })
                        }
                    }else{
                        withContext(Dispatchers.Main){
                            // A non-200 response passes its own code through, so fail(code) can be
                            // told apart from fail(-1) for thrown errors.
                            fail(result.code)
                        }
                    }
                }

                if(beans.exceptionOrNull()!=null){
                    withContext(Dispatchers.Main){ fail(-1) }
                }
            }
        }






        /**
         * Same callback contract as the other list helpers: one success with content strings, or
         * one fail with the server code or -1.
         */
        fun getChickenSoupWords(lifecycleCoroutineScope: LifecycleCoroutineScope, number: Int,success: (List<String>) -> Unit,fail: (Int) -> Unit){
            lifecycleCoroutineScope.launch(Dispatchers.IO) {
                val beans = runCatching{ api.getChickenSoupWords(KEY,number)}
                if(beans.isSuccess){
                    val result = beans.getOrThrow()
                    if(result.code==200){
                        withContext(Dispatchers.Main){
                            success(result.result.list.map { it.content })
                        }
                    }else{
                        withContext(Dispatchers.Main){
                            fail(result.code)
                        }
                    }
                }

                // This check and the isSuccess check are exclusive, so a thrown request calls fail
                // only here.
                if(beans.exceptionOrNull()!=null){
                    withContext(Dispatchers.Main){ fail(-1) }
                }
            }
        }






        /**
         * Forwards number unchanged and flattens result.list to content strings on success.
         */
        fun getMorningWords(lifecycleCoroutineScope: LifecycleCoroutineScope, number: Int,success: (List<String>) -> Unit,fail: (Int) -> Unit){
            lifecycleCoroutineScope.launch(Dispatchers.IO) {
                val beans = runCatching{ api.getMorningWords(KEY,number)}
                if(beans.isSuccess){
                    val result = beans.getOrThrow()
                    if(result.code==200){
                        withContext(Dispatchers.Main){
                            success(result.result.list.map { it.content })
                        }
                    }else{
                        withContext(Dispatchers.Main){
                            fail(result.code)
                        }
                    }
                }

                if(beans.exceptionOrNull()!=null){
                    withContext(Dispatchers.Main){ fail(-1) }
                }
            }
        }






        /**
         * Reports through the same success and fail pair; callers that show an error can use -1 to
         * tell a thrown call from a server refusal.
         */
        fun getNightWords(lifecycleCoroutineScope: LifecycleCoroutineScope, number: Int,success: (List<String>) -> Unit,fail: (Int) -> Unit){
            lifecycleCoroutineScope.launch(Dispatchers.IO) {
                val beans = runCatching{ api.getNightWords(KEY,number)}
                if(beans.isSuccess){
                    val result = beans.getOrThrow()
                    if(result.code==200){
                        withContext(Dispatchers.Main){
                            success(result.result.list.map { it.content })
                        }
                    }else{
                        withContext(Dispatchers.Main){
                            fail(result.code)
                        }
                    }
                }

                if(beans.exceptionOrNull()!=null){
                    withContext(Dispatchers.Main){ fail(-1) }
                }
            }
        }






        /**
         * Only the content field of each list entry reaches the caller; any other fields in the
         * entries are dropped by the map.
         */
        fun getFamousQuote(lifecycleCoroutineScope: LifecycleCoroutineScope, number: Int,success: (List<String>) -> Unit,fail: (Int) -> Unit){
            lifecycleCoroutineScope.launch(Dispatchers.IO) {
                val beans = runCatching{ api.getFamousQuote(KEY,number)}
                if(beans.isSuccess){
                    val result = beans.getOrThrow()
                    if(result.code==200){
                        withContext(Dispatchers.Main){
                            success(result.result.list.map { it.content })
                        }
                    }else{
                        withContext(Dispatchers.Main){
                            fail(result.code)
                        }
                    }
                }

                if(beans.exceptionOrNull()!=null){
                    withContext(Dispatchers.Main){ fail(-1) }
                }
            }
        }






        /**
         * Uses the same 200-or-fail rule. A parsed response with code 250, for example, ends in
         * fail(250).
         */
        fun getProverbWorks(lifecycleCoroutineScope: LifecycleCoroutineScope, number: Int,success: (List<String>) -> Unit,fail: (Int) -> Unit){
            lifecycleCoroutineScope.launch(Dispatchers.IO) {
                val beans = runCatching{ api.getProverbWorks(KEY,number)}
                if(beans.isSuccess){
                    val result = beans.getOrThrow()
                    if(result.code==200){
                        withContext(Dispatchers.Main){
                            success(result.result.list.map { it.content })
                        }
                    }else{
                        withContext(Dispatchers.Main){
                            fail(result.code)
                        }
                    }
                }

                if(beans.exceptionOrNull()!=null){
                    withContext(Dispatchers.Main){ fail(-1) }
                }
            }
        }





        /**
         * A cancelled lifecycle scope stops the coroutine before either callback, so neither
         * success nor fail may run after the owner is destroyed.
         */
        fun getDialogue(lifecycleCoroutineScope: LifecycleCoroutineScope, number: Int,success: (List<String>) -> Unit,fail: (Int) -> Unit){
            lifecycleCoroutineScope.launch(Dispatchers.IO) {
                val beans = runCatching{ api.getDialogue(KEY,number)}
                if(beans.isSuccess){
                    val result = beans.getOrThrow()
                    if(result.code==200){
                        withContext(Dispatchers.Main){
                            success(result.result.list.map { it.content })
                        }
                    }else{
                        withContext(Dispatchers.Main){
                            fail(result.code)
                        }
                    }
                }

                if(beans.exceptionOrNull()!=null){
                    withContext(Dispatchers.Main){ fail(-1) }
                }
            }
        }









        /**
         * Forwards number and returns the content strings in the order the server listed them.
         */
        fun getGodreply(lifecycleCoroutineScope: LifecycleCoroutineScope, number: Int,success: (List<String>) -> Unit,fail: (Int) -> Unit){
            lifecycleCoroutineScope.launch(Dispatchers.IO) {
                val beans = runCatching{ api.getGodreply(KEY,number)}
                if(beans.isSuccess){
                    val result = beans.getOrThrow()
                    if(result.code==200){
                        withContext(Dispatchers.Main){
                            success(result.result.list.map { it.content })
                        }
                    }else{
                        withContext(Dispatchers.Main){
                            fail(result.code)
                        }
                    }
                }

                if(beans.exceptionOrNull()!=null){
                    withContext(Dispatchers.Main){ fail(-1) }
                }
            }
        }








        /**
         * fail gets the server code for a parsed non-200 reply and -1 when the request itself
         * threw.
         */
        fun getTianGou(lifecycleCoroutineScope: LifecycleCoroutineScope, number: Int,success: (List<String>) -> Unit,fail: (Int) -> Unit){
            lifecycleCoroutineScope.launch(Dispatchers.IO) {
                val beans = runCatching{ api.getTianGou(KEY,number)}
                if(beans.isSuccess){
                    val result = beans.getOrThrow()
                    if(result.code==200){
                        withContext(Dispatchers.Main){
                            success(result.result.list.map { it.content })
                        }
                    }else{
                        withContext(Dispatchers.Main){
                            fail(result.code)
                        }
                    }
                }

                if(beans.exceptionOrNull()!=null){
                    withContext(Dispatchers.Main){ fail(-1) }
                }
            }
        }








        /**
         * Returns the whole FlowerResult together with its newslist size, like
         * getAncientLoveWords. word is sent as given, with no trimming or character removal.
         */
        fun getHuaYu(lifecycleCoroutineScope: LifecycleCoroutineScope,word:String, number: Int,success: (FlowerResult,Int) -> Unit,fail: (Int) -> Unit){
            lifecycleCoroutineScope.launch(Dispatchers.IO) {
                // The api method takes number before word, the reverse of this helper's parameter
                // order, so the arguments are swapped on purpose here.
                val beans = runCatching{ api.getHuaYu(KEY,number,word)}
                if(beans.isSuccess){
                    val result = beans.getOrThrow()
                    if(result.code==200){
                        withContext(Dispatchers.Main){
                            // The second argument is computed from result.newslist, so a 200
                            // response with an empty newslist calls success(result, 0).
                            success(result.result,result.result.newslist.size)
                        }
                    }else{
                        withContext(Dispatchers.Main){
                            fail(result.code)
                        }
                    }
                }

                if(beans.exceptionOrNull()!=null){
                    withContext(Dispatchers.Main){ fail(-1) }
                }
            }
        }




    }

}
