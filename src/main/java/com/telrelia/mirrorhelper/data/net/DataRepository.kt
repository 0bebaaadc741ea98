/*
 * Keeps one repository per process, built around the first NetworkClient it is given. Each channel
 * request passes straight through as a suspend call and returns the server's ResultData unchanged.
 */
package com.telrelia.mirrorhelper.data.net

import com.telrelia.mirrorhelper.data.model.ChannelDataModel
import com.telrelia.mirrorhelper.data.model.LiveModel
import com.telrelia.mirrorhelper.data.model.ResultData

/**
 * Where the view models get the channel data from: the server, through NetworkClient.
 */
class DataRepository private constructor(private val network: NetworkClient) {

    companion object {
        private var repository: DataRepository? = null

        /**
         * The null test outside the lock skips locking once the repository exists, and the test
         * inside stops two threads from both constructing it. Later calls ignore their network
         * argument.
         */
        fun getInstance(network: NetworkClient): DataRepository {
            if (repository == null) {
                synchronized(DataRepository::class.java) {
                    if (repository == null) {
                        repository = DataRepository(network)
                    }
                }
            }
            return repository!!
        }
    }

    suspend fun findChannelGroupList(): ResultData<List<ChannelDataModel>> = network.findChannelGroupList()

    suspend fun findChannelList(groupId: String): ResultData<List<LiveModel>> = network.findChannelList(groupId)

    suspend fun searchList(searchKey: String): ResultData<List<LiveModel>> = network.searchList(searchKey)
}
