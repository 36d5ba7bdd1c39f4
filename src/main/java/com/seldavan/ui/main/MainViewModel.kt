package com.seldavan.ui.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.seldavan.api.RetrofitService
import com.seldavan.model.AdsModel
import com.seldavan.model.AppUpdateModel
import com.seldavan.utils.Constants

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MainViewModel : ViewModel() {

    private val adsMutableData = MutableLiveData<List<AdsModel.Data>>()
    val adsData: LiveData<List<AdsModel.Data>>
        get() = adsMutableData

    suspend fun getAds() {
        val map = HashMap<String, String>()
        map[Constants.KEY_ADS_TYPE] = "dpboss_solutions"
        map[Constants.KEY_ADS_STATUS] = "1"

        RetrofitService.Factory.create().ads(map).apply {
            // Uses postValue because this runs off the main thread. A null body or data posts
            // nothing and keeps the previous value.
            body()?.data?.let { adsMutableData.postValue(it) }
        }
    }

    private val appUpdateModelMutableData = MutableLiveData<AppUpdateModel>()

    val appUpdateModelData: LiveData<AppUpdateModel>
        get() = appUpdateModelMutableData

    suspend fun getAppDetails() {
        RetrofitService.Factory.create().checkAppUpdate().apply {
            body()?.let {
                appUpdateModelMutableData.postValue(it)
            }
        }
    }

    /**
     * Runs on an IO thread, and the ads call starts only after the app details call ends. It
     * comes after the properties above, so they are set before the thread can read them. Offline,
     * or with the service down, a call's failure is only logged.
     */
    init {
        viewModelScope.launch(Dispatchers.IO) {
            try { getAppDetails() } catch (e: Exception) { e.printStackTrace() }
            try { getAds() } catch (e: Exception) { e.printStackTrace() }
        }
    }

}
