/*
 * Loads and deletes media records for a type through DataHelper inside launch. Results are
 * published to mediaList with postValue.
 */
package com.telrelia.mirrorhelper.ui.notes

import androidx.lifecycle.MutableLiveData
import com.telrelia.mirrorhelper.base.BaseViewModel
import com.telrelia.mirrorhelper.data.model.MediaBean
import com.telrelia.mirrorhelper.util.DataHelper

class NotesListViewModel : BaseViewModel() {
    var mediaList= MutableLiveData<MutableList<MediaBean>>()

    fun getMediaList(type:Int) {
        launch {
            mediaList.postValue(DataHelper.getMediaList(type))
        }
    }

    /**
     * Deletes items one at a time, then reloads the full list so observers see what remains.
     */
    fun deleteList(type:Int,list: List<MediaBean>) {
        launch {
            list.forEach{
                DataHelper.delMedia(type,it)
            }
            mediaList.postValue(DataHelper.getMediaList(type))
        }
    }

}
