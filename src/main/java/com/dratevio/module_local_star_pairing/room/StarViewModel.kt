/*
 * Runs database lookups on the IO dispatcher inside viewModelScope and passes each result to a
 * callback on the main thread. Every method follows this launch, query, switch-back pattern, so
 * the callback is cancelled with the view model and may not run after it is cleared.
 */
package com.dratevio.module_local_star_pairing.room

import androidx.lifecycle.viewModelScope
import com.lansadex.lib_base.app.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class StarViewModel : BaseViewModel() {

    /**
     * The lazy DAO is first touched inside an IO coroutine, so opening the database stays off the
     * main thread.
     */
    private val dao by lazy {
        StarDatabase.getInstance().dao()
    }


    fun getDataByStar(cname:String,callback:(List<StarPairingEntity>)->Unit){
        viewModelScope.launch(Dispatchers.IO) {
            val data = dao.getDataByStar(cname)
            withContext(Dispatchers.Main){
                callback(data)
            }
        }

    }

    /**
     * The callback may receive null when the DAO finds no matching pairing.
     */
    fun getDataByStar2(boys:String,girls:String,callback:(PairingIndex?)->Unit){
        viewModelScope.launch(Dispatchers.IO) {
            val data = dao.getDataByStar2(boys,girls)
            withContext(Dispatchers.Main){
                callback(data)
            }
        }

    }


    fun getDataByBlood(one:String,two:String,callback:(BloodPairing?)->Unit){
        viewModelScope.launch(Dispatchers.IO) {
            val data = dao.getDataByBlood(one,two)
            withContext(Dispatchers.Main){
                callback(data)
            }
        }

    }
}
